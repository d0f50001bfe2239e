/*
 * Checks how the values file is parsed: the spacing around names and types, Value defaults, colour
 * parameters and case-sensitive names.
 */
package interpreter;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static support.Support.Write;

import core.Concrete;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class DynamicValuesTest {

    @Test
    void valuesFileSetsNumbersAndColourEntities() throws Exception {
        // The first line has no "::" and is skipped; the spaces around "::" and inside "Value( 60
        // )" are removed.
        Write(Path.of(Concrete.Resources("Data/Botting/Values.txt")), """
                Values for the tests
                SPEED :: Value( 60 )
                Giant::Color(#AA2200, red, 00ff00)
                """);
        DynamicValues.Init();

        assertEquals(60, DynamicValues.GetValue("SPEED"));
        assertEquals(0, DynamicValues.GetValue("Missing"));
        // The named colour "red" comes back as "#FF0000", and "00ff00" gains a "#" with its case
        // kept.
        assertArrayEquals(new String[] {"#AA2200", "#FF0000", "#00ff00"}, DynamicValues.GetColor("Giant").colors);
        assertNull(DynamicValues.GetColor("giant"));
    }
}
