/*
 * Runs a coroutine named RandomInput that moves the pointer by a few pixels each time it runs, and
 * stops it by looking it up by that same name.
 */
package game;

import core.Concrete;
import core.MouseUtils;

import interpreter.MacroCoroutine;

import java.awt.Point;
import java.util.Random;

import system.AppState;

public class RandomInput extends Concrete {
    public static Random random = new Random();

    /**
     * Starts small random mouse moves, or resumes them after Disable.
     */
    public static void Enable() {
        // The name links Enable to Disable; a second Enable with this name gets the existing
        // coroutine back, as AppStateTest checks.
        StartCoroutine(RandomInput::Move, "RandomInput");
    }

    public static void Disable() {
        MacroCoroutine coroutine = AppState.HasCoroutine("RandomInput");
        if (coroutine != null) coroutine.Stop();
    }

    public static void Move() {
        Point point = MouseUtils.MousePosition();
        // nextInt(11) - 5 gives an offset from -5 to 5 on each axis.
        MouseUtils.MoveTo(point.x + random.nextInt(11) - 5, point.y + random.nextInt(11) - 5);
    }
}
