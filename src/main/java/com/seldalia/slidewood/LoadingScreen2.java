/*
 * Builds the loading screen from the uiscreen/loading atlas, with a black 480 by 800 background,
 * the loading text and a standing role animation.
 */
package com.seldalia.slidewood;

public class LoadingScreen2 extends BaseScreen2 {
   public LoadingScreen2() {
      AssetLoader assets = new AssetLoader(GameContext.files.internal("uiscreen/loading"));
      // The atlas is stored globally first, because the text and the role read it back from
      // ImageFactory.loadingAssets.
      ImageFactory.loadingAssets = assets;
      Actor background = new Image(assets.findRegion("loadingblack"));
      background.setSize(480.0F, 800.0F);
      background.setPosition(0.0F, 0.0F);
      Actor loadingText = new Image(ImageFactory.loadingAssets.findRegion("loading"));
      loadingText.setPosition(115.0F, 280.0F);
      Actor role = new RoleStandAnimation(ImageFactory.loadingAssets);
      role.setPosition(140.0F, 360.0F);
      this.addActor(background);
      this.addActor(loadingText);
      this.addActor(role);
   }
}
