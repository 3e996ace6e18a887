package com.zaldaren.game2D.gameEngine2D;

import android.media.MediaPlayer;

import com.zaldaren.duckFree.DuckFree;
import com.zaldaren.duckFree.R;
import com.zaldaren.duckFree.ScreenReceiver;

/**
 * Sound management class for playing sound effects and music
 * Handles initialization, playback, and cleanup of audio resources
 */
public class Sound2D {
    // Sound effect players
    public static MediaPlayer button_click_black = null;
    public static MediaPlayer duck_death = null;
    public static MediaPlayer duckPoints = null;
    public static MediaPlayer duck_hit = null;
    public static MediaPlayer win = null;

    // Random blob sound effects
    public static MediaPlayer blob1 = null;
    public static MediaPlayer blob2 = null;
    public static MediaPlayer blob3 = null;
    public static MediaPlayer blob4 = null;

    // Background music tracks
    public static MediaPlayer menuLoop = null;
    public static MediaPlayer sewerLoop = null;

    // Extra life sound
    public static MediaPlayer duckLife = null;

    /**
     * Initialize sound system - currently empty, lazy loading pattern used instead
     */
    public static void init() {
        // Intentionally the empty method, preparing of sound is moved to
        // portions of code below
    }

    /**
     * Play white button click sound
     */
    public static void playClickWhite() {
        // Both click methods share one player and one sound, btn1.
        if(Data2D.isSoundEnabled) {
            if (button_click_black == null) {
                button_click_black = MediaPlayer.create(DuckFree.getContext(), R.raw.btn1);
            }
            // Calling start() on a player that is already playing does not restart it, so quick
            // repeats may be ignored.
            button_click_black.start();
        }
    }

    /**
     * Play black button click sound
     */
    public static void playClickBlack() {
        if(Data2D.isSoundEnabled) {
            if (button_click_black == null) {
                button_click_black = MediaPlayer.create(DuckFree.getContext(), R.raw.btn1);
            }
            button_click_black.start();
        }
    }

    /**
     * Play duck death sound effect
     */
    public static void playDuckDeath() {
        if(Data2D.isSoundEnabled) {
            if(duck_death == null) {
                duck_death = MediaPlayer.create(DuckFree.getContext(), R.raw.duck_death);
            }
            duck_death.start();
        }
    }

    /**
     * Play level win sound effect
     */
    public static void playWin() {
        if(Data2D.isSoundEnabled) {
            if(win == null) {
                win = MediaPlayer.create(DuckFree.getContext(), R.raw.duck3);
            }
            win.start();
        }
    }

    /**
     * Play a random blob sound effect
     * Chooses from 4 different drop sounds randomly
     */
    public static void playRandomBlob() {
        if(Data2D.isSoundEnabled) {
            // Math.random() is below 1, so r is always 0..3.
            int r = (int)(Math.random()*4);
            switch(r) {
                case 0:
                    if(blob1 == null) blob1 = MediaPlayer.create(DuckFree.getContext(), R.raw.drop1);
                    blob1.start();
                    break;
                case 1:
                    if(blob2 == null) blob2 = MediaPlayer.create(DuckFree.getContext(), R.raw.drop2);
                    blob2.start();
                    break;
                case 2:
                    if(blob3 == null) blob3 = MediaPlayer.create(DuckFree.getContext(), R.raw.drop3);
                    blob3.start();
                    break;
                case 3:
                    if(blob4 == null) blob4 = MediaPlayer.create(DuckFree.getContext(), R.raw.drop4);
                    blob4.start();
                    break;
            }
        }
    }

    /**
     * Play duck hit sound effect
     */
    public static void playDuckHit() {
        if(Data2D.isSoundEnabled) {
            if(duck_hit == null) duck_hit = MediaPlayer.create(DuckFree.getContext(), R.raw.duck4);
            duck_hit.start();
        }
    }

    /**
     * Play duck points sound effect when collecting points
     */
    public static void playDuckPoints() {
        if(Data2D.isSoundEnabled) {
            if(duckPoints == null) duckPoints = MediaPlayer.create(DuckFree.getContext(), R.raw.duck1);
            duckPoints.start();
        }
    }

    /**
     * Start background music loops if they're configured to be used
     * and not already created
     */
    public static void playLoops() {
        // Music starts only when no reset was requested and the screen was on, so it does not play
        // while the device is off or locked.
        if(Data2D.isSoundEnabled &&
                !ScreenReceiver.requestedReset &&
                ScreenReceiver.wasScreenOn) {
            // Initialize and play menu loop if needed and enabled
            if(menuLoop == null && DuckFree.menuLoopEnabled) {
                menuLoop = MediaPlayer.create(DuckFree.getContext(), R.raw.menu);
                // Looping is turned on after start, so the track plays on until pauseLoops runs.
                menuLoop.start();
                menuLoop.setLooping(true);
            }

            // Initialize and play sewer loop if needed and enabled
            if(sewerLoop == null && DuckFree.sewerLoopEnabled) {
                sewerLoop = MediaPlayer.create(DuckFree.getContext(), R.raw.sewer);
                sewerLoop.start();
                sewerLoop.setLooping(true);
            }
        }
    }

    /**
     * Pause background music by stopping and releasing resources
     * Sets MediaPlayer references to null for garbage collection
     */
    public static void pauseLoops() {
        // Stop and release menu loop if playing
        if(menuLoop != null) {
            // The players are released here rather than paused, so playback restarts from the
            // beginning each time.
            if (menuLoop.isPlaying()) menuLoop.stop();
            menuLoop.reset();
            menuLoop.release();
            menuLoop = null;
        }

        // Stop and release sewer loop if playing
        if(sewerLoop != null) {
            if (sewerLoop.isPlaying()) sewerLoop.stop();
            sewerLoop.reset();
            sewerLoop.release();
            sewerLoop = null;
        }
    }

    /**
     * Play extra life sound effect
     */
    public static void playDuckLife() {
        if(Data2D.isSoundEnabled) {
            if(duckLife == null) duckLife = MediaPlayer.create(DuckFree.getContext(), R.raw.duck2);
            duckLife.start();
        }
    }

    /**
     * Release all sound resources
     */
    public static void clear() {
        button_click_black = release(button_click_black);
        duck_death = release(duck_death);
        duckPoints = release(duckPoints);
        blob1 = release(blob1);
        blob2 = release(blob2);
        blob3 = release(blob3);
        blob4 = release(blob4);
        duck_hit = release(duck_hit);
        win = release(win);
        menuLoop = release(menuLoop);
        sewerLoop = release(sewerLoop);
        duckLife = release(duckLife);
    }

    /**
     * Releases a player that was made; returns null for its field, so the next play makes anew
     */
    private static MediaPlayer release(MediaPlayer player) {
        if (player != null) player.release();
        return null;
    }
}
