package window;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

public class MacroFrame extends JFrame {
    public String name;
    public int xPosition, yPosition;
    public List<MacroComponent> components = new ArrayList<>();

    /**
     * xPosition and yPosition are used as the frame's width and height, not its location.
     */
    public MacroFrame(String name, int xPosition, int yPosition){
        this.name = name;
        this.xPosition = xPosition;
        this.yPosition = yPosition;

        setTitle(name);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(xPosition, yPosition);

        // With a null layout, children need explicit bounds, which labels, lists and tabs set
        // themselves.
        setLayout(null);

        setVisible(true);
        // The frame is centred on screen after it has been made visible.
        setLocationRelativeTo(null);

    }
}
