package de.velsarex.sese.haven.core.execution;

/**
 * All available stack goals.
 */
public enum StackGoal {

    /**
     * Each constant is used lower-cased as a stack subcommand name.
     */
    SETUP,
    BUILD,
    EXEC,
    TEST
}
