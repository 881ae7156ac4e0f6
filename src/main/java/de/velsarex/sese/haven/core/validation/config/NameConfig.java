package de.velsarex.sese.haven.core.validation.config;

/**
 * The allowed module or import names and how often each may appear.
 */
public class NameConfig {

    private String[] names;
    /**
     * Typed NameConfigCountingType, so it holds a counting mode rather than a flag.
     */
    private NameConfigCountingType once;

    public String[] getNames() {
        return names;
    }

    public void setNames(String[] names) {
        this.names = names;
    }

    public NameConfigCountingType getOnce() {
        return once;
    }

    public void setOnce(NameConfigCountingType once) {
        this.once = once;
    }
}
