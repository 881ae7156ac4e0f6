/*
 * Base for phases that share the root Config and report success through a boolean run().
 */
package de.velsarex.sese.haven.core.phases;

import de.velsarex.sese.haven.core.model.config.Config;

public abstract class BasePhaseJob {
    protected final Config config;

    public BasePhaseJob(Config config) {
        this.config = config;
    }

    abstract public boolean run();
}
