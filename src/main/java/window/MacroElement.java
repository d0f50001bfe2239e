/*
 * Creates a 100x20 button and puts it in the given MacroList's button panel right away, so the
 * list must be non-null. Each click runs the optional action and then appends the button text to
 * that list.
 */
package window;

import java.awt.Dimension;

import javax.swing.JButton;

public class MacroElement {
    public Runnable action;
    public MacroList list;
    private JButton button;
    public MacroElement(MacroList list, String buttonText, Runnable action) {
        this.list = list;
        this.action = action;
        button = new JButton(buttonText);

        button.setPreferredSize(new Dimension(100, 20));

        button.addActionListener(e -> {
            if (action != null) {
                action.run();
            }
            list.addItem(buttonText);
        });

        list.add(button);
    }

    public JButton getButton() {
        return button;
    }
}
