package com.daltevex.crossplatform.swing;

import com.daltevex.common.command.AbstractUICommand;
import com.daltevex.crossplatform.CPSplitMenuButton;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * A button that runs the default command, and an arrow beside it that opens a menu of the other
 * commands. Each command gets this split button as its source.
 */
public class SwingSplitMenuButton extends SwingComponent<JPanel> implements CPSplitMenuButton<JComponent> {

    private final JButton button = new JButton();

    private final JButton arrow = new JButton("\u25BE");

    final JPopupMenu menu = new JPopupMenu();

    private AbstractUICommand defaultCommand;

    public SwingSplitMenuButton() {
        super(new JPanel());
        // LINE_AXIS puts the button and the arrow side by side in the panel's text direction.
        component.setLayout(new BoxLayout(component, BoxLayout.LINE_AXIS));
        component.add(button);
        component.add(arrow);
        // setDefaultCommand must come before the button can be pressed, because defaultCommand
        // starts null.
        button.addActionListener(e -> defaultCommand.execute(this));
        // The menu opens just below the arrow, aligned with its left edge.
        arrow.addActionListener(e -> menu.show(arrow, 0, arrow.getHeight()));
    }

    public void setDefaultCommand(AbstractUICommand command) {
        defaultCommand = command;
        button.setText(command.getName());
    }

    public void addCommand(AbstractUICommand command) {
        JMenuItem item = new JMenuItem(command.getName());
        // Each item runs its own command, with this split button as the source.
        item.addActionListener(e -> command.execute(this));
        menu.add(item);
    }
}
