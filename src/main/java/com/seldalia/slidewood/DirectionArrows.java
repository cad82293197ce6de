/*
 * Draws a direction indicator from three atlas images: a main arrow at the group origin, a left
 * arrow 150 units to its left and a right arrow 139 units to its right. setDirection records a
 * signed value and shows the left or right arrow by its sign, never touching the main arrow.
 */
package com.seldalia.slidewood;

public class DirectionArrows extends BaseScreen2{
	private int direction = 0;
	private Image arrowMain, arrowLeft, arrowRight;
	public DirectionArrows(String arrowMainTexture, String arrowLeftTexture, String arrowRightTexture){
		arrowMain = new Image(ImageFactory.atlas.findRegion(arrowMainTexture));
		arrowLeft = new Image(ImageFactory.atlas.findRegion(arrowLeftTexture));
		arrowRight = new Image(ImageFactory.atlas.findRegion(arrowRightTexture));
		addActor(arrowMain);
		addActor(arrowLeft);
		addActor(arrowRight);
		arrowMain.setSize(159, 130);
		arrowMain.setOrigin((float)159/2, (float)130/2);
		arrowMain.setPosition(0, 0);
		arrowLeft.setSize(170, 108);
		arrowLeft.setOrigin((float)170/2, (float)108/2);
		arrowLeft.setPosition(-150, 0);
		arrowRight.setSize(170, 108);
		arrowRight.setOrigin((float)170/2, (float)108/2);
		arrowRight.setPosition(139, 0);
		// The origin is the main arrow's full size (159, 130), its top-right corner, not its
		// centre.
		setOrigin(arrowMain.getWidth(), arrowMain.getHeight());
	}
	
	public int getDirection() {
		return direction;
	}
	public void setDirection(int direction) {
		this.direction = direction;
		// Only the sign counts: -3 shows left and falls through to hide right, 0 hides both, and 5
		// shows right then returns before the shared hide.
		if (direction<0){
			arrowLeft.setVisible(true);
		} else if (direction>0){
			arrowLeft.setVisible(false);	
			arrowRight.setVisible(true);
			return;
		} else {
			arrowLeft.setVisible(false);	
		}
		arrowRight.setVisible(false);
	}
}
