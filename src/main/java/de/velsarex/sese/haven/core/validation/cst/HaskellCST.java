package de.velsarex.sese.haven.core.validation.cst;

import de.velsarex.sese.haven.core.util.FileUtil;
import de.velsarex.sese.haven.core.validation.cst.node.Node;
import de.velsarex.sese.haven.core.validation.cst.node.NodeType;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Line-based scan of Haskell source that records only module and import declarations as nodes; the
 * whole scan runs in the constructor.
 */
public class HaskellCST {

    private static final String MODULE = "module";
    private static final String IMPORT = "import";
    private static final String QUALIFIED = "qualified";
    private static final String WHERE = "where";

    private final String code;
    private final List<String> codeLines;
    private final List<Node> nodes;

    public HaskellCST(String code) {
        this.code = code;
        this.codeLines = new ArrayList<>();
        this.nodes = new ArrayList<>();
        generateCST();
    }

    public List<String> getCodeLines() {
        return codeLines;
    }

    public List<Node> getNodes() {
        return nodes;
    }

    /**
     * This method scans the code line by line and tries to generate corresponding CST Node,
     * when a matching line is found.
     */
    protected void generateCST() {
        String[] lines = FileUtil.splitOnNewline(code);

        for (String line : lines) {
            // Everything after the first "--" is dropped, even inside string literals, and block
            // comments are left untouched.
            line = removeComment(line);
            if (line == null || line.isBlank()) {
                continue;
            }
            // codeLines keeps every non-blank line after comment removal, not only declaration
            // lines.
            this.codeLines.add(line);
            String qualifier = getQualifier(line);
            if (qualifier == null || qualifier.isBlank()) {
                continue;
            }
            // Only lines whose first space-separated token is exactly "module" or "import" become
            // nodes; indentation with tabs keeps the tab in the token so such lines are skipped.
            switch (qualifier) {
                case MODULE -> parseModule(line);
                case IMPORT -> parseImport(line);
            }
        }
    }

    /**
     * This method removes a possible line comment from a given code line.
     *
     * @param line code line.
     * @return the code line without the comment.
     */
    private String removeComment(String line) {
        int index = line.indexOf("--");
        if (index > -1) {
            // remove comments
            line = line.substring(0, index);
        }
        return line;
    }

    /**
     * This method return the qualifier of a code line, i.e. first Token.
     *
     * @param line code line.
     * @return the first non-blank token, or null if there is none.
     */
    private String getQualifier(String line) {
        String[] array = line.split(" ");
        for (String q : array) {
            if (q.isBlank()) {
                continue;
            }
            return q;
        }
        return null;
    }

    /**
     * This method parses module code line and save them in a CST node type.
     *
     * @param line module code line.
     */
    private void parseModule(String line) {
        // Indexes assume one space after the keyword and one before the word "where", e.g. "module
        // Main where" gives begin 7 and end 11, i.e. "Main"; a "where" inside a name such as
        // "Somewhere" is not the keyword. When "where" stands on a later line, as in a header spread
        // over lines, the signature runs to the end of the line.
        int moduleIndex = line.indexOf(MODULE) + MODULE.length() + 1;
        Matcher where = Pattern.compile("\\b" + WHERE + "\\b").matcher(line);
        int whereIndex = where.find() ? where.start() - 1 : -1;

        String moduleSignature = line.substring(moduleIndex, whereIndex < 0 ? line.length() : whereIndex);

        // Only the leading alphanumeric run is kept as the name, so an export list or dotted name
        // is cut at the first other character.
        Pattern pattern = Pattern.compile("^[A-Za-z0-9]+");
        Matcher matcher = pattern.matcher(moduleSignature);

        String moduleName = "";

        if (matcher.find()) {
            moduleName = matcher.group();
        }
        Node node = new Node(NodeType.MODULE, moduleName, moduleSignature, line);
        this.nodes.add(node);
    }

    /**
     * This method parses import code line and save them in a corresponding Haskell CST Node type.
     *
     * @param line import code line.
     */
    private void parseImport(String line) {
        int importIndex = line.indexOf(IMPORT) + IMPORT.length() + 1;
        // Only a "qualified" right after "import" counts, so "import Data.Map qualified as M" or
        // an import list with a name such as "qualifiedName" keeps the module name.
        Matcher qualified = Pattern.compile("^\\s*" + IMPORT + "\\s+" + QUALIFIED + "\\s").matcher(line);
        int qualifiedIndex = qualified.find() ? qualified.end() : -1;
        // The later start wins, so "import qualified Data.Map as M" starts after "qualified " and
        // yields "Data.Map".
        int begin = Math.max(importIndex, qualifiedIndex);
        String importSignature = line.substring(begin);

        // Dots are allowed here so hierarchical module names stay whole; nothing matching gives an
        // empty name.
        Pattern pattern = Pattern.compile("^[A-Za-z0-9.]+");
        Matcher matcher = pattern.matcher(importSignature);

        String importedModule = "";

        if (matcher.find()) {
            importedModule = matcher.group();
        }

        Node node = new Node(NodeType.IMPORT, importedModule, importSignature, line);
        this.nodes.add(node);
    }
}
