/*
 * Listens for global key presses through jnativehook and sends keys through the shared Robot from
 * MouseUtils. SubscribeKeyEvent registers the hook once, on first use, and stores each runnable
 * with its key name; every press is handed to Execute for each stored runnable, together with
 * whether its name matches the key pressed.
 */
package core;

import interpreter.MacroRunnable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.KeyStroke;

import org.jnativehook.GlobalScreen;
import org.jnativehook.keyboard.NativeKeyAdapter;
import org.jnativehook.keyboard.NativeKeyEvent;

public class KeyUtils extends Concrete {
    /**
     * A copy-on-write list, so runnables added while the hook thread iterates do not disturb that
     * loop.
     */
    public static List<MacroRunnable> keyEvents = new CopyOnWriteArrayList<>();
    public static boolean registered;

    public static synchronized void Init() {
        // Synchronized and guarded by the flag so the hook is registered once. The flag is set
        // before registering, so a hook that fails to load is not tried again.
        if (registered) return;
        registered = true;
        DisableNativeLogs();

        try {
            GlobalScreen.registerNativeHook();
            GlobalScreen.addNativeKeyListener(new NativeKeyAdapter() {
                @Override
                public void nativeKeyPressed(NativeKeyEvent e) {
                    String key = NativeKeyEvent.getKeyText(e.getKeyCode());
                    for (MacroRunnable r : keyEvents) {
                        // Every subscriber is passed to Execute on every press, with a
                        // case-insensitive match of its name against the pressed key's text.
                        Execute(r, r.name.equalsIgnoreCase(key));
                    }
                }
            });
        } catch (Exception | LinkageError e) {
            // jnativehook ships no native hook for some platforms, such as aarch64.
            Log("Key hook not loaded: " + e);
        }
    }

    public static void SubscribeKeyEvent(Runnable r, String key) {
        Init();
        keyEvents.add(new MacroRunnable(r, key));
    }

    /**
     * The key is a KeyEvent VK_ name without its prefix: "F1", "A", "SPACE", "ENTER".
     */
    public static void SendKey(String key) {
        // getKeyStroke parses upper-case VK names, so "f1" becomes "F1"; an unknown name gives
        // null and only a log line.
        KeyStroke stroke = KeyStroke.getKeyStroke(key.toUpperCase());
        if (stroke == null) {
            Log("Unknown key: " + key);
            return;
        }

        try {
            // A press followed straight away by a release of that key code.
            MouseUtils.GetRobot().keyPress(stroke.getKeyCode());
            MouseUtils.GetRobot().keyRelease(stroke.getKeyCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
