/*
 * Progress display made of a bar, a percentage label and a tier icon. restoreProgress resets the
 * frame counter and sets the limit from level progress. Each draw then steps the bar up, and once
 * past the limit it tracks the live level progress and score tier.
 */
package com.seldalia.slidewood;

public class LoadingScreen extends BaseScreen2 {

    private Image bar1;
    private Image bar2;
    private Image bar3;
    private Image bar;
    private Image icon= ImageFactory.createImage("gameovericon0",70,255);
    /**
     * With a limit of 0, draw shows live progress until restoreProgress sets a limit.
     */
    private int frameLimit=0;

    private int frame=0;
    private Label percentLabel;

    public LoadingScreen()
    {
        bar1= ImageFactory.createImage("gameoverbar1",172,270);
        bar2= ImageFactory.createImage("gameoverbar2",183,270);
        bar2.setOrigin(0,0);
        bar2.setScaleX(0);
        bar3= ImageFactory.createImage("gameoverbar3",183,270);
        bar= ImageFactory.createImage("gameoverbar",170,270);
        percentLabel= ImageFactory.createLabel("0",1,290,282);
        addActor(icon);
        addActor(bar);
        addActor(bar1);
        addActor(bar2);
        addActor(bar3);
        addActor(percentLabel);
    }
    /**
     * num is a 0-1 fraction. A value of 0.5 shows "50%", scales bar2 by 51.5 and moves bar3 to x
     * 286. A value of 1.0 is held at "99%" with the fill at its 103 maximum.
     */
    private void updateProgress(float num)
    {
        int i=(int)(100*num);
        if(i<0)
        {
            i=0;
        }
        if(i>99)
        {
            i=99;
        }
        percentLabel.setText(String.valueOf(i)+"%");
        float f=103*num;
        if(f<0)
        {
            f=0;
        }
        if(f>103)
        {
            f=103;
        }
        // At 0% the fill pieces are hidden completely instead of drawn at zero width.
        if(i==0)
        {
            bar1.setVisible(false);
            bar2.setVisible(false);
            bar3.setVisible(false);
        }
        else
        {
            bar1.setVisible(true);
            bar2.setVisible(true);
            bar3.setVisible(true);
            bar2.setScaleX(f);
            bar3.setX(f*2+183);
        }
    }
    @Override
    public void draw(Batch batch,float delta) {

        // Progress rises by 1/160 per draw until frameLimit. After that it follows the real level
        // progress.
        if(frame<frameLimit)
        {
            frame++;
            updateProgress(frame/160f);
        }
        else
        {
            updateProgress(GameData.getLevelProgress());
            // Tiers 0 to 7 select textures gameovericon0 to gameovericon7, and a tier of 8 or
            // higher hides the whole display instead.
            if(GameData.getScoreTier()<8)
            ImageFactory.setTexture(icon,"gameovericon"+GameData.getScoreTier());
            else {
                setVisible(false);
            }
        }
        super.draw(batch, delta);
    }
    public void restoreProgress(int num)
    {

        frame=num;
        if(GameData.getScoreTier()<8)
        {
            ImageFactory.setTexture(icon,"gameovericon"+GameData.getScoreTier());
            // A level progress of 0.5 gives a limit of 80, so the bar climbs 1/160 per draw and
            // reaches 50% after 80 draws.
            frameLimit=(int)(GameData.getLevelProgress()*160);
        }
        else {
           setVisible(false);
        }
    }

}
