package com.seldalia.slidewood;

/**
 * Stand-in for the ad service (banner, interstitial, exit promo): it records what was asked,
 * shows nothing, and runs the exit promo's callback at once.
 */
public class AdService {
    static boolean bannerShown;
    static int interstitialsShown;
    static boolean exitPromoOpen;

    public static void showBanner() {
        bannerShown = true;
    }

    public static void hideBanner() {
        bannerShown = false;
    }

    public static void showInterstitial() {
        interstitialsShown++;
    }

    public static void showExitPromo(Runnable onShown) {
        exitPromoOpen = true;
        onShown.run();
    }

    public static void closeExitPromo() {
        exitPromoOpen = false;
    }
}
