/*
 * Holds four integer material codes (0 to 3), a static instance slot and a degrees-to-radians
 * factor; it has no methods.
 */
package ru.renvenia.battleassistant.core;

public class BodyFactory {
    public static  final int STEEL = 0;
    public static  final int WOOD = 1;
    public static  final int RUBBER = 2;
    public static  final int STONE = 3;

    private static BodyFactory thisInstance;
    private final float DEGTORAD = 0.0174533f;

}
