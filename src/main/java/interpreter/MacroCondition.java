/*
 * Pairs a source name with a comparison name from a script "source::compare" clause, and IsTrue
 * maps both through ToBoolean and reports whether the two results are equal. Names map to fixed
 * constants, to game-state queries or to a color search near a screen point, and unknown names map
 * to false. A clause whose source contains KeyPress is false here.
 */
package interpreter;

import core.Concrete;
import core.ScreenUtils;

import game.CombatHandler;
import game.Prayer;
import game.World;

import java.awt.Point;

import macro.GroundItem;

public class MacroCondition extends Concrete {

    public String sourceBool;
    public String toCompare;

    public MacroCondition(String source, String compare) {
        sourceBool = source;
        toCompare = compare;
    }

    public boolean IsTrue() {
        // For example "InCombat::True" holds while in combat and "InCombat::False" while not; an
        // unknown name such as "Foo" reads false, so "Foo::False" holds.
        if (!sourceBool.contains("KeyPress")) {
            boolean sourceValue = ToBoolean(sourceBool);
            boolean compareValue = ToBoolean(toCompare);
            return sourceValue == compareValue;
        }

        return false;
    }

    public boolean ToBoolean(String s) {
        switch (s) {
            case "True":
                return true;
            case "False":
                return false;

            case "Color":
                // s is the literal "Color" in this case, so the entity looked up is the one
                // registered under that name.
                ColorEntity color = DynamicValues.GetColor(s);
                Point point = ScreenUtils.GetCenterPoint("RuneWild");
                int radius = DynamicValues.GetValue("RADIUS");

                if (color == null) {
                    return false;
                }

                // Only the first color of the entity decides the result
                for (String hex : color.colors) {
                    Point pixelPoint = ScreenUtils.GetColorPoint(hex, point, radius);

                    return pixelPoint != null;
                }

                // Reached only when the entity has no colors, in which case the combat state
                // decides the result.
                return CombatHandler.InCombat();
            case "Looting":
                return GroundItem.IsLooting();
            case "InCombat":
                return CombatHandler.InCombat();
            case "LowPrayer":
                return Prayer.IsLowPrayer();
            case "Praying":
                return true;
            case "Entity":
                return ScreenUtils.HasEntity(World.To3D(s));
            default:
                return false;
        }
    }

}
