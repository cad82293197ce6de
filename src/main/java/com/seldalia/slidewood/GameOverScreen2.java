/*
 * Game-over panel that adds best-score labels, a LoadingScreen progress display and back and
 * restart buttons. onPointsEarned fills it in from the finished round's score.
 */
package com.seldalia.slidewood;

public class GameOverScreen2 extends GameOverScreen
{
    private Image backButton=ImageFactory.createImage("uigameovernback",90,140);
    private Image restartButton=ImageFactory.createImage("uigameovernrestart",90,240);
    private LoadingScreen progressBar=new LoadingScreen();

    /**
     * Hides the banner that onPointsEarned shows, then closes.
     */
    @Override
    public boolean onBack() {
        MusicPlayer.hideBanner();
        return super.onBack();
    }
    public GameOverScreen2() {

        addActor(ImageFactory.createImage("gameoverbest",70,430));
        addActor(ImageFactory.createImage("gameoverw3", 70, 362));
 
        addActor(ImageFactory.createImage("gameoverw1",173,430));

        addActor(ImageFactory.createImage("gameoverw1",173,362));

        addActor(progressBar);
        addActor(backButton);
        addActor(restartButton);
        backButton.addListener(new RectButton(backButton) {
            @Override
            public void onTap(float x,float y){
                GameData.playClick();
                onBack();
                // The panel is closed before the game is left and the game layer is shown again.
                GameScreen2.menuLayer.gameController.exitGame();
                GameScreen2.gameLayer.setVisible(true);
            }

        });
        restartButton.addListener(new RectButton(restartButton) {
            @Override
            public void onTap(float x,float y){
                GameData.playClick();
                onBack();
                GameScreen2.menuLayer.gameController.beginDrop();
            }

        });
    }

    public void onPointsEarned() {
        reset(1);
        // Starting from frame 0 lets the progress bar count up to the level progress instead of
        // jumping there.
        progressBar.restoreProgress(0);
        // The bonus is ten times findFullRoleSlot(), so a result of 3 adds 30; it is added before
        // the score is recorded as a possible best.
        GameScreen2.menuLayer.score+=GameData.findFullRoleSlot()*10;
        int score=GameScreen2.menuLayer.score;
        boolean isNewBest=GameData.addGame1Score(score);
        show(1,score,isNewBest);
        MusicPlayer.showBanner();
        GameData.resultCount++;
        // resultCount counts every result, so the interstitial appears on the 3rd, 6th, 9th and
        // every later multiple of three.
        if(GameData.resultCount%3==0)
        MusicPlayer.showInterstitial();
        GameScreen2.showBonusDialog();
    }
}
