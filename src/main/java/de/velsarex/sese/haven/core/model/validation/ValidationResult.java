/*
 * Collects the outcome of one validation: a name, a state, a growing list of user messages and the
 * filename. The constructors chain, so each longer one sets its extra field on top of the shorter
 * one.
 */
package de.velsarex.sese.haven.core.model.validation;

import java.util.LinkedList;
import java.util.List;

/**
 * The result of one validation: its name, its state, the messages for the user and the validated
 * file.
 */
public class ValidationResult {

    private String name;
    /**
     * Null when the instance was built by the no-argument or name-only constructor, until setState
     * is called.
     */
    private ValidationResultState state;
    /**
     * Starts as an empty LinkedList, so addMessage works on any instance without a prior
     * setMessages.
     */
    private List<String> messages = new LinkedList<>();
    private String filename;

    public ValidationResult() {
    }

    public ValidationResult(String name) {
        this.name = name;
    }

    public ValidationResult(String name, ValidationResultState state) {
        this(name);
        this.state = state;
    }

    public ValidationResult(String name, ValidationResultState state, String message) {
        this(name, state);
        this.addMessage(message);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ValidationResultState getState() {
        return state;
    }

    public void setState(ValidationResultState state) {
        this.state = state;
    }

    public List<String> getMessages() {
        return messages;
    }

    /**
     * Replaces the list outright; after a null here, a later addMessage throws a
     * NullPointerException.
     */
    public void setMessages(List<String> messages) {
        this.messages = messages;
    }

    public void addMessage(String message) {
        this.messages.add(message);
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
