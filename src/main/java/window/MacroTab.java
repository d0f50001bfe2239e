package window;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class MacroTab extends JPanel {
    public JPanel panel;

    /**
     * The tab adds itself to the frame, and its bounds hold only under the frame's null layout.
     * Children go into panel, in the centre below the title.
     */
    public MacroTab(MacroFrame frame, int x, int y, int width, int height) {
        setLayout(new BorderLayout());
        setBounds(x, y, width, height); // Place the tab at (x,y) with the given width and height
        setBackground(Color.WHITE);

        // Add a label to the top center of the tab
        JLabel titleLabel = new JLabel("Tab 1", SwingConstants.CENTER);
        titleLabel.setFont(new Font("Arial", Font.BOLD, 16));
        add(titleLabel, BorderLayout.NORTH);

        panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.LEFT)); // Set child panel layout
        add(panel, BorderLayout.CENTER); // Add the child panel to the center

        JButton exampleButton = new JButton("Example Button");
        panel.add(exampleButton);

        // Add the tab to the frame
        frame.add(this);
    }

    /**
     * Index 1 is panel because the title label was added first, at index 0. Changing the add order
     * in the constructor breaks this cast.
     */
    public void addComponent(Component component) {
        ((JPanel) getComponent(1)).add(component); // Add to the child panel
        revalidate();
        repaint();
    }
}
