/*
 * Plays rounds of the chopping game through GameDriver. Each test starts a round from the menu,
 * chops with taps on the left or right half, and advances the timer with frames at 60 a second.
 * play is the round's layer and is read for the score, board and panels. timeLeft reads the timer
 * hand image's rotation negated, so a larger value means more time left.
 */
package com.seldalia.slidewood;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {
    private GameDriver game;
    private MenuLayer play;

    @Before
    public void startRound() {
        game = new GameDriver();
        game.frames(2);
        game.tap(240, 420);
        play = GameScreen2.menuLayer;
    }

    private float timeLeft() {
        return -game.image("uigame1timeend").getRotation();
    }

    @Test
    public void aRoundEndsInTheResultPanelWithTheStoredTotalAndBest() {
        assertTrue(play.isVisible());
        game.tap(100, 300);
        game.tap(100, 300);
        // The two chops score 2 after 90 frames; 480 more frames, 8 s, run the timer out.
        game.frames(90);
        assertEquals(2, play.score);
        game.frames(60 * 8);
        assertTrue(play.resultPanel.isVisible());
        assertEquals(2, GameData.getGame1Wood());
        assertEquals(2, GameData.getBest(1));
        // The round's wood goes into the game 1 total, the best score and the stored all-time
        // count.
        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("timbersetting", 0)
                .getInt("GAME1ALLWOOD", 0));
        assertTrue(AdService.bannerShown);
        Label best = null;
        for (Actor actor : play.resultPanel.getChildren()) {
            if (actor instanceof Label && actor.getX() == 370 && actor.getY() == 430) {
                best = (Label) actor;
            }
        }
        assertEquals("2", best.getText());
        assertTrue(game.describe().contains("Label \"0\" @365,741"));
        assertTrue(game.image("uigameovernew").isVisible());

        // 240,280 starts another round with the score back at 0; on the next result panel, 240,180
        // leaves for the game menu.
        game.tap(240, 280);
        assertFalse(play.resultPanel.isVisible());
        assertEquals(0, play.score);
        game.tap(100, 300);
        game.frames(60 * 8);
        assertTrue(play.resultPanel.isVisible());
        game.tap(240, 180);
        assertFalse(play.isVisible());
        assertTrue(GameScreen2.gameLayer.isVisible());
    }

    @Test
    public void pauseStopsTheTimerUntilPlayAndQuitReturnsToTheMenu() {
        game.tap(100, 300);
        game.tap(437, 762);
        assertTrue(play.pauseMenu.isVisible());
        // While paused the hand does not move at all, so the readings match exactly; after 380,417
        // resumes play, the value drops.
        float paused = timeLeft();
        game.frames(30);
        assertEquals(paused, timeLeft(), 0);
        game.tap(380, 417);
        assertFalse(play.pauseMenu.isVisible());
        game.frames(30);
        assertTrue(timeLeft() < paused);
        // Back during play opens the pause menu, and 100,417 quits the round.
        game.back();
        assertTrue(play.pauseMenu.isVisible());
        game.tap(100, 417);
        assertFalse(play.isVisible());
        assertTrue(GameScreen2.gameLayer.isVisible());
    }

    @Test
    public void backOnTheResultPanelReturnsToTheMenuAndTheNextRoundStartsWithoutIt() {
        game.tap(100, 300);
        game.frames(60 * 8);
        assertTrue(play.resultPanel.isVisible());
        // Back on the result panel hides the banner and returns to the game layer without opening
        // the pause menu; the next round starts at score 0, so one chop gives 1.
        game.back();
        assertFalse(play.pauseMenu.isVisible());
        assertFalse(AdService.bannerShown);
        assertTrue(GameScreen2.gameLayer.isVisible());
        game.tap(240, 420);
        assertFalse(play.resultPanel.isVisible());
        game.tap(100, 300);
        game.frames(90);
        assertEquals(1, play.score);
    }

    @Test
    public void aTapOnTheBranchSideFailsAndNothingMoreIsChopped() {
        DirectionArrows bottom = null;
        // Chops on the left until the lowest tree, at y 156, has a branch, trying at most 20
        // times.
        for (int taps = 0; bottom == null && taps < 20; taps++) {
            game.tap(100, 300);
            game.frames(90);
            for (Actor tree : play.board.getChildren()) {
                if (tree.getY() == 156 && ((DirectionArrows) tree).getDirection() != 0) {
                    bottom = (DirectionArrows) tree;
                }
            }
        }
        int score = play.score;
        // A positive direction means a branch on the right, so this tap goes to the branch side;
        // the later tap on the other side then scores nothing.
        game.tap(bottom.getDirection() > 0 ? 400 : 100, 300);
        game.frames(90);
        game.tap(bottom.getDirection() > 0 ? 80 : 400, 300);
        game.frames(90);
        assertEquals(score, play.score);
    }

    @Test
    public void treeDirectionsFollowTheirSequenceRules() {
        for (int round = 0; round < 50; round++) {
            play.board.restartGame();
            int[] d = new int[10];
            for (int i = 0; i < 10; i++) {
                d[i] = Integer.signum(((DirectionArrows) play.board.getChildren().get(i)).getDirection());
            }
            // Trees 0 to 2 never have branches.
            assertEquals(0, d[0] | d[1] | d[2]);
            for (int i = 3; i < 10; i++) {
                // A branch is followed by no branch or by one on the same side, and a straight
                // tree that follows a branch is followed by a branch.
                if (d[i - 1] != 0) {
                    assertTrue(d[i] == 0 || d[i] == d[i - 1]);
                } else if (d[i - 2] != 0) {
                    assertTrue(d[i] != 0);
                }
            }
        }
        DirectionArrows tree = new DirectionArrows("uitrees0", "uitreelefts0", "uitreerights0");
        tree.setDirection(1);
        // Direction 1 hits at x 241 but not at 240, and -1 the reverse, so the sides split between
        // 240 and 241; a straight tree never hits.
        assertTrue(play.board.isTreeHitting(241, tree));
        assertFalse(play.board.isTreeHitting(240, tree));
        tree.setDirection(-1);
        assertTrue(play.board.isTreeHitting(240, tree));
        assertFalse(play.board.isTreeHitting(241, tree));
        tree.setDirection(0);
        assertFalse(play.board.isTreeHitting(100, tree) || play.board.isTreeHitting(400, tree));
    }

    @Test
    public void timeDrainsFasterWithTheScoreAndIsCappedAt338() {
        // Drain over 30 frames: 15.12 at score 0, 30.24 at 225 and 25.2 at 250.
        assertEquals(31.5f * 0.48f, drainIn30Frames(0), 0.01f);
        assertEquals(63f * 0.48f, drainIn30Frames(225), 0.01f);
        assertEquals(52.5f * 0.48f, drainIn30Frames(250), 0.01f);
        // Thirty moves forward, followed by one frame, leave the hand at the cap of 338.
        for (int i = 0; i < 30; i++) {
            play.gameController.moveHandForward();
        }
        game.frames(1);
        assertEquals(338, timeLeft(), 0);
    }

    private float drainIn30Frames(int score) {
        // beginDrop and startRound reset the round; one frame runs before the first reading so
        // that it follows the restart.
        play.gameController.beginDrop();
        play.gameController.startRound();
        play.score = score;
        game.frames(1);
        float before = timeLeft();
        game.frames(30);
        return before - timeLeft();
    }

    @Test
    public void theLevelDigitsShowTheScoreOver25() {
        // The two digits show score / 25 by integer division: 260 gives 10, drawn as 1 at x 280
        // and 0 at x 314; 74 gives 2, with a0nothing in the tens place.
        play.gameController.updateScore(260);
        assertEquals("260", play.gameController.scoreText.getText());
        assertEquals("uigamelevel1", levelDigit(280));
        assertEquals("uigamelevel0", levelDigit(314));
        play.gameController.updateScore(74);
        assertEquals("a0nothing", levelDigit(280));
        assertEquals("uigamelevel2", levelDigit(314));
        assertNull(game.image("uigamelevel9"));
    }

    private String levelDigit(float x) {
        for (Actor actor : play.gameController.getChildren()) {
            if (actor instanceof Image && actor.getX() == x && actor.getY() == 600) {
                return ((Image) actor).getFrame().getName();
            }
        }
        return null;
    }
}
