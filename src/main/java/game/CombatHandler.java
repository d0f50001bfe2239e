/*
 * Holds the InCombat colour entity and checks whether it appears near the game window's centre.
 */
package game;

import core.Concrete;
import core.ScreenUtils;

import interpreter.ColorEntity;

public class CombatHandler extends Concrete {
    public static ColorEntity combat;

    public static void Init() {
        // Resolved once, so DynamicValues.Init must run first. Otherwise combat stays null, and
        // HasEntity logs and returns false.
        combat = World.To3D("InCombat");
    }

    public static boolean InCombat() {
        return ScreenUtils.HasEntity(combat);
    }
}
