package com.seldalia.slidewood;

/**
 * Animates the role-zero character through numbered states: a standing loop, a fall that ends back
 * at standing, a burn fading the stand into the dead pose under smoke, a dying loop, and a resting
 * dead pose. setState sets states from outside and resets the clock for 2 to 4; draw adds frame
 * time and moves 4 to 5 to 6 itself, calling restart on reaching 6. setFacing mirrors all frames
 * and positions the panel and role sprite.
 */
public class RoleZeroSprite extends RoleSpriteBase{
	private AnimFrame[] standFrames = new AnimFrame[4];
	private FrameSelector standAnim;
	private AnimFrame[] fellingFrames;
	private FrameSelector fellingAnim;
	private AnimFrame[] deadFrames;
	private FrameSelector deadAnim;
	private AnimFrame[] smokeFrames;
	private FrameSelector smokeAnim;
	private int state = 1;
	private float elapsed = 0;
	/**
	 * Reset to 0 by setState for states 2 to 4; it grows only in the burn.
	 */
	float fadeAmount; //from 0 to 1
	public RoleZeroSprite(AssetLoader al)
	{
		for (int i = 0; i < 4; i++)
			standFrames[i]=al.findRegion("role0stand" + i);
		standAnim = new FrameSelector(0.048f, standFrames);
		
		fellingFrames = new AnimFrame[5];
		for (int i = 0; i < 5; i++)
			fellingFrames[i] = al.findRegion("role0felling"+i);
		fellingAnim = new FrameSelector(0.060000002f, fellingFrames);
		
		deadFrames = new AnimFrame[2];
		for (int i = 0; i < 2; i++)
			deadFrames[i] = al.findRegion("role0dead"+i%2);
		deadAnim = new FrameSelector(0.024f, deadFrames);
		
		smokeFrames = new AnimFrame[7];
		for (int i = 0; i < 7; i++)
			smokeFrames[i] = al.findRegion("rolesmoke"+i);
		smokeAnim = new FrameSelector(0.08400001f, smokeFrames);
	}
	
	@Override
	public void act(float deltaTime){
		super.act(deltaTime);
	}
	
	@Override
	public void draw(Batch batch, float deltaTime) {
		// The clock advances by GameContext.graphics.getDeltaTime(), not by the deltaTime argument.
		elapsed = elapsed + GameContext.graphics.getDeltaTime();
		// 1 standing, 2 falling, 4 burning, 5 dying, 6 lying dead
		switch (state){
		case 1:
			batch.draw(standAnim.getPingPongFrame(elapsed, true), getX(), getY());
			break;
		case 2:
			// Only the flipped fall moves, 38 units left; when it ends the role stands again with
			// the clock still running.
			batch.draw(fellingAnim.getPingPongFrame(elapsed, true), getX()+(standFrames[0].isFlipX()?-38:0), getY());
			if (fellingAnim.isOutOfRange(elapsed))
				state = 1;
			break;
		case 5:
			// Flipped the dead pose sits 48 right, unflipped 5 right, and 13 down throughout.
			batch.draw(deadAnim.getPingPongFrame(elapsed, true), getX()+(standFrames[0].isFlipX()?48:5), getY()-13);
			if (deadAnim.isOutOfRange(elapsed))
			{
				// Leaving state 5 here means restart runs only once per death.
				state = 6;
				elapsed = 0;
				GameScreen2.menuLayer.gameController.restart();
			}
			break;
		case 4:
			//draw role stand
			if ((fadeAmount += 0.14285715f) > 1) fadeAmount = 1;
			batch.setColor(1, 1, 1, 1-fadeAmount);
			batch.draw(standAnim.getPingPongFrame(elapsed, true), getX(), getY());
			//draw role dead
			batch.setColor(1, 1, 1, fadeAmount);
			// Time 0 and no looping give the first dead frame as a still.
			batch.draw(deadAnim.getPingPongFrame(0, false), getX()+(standFrames[0].isFlipX()?48:5), getY()-13);
			batch.flush();
			//draw smoke burn
			batch.setColor(1, 1, 1, 1);
			// The smoke's x is a fixed 245 or -45 rather than getX, drawn at 276x274.
			batch.draw(smokeAnim.getPingPongFrame(elapsed, true), standFrames[0].isFlipX()?245:-45, getY()-13, 276, 274);
			// The 0.02 lead moves to dying just before elapsed alone passes the smoke's seven
			// 0.084 frames.
			if (smokeAnim.isOutOfRange(elapsed+0.02f)){
				state = 5;
				elapsed = 0;
			}
			break;
		case 6:
			batch.draw(deadAnim.getPingPongFrame(elapsed, false), getX()+(standFrames[0].isFlipX()?48:5), getY()-13);
			break;
		}
	}

	@Override
	public void setFacing(boolean facingRight) {
		// Compares against the first standing frame, so calling again with the same facing changes
		// nothing.
		if (standFrames[0].isFlipX()!=facingRight){
			for (int i = 0; i < standFrames.length; i++)
				standFrames[i].flip(true, false);
			for (int i = 0; i < fellingFrames.length; i++)
				fellingFrames[i].flip(true, false);
			for (int i = 0; i < deadFrames.length; i++)
				deadFrames[i].flip(true, false);
			for (int i = 0; i < smokeFrames.length; i++)
				smokeFrames[i].flip(true, false);
		}
		// Full-scale side panel at 350 or 35; this role sits at 255 or 5.
		GameScreen2.menuLayer.sidePanel.setScale(1);
		if (facingRight){
			GameScreen2.menuLayer.sidePanel.setPosition(350, 112);
			GameScreen2.menuLayer.roleSprite.setPosition(255, 115);
		} else {
			GameScreen2.menuLayer.sidePanel.setPosition(35, 112);
			GameScreen2.menuLayer.roleSprite.setPosition(5, 115);	
		}
		
	}
	
	@Override
	public void setState(int state) {
		// States 2 to 4 zero clock and fade; draw has no case 3, so state 3 shows nothing.
		if (state==2||state==3||state==4){
			elapsed = 0;
			fadeAmount = 0;
		}
		// For 1, 5 or 6 the clock keeps running from its current value.
		this.state = state;
		
	}

}
