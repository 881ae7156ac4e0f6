package de.velsarex.sese.haven.core.execution.result;

/**
 * The state an output can have.
 */
public enum ExecutionOutState {

    OUT,
    /**
     * ERROR marks lines read from the process error stream, OUT those from standard output.
     */
    ERROR
}
