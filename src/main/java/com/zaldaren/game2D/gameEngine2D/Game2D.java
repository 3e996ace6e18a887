package com.zaldaren.game2D.gameEngine2D;

import com.zaldaren.game2D.gameScreens2D.GameScreen2D;
import com.zaldaren.game2D.gameScreens2D.IntroScreen2D;
import com.zaldaren.game2D.gameScreens2D.MenuScreen2D;
import com.zaldaren.game2D.gameScreens2D.PlayScreen2D;

/**
 * Game screen management class
 * Handles switching between different game screens
 */
public class Game2D {
    // Screen type constants
    public static final int NO_CHANGE_SCREEN = 0;
    public static final int MENU_SCREEN = 1;
    public static final int PLAY_SCREEN = 2;
    public static final int INTRO_SCREEN = 3;

    // Current screen
    public static GameScreen2D screen = null;

    // Available screens
    public static MenuScreen2D menu = null;
    public static PlayScreen2D play = null;
    public static IntroScreen2D intro = null;

    /**
     * Clear all screen references
     */
    public static void clearScreens() {
        // Bitmaps are recycled only for the current screen; the other screens are just dropped for
        // garbage collection.
        if(screen != null) {
            screen.recycleBitmaps();
        }
        menu = null;
        play = null;
        intro = null;
        screen = null;
        // Reset so a screen built later does not start with an animation marked as running.
        Data2D.isAnimationPlaying = false;
    }
}
