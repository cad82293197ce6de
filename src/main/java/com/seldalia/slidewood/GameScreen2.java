package com.seldalia.slidewood;

import android.app.Activity;

import javax.microedition.khronos.opengles.GL10;

/**
 * Screen that owns the stage. Its layers are static so that static helpers such as
 * handleMenuAction and showBonusDialog can reach them without an instance.
 */
public class GameScreen2 extends BaseGameScreen 
{
	private static boolean needsRebuild;
	private static boolean scenePending;
	private static boolean initPending;
	private static int instanceCount;
	public Stage stage;
	public static MainMenuScene gameLayer;
	public static DialogLayer dialogLayer;
	public static MainMenuScreen2 lockedLayer;
	public static MenuLayer menuLayer;
	public static HelpLayer helpLayer;
	public static LoadingScreen2 loadingScene;

	public GameScreen2(BaseScreen root) 
	{
		super(root);
		// The back key is always consumed, because this returns true even when nothing is done.
		// While loadingScene is visible, back does nothing at all.
		stage = new Stage(GameContext.graphics.getViewport(), GameContext.graphics.getBatch(), true) 
		{
			@Override
			public boolean keyUp(int keyCode) 
			{
				if (!GameScreen2.loadingScene.isVisible()) 
				{
					if (GameScreen2.gameLayer != null) 
					{
						Actor exitDialog = GameScreen2.gameLayer.exitDialog;
						// An open exit dialog takes the back press first, and no other layer is
						// consulted.
						if (exitDialog != null && exitDialog.isVisible()) 
						{
							GameScreen2.gameLayer.exitDialog.onBack();
							MusicPlayer.pauseMusic();
							return true;
						}
					}
					// On Android the work hops to the UI thread and is then posted back to the GL
					// thread, so handleBackPress still runs on the GL thread.
					if (Platform.isAndroid) 
					{
						((Activity) GameContext.activity).runOnUiThread(new Runnable() 
						{
								@Override public void run() 
								{
									GameContext.activity.postToGl(new Runnable() 
									{
											@Override public void run() 
											{
												if (GameContext.input.isUnlocked(0x4) || GameContext.input.isUnlocked(0x83)) 
												{
													GameScreen2.this.handleBackPress();
												}
											}
										});
								}
							});
					} 
					else if (GameContext.input.isUnlocked(0x4) || GameContext.input.isUnlocked(0x83)) 
					{
						GameScreen2.this.handleBackPress();
					}
				}
				return true;
			}
		};
		GameData.resultCount = 0;
		Viewport viewport = new Viewport();
		viewport.setToOrtho(false, 480.0f, 800.0f);
		stage.setViewport(viewport);
		GameContext.input.addInputProcessor(stage);
		GameData.loadSettings();
		// loadingScene is shown while the atlas loads. onDrawFrame takes it down with onBack once the
		// layers are built.
		loadingScene = new LoadingScreen2();
		stage.addActor(loadingScene);
		scenePending = false;
		// Defers initLayers until the atlas reports loaded, because the layers need its images.
		initPending = true;
		ImageFactory.loadAll();
		// Static count of constructions. The mode switch in onDrawFrame runs only while exactly
		// one has been made.
		instanceCount++;
	}

	public static void showBonusDialog() 
	{
		if (GameData.getGame1Wood() >= 500 && !GameData.isRated) 
		{
			GameScreen2 scene = (GameScreen2) ((BaseScreen)GameContext.activity.getScreen()).root;
			scene.stage.addActor(dialogLayer);
			dialogLayer.refreshLabels();
			GameData.isRated = true;
			GameData.saveSettings();
		}
	}

	private boolean hasActiveLayer() 
	{
		// Needs initLayers to have run, since gameLayer and lockedLayer are null before it.
		return gameLayer.isVisible() || lockedLayer.shopButton.isVisible() || lockedLayer.nowButton.isVisible();
	}

	private void initLayers() 
	{
		gameLayer = new MainMenuScene(stage);
		menuLayer = new MenuLayer();
		helpLayer = new HelpLayer();
		dialogLayer = new DialogLayer();
		lockedLayer = new MainMenuScreen2();
		gameLayer.onEnter(stage);
		if (!GameData.isFirstLog) 
		{
			MusicPlayer.playMusic();
		}
	}

	/**
	 * Both layers get onBack before the switch. An action other than 0, 1, 2, 3 or 9 does only
	 * that.
	 */
	public static void handleMenuAction(int action) 
	{
		gameLayer.onBack();
		menuLayer.onBack();
		switch (action) 
		{
			case 0:
				gameLayer.returnToGame();
				GameData.playBgmForMode(0);
				break;
			case 1:
				menuLayer.updateHud();
				break;
			case 2:
				GameData.playBgmForMode(2);
				break;
			case 3:
				GameData.playBgmForMode(3);
				break;
			case 9:
				gameLayer.returnToGame();
				gameLayer.showShop();
				GameData.playBgmForMode(0);
				break;
		}
	}

	@Override
	public void onPause() 
	{
		stage.cancelTouch();
		stage.unfocusAll();
		ImageFactory.dispose();
	}

	@Override
	public void onStop() 
	{
		MusicPlayer.stopMusic();
		if (Platform.isAndroid) 
		{
			((Activity) GameContext.activity).runOnUiThread(new Runnable() 
			{
					@Override public void run() 
					{
					}
				});
		}
	}

	@Override
	public void onStart() 
	{
		Texture.bindAtlas(ImageFactory.atlas);
		stage.addActor(loadingScene);
		// On the next frame with a loaded atlas, loadingScene is taken down again and music may
		// resume.
		scenePending = true;
		needsRebuild = true;
	}

	@Override
	public void onDrawFrame(float deltaTime) 
	{
		GameContext.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		stage.act(GameContext.graphics.getDeltaTime());
		stage.draw();
		if (initPending && ImageFactory.atlas.isLoaded()) 
		{
			// Cleared before building, so layer setup runs once only.
			initPending = false;
			ImageFactory.createRoot(stage);
			GameData.loadSounds();
			initLayers();
			loadingScene.onBack();
		}
		if (scenePending && ImageFactory.atlas.isLoaded()) 
		{
			scenePending = false;
			loadingScene.onBack();
			if (hasActiveLayer() && !GameData.isLimited) 
			{
				MusicPlayer.fadeOutMusic();
				if (needsRebuild) 
				{
					MusicPlayer.playMusic();
				}
			}
		}
		// pendingMusicMode is reset to 0 only after -1 or 1. Any other value returns early and stays
		// set, so it is checked again every frame.
		if (instanceCount == 1) 
		{
			switch (GameData.pendingMusicMode) 
			{
				case -1:
					GameData.playBgmForMode(-1);
					break;
				case 1:
					if (gameLayer != null && gameLayer.isVisible()) 
					{
						GameData.playBgmForMode(0);
					}
					break;
				default:
					return;
			}
			GameData.pendingMusicMode = 0;
		}
	}

	/**
	 * Back goes to the first visible layer in this fixed order: dialog, pause, help, game, result
	 * panel, menu.
	 * Assumes initLayers has run.
	 */
	public void handleBackPress() 
	{
		Actor screen;
		if (dialogLayer.isVisible()) 
		{
			screen = dialogLayer;
		} 
		else if (lockedLayer.isVisible()) 
		{
			screen = lockedLayer;
		} 
		else if (helpLayer.isVisible()) 
		{
			helpLayer.onBack();
			return;
		} 
		else if (gameLayer.isVisible()) 
		{
			gameLayer.update();
			return;
		} 
		else 
		{
			if (!menuLayer.isVisible()) 
			{
				return;
			}
			// On the result panel back does what the panel's back button does.
			if (menuLayer.resultPanel.isVisible()) 
			{
				menuLayer.resultPanel.onBack();
				menuLayer.gameController.exitGame();
				return;
			}
			menuLayer.gameController.openMenu();
			return;
		}
		screen.onBack();
	}
}
