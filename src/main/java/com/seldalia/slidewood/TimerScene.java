/*
 * Builds the timed-offer panel: a dimming overlay, an offer background, an offer button, a close
 * button and a countdown label. A background thread started by the constructor ticks
 * GameData.limitedTimeLeft once per second and posts label updates to the GL thread. When the
 * counter runs out, it also closes the panel and the shop's upgrade view. fadeInOverlay and
 * playDismissAnimation open and close the panel, and the close path restarts the limit button's
 * pulse in the game menu.
 */
package com.seldalia.slidewood;

public class TimerScene extends BaseScreen2 {
	private Label timerText = ImageFactory.createLabel("00:00:00", 8, 165,
			362);
	private Image limitedAdBg = ImageFactory.createImage("adlimitedbg", 79,
			197);
	private Image blackOverlay = ImageFactory.createImage(
			"a0nothingblack", 0, 0, 480, 800);
	private Image limitedAdButton = ImageFactory.createImage("adlimitedbt",
			133, 245);
	private Image gameButton = ImageFactory.createImage("uimenugamex",
			370, 570, 62, 54);

	public TimerScene() {
		// The center (240, 400) is exactly half of the 480x800 design size.
		setDesignSize(480, 800);
		setCenter(240, 400);
		addActor(this.blackOverlay);
		addActor(this.limitedAdBg);
		addActor(this.limitedAdButton);
		addActor(this.gameButton);
		addActor(this.timerText);

		this.limitedAdButton.addListener(new RectButton(this.limitedAdButton) {
			@Override
			public void onTap(float localX, float localY) {
				GameData.playClick();
				TimerScene.this.onBack();
				GameScreen2.gameLayer.gameMenu.onBack();
				// The unlock needs half of the cost of shop item (1,1) in game-1 wood. Either way
				// the menu action 9 runs and shop panel 2 opens.
				if (GameData.getGame1Wood() >= GameData.getCost(1, 1) / 2) {
					GameData.unlockShopSlot1();
					GameScreen2.handleMenuAction(9);
					GameScreen2.gameLayer.shopMenu.showPanel(2);
					return;
				} else {
					GameScreen2.handleMenuAction(9);
					GameScreen2.gameLayer.shopMenu.showPanel(2);
					GameScreen2.gameLayer.gameMenu.limitButton.clearActions();
					// Each pulse grows to 1.2 over 0.8 s and shrinks back to 1.0 over 0.8 s, a 1.6
					// s cycle repeated without end.
					GameScreen2.gameLayer.gameMenu.limitButton
							.addAction(ActionFactory.repeatForever(ActionFactory
									.sequence(
											ActionFactory
													.sizeToLinear(1.2f, 1.2f,
															0.8f),
											ActionFactory
													.sizeToLinear(1.0f, 1.0f,
															0.8f))));
					return;
				}
			}
		});
		this.gameButton.addListener(new RectButton(this.gameButton) {
			@Override
			public void onTap(float localX, float localY) {
				GameData.playClick();
				TimerScene.this.playDismissAnimation();
			}
		});
		// The countdown thread starts only if time remains when this object is built. A panel
		// constructed with no time left never ticks.
		if (GameData.limitedTimeLeft > 0L) {
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					boolean isRunning = true;
					while (isRunning) {
						try {
							// The text is updated before sleeping, so the current value shows
							// right away and then once per second. The stage is changed only on
							// the GL thread, between frames.
							if (GameData.limitedTimeLeft >= 0L) {
								GameContext.activity.postToGl(new Runnable() {
									@Override
									public void run() {
										TimerScene.this.timerText
												.setText(GameData.getTimeText());
										ShopItem.countdownLabel.setText(GameData
												.getTimeText());
									}
								});
							}
							Thread.sleep(1000L);

							// Trace with 3 left: the loop shows 3, 2, 1 and then 0, one second
							// apart. A second later the value goes to -1 and is clamped to 0, the
							// closing runnable is posted and the loop ends, so 3 lasts four
							// seconds in total.
							--GameData.limitedTimeLeft;
							if (GameData.limitedTimeLeft < 0L) {
								GameData.limitedTimeLeft = 0L;
								GameContext.activity.postToGl(new Runnable() {
									@Override
									public void run() {
										if (GameScreen2.gameLayer.shopMenu.upgradePanel
												.isVisible()) {
											GameScreen2.gameLayer.shopMenu
													.showPanel(2);
										}
										if (GameScreen2.gameLayer.gameMenu.limitButton
												.isVisible()) {
											GameScreen2.gameLayer.gameMenu.limitButton
													.onBack();
										}
										TimerScene.this.onBack();
									}
								});
								isRunning = false;
							}
						} catch (Exception localException) {
							// Any exception, including an interrupt during sleep, ends the loop,
							// and the panel is then not closed automatically.
							isRunning = false;
						}
					}
				}
			});
			thread.start();
		}
	}

	public void playDismissAnimation() {
		// Hides the overlay, shrinks the panel to zero over 0.3 s and then moves it to (-200, 300)
		// over 0.3 s, and restarts the limit button's pulse. fadeInOverlay undoes the scale and
		// position.
		addAction(ActionFactory.parallelOf(ActionFactory.run(new Runnable() {
			@Override
			public void run() {
				TimerScene.this.blackOverlay.setVisible(false);
			}
		}), ActionFactory.sequence(ActionFactory.sizeToLinear(0.0f, 0.0f,
				0.3f), ActionFactory.moveTo(-200.0f, 300.0f, 0.3f)),
				ActionFactory.run(new Runnable() {
					@Override
					public void run() {
						GameScreen2.gameLayer.gameMenu.limitButton
								.clearActions();
						GameScreen2.gameLayer.gameMenu.limitButton
								.addAction(ActionFactory
										.repeatForever(ActionFactory
												.sequence(
														ActionFactory
																.sizeToLinear(
																		1.2f,
																		1.2f,
																		0.8f),
														ActionFactory
																.sizeToLinear(
																		1.0f,
																		1.0f,
																		0.8f))));
					}
				})));
	}

	public void fadeInOverlay() {
		addAction(ActionFactory.parallelPair(
				ActionFactory.sequence(ActionFactory.sizeToLinear(1.0f, 1.0f,
						0.3f), ActionFactory.moveTo(0.0f, 0.0f, 0.3f)),
				ActionFactory.run(new Runnable() {
					@Override
					public void run() {
						TimerScene.this.blackOverlay.setVisible(true);
						// The overlay is set fully transparent before its own action starts, so it
						// does not appear at its previous alpha first.
						TimerScene.this.blackOverlay
								.setColor(1.0f, 1.0f, 1.0f, 0.0f);
						TimerScene.this.blackOverlay
								.addAction(ActionFactory.stretchTo(0.5f));
					}
				})));
	}

	public void savePendingState() {
		// Saves settings only when the flag actually changes.
		if (GameData.isLimited) {
			GameData.isLimited = false;
			GameData.saveSettings();
		}
	}
}
