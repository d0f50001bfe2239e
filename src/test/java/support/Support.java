package support;

import core.ScreenUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.jnativehook.GlobalScreen;

public class Support {
    public static final String JAVA = Path.of(System.getProperty("java.home"), "bin", "java").toString();

    public static boolean HookLoads() {
        try {
            GlobalScreen.registerNativeHook();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Starts the stand-in game window on the shipped scene and waits until it is shown.
     */
    public static Process StartGame(Path out) throws Exception {
        Process game = new ProcessBuilder(JAVA, "stubs/RuneWild.java", "stubs/scene.png")
                .redirectOutput(out.toFile()).start();
        Await(() -> ScreenUtils.GetCenterPoint("RuneWild") != null);
        Thread.sleep(500);
        return game;
    }

    /**
     * Runs a main class of the project in its own JVM, with home as user.home; its output goes to out.
     */
    public static Process StartProgram(String mainClass, Path home, Path out) throws IOException {
        return new ProcessBuilder(JAVA, "-Duser.home=" + home, "-cp", System.getProperty("java.class.path"), mainClass)
                .redirectErrorStream(true).redirectOutput(out.toFile()).start();
    }

    public static void Write(Path file, String text) throws IOException {
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }

    public static String Read(Path file) {
        try {
            return Files.readString(file);
        } catch (IOException e) {
            return "";
        }
    }

    public interface Check {
        boolean holds() throws Exception;
    }

    /**
     * Waits up to 15 seconds for the check to hold, and fails when it does not.
     */
    public static void Await(Check check) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!check.holds()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(100);
        }
    }
}
