/*
 * Records the colour of the pixel just below the mouse and watches it for changes. main only
 * subscribes GetPosition to the Q key. GetPosition stores the mouse position and samples the pixel
 * one row below it into both targetColor and previousColor. FollowPixel loops forever at
 * one-second intervals: it resamples below the current mouse, and when any channel moves by more
 * than 10, it stores the new colour and moves the mouse to that sampled point.
 */
package macro;

import core.Concrete;
import core.KeyUtils;
import core.MouseUtils;

import java.awt.Color;
import java.awt.Point;

public class PixelTarget extends Concrete {
    public static Point mousePosition;
    public static Color targetColor;
    public static Color previousColor;

    public static void main(String[] args){
        KeyUtils.SubscribeKeyEvent(PixelTarget::GetPosition, "Q");
    }

    public static void GetPosition(){
        mousePosition = MouseUtils.MousePosition();
        Log("Mouse Position - X: " + mousePosition.x + " | Y: " + mousePosition.y);

        // Samples at y + 1 rather than the cursor's own pixel; getTargetColorPoint uses the same
        // offset.
        targetColor = MouseUtils.GetPixelColor(mousePosition.x, mousePosition.y +1);
        previousColor = targetColor;
        Log("Target Color - R: " + targetColor.getRed() + " | G: " + targetColor.getGreen() + " | B: " + targetColor.getBlue());

    }

    public static void FollowPixel(){
        while(true) {
            mousePosition = MouseUtils.MousePosition();
            Color currentColor = MouseUtils.GetPixelColor(mousePosition.x, mousePosition.y +1);

            // previousColor must already be set by GetPosition, or the comparison dereferences
            // null.
            if(hasSignificantChange(currentColor, previousColor, 10)) {
                previousColor = currentColor;
                targetColor = currentColor;
                Log("Color changed! New Color - R: " + targetColor.getRed() + " | G: " + targetColor.getGreen() + " | B: " + targetColor.getBlue());
                MoveMouseTo(getTargetColorPoint());
                MouseUtils.MoveTo(getTargetColorPoint().x, getTargetColorPoint().y);
            }

            Sleep(1000);
        }
    }

    private static boolean hasSignificantChange(Color current, Color previous, int threshold) {
        int deltaR = Math.abs(current.getRed() - previous.getRed());
        int deltaG = Math.abs(current.getGreen() - previous.getGreen());
        int deltaB = Math.abs(current.getBlue() - previous.getBlue());

        // Example: (100,50,50) against (100,61,50) differs by 11 in green, which is above 10, so
        // it counts; a difference of exactly 10 does not.
        return deltaR > threshold || deltaG > threshold || deltaB > threshold;
    }

    public static Point getTargetColorPoint() {
        return new Point(mousePosition.x, mousePosition.y + 1);
    }

    private static void MoveMouseTo(Point point) {
    }

}
