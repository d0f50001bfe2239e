/*
 * An opaque light-grey label placed at absolute bounds and added to the given frame during
 * construction, so that frame must be non-null.
 */
package window;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JLabel;

public class MacroLabel extends JLabel {
    public MacroLabel(String text, JFrame toParent, int x, int y, int width, int height) {
        super(text);

        setOpaque(true);
        setBackground(Color.LIGHT_GRAY);

        setBounds(x, y, width, height);

        toParent.add(this);
    }

    public void setPosition(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }
}
