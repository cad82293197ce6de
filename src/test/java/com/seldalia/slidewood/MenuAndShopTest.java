/*
 * Drives the menu, shop, exit dialog, help screen, sound toggle, level locks and first-start offer
 * with real taps on a GameDriver. It then checks the state they leave in GameData, the GameScreen2
 * layers and the timbersetting preferences. Because that state is static or persisted, restart
 * tears one game down and starts another to show what survives. Offer tests seed FIRSTLOGTIME
 * before start, since the offer window is already settled when start returns.
 */
package com.seldalia.slidewood;

import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuAndShopTest {
    private static final long HOUR = 3600 * 1000L;
    /**
     * Full price of role 1 in game 1, read from GameData so the tests follow its cost table.
     */
    private static final int ROLE1 = GameData.getCost(1, 1);
    private GameDriver game;

    @After
    public void unpay() {
        // Paid answers are switched off after every test so that one test's purchase mode does not
        // carry into the next.
        BillingService.answerPaidForTest(false);
    }

    private void start() {
        game = new GameDriver();
        game.frames(2);
    }

    private void restart() {
        game.controller.pause().stop().destroy();
        start();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("timbersetting", 0);
    }

    private void startFirstLogged(long offset) {
        // A negative offset puts the first start in the past; commit writes synchronously, so the
        // following start reads the new value.
        prefs().edit().putLong("FIRSTLOGTIME", System.currentTimeMillis() + offset).commit();
        start();
    }

    /**
     * Shop level of game 1 slot i; the tests read 0 as not affordable, 1 as buyable, 2 as owned
     * and 3 as equipped.
     */
    private static int role(int i) {
        return GameData.getShopLevel(1, i);
    }

    private static int roleAfterShowPanel(int slot) {
        GameScreen2.gameLayer.shopMenu.showPanel(2);
        return role(slot);
    }

    private void tapPack(int i) {
        // Packs sit two to a row. Column i % 2 gives x 142 or 337, and each row i / 2 lowers y by
        // 190, so pack 3 is at 337,345.
        game.tap(i % 2 * 195 + 142, 535 - i / 2 * 190);
    }

    private void openLevels() {
        // Shows the level menu directly instead of tapping through to it.
        GameScreen2.gameLayer.addActor(GameScreen2.gameLayer.gameMenu);
    }

    private void assertPage(String now) {
        assertTrue(GameScreen2.lockedLayer.isVisible());
        assertEquals(now, GameScreen2.lockedLayer.nowButton.getFrame().getName());
        assertFalse(GameScreen2.menuLayer.isVisible());
    }

    @Test
    public void buyingARoleTakesItsPriceAndEquippingItUnequipsTheOther() {
        start();
        GameData.addGame1Wood(ROLE1 + 7);
        game.tap(240, 313);
        assertTrue(GameScreen2.gameLayer.shopMenu.upgradePanel.isVisible());
        assertEquals(1, role(1));
        // The first tap buys role 1, leaving 7 wood and role 0 still equipped; the second tap
        // equips it and costs nothing.
        game.tap(366, 431);
        assertEquals(7, GameData.getGame1Wood());
        assertEquals(2, role(1));
        assertEquals(3, role(0));
        game.tap(366, 431);
        assertEquals(3, role(1));
        assertEquals(2, role(0));
        int equipped = 0;
        for (int i = 0; i < 5; i++) {
            equipped += role(i) == 3 ? 1 : 0;
        }
        assertEquals(1, equipped);
        assertEquals(7, GameData.getGame1Wood());
    }

    @Test
    public void aMoneyPackAddsItsWoodOnlyWhenPaid() {
        start();
        game.tap(240, 313);
        game.tap(88, 690);
        // Without a paid answer these taps add no wood.
        tapPack(1);
        tapPack(3);
        assertEquals(0, GameData.getGame1Wood());
        assertEquals(0, GameData.getGame2Wood());
        BillingService.answerPaidForTest(true);
        // Pack 1 credits only game 1 wood and pack 3 only game 2 wood, each by its price.
        tapPack(1);
        assertEquals(MainActivity.prices[1], GameData.getGame1Wood());
        assertEquals(0, GameData.getGame2Wood());
        tapPack(3);
        assertEquals(MainActivity.prices[3], GameData.getGame2Wood());
        assertEquals(MainActivity.prices[1], GameData.getGame1Wood());
        assertTrue(game.describe().contains("Label \"" + MainActivity.prices[3] + "\" @325,741"));
    }

    @Test
    public void backOpensAndClosesTheExitDialogWhoseButtonsWork() {
        start();
        ExitDialog dialog = GameScreen2.gameLayer.exitDialog;
        game.back();
        assertTrue(dialog.isVisible());
        game.back();
        assertFalse(dialog.isVisible());
        game.back();
        // A tap at 400,400 also closes the dialog.
        game.tap(400, 400);
        assertFalse(dialog.isVisible());
        game.back();
        // The middle button starts a view intent and closes the dialog without finishing; the
        // button at 80 finishes the activity.
        game.tap(240, 400);
        Intent store = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertFalse(dialog.isVisible());
        assertFalse(game.activity.isFinishing());
        game.back();
        game.tap(80, 400);
        assertTrue(game.activity.isFinishing());
    }

    @Test
    public void theTownButtonOpensHelpAndBackClosesIt() {
        start();
        game.tap(240, 760);
        assertTrue(GameScreen2.helpLayer.isVisible());
        // Back closes help and returns to the game layer instead of opening the exit dialog.
        game.back();
        assertFalse(GameScreen2.helpLayer.isVisible());
        assertTrue(GameScreen2.gameLayer.isVisible());
        assertFalse(GameScreen2.gameLayer.exitDialog.isVisible());
    }

    @Test
    public void soundOffIsKeptAcrossARestart() {
        start();
        game.tap(170, 185);
        assertFalse(GameData.isSoundOn());
        assertNotNull(game.image("uimenusoundx"));
        restart();
        assertFalse(GameData.isSoundOn());
        assertNotNull(game.image("uimenusoundx"));
        assertNull(game.image("uimenusound"));
    }

    @Test
    public void showPanelMarksRolesBuyableByWoodAndLeavesOwnedOnes() {
        start();
        GameData.setShopLevel(1, 2, 2);
        GameData.addGame1Wood(ROLE1 - 1);
        // One wood short leaves slot 1 at 0, and the exact price makes it 1; the owned slot 2 and
        // equipped slot 0 keep their levels.
        assertEquals(0, roleAfterShowPanel(1));
        GameData.addGame1Wood(1);
        assertEquals(1, roleAfterShowPanel(1));
        assertEquals(3, role(0));
        assertEquals(2, role(2));
        assertEquals(0, role(3));
    }

    @Test
    public void theOfferMakesRole1BuyableAtHalfPrice() {
        start();
        GameScreen2.gameLayer.onBackPressed();
        assertFalse(GameData.isLimited);
        // Half the price, rounded down by integer division, minus one is not enough; one more
        // makes role 1 buyable, whereas the 49-hour test below stays at 0 with ROLE1 - 1.
        GameData.addGame1Wood(ROLE1 / 2 - 1);
        assertEquals(0, roleAfterShowPanel(1));
        GameData.addGame1Wood(1);
        assertEquals(1, roleAfterShowPanel(1));
        assertTrue(ShopItem.limitLabel1.isShown());
    }

    @Test
    public void theOfferCountdownChangesItsLabelOnlyBetweenFrames() throws InterruptedException {
        start();
        String shown = ShopItem.countdownLabel.getText();
        // No frame runs during the 2.5 s sleep, so an unchanged label shows it is not refreshed on
        // its own; the single frame afterwards updates it.
        Thread.sleep(2500);
        assertEquals(shown, ShopItem.countdownLabel.getText());
        game.frames(1);
        assertNotEquals(shown, ShopItem.countdownLabel.getText());
    }

    @Test
    public void aFirstStartOpensA48HourWindow() {
        long before = System.currentTimeMillis();
        start();
        // limitedTimeLeft counts seconds: right after a first start it is at most 48 hours and
        // less than a minute below that.
        assertTrue(GameData.limitedTimeLeft <= 48 * 3600 && GameData.limitedTimeLeft > 48 * 3600 - 60);
        assertTrue(prefs().getBoolean("ISLIMITEDTIME", false));
        assertTrue(prefs().getLong("FIRSTLOGTIME", 0) >= before);
    }

    @Test
    public void after49HoursTheOfferStaysOffAndRole1CostsFullPrice() {
        startFirstLogged(-49 * HOUR);
        assertEquals(0, GameData.limitedTimeLeft);
        assertFalse(prefs().getBoolean("ISLIMITEDTIME", true));
        GameScreen2.gameLayer.onBackPressed();
        assertFalse(GameData.isLimited);
        GameData.addGame1Wood(ROLE1 - 1);
        assertEquals(0, roleAfterShowPanel(1));
    }

    @Test
    public void aFirstStartInTheFutureGivesNoOffer() {
        // A first start an hour ahead opens no window rather than a longer one.
        startFirstLogged(HOUR);
        assertEquals(0, GameData.limitedTimeLeft);
        assertFalse(prefs().getBoolean("ISLIMITEDTIME", true));
    }

    @Test
    public void lockedLevelsOpenTheirPageInsteadOfStarting() {
        start();
        // 149 game 1 wood is one short of the 150 that unlocks the level at 404 below; 119 game 2
        // wood leaves the level at 210 locked.
        GameData.addGame1Wood(149);
        GameData.addGame2Wood(119);
        openLevels();
        game.tap(240, 210);
        assertPage("uimenunow2");
        game.back();
        assertFalse(GameScreen2.lockedLayer.isVisible());
        game.tap(240, 404);
        assertPage("uimenunow1");
    }

    @Test
    public void unlockedLevelsPassTheLock() {
        start();
        GameData.addGame1Wood(150);
        openLevels();
        game.tap(240, 404);
        assertFalse(GameScreen2.lockedLayer.isVisible());
        assertFalse(GameScreen2.gameLayer.gameMenu.isVisible());
        assertTrue(GameData.bgmTracks[1].isPlaying());
    }
}
