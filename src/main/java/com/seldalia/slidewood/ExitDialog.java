/*
 * Full-screen exit confirmation with yes, more-games and no buttons over a black backdrop. Each
 * button plays a click and then exits the game, opens more games and closes, or closes and reports
 * the cancel. showDialog picks the layout and, on Android, may show an exit promo first.
 */
package com.seldalia.slidewood;

import android.app.Activity;

public class ExitDialog extends BaseScreen2 {
    private Image background= ImageFactory.createImage("a0nothingblack",0,0,480,800);

    private Image moreGamesButton=ImageFactory.createImage("exitmoregames", 0, 0);

    private Image noButton=ImageFactory.createImage("exitno", 0, 0);

    private Image titleLabel=ImageFactory.createImage("exittitle", 0, 0);


    private Image yesButton= ImageFactory.createImage("exityes", 0, 0);

    /**
     * Closing the dialog brings the banner back, undoing the hideBanner call in showDialog.
     */
    @Override
    public boolean onBack() {
        MusicPlayer.showBanner();
        return super.onBack();
    }

    public ExitDialog() {
        addActor(background);

        addActor(titleLabel);
        addActor(yesButton);
        addActor(moreGamesButton);
        addActor(noButton);

        moreGamesButton.addListener(new ActorListener(){
            @Override
            public void clicked(InputEvent event,float x,float y){
                GameData.playClick();
                MusicPlayer.openMoreGames();
                // Clearing first keeps repeated taps from stacking actions, and the dialog then
                // closes from the run action when the title's action executes, not inside the
                // click handler.
                titleLabel.clearActions();
                titleLabel.addAction(ActionFactory.parallelPair(ActionFactory.rotateBy(0.1f), ActionFactory.run(new Runnable(){
                    @Override
                    public void run(){
                        onBack();
                    }
                })));
            }
        });

        noButton.addListener(new ActorListener(){
            @Override
            public void clicked(InputEvent event,float x,float y) {
                GameData.playClick();
                onBack();
                MusicPlayer.onExitCancelled();
            }
        });
        yesButton.addListener(new ActorListener() {
            @Override
            public void clicked(InputEvent event,float x,float y) {
                GameData.playClick();
                MusicPlayer.exitGame();
            }

        });
    }
    /**
     * With spread the title sits at y 670 and the button row at y 70; otherwise the title is at
     * 450 and the row at 350. The buttons are 160 apart, at x 0, 160 and 320.
     */
    public void layoutButtons(boolean spread)
    {
        float miniY=0;
        if(spread)
        {
            titleLabel.setPosition(31.5f,670);
            miniY=70;
        }
        else
        {
            titleLabel.setPosition(31.5f,450);
            miniY=350;
        }
        yesButton.setPosition(0,miniY);
        moreGamesButton.setPosition(160,miniY);
        noButton.setPosition(320,miniY);
    }
    public void showDialog() {
        if(!Platform.isAndroid )
        {
            layoutButtons(false);
        }
        else
        {
            // When the promo is skipped, the compact layout is applied at once and the method
            // returns here.
            if(GameData.skipExitPromo)
            {
                layoutButtons(false);
                return;
            }
            else
            {
                ((Activity)GameContext.activity).runOnUiThread(new Runnable(){
                    @Override
                    public void run(){
                        GameContext.activity.showExitPromo(new Runnable(){
                            @Override
                            public void run(){
                                layoutButtons(false);
                            }
                        });

                    }
                });

            }
        }
        MusicPlayer.hideBanner();
    }
}
