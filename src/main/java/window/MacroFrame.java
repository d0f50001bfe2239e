/*
 * A JFrame with null layout, so children are placed by absolute bounds. Closing it exits the
 * application. The frame is shown and centred during construction, before any children exist.
 */
package window;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

public class MacroFrame extends JFrame {
    public String name;
    public int width, height;
    public List<MacroComponent> components = new ArrayList<>();

    public MacroFrame(String name, int width, int height){
        this.name = name;
        this.width = width;
        this.height = height;

        setTitle(name);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(width, height);

        setLayout(null);

        setVisible(true);
        setLocationRelativeTo(null);

    }
}
