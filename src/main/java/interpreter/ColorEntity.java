package interpreter;

import core.Concrete;

import java.awt.Color;
import java.util.Arrays;

public class ColorEntity extends Concrete {
    public String identifier;

    public String[] colors;

    public ColorEntity(String name, String[] hexColors) {
        identifier = name;
        colors = hexColors;

        Log(name);
        for (int i = 0; i < colors.length; i++) {
            colors[i] = convertColor(colors[i]);
            Log(colors[i]);
        }
    }

    private static String convertColor(String color) {
        // Check if input is a hexadecimal number
        // If so, return the hexadecimal number with # prefix
        if (color.matches("^#?[0-9A-Fa-f]{6}$")) {
            return color.startsWith("#") ? color : "#" + color;
        } else {
            try {
                // If input is a colour name, convert to hexadecimal
                Color awtColor = (Color) Arrays.stream(Color.class.getFields()).filter(f -> f.getName().equalsIgnoreCase(color))
                        .findFirst().orElseThrow(NoSuchFieldException::new).get(null);

                return String.format("#%02X%02X%02X", awtColor.getRed(), awtColor.getGreen(), awtColor.getBlue());
            } catch (NoSuchFieldException | IllegalAccessException e) {
                return "#FFFFFF"; // Return white (#FFFFFF) for unknown colour names
            }
        }
    }
}
