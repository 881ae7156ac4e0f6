package de.velsarex.sese.haven.core.execution.result;

/**
 * One line of a process output and the stream it was read from.
 */
public class ExecutionOut {

    /**
     * The stream this line was read from, kept apart from its text.
     */
    private final ExecutionOutState state;
    private final String message;

    public ExecutionOut(ExecutionOutState state, String message) {
        this.state = state;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
