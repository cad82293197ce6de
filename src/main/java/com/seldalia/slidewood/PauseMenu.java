/*
 * Builds a pause overlay from a 480x800 dark image, a panel and three buttons, added in that order
 * so later ones draw on top. Each button plays a click, closes the menu through onBack, which also
 * calls MusicPlayer.play, and then asks the game controller to exit, begin the drop again, or
 * start the round.
 */
package com.seldalia.slidewood;

public class PauseMenu extends BaseScreen2{
	private Image pausePanel, playButton, quitButton, restartButton, dimmer;
	public PauseMenu(){
		pausePanel = ImageFactory.createImage("uipause", 135f, 510f);
		dimmer = ImageFactory.createImage("a0nothingblack", 0, 0, 480, 800);
		playButton = ImageFactory.createImage("uipauseplay", 313f, 350f);
		quitButton = ImageFactory.createImage("uipausequit", 33f, 350f);
		restartButton = ImageFactory.createImage("uipauserestart", 173f, 350f);
		addActor(dimmer);
		addActor(pausePanel);
		addActor(playButton);
		addActor(quitButton);
		addActor(restartButton);
		setPosition(0, 0);
		quitButton.addListener(new RectButton(quitButton){
			@Override
			public void onTap(float x, float y) {
				GameData.playClick();
				// The menu is closed and music resumed before the controller acts, in each of the
				// three handlers.
				PauseMenu.this.onBack();
				GameScreen2.menuLayer.gameController.exitGame();
			}});
		restartButton.addListener(new RectButton(restartButton){
			@Override
			public void onTap(float x, float y) {
				GameData.playClick();
				PauseMenu.this.onBack();
				GameScreen2.menuLayer.gameController.beginDrop();
			}});
		playButton.addListener(new RectButton(playButton){
			@Override
			public void onTap(float x, float y) {
				GameData.playClick();
				PauseMenu.this.onBack();
				GameScreen2.menuLayer.gameController.startRound();
			}});
	}
	@Override
	public boolean onBack() {
		MusicPlayer.play();
		return super.onBack();
	}
	/**
	 * Only forwards to MusicPlayer.release; no caller appears here.
	 */
	public void releaseMusic(){
		MusicPlayer.release();
	}
}
