/*
 * UI tests for ColorFinder and PixelTarget against a white 100x100 window at 600,600 with one
 * black pixel at screen point 650,650. Both tests drive the tools with keys sent through KeyUtils,
 * so they are skipped when the native key hook cannot load.
 */
package core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;
import static support.Support.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import macro.PixelTarget;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ToolsTest {
    JWindow board;

    /**
     * A white board at 600,600 with one black pixel at 650,650.
     */
    @BeforeEach
    void ShowBoard() throws Exception {
        // Built and shown on the Swing event thread; invokeAndWait returns only once the window is
        // set visible.
        SwingUtilities.invokeAndWait(() -> {
            board = new JWindow();
            board.setBounds(600, 600, 100, 100);
            board.setContentPane(new JPanel() {
                @Override
                protected void paintComponent(Graphics g) {
                    g.setColor(Color.WHITE);
                    g.fillRect(0, 0, 100, 100);
                    g.setColor(Color.BLACK);
                    // One pixel at 50,50 inside a window at 600,600, so it is at 650,650 on the
                    // screen.
                    g.fillRect(50, 50, 1, 1);
                }
            });
            board.setVisible(true);
        });
        // Gives the window time to paint before the screen is read.
        Thread.sleep(500);
    }

    @AfterEach
    void HideBoard() {
        board.dispose();
    }

    @Test
    void colorFinderSearchesTheAreaSetInItsWindow() throws Exception {
        assumeTrue(HookLoads());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // System.out is swapped for a buffer so ColorFinder's log lines can be checked; the
        // finally block restores it.
        System.setOut(new PrintStream(out, true));
        try {
            ColorFinder.main(new String[0]);
            JFrame window = (JFrame) Arrays.stream(Frame.getFrames())
                    .filter(f -> f.getTitle().equals("GUIReference")).findFirst().orElseThrow();

            // Covers 620 to 679 on both axes, so the black pixel at 650,650 is inside the area.
            SetArea(window, "620", "620", "60", "60");
            KeyUtils.SendKey("1");
            Await(() -> out.toString().contains("Mouse returned to"));
            assertEquals(true, out.toString().contains("Color found at: java.awt.Point[x=650,y=650]"), out.toString());

            out.reset();
            // Covers 600 to 639, which leaves 650,650 outside, so the search has to report no
            // colour.
            SetArea(window, "600", "600", "40", "40");
            KeyUtils.SendKey("1");
            Await(() -> out.toString().contains("Color not found on the screen."));
            window.dispose();
        } finally {
            System.setOut(console);
        }
    }

    /**
     * Fills the text fields in their grid order (x, y, width, height), then presses the first
     * button, Apply.
     */
    void SetArea(JFrame window, String... values) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            List<Component> parts = Arrays.asList(window.getContentPane().getComponents());
            List<JTextField> fields = parts.stream().filter(JTextField.class::isInstance).map(JTextField.class::cast).toList();
            for (int i = 0; i < values.length; i++) fields.get(i).setText(values[i]);
            parts.stream().filter(JButton.class::isInstance).map(JButton.class::cast).findFirst().orElseThrow().doClick();
        });
    }

    @Test
    void pixelTargetReadsThePixelBelowTheMouseOnQ() throws Exception {
        assumeTrue(HookLoads());
        PixelTarget.main(new String[0]);
        // The pointer is one row above the black pixel, so getting BLACK back shows the pixel read
        // lies below the pointer.
        MouseUtils.MoveTo(650, 649);
        KeyUtils.SendKey("Q");

        Await(() -> PixelTarget.targetColor != null);
        assertEquals(new Point(650, 649), PixelTarget.mousePosition);
        assertEquals(Color.BLACK, PixelTarget.targetColor);
    }
}
