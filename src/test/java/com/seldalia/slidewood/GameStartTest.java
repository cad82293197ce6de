/*
 * Starts the game under Robolectric and checks its first frames. The loading scene gives way to
 * the main menu with its buttons. Menu music plays after start, stops when the activity is paused
 * and stopped, and plays again after it is started and resumed.
 */
package com.seldalia.slidewood;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
    @Test
    public void startsOnTheMainMenuOnceTheLoadingScreenIsGone() {
        GameDriver game = new GameDriver();
        // Right after setup the loading scene is still up; a single frame later it is hidden and
        // the game layer shows.
        assertTrue(GameScreen2.loadingScene.isVisible());
        game.frames(1);
        assertFalse(GameScreen2.loadingScene.isVisible());
        assertTrue(GameScreen2.gameLayer.isVisible());
        for (String button : new String[] {"uimenuplay", "uimenushop", "uimenutown", "uimenusound", "uimenumusic",
                "uimenurate", "uimenubg"}) {
            assertNotNull(button, game.image(button));
        }
    }

    @Test
    public void menuMusicPlaysAfterStartAndAgainWhenTheAppReturns() {
        // Stores ISLIMITED as false before the driver starts the game, so the game starts with
        // that value already saved.
        RuntimeEnvironment.getApplication().getSharedPreferences("timbersetting", 0).edit()
                .putBoolean("ISLIMITED", false).commit();
        GameDriver game = new GameDriver();
        game.frames(1);
        assertTrue(GameData.bgmTracks[0].isPlaying());
        // Pausing and stopping the activity must stop the track; one frame after starting and
        // resuming, it plays again.
        game.controller.pause().stop();
        assertFalse(GameData.bgmTracks[0].isPlaying());
        game.controller.start().resume();
        game.frames(1);
        assertTrue(GameData.bgmTracks[0].isPlaying());
    }
}
