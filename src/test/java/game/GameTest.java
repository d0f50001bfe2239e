/*
 * Runs game-side checks against the RuneWild window and its shipped scene. It checks
 * MacroCondition results for colour entities at different radii, and checks that RandomInput moves
 * the pointer only while it is enabled.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.Support.*;

import core.Concrete;
import core.MouseUtils;

import interpreter.DynamicValues;
import interpreter.MacroCondition;

import java.awt.Point;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class GameTest {

    /**
     * Rewrites the values file and reads it again. Entries with the same names replace the earlier
     * ones, so RADIUS can be changed between checks.
     */
    void Values(int radius) throws Exception {
        Write(Path.of(Concrete.Resources("Data/Botting/Values.txt")), "RADIUS::Value(" + radius + ")\n"
                + "InCombat::Color(#00FF00)\nLooting::Color(#FFD700)\nLowPrayer::Color(#8B4513)\n");
        DynamicValues.Init();
    }

    @Test
    void conditionsReadEntitiesWithinRadiusOfTheGameWindow() throws Exception {
        Values(60);
        // Must follow Values so that CombatHandler gets a non-null InCombat entity.
        CombatHandler.Init();
        Process game = StartGame(Files.createTempFile("game", ".log"));
        try {
            assertTrue(new MacroCondition("InCombat", "True").IsTrue());
            assertFalse(new MacroCondition("Looting", "True").IsTrue());
            // The sword's brown lies about 100 pixels from the centre.
            assertFalse(new MacroCondition("LowPrayer", "True").IsTrue());
            // Radius 120 gives a 241-pixel square, which reaches the brown lying about 100 pixels
            // out.
            Values(120);
            assertTrue(new MacroCondition("LowPrayer", "True").IsTrue());
        } finally {
            game.destroy();
            game.waitFor();
        }
        // Once the game process has ended its window is gone, so the InCombat colour cannot be
        // found any more.
        Thread.sleep(300);
        assertTrue(new MacroCondition("InCombat", "False").IsTrue());
    }

    @Test
    void randomInputMovesTheMouseUntilDisabled() throws Exception {
        MouseUtils.MoveTo(640, 512);
        RandomInput.Enable();
        Await(() -> !MouseUtils.MousePosition().equals(new Point(640, 512)));

        RandomInput.Disable();
        // Leaves time for a move still in progress to finish before the pointer is expected to
        // stay still for 1.2 seconds.
        Thread.sleep(700);
        Point still = MouseUtils.MousePosition();
        Thread.sleep(1200);
        assertEquals(still, MouseUtils.MousePosition());

        // A second Enable has to move the pointer again, which shows the coroutine resumes.
        RandomInput.Enable();
        Await(() -> !MouseUtils.MousePosition().equals(still));
        RandomInput.Disable();
    }
}
