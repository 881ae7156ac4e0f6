/*
 * Holds the path and timeout of the compile step as plain properties; both stay null until their
 * setters are called.
 */
package de.velsarex.sese.haven.core.execution.config;

/**
 * The compile config.
 */
public class CompileConfig {

    private String path;
    private Long timeout;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The timeout is a boxed Long, so callers must handle null before unboxing it.
     */
    public Long getTimeout() {
        return timeout;
    }

    public void setTimeout(Long timeout) {
        this.timeout = timeout;
    }
}
