/*
 * Hooks the global keyboard so that pressing the 1 key scans a screen rectangle for a pixel whose
 * RGB exactly matches a fixed target color, then briefly moves the mouse onto that pixel and back.
 * main builds a GUIReference, silences the native hook library's logging, registers the hook and
 * installs a ColorFinder as key listener, after which work happens in nativeKeyPressed. The scan
 * rectangle lives in the static area field, which is copied from reference.area right before each
 * scan, so the search follows whatever rectangle the GUI object holds at that moment.
 */
package core;

import java.awt.Color;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jnativehook.GlobalScreen;
import org.jnativehook.keyboard.NativeKeyEvent;
import org.jnativehook.keyboard.NativeKeyListener;

public class ColorFinder extends Concrete implements NativeKeyListener {

    private static final String COLOR_CODE = ""; // Replace with your desired color
    /**
     * Computed once when the class initializes, so a code that parseColor cannot read makes class
     * loading itself fail instead of a single scan.
     */
    private static final Color TARGET_COLOR = parseColor(COLOR_CODE);

    public static GUIReference reference;
    /**
     * Holds the same Rectangle object as reference.area, not a copy, and it is also the rectangle
     * whose x and y offset each hit in findColorOnScreen.
     */
    public static Rectangle area;

    public static void main(String[] args) {
        reference = new GUIReference();
        reference.process();

        // Turning off both the logger and its handlers keeps the hook library's event logging out
        // of the console; Concrete.DisableNativeLogs does the same steps.
        Logger logger = Logger.getLogger("org.jnativehook");
        logger.setLevel(Level.OFF);
        // Silence all handlers as well.
        for (Handler handler : logger.getHandlers()) {
            handler.setLevel(Level.OFF);
        }

        // A registration failure is only printed; execution goes on and the listener is still
        // added.
        try {
            // Register native hook
            GlobalScreen.registerNativeHook();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Add key listener
        ColorFinder finder = new ColorFinder();
        GlobalScreen.addNativeKeyListener(finder);
    }

    public static void GetValue() {
        while (true) {
         // Uses reference comparison, so only assigning a different Rectangle object to
         // reference.area counts as a change; moving or resizing the same object in place is not
         // reported.
         if (area != reference.area) {
             area = reference.area;
             Log("Updated Area!");
         }
        }
    }

    public static void UpdateArea() {
        area = reference.area;
    }

    @Override
    public void nativeKeyPressed(NativeKeyEvent e) {
        // Every key other than 1 is ignored, and release and typed events do nothing.
        if (e.getKeyCode() == NativeKeyEvent.VC_1) { // 1 key
            Point location = findColorOnScreen();
            if (location != null) {
                System.out.println("Color found at: " + location);
                moveMouseTo(location);
            } else {
                System.out.println("Color not found on the screen.");
            }
        }
    }

    @Override
    public void nativeKeyReleased(NativeKeyEvent e) {}

    @Override
    public void nativeKeyTyped(NativeKeyEvent e) {}

    public Point findColorOnScreen() {
        try {
            UpdateArea();
            // screenRect keeps the rectangle used for the capture so the returned point is offset
            // by the same origin even if area is reassigned meanwhile.
            Rectangle screenRect = area;
            BufferedImage screenImage = new Robot().createScreenCapture(screenRect);

            // Scans column by column (x outer, y inner), so the hit is the leftmost matching
            // column and the topmost pixel in it; with matches at (5,0) and (2,9) it returns (2,9)
            // plus the area origin.
            for (int x = 0; x < screenImage.getWidth(); x++) {
                for (int y = 0; y < screenImage.getHeight(); y++) {
                    Color pixelColor = new Color(screenImage.getRGB(x, y));
                    // Alpha is ignored and there is no tolerance: a pixel one unit off in any
                    // channel does not match.
                    if (pixelColor.getRed() == TARGET_COLOR.getRed() &&
                            pixelColor.getGreen() == TARGET_COLOR.getGreen() &&
                            pixelColor.getBlue() == TARGET_COLOR.getBlue()) {
                        // Translate from capture coordinates to screen coordinates
                        return new Point(screenRect.x + x, screenRect.y + y);
                    }
                }
            }
            // No matching pixel gives null, which nativeKeyPressed reports as not found.
            return null;
        } catch (Exception e) {
            // A null or zero-sized area or a Robot that cannot be created also lands here and
            // returns null, so the caller cannot tell an error from a miss.
            e.printStackTrace();
            return null;
        }
    }

    public void moveMouseTo(Point location) {
        try {
            Robot robot = new Robot();

            // Save the current mouse position
            Point originalPosition = MouseInfo.getPointerInfo().getLocation();

            // Move the mouse to the detected location
            robot.mouseMove(location.x, location.y);
            // The 200 ms pause that follows blocks the thread that delivered the key event before
            // the pointer is put back.
            System.out.println("Mouse moved to: " + location);

            // Wait before returning the mouse
            Thread.sleep(200); // Pause for 200ms

            // Move the mouse back to its original position
            robot.mouseMove(originalPosition.x, originalPosition.y);
            System.out.println("Mouse returned to: " + originalPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Strips one leading #, left-pads with zeros to six characters, then reads three two-digit hex
     * pairs; "#F0A" becomes "000F0A" giving r=0, g=15, b=10. Only the first six characters count,
     * so "AABBCCDD" yields AA, BB, CC, and non-hex text throws NumberFormatException.
     */
    private static Color parseColor(String colorCode) {
        if (colorCode.startsWith("#")) {
            colorCode = colorCode.substring(1); // Remove '#' if present
        }

        while (colorCode.length() < 6) {
            colorCode = "0" + colorCode; // Pad with leading zeros to ensure 6 characters
        }
        
        int r = Integer.parseInt(colorCode.substring(0, 2), 16);
        int g = Integer.parseInt(colorCode.substring(2, 4), 16);
        int b = Integer.parseInt(colorCode.substring(4, 6), 16);

        return new Color(r, g, b);
    }
}
