/*
 * Stand-in for the game client, which is not part of this project: a window titled RuneWild that
 * shows a picture (a scene the user draws) pixel for pixel, for the bot's screen searches to run
 * against. It prints each click it gets. Start it on its own:
 *     java stubs/RuneWild.java scene.png
 */

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class RuneWild {
    public static void main(String[] args) {
        JFrame frame = new JFrame("RuneWild");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setUndecorated(true);

        JLabel scene = new JLabel(new ImageIcon(args[0]));
        scene.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                System.out.println("Clicked at " + e.getXOnScreen() + "," + e.getYOnScreen());
            }
        });

        frame.add(scene);
        frame.pack();
        frame.setVisible(true);
    }
}
