/*
 * Finds screen points: the centre of a window found by its exact title, and the first pixel of a
 * given colour in a square around a point. FindEntity chains these two: it takes the centre of the
 * RuneWild window and tries each of an entity's colours within the RADIUS value. ClickOnNPC clicks
 * the point it finds, and HasEntity only reports whether one exists. Windows are found through
 * JNA's WindowUtils on Windows and by walking the X11 window tree on other platforms.
 */
package core;

import com.sun.jna.NativeLong;
import com.sun.jna.Platform;
import com.sun.jna.Pointer;
import com.sun.jna.platform.DesktopWindow;
import com.sun.jna.platform.WindowUtils;
import com.sun.jna.platform.unix.X11;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

import interpreter.ColorEntity;
import interpreter.DynamicValues;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

public class ScreenUtils extends Concrete {

    /**
     * The screen centre of the visible top-level window with that title, or null when there is none.
     */
    public static Point GetCenterPoint(String title) {
        // Every platform other than Windows takes the X11 path, which returns null when no X
        // display can be opened.
        Rectangle bounds = Platform.isWindows() ? FindWindowsWindow(title) : FindX11Window(title);
        if (bounds == null) {
            Log("Window not found: " + title);
            return null;
        }
        // A window at 100,50 sized 300x200 gives the centre 250,150.
        return new Point((int) bounds.getCenterX(), (int) bounds.getCenterY());
    }

    private static Rectangle FindWindowsWindow(String title) {
        // Only visible windows are listed, and the first one whose title matches exactly,
        // case-sensitively, is returned.
        for (DesktopWindow window : WindowUtils.getAllWindows(true)) {
            if (title.equals(window.getTitle())) return window.getLocAndSize();
        }
        return null;
    }

    private static Rectangle FindX11Window(String title) {
        X11 x11 = X11.INSTANCE;
        X11.Display display = x11.XOpenDisplay(null);
        if (display == null) return null;

        try {
            X11.Window root = x11.XDefaultRootWindow(display);
            return FindX11Window(x11, display, root, root, title);
        } finally {
            // In finally, so the display is closed whether the search returns or throws.
            x11.XCloseDisplay(display);
        }
    }

    private static Rectangle FindX11Window(X11 x11, X11.Display display, X11.Window root, X11.Window window, String title) {
        PointerByReference name = new PointerByReference();
        // XFetchName is nonzero when the window has a name. The name is copied into a Java string
        // before XFree releases the native copy.
        if (x11.XFetchName(display, window, name) != 0 && name.getValue() != null) {
            String windowName = name.getValue().getString(0);
            x11.XFree(name.getValue());

            X11.XWindowAttributes attributes = new X11.XWindowAttributes();
            // A window with that title that is not viewable is passed over, and the search carries
            // on into its children.
            if (title.equals(windowName) && x11.XGetWindowAttributes(display, window, attributes) != 0
                    && attributes.map_state == X11.IsViewable) {
                IntByReference x = new IntByReference();
                IntByReference y = new IntByReference();
                // Maps the window's own 0,0 into root coordinates, which gives its position on the
                // screen.
                x11.XTranslateCoordinates(display, window, root, 0, 0, x, y, new X11.WindowByReference());
                return new Rectangle(x.getValue(), y.getValue(), attributes.width, attributes.height);
            }
        }

        PointerByReference children = new PointerByReference();
        IntByReference count = new IntByReference();
        // If the tree cannot be queried, this branch ends without a match.
        if (x11.XQueryTree(display, window, new X11.WindowByReference(), new X11.WindowByReference(), children, count) == 0) {
            return null;
        }

        Pointer array = children.getValue();
        Rectangle found = null;
        // Depth-first: the loop stops as soon as a child's subtree returns a rectangle.
        for (int i = 0; i < count.getValue() && found == null; i++) {
            // Each child ID in the returned array is one native long, so entry i starts at i *
            // NativeLong.SIZE bytes.
            NativeLong id = array.getNativeLong((long) i * NativeLong.SIZE);
            found = FindX11Window(x11, display, root, new X11.Window(id.longValue()), title);
        }
        // XQueryTree gives a null array when there are no children, so only a real array is freed.
        if (array != null) x11.XFree(array);

        return found;
    }

    /**
     * Captures the square reaching radius around center, and returns the screen point of the
     * first pixel of exactly that colour ("#RRGGBB"), or null.
     */
    public static Point GetColorPoint(String hex, Point center, int radius) {
        if (center == null) return null;

        try {
            // A string Color.decode cannot parse throws NumberFormatException, which the catch
            // turns into a null result.
            Color target = Color.decode(hex);
            // A square with side 2r+1 centred on center: radius 60 around 640,512 captures 580,452
            // at 121x121.
            Rectangle area = new Rectangle(center.x - radius, center.y - radius, radius * 2 + 1, radius * 2 + 1);
            BufferedImage image = MouseUtils.GetRobot().createScreenCapture(area);

            // Column-major scan, so the leftmost matching column wins, then the topmost pixel
            // within it.
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) {
                    // Exact RGB equality with alpha ignored; there is no colour tolerance.
                    if ((image.getRGB(x, y) & 0xFFFFFF) == (target.getRGB() & 0xFFFFFF)) {
                        return new Point(area.x + x, area.y + y);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The first of the entity's colours found within RADIUS of the game window's centre, or null.
     */
    private static Point FindEntity(ColorEntity entity) {
        if (entity == null) {
            Log("This Is Null!");
            return null;
        }

        // If the window is not found this is null, and GetColorPoint returns null for every
        // colour.
        Point point = GetCenterPoint("RuneWild");

        // Colours are tried in the entity's order, and the first one found gives the point.
        for (String s : entity.colors) {
            // RADIUS is read again for each colour. When it is missing, GetValue returns 0 and the
            // search covers the single centre pixel.
            Point pixelPoint = GetColorPoint(s, point, DynamicValues.GetValue("RADIUS"));
            if (pixelPoint != null) {
                return pixelPoint;
            }
        }
        return null;
    }

    public static void ClickOnNPC(ColorEntity entity) {
        Point pixelPoint = FindEntity(entity);
        if (pixelPoint != null) {
            Log("We Have A Point!");
            MouseUtils.ClickAt(pixelPoint);
        }
    }

    public static boolean HasEntity(ColorEntity entity) {
        return FindEntity(entity) != null;
    }
}
