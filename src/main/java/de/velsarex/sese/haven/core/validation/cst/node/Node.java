package de.velsarex.sese.haven.core.validation.cst.node;

/**
 * One declaration found by HaskellCST: its type, its name, the signature after the keyword and the
 * whole line.
 */
public class Node {

    private final NodeType type;
    private final String name;
    /**
     * The text after the keyword. It is kept apart from line, which holds the whole declaration
     * line.
     */
    private final String signature;
    private final String line;

    public Node(NodeType type, String name, String signature, String line) {
        this.type = type;
        this.name = name;
        this.signature = signature;
        this.line = line;
    }

    public NodeType getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
