package com.seldalia.slidewood;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
    @Test
    public void startsOnTheMainMenuOnceTheLoadingScreenIsGone() {
        GameDriver game = new GameDriver();
        assertTrue(GameScreen2.shopScene.isVisible());
        game.frames(1);
        assertFalse(GameScreen2.shopScene.isVisible());
        assertTrue(GameScreen2.gameLayer.isVisible());
        for (String button : new String[] {"uimenuplay", "uimenushop", "uimenutown", "uimenusound", "uimenumusic",
                "uimenurate", "uimenubg"}) {
            assertNotNull(button, game.image(button));
        }
    }
}
