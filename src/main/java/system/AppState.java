/*
 * Holds the macro runtime's process-wide static state: registered JavaMethods, coroutines, a pause
 * flag and a resources directory under the user's home. Start binds the O key to Toggle.
 * StartLooping starts the loop at most once and hands Update to StartLoop with the value 10.
 * Update runs each registered JavaMethod in registration order and skips nulls.
 */
package system;

import core.Concrete;
import core.KeyUtils;

import interpreter.JavaMethod;
import interpreter.MacroCoroutine;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AppState extends Concrete {
    public static List<Runnable> methods = new ArrayList<>();
    public static List<Boolean[]> conditions = new ArrayList<>();
    public static List<JavaMethod> javaMethods = new ArrayList<>();
    /**
     * Built from the user.home property; for example, a home of /home/a gives
     * /home/a/Downloads/Resources/.
     */
    public final static String resources = System.getProperty("user.home") + "/Downloads/Resources/";
    /**
     * Volatile so a flag written by one thread, such as a key handler, is seen by other threads.
     */
    public static volatile boolean paused,
            isLooping;
    public static List<MacroCoroutine> coroutines = new ArrayList<>();

    public void Start() {
        KeyUtils.SubscribeKeyEvent(AppState::Toggle, "O");
    }

    public static void SubscribeJavaMethod(JavaMethod method) {
        javaMethods.add(method);
        Log("Java Method Subscribed!");
    }

    public static void TogglePause() {
        paused = !paused;
        Execute(() -> Log("Now Paused!"), paused);
        Execute(() -> Log("Now Resumed!"), !paused);
    }

    public static void StartLooping() {
        if (isLooping) return;
        // The flag is set before the one-second Sleep, so a second call made during that sleep
        // returns early.
        isLooping = true;
        Sleep(1000);
        Execute(() -> StartLoop(AppState::Update, 10));
    }

    public static MacroCoroutine HasCoroutine(String name) {
        for (MacroCoroutine c : coroutines) {
            if (c == null) continue;
            // Returns the first coroutine whose name matches and null when none does;
            // Objects.equals lets a null name match a coroutine with a null name.
            if (Objects.equals(c.name, name)) {
                return c;
            }
        }
        return null;
    }

    public static void Update() {
        for (JavaMethod method : javaMethods) {
            if (method == null) continue;
            Log("Attemptig to run...");
            method.run();
        }
    }

    public static void Toggle() {
        paused = !paused;
        if (paused) {
            Log("Paused!"); return;
        }
        if(!paused) {
            Log("Resumed!");
            return;
        }

    }
}
