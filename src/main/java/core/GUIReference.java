/*
 * Opens a Swing window where the screen rectangle held in area can be edited, and ColorFinder
 * searches inside that rectangle. Four label-and-field rows show area's x, y, width and height,
 * and Apply parses all four fields and puts a new Rectangle in area.
 */
package core;

import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * The window where ColorFinder's search area is set.
 */
public class GUIReference extends Concrete {
    /**
     * Built from the screen size alone, so it starts at 0,0 and covers the whole primary screen
     * until Apply is pressed.
     */
    public Rectangle area = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());

    public void process() {
        JFrame frame = new JFrame("GUIReference");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // Five rows of two cells: four label/field pairs, then the Apply button in the last row.
        frame.setLayout(new GridLayout(5, 2));

        JTextField[] fields = new JTextField[4];
        // Captured by the Apply listener and overwritten on each press, so it always holds the
        // last values that were applied.
        int[] values = {area.x, area.y, area.width, area.height};
        String[] names = {"x", "y", "width", "height"};
        for (int i = 0; i < fields.length; i++) {
            fields[i] = new JTextField(String.valueOf(values[i]));
            frame.add(new JLabel(names[i]));
            frame.add(fields[i]);
        }

        JButton apply = new JButton("Apply");
        apply.addActionListener(e -> {
            for (int i = 0; i < fields.length; i++) {
                values[i] = ToInt(RemoveEmptySpaces(fields[i].getText()));
            }
            // A new Rectangle replaces the old one, so code that kept a reference to the previous
            // area still sees the old bounds.
            area = new Rectangle(values[0], values[1], values[2], values[3]);
            Log("Area: " + area);
        });
        frame.add(apply);

        frame.pack();
        frame.setVisible(true);
    }
}
