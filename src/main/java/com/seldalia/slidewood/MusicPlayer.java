/*
 * A static facade with no state of its own. Every music call becomes one of two
 * GameData.playBgmForMode calls, so play, playMusic and playMenuMusic behave alike, and so do the
 * pause, stop, fade and release calls. The store links and exitGame use GameContext.activity,
 * which must be set before they are called, and the ad calls forward to AdService.
 */
package com.seldalia.slidewood;

import android.content.Intent;
import android.net.Uri;

/**
 * Music, store links, exit and ads, called from anywhere in the game. Music hands on to
 * GameData's BGM (mode 0 is the menu track, a negative mode pauses); ads go to the ad service.
 */
public class MusicPlayer {
    public static void playMusic() {
        GameData.playBgmForMode(0);
    }

    public static void playMenuMusic() {
        GameData.playBgmForMode(0);
    }

    public static void play() {
        GameData.playBgmForMode(0);
    }

    public static void pauseMusic() {
        GameData.playBgmForMode(-1);
    }

    public static void stopMusic() {
        GameData.playBgmForMode(-1);
    }

    public static void fadeOutMusic() {
        GameData.playBgmForMode(-1);
    }

    public static void release() {
        GameData.playBgmForMode(-1);
    }

    /**
     * The app's own page in the store.
     */
    public static void rateApp() {
        // The URI is built from the running package name, so it follows whatever application id is
        // installed.
        openStore("market://details?id=" + GameContext.activity.getPackageName());
    }

    /**
     * The publisher's page in the store.
     */
    public static void openMoreGames() {
        // A fixed publisher search in the store.
        openStore("market://search?q=pub:Seldalia");
    }

    private static void openStore(String uri) {
        // The store URI is opened with ACTION_VIEW from the current activity.
        GameContext.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    public static void exitGame() {
        GameContext.activity.finish();
    }

    public static void showBanner() {
        AdService.showBanner();
    }

    public static void hideBanner() {
        AdService.hideBanner();
    }

    public static void showInterstitial() {
        AdService.showInterstitial();
    }

    /**
     * The player stayed: the exit promo that the exit dialog opened is closed.
     */
    public static void onExitCancelled() {
        AdService.closeExitPromo();
    }
}
