/*
 * Holds public static five-element boolean tables; as they are not final, any caller can change
 * the shared entries.
 */
package com.zaldaren.game2D.gameEngine2D;

/**
 * Class for storing state arrays for various game elements
 */
public class SpreadSheet {

    /**
     * Differs from the cycle table below only at index 1.
     */
    public static boolean[] pointDrops_first = {false, false, true, true, true};
    public static boolean[] pointDrops_cycle = {false, true, true, true, true};

    /**
     * Differs from the cycle table below at indices 1 and 2.
     */
    public static boolean[] fireDrops_first = {false, false, false, true, true};
    public static boolean[] fireDrops_cycle = {false, true, true, true, true};

    /**
     * True at the even indices 0, 2 and 4.
     */
    public static boolean[] submarine = {true, false, true, false, true};

}
