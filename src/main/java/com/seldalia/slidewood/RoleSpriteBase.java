/*
 * Common type for role sprites: actors that take a facing and a numbered state.
 */
package com.seldalia.slidewood;

public abstract class RoleSpriteBase extends Actor{
	public abstract void setFacing(boolean facingRight);
	public abstract void setState(int state);	
}
