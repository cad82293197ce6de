package com.seldalia.slidewood;

public class FrameSelector {

	public final float frameStep;
	public final float totalLength;

	final AnimFrame [] frames;

	/**
	 * mode stays 0 except while getPingPongFrame runs.
	 */
	private int mode = 0;

	public FrameSelector(float frameStep, AnimFrame ... frames) {
		this.frameStep = frameStep;
		// totalLength is the step times the frame count, e.g. 0.1 × 5 = 0.5.
		this.totalLength = frameStep * frames.length;
		this.frames = frames;

		this.mode = 0;
	}

	public AnimFrame getFrameAt(float time) {
		final int frameIndex = getIndexAt(time);
		return frames[frameIndex];
	}

	/**
	* Frame at the given time, with the play mode temporarily switched by the flag
	*/
	public AnimFrame getPingPongFrame(float time, boolean left) {
		final int oldmode = mode;

		// Modes 0 and 1 become their looping variants 2 and 3
		if (left  && (oldmode == 0 || oldmode == 1)) {
			mode = (oldmode != 0)? 3: 2;
		}
		// Without the flag, mode 3 becomes 1 and the other looping modes become 2
		else if (!left && (oldmode != 0 && oldmode != 1)) {
			mode = (oldmode == 3)? 1: 2;
		}

		// Get the required animation frame
		final AnimFrame res = getFrameAt(time);

		// Restore the previous mode
		mode = oldmode;

		return res;
	}

	/**
	 * Modes are 0 clamp at the last frame, 1 reversed, 2 loop, 3 loop reversed, 4 ping-pong, 5
	 * random. time is assumed to be >= 0.
	 */
	public int getIndexAt(float time) {
		// A single frame always gives index 0. This also avoids the zero divisor 2*1-2 in
		// ping-pong.
		if (frames.length == 1) return 0;

		final int frameIndexUnlooped = (int) (time / frameStep);

		switch (mode) {
		// Reversed
		case 1:
			return Math.max(frames.length - frameIndexUnlooped - 1, 0);

		// Looping
		case 2:
			return frameIndexUnlooped % frames.length;

		// Looping reversed
		case 3:
		{
			final int posmodRes = frameIndexUnlooped % frames.length;
			return frames.length - posmodRes - 1;
		}

		// Ping-pong
		case 4:
		{
			// The period is 2n-2, so the end frames are not repeated. With n=4 the sequence is
			// 0,1,2,3,2,1, then it repeats.
			final int posmodRes = frameIndexUnlooped % (2*frames.length - 2);
			// First part, from beginning to end
			if (posmodRes < frames.length)
				return posmodRes;
			// Next part, from end to beginning
			else
				return frames.length - 2 - (posmodRes - frames.length);
		}

		// Random
		case 5:
			return MathUtils.random(frames.length - 1);

		case 0:
		default:
			return Math.min(frames.length - 1, frameIndexUnlooped);
		}
	}

	public boolean isOutOfRange(float time) {
		// This is true once time passes the last frame. For example, 5 frames of 0.1 at time 0.5
		// give index 5 > 4.
		return frames.length - 1 < (int) (time / frameStep);
	}
}
