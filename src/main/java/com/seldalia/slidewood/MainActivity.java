/*
 * Supplies the activity's screen: an anonymous BaseScreen whose root is a GameScreen2.
 */
package com.seldalia.slidewood;

/**
 * The launcher activity: starts the game screen.
 */
public class MainActivity extends GameActivity {
    /**
     * Wood in each money pack: three of game-1 wood, then three of game-2 wood.
     */
    public static int[] prices = {2500, 6500, 15000, 5000, 13000, 30000};

    @Override
    protected BaseScreen createScreen() {
        return new BaseScreen() {
            @Override
            public Screen createRoot() {
                // Here this is the anonymous BaseScreen, not the activity, so GameScreen2 is
                // handed its owning screen.
                return new GameScreen2(this);
            }
        };
    }
}
