package com.daltevex.common.command;

/**
 * A named user-interface command, such as a button or menu entry; the name labels it.
 */
public abstract class AbstractUICommand {

    private final String name;

    /**
     * The name cannot change afterwards, and is kept exactly as given.
     */
    protected AbstractUICommand(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Runs the command.
     *
     * @param source the object that triggered the command
     */
    public abstract void execute(Object source);
}
