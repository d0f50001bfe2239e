/*
 * Static helpers that most other classes extend to call unqualified: text helpers for macro script
 * lines, console logging, sleeps that absorb interruption, and several ways to run work on
 * background threads. StartCoroutine with a String name keeps one MacroCoroutine per name in
 * AppState.coroutines, resuming an existing one instead of making another. The loop, delayed-start
 * and keep-alive helpers each start a new plain thread that is not tracked anywhere. The fields
 * are static, so every subclass shares the same lists and flag.
 */
package core;

import interpreter.MacroCoroutine;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import system.AppState;

public class Concrete {
    public static List<Runnable> methods = new ArrayList<>();
    public static List<Boolean[]> conditions = new ArrayList<>();
    public static boolean isLooping;

    public static String etc = "...";

    /**
     * Returns word itself when it occurs anywhere in txt, else the empty string; Isolate("loop",
     * "loop Attack()") gives "loop".
     */
    public static String Isolate(String word, String txt) {
        return txt.contains(word) ? word : "";
    }

    /**
     * Deletes every occurrence of toRemove, then all whitespace; ("func", "func Do (a, b)") gives
     * "Do(a,b)".
     */
    public static String ReplaceWithoutSpaces(String toRemove, String txt) {
        String raw = txt.replace(toRemove, "");
        raw = RemoveEmptySpaces(raw);

        return raw;
    }

    /**
     * Takes the text between the first "(" and the next ")", splits it on commas and strips
     * whitespace from each part; "Pray(a, Protect Melee)" gives ["a", "ProtectMelee"]. Text
     * without "(" throws ArrayIndexOutOfBoundsException.
     */
    public static String[] GetParameters(String txt) {
        String inner = txt.split("\\(")[1];
        String args = inner.split("\\)")[0];

        String[] array = args.split(",");
        for (int i = 0; i < array.length; i++) {
            array[i] = RemoveEmptySpaces(array[i]);
        }

        return array;
    }

    public static long ToLong(String txt) {
        return Long.parseLong(txt);
    }

    public static int ToInt(String txt) {
        return Integer.parseInt(txt);
    }

    /**
     * Removes all whitespace, including inner spaces and tabs, not just the ends.
     */
    public static String RemoveEmptySpaces(String txt) {
        return txt.replaceAll("\\s+", "");
    }

    public static void Log(Object o) {

        System.out.println(o);
    }

    /**
     * Plain concatenation with no separator added, so next must fit directly after
     * AppState.resources.
     */
    public static String Resources(String next) {
        return AppState.resources + next;
    }

    public static void LogAll(Object[] objs) {
        for (Object o : objs) {
            Log(o);
        }
    }

    /**
     * An interruption is printed and the sleep simply ends early; the caller continues as if the
     * full time had passed.
     */
    public static void Sleep(long value) {
        try {
            Thread.sleep(value);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static void DisableNativeLogs() {
        Logger logger = Logger.getLogger("org.jnativehook");
        logger.setLevel(Level.OFF);

        // Silence all handlers as well.
        for (Handler handler : logger.getHandlers()) {
            handler.setLevel(Level.OFF);
        }
    }

    /**
     * When a coroutine with this name exists it is resumed and returned, and r is not used, so the
     * running coroutine keeps its earlier runnable.
     */
    public static MacroCoroutine StartCoroutine(Runnable r, String n) {
        MacroCoroutine check = AppState.HasCoroutine(n);

        if (check != null) {
            check.Resume();
            return check;
        }

        MacroCoroutine coroutine = new MacroCoroutine(r, n);
        AppState.coroutines.add(coroutine);

        return coroutine;
    }

    /**
     * Runs runnable then sleeps updateTime, forever, on a new thread; a null runnable just makes
     * the thread sleep in a loop.
     */
    public static void StartLoop(Runnable runnable, long updateTime) {
        Log("Starting Coroutine...");
        Thread thread = new Thread(() -> {
            while (true) {
                if (runnable != null) {
                    runnable.run();
                }

                Sleep(updateTime);
            }
        });

        thread.start();
    }

    /**
     * One-shot run after a delay; a long second argument picks this overload, a String picks the
     * named coroutine registry above.
     */
    public static void StartCoroutine(Runnable runnable, long initialDelay) {
        Log("Starting Coroutine with a " + initialDelay + " milliseconds delay...");

        Thread thread = new Thread(() -> {
            Sleep(initialDelay);
            runnable.run();
        });

        thread.start();
    }

    /**
     * The endless sleeping thread keeps the JVM running after main returns; an interrupt ends it
     * and restores the interrupt flag.
     */
    public static void KeepAlive() {
        // Keep the JVM alive with a non-daemon thread
        new Thread(() -> {
            try {
                while (true) {
                    Thread.sleep(1000);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }).start();
    }

    /**
     * Runs r only when every flag is true; with no flags given the loop has nothing to check and r
     * runs, while Execute(r, true, false) skips it.
     */
    public static void Execute(Runnable r, boolean... conditions) {
        boolean allTrue = true;
        for (boolean b : conditions) {
            if (!b) {
                allTrue = false;
                break;
            }
        }
        if (allTrue) {
            r.run();
        }
    }

    public static void SubscribeMethod(Runnable r, Boolean... booleans) {
        Log("Added a method!");
        Execute(() -> {

        });
    }
}
