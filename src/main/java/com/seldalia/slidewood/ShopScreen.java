/*
 * Builds a three-tab shop screen. Tab 1 shows six money-pack buttons, tab 2 a scrolling panel of
 * five category-1 upgrade cells, and tab 3 four category-2 boost cells. Each tab label calls
 * showPanel, which refreshes the HUD, removes the content of every tab and then adds only the
 * chosen one. Before redrawing the cells it recomputes their shop levels from the current wood.
 * Money buttons route through purchaseMoney; on Android they first post a store purchase to the UI
 * thread.
 */
package com.seldalia.slidewood;

import android.app.Activity;

public class ShopScreen extends MainMenuScreen 
{
	private Image[] moneyButtons;
	private Image gameOverLabel;
	private Image shopTab1Label;
	private Image shopTab2Label;
	private Image shopTab3Label;
	private Image shopTab1Sub;
	private Image shopTab2Sub;
	private Image shopTab3Sub;
	public Group upgradePanel;
	public Group upgradeContainer;
	private ShopItem[] upgradeCells;
	private Group boostPanel;
	private Group boostContainer;
	private ShopItem[] boostCells;

	public ShopScreen() 
	{
		super("ShopUI", true);
		gameOverLabel = ImageFactory.createImage("uigameover", 10f, 20f);
		shopTab1Label = ImageFactory.createImage("shoptitle11", 14f, 660f);
		shopTab2Label = ImageFactory.createImage("shoptitle21", 163f, 660f);
		shopTab3Label = ImageFactory.createImage("shoptitle31", 313f, 660f);
		addActor(gameOverLabel);
		// Eleven bars stacked 52 px apart from y 70, so the last one sits at y 590.
		for (int i = 0; i < 11; i++) 
		{
			addActor(ImageFactory.createImage("uimenugamebar", 40f, i * 52 + 70));
		}
		shopTab1Sub = ImageFactory.createImage("shoptitle10", 10f, 656f);
		shopTab2Sub = ImageFactory.createImage("shoptitle20", 155f, 656f);
		shopTab3Sub = ImageFactory.createImage("shoptitle30", 300f, 656f);
		for (Image tab : new Image[] {shopTab1Sub, shopTab2Sub, shopTab3Sub, shopTab1Label, shopTab2Label, shopTab3Label}) 
		{
			addActor(tab);
		}
		upgradePanel = new Group();
		upgradePanel.setBounds(31f, 53f, 418f, 594f);
		upgradeContainer = new Group();
		// Upgrade cells use category 1, matching the getShopLevel(1, i) checks in showPanel.
		upgradeCells = new ShopItem[5];
		for (int i = 0; i < 5; i++) 
		{
			upgradeCells[i] = new ShopItem(1, i);
			upgradeContainer.addActor(upgradeCells[i]);
			upgradeContainer.layout();
		}
		upgradePanel.addActor(new ScrollPane(upgradeContainer));
		boostPanel = new Group();
		boostPanel.setBounds(31f, 53f, 418f, 594f);
		boostContainer = new Group();
		boostCells = new ShopItem[4];
		for (int i = 0; i < 4; i++) 
		{
			boostCells[i] = new ShopItem(2, i);
			boostContainer.addActor(boostCells[i]);
			boostContainer.layout();
		}
		boostPanel.addActor(new ScrollPane(boostContainer));
		moneyButtons = new Image[6];
		for (int i = 0; i < 6; i++) 
		{
			// Two columns and three rows: i % 2 picks x 55 or 250, and i / 2 picks y 450, 260 or
			// 70. For example, i = 3 gives x 250, y 260.
			moneyButtons[i] = ImageFactory.createImage("shopmoney" + i, i % 2 * 195 + 55, 450 - i / 2 * 190);
			// A final copy is needed so the anonymous listeners can capture the loop index.
			final int index = i;
			moneyButtons[i].addListener(new RectButton(moneyButtons[i]) 
			{
					@Override
					public void onTap(float x, float y) 
					{
						GameData.playClick();
						if (Platform.isAndroid) 
						{
							((Activity) GameContext.activity).runOnUiThread(new Runnable() 
							{
									@Override public void run() 
									{
										// Only a paid answer from the store grants the pack.
										if (BillingService.purchase(index)) 
										{
											ShopScreen.purchaseMoney(index);
											ShopScreen.this.updateHud();
										}
									}
								});
							// On Android nothing is granted here. The grant and HUD refresh happen
							// later on the UI thread, and only if the purchase call returns true.
							return;
						}
						ShopScreen.purchaseMoney(index);
						ShopScreen.this.updateHud();
					}
				});
		}
		shopTab1Label.addListener(new ActorListener() 
		{
				@Override public void clicked(InputEvent event, float x, float y) 
				{
					GameData.playClick();
					ShopScreen.this.showPanel(1);
				}
			});
		shopTab2Label.addListener(new ActorListener() 
		{
				@Override public void clicked(InputEvent event, float x, float y) 
				{
					GameData.playClick();
					ShopScreen.this.showPanel(2);
				}
			});
		shopTab3Label.addListener(new ActorListener() 
		{
				@Override public void clicked(InputEvent event, float x, float y) 
				{
					GameData.playClick();
					ShopScreen.this.showPanel(3);
				}
			});
	}

	/**
	 * Indexes 0 to 2 add game-1 wood and 3 to 5 add game-2 wood. Every index above 0 also sets
	 * isLimited and stops the music. For example, index 4 off Android adds 13000 game-2 wood. An
	 * index outside 0 to 5 throws ArrayIndexOutOfBoundsException on the fixed six-entry table.
	 */
	public static void purchaseMoney(int index) 
	{
		if (index > 0) 
		{
			GameData.isLimited = true;
			MusicPlayer.stopMusic();
		}
		int[] normalPrices;
		if (!Platform.isAndroid) 
		{
			normalPrices = new int[]{2500, 6500, 15000, 5000, 13000, 30000};
		} 
		else 
		{
			normalPrices = MainActivity.prices;
		}
		if (index < 3) 
		{
			GameData.addGame1Wood(normalPrices[index]);
			return;
		}
		GameData.addGame2Wood(normalPrices[index]);
	}

	/**
	 * panelType 2 shows upgrades, 3 shows boosts, and any other value, including 1, shows the
	 * money buttons.
	 */
	public void showPanel(int panelType) 
	{
		updateHud();
		shopTab1Sub.setVisible(false);
		shopTab2Sub.setVisible(false);
		shopTab3Sub.setVisible(false);
		// Every tab's content is removed before one is added back, so only one tab is ever
		// showing.
		upgradePanel.onBack();
		boostPanel.onBack();
		for (int i = 0; i < 6; i++) 
		{
			moneyButtons[i].onBack();
		}
		switch (panelType) 
		{
			case 2:
				shopTab2Sub.setVisible(true);
				addActor(upgradePanel);
				for (int i = 0; i < 5; i++) 
				{
					// Only levels 0 and 1 are recomputed, and higher levels are left alone. Level
					// 1 means affordable: with 300 wood and a cost of 250 the item becomes 1.
					if (GameData.getShopLevel(1, i) == 0 || GameData.getShopLevel(1, i) == 1) 
					{
						if (GameData.getGame1Wood() >= GameData.getCost(1, i)) 
						{
							GameData.setShopLevel(1, i, 1);
						} 
						else 
						{
							GameData.setShopLevel(1, i, 0);
						}
					}
					// This runs on every pass of the loop while the limit is active. Item 1 then
					// only needs half its cost (a cost of 400 needs 200 wood), which overrides the
					// full-cost result.
					if ((GameData.getShopLevel(1, 1) == 0 || GameData.getShopLevel(1, 1) == 1) 
												 && ShopItem.isLimitActive()) 
					{
						int cost = GameData.getCost(1, 1);
						int money  = GameData.getGame1Wood();
						if (money >= cost / 2) 
						{
							GameData.setShopLevel(1, 1, 1);
						} 
						else 
						{
							GameData.setShopLevel(1, 1, 0);
						}
					}
					upgradeCells[i].updateButtonText(1, i);
				}
				break;
			case 3:
				shopTab3Sub.setVisible(true);
				addActor(boostPanel);
				for (int i = 0; i < 4; i++) 
				{
					if (GameData.getShopLevel(2, i) == 0 || GameData.getShopLevel(2, i) == 1) 
					{
						// Boost cells are priced in game-2 wood, whereas upgrade cells use game-1
						// wood.
						if (GameData.getGame2Wood() >= GameData.getCost(2, i)) 
						{
							GameData.setShopLevel(2, i, 1);
						} 
						else 
						{
							GameData.setShopLevel(2, i, 0);
						}
					}
					boostCells[i].updateButtonText(2, i);
				}
				break;
			default:
				shopTab1Sub.setVisible(true);
				for (int i = 0; i < 6; i++) 
				{
					addActor(moneyButtons[i]);
				}
		}
	}

	public void showBoostPanel() 
	{
		// Opens tab 2, the upgrade panel.
		showPanel(2);
	}
}
