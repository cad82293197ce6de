/*
 * Runs a script of steps and prints the stage after each one; it asserts nothing, so it fails only
 * on a bad step or an error thrown by the game.
 */
package com.seldalia.slidewood;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example: plays the game from a script of steps given as -Dsteps, e.g.
 * "frames:30 tap:240,420 back", and prints what the stage shows after each step.
 * Steps: frames:N (N frames of 16 ms), wait:S (S seconds of frames), tap:X,Y (layout
 * coordinates, 480x800, y up), back.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void play() {
        GameDriver game = new GameDriver();
        // An empty property trims to a single empty step, which falls to the default case and
        // throws.
        for (String step : System.getProperty("steps", "frames:30").trim().split("\\s+")) {
            // Colons and commas both split, so tap:240,420 gives tap, 240 and 420, and back stays
            // whole.
            String[] parts = step.split("[:,]");
            switch (parts[0]) {
                case "frames":
                    game.frames(Integer.parseInt(parts[1]));
                    break;
                case "wait":
                    // wait:1.5 rounds to 90 frames.
                    game.frames(Math.round(Float.parseFloat(parts[1]) * 60));
                    break;
                case "tap":
                    game.tap(Float.parseFloat(parts[1]), Float.parseFloat(parts[2]));
                    break;
                case "back":
                    game.back();
                    break;
                default:
                    throw new IllegalArgumentException("Unknown step " + step);
            }
            System.out.println("== after " + step);
            System.out.print(game.describe());
        }
    }
}
