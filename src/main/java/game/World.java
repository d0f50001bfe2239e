package game;

import core.Concrete;

import interpreter.ColorEntity;
import interpreter.DynamicValues;

public class World extends Concrete {

    /**
     * The colour entity of that name in the values file, as the screen searches take it.
     */
    public static ColorEntity To3D(String name) {
        return DynamicValues.GetColor(name);
    }
}
