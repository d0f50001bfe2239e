/*
 * Clicks an inventory item by its picture name.
 */
package game;

import core.Concrete;
import core.ItemDef;

public class Inventory extends Concrete {

    public static void ClickItem(String name) {
        ItemDef.ClickImage(name);
    }
}
