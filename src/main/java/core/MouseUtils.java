/*
 * Wraps a single shared java.awt.Robot for moving the pointer, left-clicking and reading pixel
 * colours, and keeps one saved pointer position. SaveMousePos has to be called before
 * MoveMouseBack for it to have any effect.
 */
package core;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;

public class MouseUtils extends Concrete {
    /**
     * Created lazily by GetRobot. If Init fails it stays null, and the next GetRobot call tries
     * again.
     */
    public static Robot robot;
    public static Point savedPosition;

    public static void Init() {
        try {
            robot = new Robot();
        } catch (AWTException e) {
            e.printStackTrace();
        }
    }

    static Robot GetRobot() {
        if (robot == null) Init();
        return robot;
    }

    public static Point MousePosition() {
        return MouseInfo.getPointerInfo().getLocation();
    }

    public static void MoveTo(Point point) {
        // A null point is ignored, so MoveMouseBack before any SaveMousePos does nothing.
        if (point == null) return;
        MoveTo(point.x, point.y);
    }

    public static void MoveTo(int x, int y) {
        GetRobot().mouseMove(x, y);
    }

    public static void ClickAt(Point point) {
        if (point == null) return;
        MoveTo(point);
        // Left-button press and release at the pointer position set just before.
        GetRobot().mousePress(InputEvent.BUTTON1_DOWN_MASK);
        GetRobot().mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    }

    public static void SaveMousePos() {
        savedPosition = MousePosition();
    }

    public static void MoveMouseBack() {
        MoveTo(savedPosition);
    }

    public static void MoveMouseBack(boolean click) {
        if (click) {
            // Clicks at the saved position; with nothing saved, ClickAt ignores the null and
            // nothing happens.
            ClickAt(savedPosition);
        } else {
            MoveMouseBack();
        }
    }

    public static Color GetPixelColor(int x, int y) {
        return GetRobot().getPixelColor(x, y);
    }
}
