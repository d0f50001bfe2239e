/*
 * Reports whether the Looting colour appears near the game window's centre.
 */
package macro;

import core.Concrete;
import core.ScreenUtils;

import game.World;

public class GroundItem extends Concrete {

    public static boolean IsLooting() {
        return ScreenUtils.HasEntity(World.To3D("Looting"));
    }
}
