/*
 * Reads the values file into two maps: integers for Value lines and ColorEntity objects for Color
 * lines, both keyed by the name before "::".
 */
package interpreter;

import core.Concrete;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * The values file, one "NAME::Value(n)" or "NAME::Color(c1, c2, ...)" a line.
 */
public class DynamicValues extends Concrete {
    public static Map<String, Integer> values = new HashMap<>();
    public static Map<String, ColorEntity> colors = new HashMap<>();

    public static void Init() {
        try {
            for (String line : Files.readAllLines(Path.of(Resources("Data/Botting/Values.txt")))) {
                // Lines without "::", such as a heading, are skipped.
                if (!line.contains("::")) continue;

                String name = RemoveEmptySpaces(line.split("::")[0]);
                // With the spaces removed, the type is the text before "(", so "SPEED :: Value( 60
                // )" gives the name SPEED and the type Value.
                String type = RemoveEmptySpaces(line.split("::")[1]).split("\\(")[0];
                String[] parameters = GetParameters(line);

                // Lines of any other type are ignored. The maps are never cleared, so a second
                // Init overwrites the names it finds again and keeps all the others.
                if (type.equals("Value")) values.put(name, ToInt(parameters[0]));
                if (type.equals("Color")) colors.put(name, new ColorEntity(name, parameters));
            }
        } catch (IOException e) {
            Log("Values not read: " + e);
        }
    }

    public static int GetValue(String name) {
        // A missing name reads as 0.
        return values.getOrDefault(name, 0);
    }

    public static ColorEntity GetColor(String name) {
        // Case-sensitive, and null for a missing name.
        return colors.get(name);
    }
}
