/*
 * Loads an image through Concrete.Resources, scales it to the given size and adds it as a JLabel
 * at (x, y) on the panel, switching that panel to null layout.
 */
package window;

import core.Concrete;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MacroImage{
    public JPanel panel;
    public String path;
    public int x, y, width, height;

    public MacroImage(JPanel panel, String path, int x, int y, int width, int height){
        this.panel = panel;
        this.path = path;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;

        ImageIcon imageIcon = new ImageIcon(Concrete.Resources(path));

        // ImageIcon reports a width of -1 when the image could not be loaded; in that case only an
        // error is printed and nothing is added to the panel.
        if (imageIcon.getIconWidth() == -1) {
            System.err.println("Image not found: " + path);
            return;
        }

        Image image = imageIcon.getImage().getScaledInstance(width, height, Image.SCALE_SMOOTH);
        JLabel imageLabel = new JLabel(new ImageIcon(image));
        imageLabel.setBounds(x, y, width, height);

        panel.setLayout(null);
        panel.add(imageLabel);

        panel.revalidate();
        panel.repaint();
    }
}
