/*
 * Provides the main menu layer: play, shop, town, sound, music and rate buttons, plus the overlays
 * they open. The game menu, shop, exit dialog, music prompt and the timed offer (TimerScene) are
 * each built once in the constructor. They are attached with addActor only when a button or a back
 * press asks for them. update decides which open overlay a back press closes, and onEnter puts the
 * layer on a stage and switches the background and music. Several methods reach back through
 * GameScreen2.gameLayer, so they expect this instance to be installed there.
 */
package com.seldalia.slidewood;

public class MainMenuScene extends BaseScreen2 {
	private Image playButton = ImageFactory.createImage("uimenuplay",
			99, 373);
	public Image shopButton = ImageFactory.createImage("uimenushop",
			99, 263);
	private Image townButton = ImageFactory.createImage("uimenutown",
			200, 730);
	private Image soundButton = ImageFactory.createImage(
			"uimenusound" + (GameData.isSoundOn() ? "" : "x"), 145, 160);
	private Image musicButton = ImageFactory.createImage(
			"uimenumusic" + (!GameData.isMusicOn() ? "x" : ""), 215, 160);
	private Image rateButton = ImageFactory.createImage("uimenurate", 285,
			160);

	public GameMenuScene gameMenu;
	public ShopScreen shopMenu;
	public ExitDialog exitDialog;
	public MusicPrompt musicPrompt;
	private TimerScene limitedAdMenu;

	public MainMenuScene(Stage stage) {
		addActor(this.playButton);
		addActor(this.shopButton);
		addActor(this.townButton);
		addActor(this.soundButton);
		addActor(this.musicButton);
		addActor(this.rateButton);
		
		// These layers are built once and reused. Opening one again only re-adds the same instance
		// and calls its show method.
		this.gameMenu = new GameMenuScene();
		this.shopMenu = new ShopScreen();
		this.exitDialog = new ExitDialog();
		this.musicPrompt = new MusicPrompt();
		this.limitedAdMenu = new TimerScene();
		
		this.playButton.addListener(new RectButton(this.playButton) {
			@Override
			public void onTap(float localX, float localY) {
				GameData.playClick();
				GameScreen2.handleMenuAction(1);
			}
		});
		this.shopButton.addListener(new RectButton(this.shopButton) {
			@Override
			public void onTap(float localX, float localY) {
				GameData.playClick();
				MainMenuScene.this.addActor(MainMenuScene.this.shopMenu);
				MainMenuScene.this.shopMenu.showBoostPanel();
			}
		});
		this.townButton.addListener(new RectButton(this.townButton) {
			@Override
			public void onTap(float localX, float localY) {
				GameData.playClick();
				MainMenuScene.this.addActor(GameScreen2.helpLayer);
				GameScreen2.helpLayer.open();
			}
		});
		this.soundButton.addListener(new RectButton(this.soundButton) {
			@Override
			public void onTap(float localX, float localY) {
				// Sound is toggled before the click is played, while music is toggled after it,
				// and the button texture is refreshed from the new setting.
				GameData.toggleSound();
				GameData.playClick();
				MainMenuScene.this
						.updateSoundButton(MainMenuScene.this.soundButton);
			}
		});
		this.musicButton.addListener(new RectButton(this.musicButton) {
			@Override
			public void onTap(float localX, float localY) {
				GameData.playClick();
				GameData.toggleMusic();
				MainMenuScene.this
						.updateMusicButton(MainMenuScene.this.musicButton);
			}
		});
		this.rateButton.addListener(new RectButton(this.rateButton) {
			@Override
			public void onTap(float localX, float localY) {
				GameData.playClick();
				MusicPlayer.rateApp();
			}
		});
	}

	public void showShop() {
		addActor(this.shopMenu);
		this.shopMenu.showBoostPanel();
	}

	public void showLimitedAd() {
		addActor(this.limitedAdMenu);
		this.limitedAdMenu.fadeInOverlay();
		// Stops the limit button's pulse and makes it fully transparent while the offer panel is
		// open.
		GameScreen2.gameLayer.gameMenu.limitButton.clearActions();
		GameScreen2.gameLayer.gameMenu.limitButton.setAlpha(0.0f);
	}

	public void onBackPressed() {
		// A shop level above 1 for slot (1,1) closes the limit button. Otherwise the offer panel
		// opens only while isLimited is set.
		if (GameData.getShopLevel(1, 1) > 1) {
			GameScreen2.gameLayer.gameMenu.limitButton.onBack();
		} else if (GameData.isLimited) {
			addActor(this.limitedAdMenu);
			// This clears isLimited and saves settings, so the next back press does not open the
			// offer again until the flag is set elsewhere.
			this.limitedAdMenu.savePendingState();
		}
	}

	public void onEnter(Stage stage) {
		stage.addActor(this);
		ImageFactory.setTexture(ImageFactory.background, "uimenubg");
		MusicPlayer.playMenuMusic();
	}

	public void updateSoundButton(Image button) {
		ImageFactory.setTexture(button,
				GameData.isSoundOn() ? "uimenusound" : "uimenusoundx");
	}

	public void returnToGame() {
		// The current screen's root is cast to GameScreen2 and this layer is re-entered on its
		// stage. Any other screen type throws ClassCastException.
		GameScreen2 screen = (GameScreen2) ((BaseScreen) GameContext.activity
				.getScreen()).root;
		onEnter(screen.stage);
	}

	public void update() {
		MainMenuScreen layer = null;
		// Back handling order: shop, music prompt, offer panel while time remains, then the
		// exit dialog unless the game menu is showing.
		if (this.shopMenu.isVisible()) {
			layer = this.shopMenu;
		} else if (this.musicPrompt.isVisible()) {
			layer = this.musicPrompt;
		} else if ((this.limitedAdMenu.isVisible())
				&& (GameData.limitedTimeLeft > 0.0f)) {
			this.limitedAdMenu.playDismissAnimation();
			return;
		} else if (!this.gameMenu.isVisible()) {
			// A second back press while the exit dialog is showing closes it and pauses music,
			// rather than opening another dialog.
			if (this.exitDialog.isVisible()) {
				this.exitDialog.onBack();
				MusicPlayer.pauseMusic();
			} else {
				addActor(this.exitDialog);
				this.exitDialog.showDialog();
			}

			return;
		} else {
			layer = this.gameMenu;
		}
		layer.onBack();
	}

	public void updateMusicButton(Image button) {
		ImageFactory.setTexture(button,
				GameData.isMusicOn() ? "uimenumusic" : "uimenumusicx");
	}

	public void setMusicEnabled(boolean isMusicEnabled) {
		// If isFirstGameOver is already set, the prompt appears only when music is off. If it is
		// not set, enabled music shows the prompt once and sets and saves the flag. Disabled music
		// then does nothing.
		if (GameData.isFirstGameOver) {
			if (!isMusicEnabled) {
				addActor(this.musicPrompt);
				this.musicPrompt.show();
			}
		} else if (isMusicEnabled) {
			addActor(this.musicPrompt);
			this.musicPrompt.show();
			GameData.isFirstGameOver = true;
			GameData.saveSettings();
		}
	}
}
