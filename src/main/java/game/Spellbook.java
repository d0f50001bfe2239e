/*
 * Casts a spell by clicking its picture by name.
 */
package game;

import core.Concrete;
import core.ItemDef;

public class Spellbook extends Concrete {

    public static void CastSpell(String name) {
        ItemDef.ClickImage(name);
    }
}
