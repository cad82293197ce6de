/*
 * Animates one playable role through numbered states: a standing loop, a fall that returns to
 * standing, a burn where the standing image fades into the dead pose under smoke, a short dying
 * loop, and a lying-dead pose. setState sets the state from outside; draw advances its own clock
 * and moves 4 to 5 to 6 by itself, calling the controller's restart on reaching 6. setFacing
 * mirrors every frame array and places the menu layer's side panel and role sprite.
 */
package com.seldalia.slidewood;

public class RoleFourSprite extends RoleSpriteBase{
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
	 * Runs 0 to 1 during the burn; setState zeroes it for states 2 to 4.
	 */
	float fadeAmount;
	public RoleFourSprite(AssetLoader al) {
		for (int i = 0; i < 4; i++)
			standFrames[i]=al.findRegion("role4stand" + i);
		standAnim = new FrameSelector(0.096f, standFrames);
		
		fellingFrames = new AnimFrame[5];
		for (int i = 0; i < 5; i++)
			fellingFrames[i] = al.findRegion("role4felling"+i);
		fellingAnim = new FrameSelector(0.060000002f, fellingFrames);
		
		deadFrames = new AnimFrame[2];
		for (int i = 0; i < 2; i++)
			deadFrames[i] = al.findRegion("role4dead"+i%2);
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
		// Time comes from GameContext.graphics.getDeltaTime(); the deltaTime parameter is ignored.
		elapsed = elapsed + GameContext.graphics.getDeltaTime();
		// 1 standing, 2 falling, 4 burning, 5 dying, 6 lying dead
		switch (state){
		case 1:
			batch.draw(standAnim.getPingPongFrame(elapsed, true), getX(), getY());
			break;
		case 2:
			// When flipped the fall is drawn 80 units left; once its range is passed the role
			// stands again, with the clock left running.
			batch.draw(fellingAnim.getPingPongFrame(elapsed, true), getX()+(standFrames[0].isFlipX()?-80:0), getY());
			if (fellingAnim.isOutOfRange(elapsed))
				state = 1;
			break;
		case 5:
			batch.draw(deadAnim.getPingPongFrame(elapsed, true), getX()+(!standFrames[0].isFlipX()?20:-40), getY()-28);
			if (deadAnim.isOutOfRange(elapsed))
			{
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
			// Time 0 without looping gives the first dead frame as a still under the fade.
			batch.draw(deadAnim.getPingPongFrame(0, false), getX()+ (!standFrames[0].isFlipX()?20:-40), getY()-28);
			batch.flush();
			//draw smoke burn
			batch.setColor(1, 1, 1, 1);
			// The smoke x is a fixed 245 or -45, not taken from getX, and it is stretched to
			// 276x274.
			batch.draw(smokeAnim.getPingPongFrame(elapsed, true), standFrames[0].isFlipX()?245:-45, getY()-13, 276, 274);
			// The 0.02 lead moves to dying slightly before elapsed alone would pass the smoke's
			// seven frames at 0.084 each.
			if (smokeAnim.isOutOfRange(elapsed+0.02f)){
				state = 5;
				elapsed = 0;
			}
			break;
		case 6:
			batch.draw(deadAnim.getPingPongFrame(elapsed, false), getX()+ (!standFrames[0].isFlipX()?20:-40), getY()-28);
			break;
		}
	}

	@Override
	public void setFacing(boolean facingRight) {
		// The first standing frame is the reference, so repeated calls with the same facing do not
		// flip back.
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
		// Unlike role one, this role keeps the side panel at full scale, at x 350 or 35.
		GameScreen2.menuLayer.sidePanel.setScale(1);
		if (facingRight){
			GameScreen2.menuLayer.sidePanel.setPosition(350, 112);
			// This role stands at 320 or -25.
			GameScreen2.menuLayer.roleSprite.setPosition(320, 115);
		} else {
			GameScreen2.menuLayer.sidePanel.setPosition(35, 112);
			GameScreen2.menuLayer.roleSprite.setPosition(-25, 115);	
		}
		
	}

	@Override
	public void setState(int state) {
		// States 2 to 4 restart the clock and fade; state 3 has no drawing case, so nothing is
		// drawn in it.
		if (state==2||state==3||state==4){
			elapsed = 0;
			fadeAmount = 0;
		}
		// States 1, 5 and 6 keep the running clock.
		this.state = state;
		
	}

}
