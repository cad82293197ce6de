/*
 * Animates the player as a small state machine that runs from draw rather than act. Each draw adds
 * the frame delta to stateTime and draws the animation for the current state. Felling returns to
 * idle once its frames run out. Smoke cross-fades from the standing pose to the dead pose while
 * the smoke plays, then hands over to exploding; when exploding ends, the state becomes dead and
 * the game restarts through GameScreen2's controller. setFacing mirrors every frame set in place
 * and also moves the shared menu layer's side panel and role sprite.
 */
package com.seldalia.slidewood;

public class PlayerActor extends RoleSpriteBase {
    private AnimFrame[] standFrames = new AnimFrame[4];
    public static final int IDLE = 1;
    public static final int FELLINGTREE = 2;
    public static final int WAITING = 3;
    public static final int SMOKE = 4;
    public static final int EXPLODING = 5;
    public static final int DEAD = 6;

    /**
     * IDLE is the starting state, and also the state that felling falls back to.
     */
    private int state = IDLE;

    private float stateTime = 0.f;
    private FrameSelector standAnimation;

    private AnimFrame[] fellingFrames;
    private FrameSelector fellingAnimation;

    private AnimFrame[] deadFrames;
    private FrameSelector deadAnimation;

    private AnimFrame[] smokeFrames;
    private FrameSelector smokeAnimation;

    /**
     * Blend weight between the standing and dead poses in SMOKE, from 0 to 1; setState clears it.
     */
    float fadeAlpha;

    public PlayerActor(AssetLoader atlas) {
        for (int i = 0; i < 4; ++i) {
            standFrames[i] = atlas.findRegion("role2stand" + i);
        }
        standAnimation = new FrameSelector(0.144f, standFrames);

        fellingFrames = new AnimFrame[5];
        for (int i = 0; i < 5; ++i) {
            fellingFrames[i] = atlas.findRegion("role2felling" + i);
        }
        fellingAnimation = new FrameSelector(0.060000002f, fellingFrames);

        deadFrames = new AnimFrame[2];
        for (int i = 0; i < 2; ++i) {
            // i is only 0 or 1, so i%2 equals i and the regions are role2dead0 and role2dead1.
            deadFrames[i] = atlas.findRegion("role2dead" + (i%2));
        }
        deadAnimation = new FrameSelector(0.024f, deadFrames);

        smokeFrames = new AnimFrame[7];
        for (int i = 0; i < 7; ++i) {
            smokeFrames[i] = atlas.findRegion("rolesmoke" + i);
        }
        smokeAnimation = new FrameSelector(0.08400001f, smokeFrames);

    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Time advances here, not in act, so the animations only move forward while the actor is
        // being drawn.
        stateTime += GameContext.graphics.getDeltaTime();
        switch (state) {
            case IDLE:
                batch.draw(standAnimation.getPingPongFrame(stateTime, true), getX(), getY());
                break;
            case FELLINGTREE:
                // The x offset follows the flip flag of stand frame 0: -108 when flipped, -10
                // otherwise. setFacing keeps every frame set flipped the same way as that frame.
                batch.draw(fellingAnimation.getPingPongFrame(stateTime, true), (standFrames[0].isFlipX()?-108:-10) + getX(), getY());
                if (fellingAnimation.isOutOfRange(stateTime)) {
                    // stateTime is not reset here, so the idle animation carries on from the
                    // current time.
                    state = IDLE;
                }
                break;
            case WAITING:
                break;
            case SMOKE:
                // 0.14285715 is 1/7, so the fade finishes after seven drawn frames whatever the
                // frame rate; the clamp catches any rounding above 1.
                fadeAlpha += 0.14285715f;
                if (fadeAlpha > 1.0f) fadeAlpha = 1.0f;

                // cross-fade from the standing pose to the dead pose
                batch.setColor(1, 1, 1, 1.0f - fadeAlpha);
                batch.draw(standAnimation.getPingPongFrame(stateTime, true), getX(), getY());

                batch.setColor(1, 1, 1, fadeAlpha);
                // The dead pose is held on its first frame, at time 0 and not looping, while it
                // fades in.
                batch.draw(deadAnimation.getPingPongFrame(0, false), (standFrames[0].isFlipX()?-73:-30) + getX(), getY()-15);
                batch.flush();

                batch.setColor(1, 1, 1, 1);
                // Smoke uses a fixed x (245 or -45) rather than getX, drawn at 276×274.
                batch.draw(smokeAnimation.getPingPongFrame(stateTime, true), standFrames[0].isFlipX()?245:-45, getY()-13, 276, 274);
                // The 0.02 s look-ahead ends the smoke a little before the real time passes its
                // range. stateTime is then reset so the explosion starts from its first frame.
                if (smokeAnimation.isOutOfRange(stateTime+0.02f)) {
                    state = EXPLODING;
                    stateTime = 0;
                }
                break;
            case EXPLODING:
                batch.draw(deadAnimation.getPingPongFrame(stateTime, true), (standFrames[0].isFlipX()?-73:-30) + getX(), getY()-15);
                if (deadAnimation.isOutOfRange(stateTime)) {
                    state = DEAD;
                    stateTime = 0;
                    // The state leaves EXPLODING in this same step, so restart is called once per
                    // explosion.
                    GameScreen2.menuLayer.gameController.restart();
                }
                break;
            case DEAD:
                batch.draw(deadAnimation.getPingPongFrame(stateTime, false), (standFrames[0].isFlipX()?-73:-30) + getX(), getY()-15);
                break;
        }
    }

    @Override
    public void setFacing(boolean right) {
        // The check against frame 0 means calling again with the same facing does not flip a
        // second time. All four sets are flipped together so that frame 0 speaks for them all.
        if (standFrames[0].isFlipX() != right) {
            for (int i = 0; i < standFrames.length; ++i) {
                standFrames[i].flip(true, false);
            }
            for (int i = 0; i < fellingFrames.length; ++i) {
                fellingFrames[i].flip(true, false);
            }
            for (int i = 0; i < deadFrames.length; ++i) {
                deadFrames[i].flip(true, false);
            }
            for (int i = 0; i < smokeFrames.length; ++i) {
                smokeFrames[i].flip(true, false);
            }
        }
        // Facing right puts the panel at (350, 112) and the sprite at (353, 115); facing left puts
        // them at (35, 112) and (33, 115).
        GameScreen2.menuLayer.sidePanel.setScale(0.75f);
        if (right) {
            GameScreen2.menuLayer.sidePanel.setPosition(350.0f, 112.0f);
            GameScreen2.menuLayer.roleSprite.setPosition(353,115);
        } else {
            GameScreen2.menuLayer.sidePanel.setPosition(35, 112.0f);
            GameScreen2.menuLayer.roleSprite.setPosition(33,115);
        }
    }

    @Override
    public void setState(int state) {
        // IDLE, EXPLODING and DEAD keep the current stateTime and fadeAlpha; for example, setting
        // IDLE in the middle of felling keeps the animation's current time.
        if (state == FELLINGTREE || state == WAITING || state == SMOKE) {
            stateTime = 0;
            fadeAlpha = 0.0f;
        }
        this.state = state;
    }


}
