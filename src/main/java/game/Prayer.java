/*
 * Clicks prayers by their picture name and checks for the LowPrayer colour near the game window.
 */
package game;

import core.Concrete;
import core.ItemDef;
import core.ScreenUtils;

public class Prayer extends Concrete {

    public static void Pray(String name) {
        ItemDef.ClickImage(name);
    }

    public static boolean IsLowPrayer() {
        // The entity is looked up on each call, so a reread values file takes effect at once.
        return ScreenUtils.HasEntity(World.To3D("LowPrayer"));
    }
}
