/*
 * Builds the level-select overlay: three level buttons, a four-piece highlight frame and a
 * game-over label, placed on top of the MainMenuScreen base. Each level button's touch handler
 * moves the frame onto the button while it is held and sends it away again on release. A tap plays
 * the click, closes the overlay and hands the level number to GameScreen2.handleMenuAction. Levels
 * 2 and 3 only do this once enough wood is saved; otherwise they open the shared locked layer on
 * the page for that level. refreshLevelButtons uses the same wood thresholds to swap in the locked
 * textures.
 */
package com.seldalia.slidewood;

public class GameMenuScene extends MainMenuScreen {
	/**
	 * The four edge pieces make up the highlight frame. Their starting y values (129, 291, 109)
	 * equal what setLevel(3) computes, but the constructor moves them at once.
	 */
	private Image barLeft = ImageFactory.createImage("uimenugamebarleft",
			33f, 129);
	private Image barRight = ImageFactory.createImage("uimenugamebarright",
			427f, 129);
	private Image barUp = ImageFactory.createImage("uimenugamebarup", 33f,
			291);
	private Image barDown = ImageFactory.createImage("uimenugamebardown",
			33f, 109);
	private Image barMiddle = ImageFactory
			.createImage("uimenugamebar", 44f, 280);
	private Image barBottom = ImageFactory
			.createImage("uimenugamebar", 44f, 470);
	private Image gameOverLabel = ImageFactory.createImage("uigameover",
			10f, 70);
	private Image level1Button;
	private Image level2Button;
	private Image level3Button;
	public Image limitButton;

	public GameMenuScene() {
		super("UIMenuGame", true);
		// This call runs after the field initializers, so the bars already exist. Level 0 counts
		// as out of range and moves the frame away from every button.
		setLevel(0);
		level1Button = ImageFactory.createImage("uimenugame1", 44f, 508);
		level2Button = ImageFactory.createImage("uimenugame2", 44f, 314);
		level3Button = ImageFactory.createImage("uimenugame3", 44f, 120);
		limitButton = ImageFactory.createImage("uimenulimit", 10f, 660);

		addActor(this.gameOverLabel);
		addActor(this.barBottom);
		addActor(this.barMiddle);
		addActor(this.barLeft);
		addActor(this.barRight);
		addActor(this.barUp);
		addActor(this.barDown);
		addActor(this.level1Button);
		addActor(this.level2Button);
		addActor(this.level3Button);
		setPosition(0.0f, 0.0f);
		this.limitButton.addListener(new ActorListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameData.playClick();
				GameScreen2.gameLayer.showLimitedAd();
			}
		});
		this.level1Button.addListener(new TouchHandler() {
			@Override
			public void onTap(float localX, float localY) {
				GameData.playClick();
				GameMenuScene.this.onBack();
				GameScreen2.handleMenuAction(1);
			}

			@Override
			public boolean isInside(float localX, float localY) {
				// The comparisons are strict, so a touch exactly on the button's edge or corner is
				// not inside.
				return (localX > 0.0f)
						&& (localX < GameMenuScene.this.level1Button.getWidth())
						&& (localY > 0.0f)
						&& (localY < GameMenuScene.this.level1Button
								.getHeight());
			}

			@Override
			public void press() {
				// Holding the button puts the frame on level 1, and release always moves it away,
				// whether or not the tap counts.
				GameMenuScene.this.setLevel(1);
			}

			@Override
			public void release() {
				GameMenuScene.this.setLevel(0);
			}
		});
		this.level2Button.addListener(new TouchHandler() {
			@Override
			public void onTap(float localX, float localY) {
				GameData.playClick();
				// This threshold must stay equal to the one in refreshLevelButtons, or the
				// button's look and its behaviour will disagree.
				if (GameData.getGame1Wood() >= 150) {
					GameMenuScene.this.onBack();
					GameScreen2.handleMenuAction(2);
					return;
				}
				// While locked, the locked layer opens on the page for this level.
				GameMenuScene.this.addActor(GameScreen2.lockedLayer);
				GameScreen2.lockedLayer.setNowFrame(1);
			}

			@Override
			public boolean isInside(float localX, float localY) {
				return (localX > 0.0f)
						&& (localX < GameMenuScene.this.level2Button.getWidth())
						&& (localY > 0.0f)
						&& (localY < GameMenuScene.this.level2Button
								.getHeight());
			}

			@Override
			public void press() {
				GameMenuScene.this.setLevel(2);
			}

			@Override
			public void release() {
				GameMenuScene.this.setLevel(0);
			}
		});
		this.level3Button.addListener(new TouchHandler() {
			@Override
			public void onTap(float localX, float localY) {
				GameData.playClick();
				if (GameData.getGame2Wood() >= 120) {
					GameMenuScene.this.onBack();
					GameScreen2.handleMenuAction(3);
					return;
				}
				// Same locked path as the second button, but the locked layer opens on frame 2.
				GameMenuScene.this.addActor(GameScreen2.lockedLayer);
				GameScreen2.lockedLayer.setNowFrame(2);
			}

			@Override
			public boolean isInside(float localX, float localY) {
				return (localX > 0.0f)
						&& (localX < GameMenuScene.this.level3Button.getWidth())
						&& (localY > 0.0f)
						&& (localY < GameMenuScene.this.level3Button
								.getHeight());
			}

			@Override
			public void press() {
				GameMenuScene.this.setLevel(3);
			}

			@Override
			public void release() {
				GameMenuScene.this.setLevel(0);
			}
		});
	}

	public void setLevel(int level) {
		// Levels step down 194 units apiece. For level 1, barLeft sits at y 711-194=517 next to
		// the button at 508, and for level 2 at 323 next to 314. Any other value becomes 10,
		// giving y 711-1940=-1229, far below the buttons.
		if ((level < 1) || (level > 3)) {
			level = 10;
		}
		this.barLeft.setPosition(33.0f, 711 - level * 194);
		this.barRight.setPosition(427.0f, 711 - level * 194);
		this.barUp.setPosition(33.0f, 873 - level * 194);
		this.barDown.setPosition(33.0f, 691 - level * 194);
	}

	public void refreshLevelButtons() {
		// The plain texture shows when the level is unlocked and the "x" variant when it is
		// locked, using the same thresholds as the tap handlers (150 and 120).
		ImageFactory.setTexture(
				this.level2Button,
				GameData.getGame1Wood() >= 150 ? "uimenugame2" : "uimenugame2x");
		ImageFactory.setTexture(
				this.level3Button,
				GameData.getGame2Wood() >= 120 ? "uimenugame3" : "uimenugame3x");
	}
}
