package com.daltevex.crossplatform;

import com.daltevex.common.command.AbstractUICommand;

/**
 * A button that runs its default command, beside a menu of further commands.
 */
public interface CPSplitMenuButton<Component> extends CPComponent<Component> {

    void setDefaultCommand(AbstractUICommand command);

    /**
     * Goes into the menu beside the button, not onto the button itself.
     */
    void addCommand(AbstractUICommand command);
}
