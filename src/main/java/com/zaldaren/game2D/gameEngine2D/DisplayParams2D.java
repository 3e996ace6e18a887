package com.zaldaren.game2D.gameEngine2D;

/**
 * Display parameter configuration class
 */
public class DisplayParams2D {
    // Initialize with default values
    public static int DP_Width = 480;
    /**
     * Defaults to a 480x320 landscape layout until other code assigns these.
     */
    public static int DP_Height = 320;
}
