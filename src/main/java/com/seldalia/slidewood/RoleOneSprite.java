package com.seldalia.slidewood;

/**
 * Animates the role-one character through numbered states: standing loop, a fall back to standing,
 * a burn that fades the stand into the dead pose beneath smoke, a dying loop, then a dead pose.
 * setState switches states from outside and restarts the clock for 2 to 4; draw advances time and
 * itself steps 4 to 5 to 6, calling the controller's restart at 6. setFacing mirrors all frames
 * and places the side panel and role sprite.
 */
public class RoleOneSprite extends RoleSpriteBase{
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
	 * Zeroed by setState for states 2 to 4 and raised only while burning.
	 */
	float fadeAmount; //from 0 to 1
	public RoleOneSprite(AssetLoader al)
	{
		for (int i = 0; i < 4; i++)
			standFrames[i]=al.findRegion("role1stand" + i);
		standAnim = new FrameSelector(0.12f, standFrames);
		
		fellingFrames = new AnimFrame[5];
		for (int i = 0; i < 5; i++)
			fellingFrames[i] = al.findRegion("role1felling"+i);
		fellingAnim = new FrameSelector(0.040000003f, fellingFrames);
		
		deadFrames = new AnimFrame[2];
		for (int i = 0; i < 2; i++)
			deadFrames[i] = al.findRegion("role1dead"+i%2);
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
		// The clock comes from GameContext.graphics.getDeltaTime(), not from the deltaTime argument.
		elapsed = elapsed + GameContext.graphics.getDeltaTime();
		// 1 standing, 2 falling, 4 burning, 5 dying, 6 lying dead
		switch (state){
		case 1:
			batch.draw(standAnim.getPingPongFrame(elapsed, true), getX(), getY());
			break;
		case 2:
			// The fall is shifted 16 down and 120 left when flipped, or 5 left otherwise; when it
			// passes its range the state returns to standing without a clock reset.
			batch.draw(fellingAnim.getPingPongFrame(elapsed, true), getX()+(standFrames[0].isFlipX()?-120:-5), getY()-16);
			if (fellingAnim.isOutOfRange(elapsed))
				state = 1;
			break;
		case 5:
			// Unflipped the dead pose sits 50 right, flipped 18 left, and 10 down in every dead
			// case.
			float xx = !standFrames[0].isFlipX()?50:-18;
			batch.draw(deadAnim.getPingPongFrame(elapsed, true), getX()+xx, getY()-10);
			if (deadAnim.isOutOfRange(elapsed))
			{
				// State 6 is reached only from here, so restart fires once.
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
			// Frame at time 0, not looping, so a still first dead frame shows through the fade.
			batch.draw(deadAnim.getPingPongFrame(0, false), getX()+ (!standFrames[0].isFlipX()?50:-18), getY()-10);
			batch.flush();
			//draw smoke burn
			batch.setColor(1, 1, 1, 1);
			// Smoke uses a fixed x of 245 or -45 and a 276x274 size, not this actor's x.
			batch.draw(smokeAnim.getPingPongFrame(elapsed, true), standFrames[0].isFlipX()?245:-45, getY()-13, 276, 274);
			// Adding 0.02 switches to dying a little before the seven 0.084 smoke frames are
			// passed by elapsed alone.
			if (smokeAnim.isOutOfRange(elapsed+0.02f)){
				state = 5;
				elapsed = 0;
			}
			break;
		case 6:
			batch.draw(deadAnim.getPingPongFrame(elapsed, false), getX()+ (!standFrames[0].isFlipX()?50:-18), getY()-10);
			break;
		}
	}
	@Override
	public void setFacing(boolean facingRight) {
		// Flipping happens only when the first standing frame's flip differs from the request, so
		// a repeat call leaves frames as they are.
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
		// This role shrinks the side panel to 0.75 and puts the role at 340 or -50.
		GameScreen2.menuLayer.sidePanel.setScale(0.75f);
		if (facingRight){
			GameScreen2.menuLayer.sidePanel.setPosition(350, 112);
			GameScreen2.menuLayer.roleSprite.setPosition(340, 115);
		} else {
			GameScreen2.menuLayer.sidePanel.setPosition(35, 112);
			GameScreen2.menuLayer.roleSprite.setPosition(-50, 115);	
		}
		
	}
	@Override
	public void setState(int state) {
		// 2 to 4 reset the clock and fade; with no case 3 in draw, state 3 draws nothing.
		if (state==2||state==3||state==4){
			elapsed = 0;
			fadeAmount = 0;
		}
		// Setting 1, 5 or 6 keeps the current clock.
		this.state = state;
		
	}
}
