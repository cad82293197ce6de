/*
 * Draws a texture as a fan of eight triangles around its center and wipes it away clockwise from
 * twelve o'clock as a sweep angle grows. The constructor lays out ten vertices and uploads them
 * with 24 fan indices: the center, eight points on a 128 by 128 square, and a closing copy of the
 * top-middle point. On each draw call while running, updateFan finds the section the angle lies
 * in. It trims the index list once for that section and slides that section's outer vertex along
 * the square's edge. The private draw then renders the trimmed mesh with raw GL calls. Callers
 * move the wipe with setAngleDegrees, and reset restores the full fan and starts it running.
 */
package com.seldalia.slidewood;

import javax.microedition.khronos.opengles.GL10;

public class SweepEffect extends Actor {
	private final int sectionCount ;
	private Texture texture;
	private float width; // drawn width
	private float height; // drawn height
	/**
	 * Angle from the upward vertical to a top corner; for 128 by 128 it is π/4, and it marks where
	 * sections meet at corners.
	 */
	private float halfAngle; // radian
	/**
	 * How far the wipe has swept clockwise from twelve o'clock. At 0 the whole texture shows; at
	 * 2π nothing does.
	 */
	private float elapsedAngle; // radian
	
	private float currentAngle; // radian
	private Mesh mesh;
	/**
	 * Rest positions and texture coordinates for vertices 0 to 8, which reset copies back after
	 * updateFan has slid vertices.
	 */
	private float[] xs;
	private float[] ys;
	private float[] us;
	private float[] vs;
	/**
	 * Interleaved, with 6 floats per vertex (x, y, z, u, v, packed color). Vertex i's x sits at
	 * i*6, y at i*6+1, u at i*6+3 and v at i*6+4.
	 */
	private float[] vertices;
	/**
	 * Stays false after construction, so nothing is drawn until reset is called.
	 */
	private boolean running = false;
	private short[] indices;
	private int indexCount;
	/**
	 * A true flag means its section's branch has not yet set the index count in this run.
	 */
	private boolean[] sectionDone;

	private float offsetX;
	private float offsetY;

	public SweepEffect(Texture texture) {
		sectionCount = 6;
		this.texture = texture;
		this.texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		width = 128;
		height = 128;

		// atan2(width, height) is the angle whose tangent is width/height. So
		// tan(halfAngle)*height*0.5 equals half the width, 64 here.
		halfAngle = MathUtils.atan2(width, height);
		elapsedAngle = 0;
		if (mesh == null) {
			// Sized for exactly 10 vertices and 24 indices. The attributes are 3 position floats,
			// 2 texture floats and 4 color bytes packed into one float, which gives the 6-float
			// stride.
			mesh = new Mesh(true, 10, // maximum allowable vertices
					24, // maximum allowable indices
					new VertexAttribute(1, 3, "a_position"), // position
					new VertexAttribute(16, 2,"a_texCoords"), // texture coordinates
					new VertexAttribute(4, 4, "a_color")); // packed color

		}

		// With tan(halfAngle) = 1 this gives x values 0, 0, -64, -64, -64, 0, 64, 64, 64. Together
		// with ys, the points run from the center to top-middle and then counterclockwise around
		// the square.
		xs = new float[] { 0, 0, (float) -(Math.tan(halfAngle) * height * 0.5),
				(float) -(Math.tan(halfAngle) * height * 0.5), (float) -(Math.tan(halfAngle) * height * 0.5), 0,
				(float) (Math.tan(halfAngle) * height * 0.5), (float) (Math.tan(halfAngle) * height * 0.5),
				(float) (Math.tan(halfAngle) * height * 0.5) };

		ys = new float[] { 0, 0.5f*height, 0.5f*height,
				0, -0.5f*height, -0.5f*height,
				-0.5f*height, 0, 0.5f*height };

		// u goes from 0 at the left edge to 1 at the right. v is 0 at the top and 1 at the bottom,
		// so v runs opposite to y.
		us = new float[] { 0.5f, 0.5f,
				(float)(0.5-Math.tan(halfAngle)*0.5),
				(float)(0.5-Math.tan(halfAngle)*0.5),
				(float)(0.5-Math.tan(halfAngle)*0.5),
				0.5f,
				(float)(Math.tan(halfAngle)*0.5)+0.5f, 
				(float)(Math.tan(halfAngle)*0.5)+0.5f, 
				(float)(Math.tan(halfAngle)*0.5)+0.5f, 
				};

		vs = new float[] { 0.5f, 0,
				0, 0.5f, 1,
				1, 1, 0.5f, 0,
				};

		// The tenth vertex repeats top-middle so that the last triangle (0, 8, 9) can slide its
		// own corner without moving the first triangle's vertex 1.
		vertices = new float[] { xs[0], ys[0], 0, us[0], vs[0],Color.toFloatBits(255, 255, 255, 255), 
								xs[1], ys[1], 0, us[1], vs[1],Color.toFloatBits(255, 255, 255, 255),
				xs[2], ys[2], 0, us[2], vs[2],Color.toFloatBits(255, 255, 255, 255), 
				xs[3], ys[3], 0, us[3], vs[3],Color.toFloatBits(255, 255, 255, 255),
				xs[4], ys[4], 0, us[4], vs[4],Color.toFloatBits(255, 255, 255, 255), 
				xs[5], ys[5], 0, us[5], vs[5],Color.toFloatBits(255, 255, 255, 255),
				xs[6], ys[6], 0, us[6], vs[6],Color.toFloatBits(255, 255, 255, 255), 
				xs[7], ys[7], 0, us[7], vs[7],Color.toFloatBits(255, 255, 255, 255),
				xs[8], ys[8], 0, us[8], vs[8],Color.toFloatBits(255, 255, 255, 255), 
				xs[1], ys[1], 0, us[1], vs[1],Color.toFloatBits(255, 255, 255, 255), };

		// Eight triangles all sharing the center. Cutting indices from the end removes triangles
		// starting with the one just clockwise of twelve o'clock.
		indices = new short[] { 0, 1, 2, 0, 2, 3, 0, 3, 4, 0, 4, 5, 0, 5, 6, 0,
				6, 7, 0, 7, 8, 0, 8, 9 };

		mesh.setVertices(vertices);
		mesh.setIndices(indices);
		indexCount = indices.length;
		sectionDone = new boolean[8];
		for (int i = 0; i < 8; i++) {
			sectionDone[i] = true;
		}
		
	}

	private void draw() {
		GL10 gl = GameContext.activity.getGraphics().getGL10();
		gl.glPushMatrix();

		gl.glTranslatef(offsetX, offsetY, 0);
	
		GameContext.gl.glEnable(GL10.GL_BLEND);
		GameContext.gl.glBlendFunc(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		
		GameContext.gl.glEnable(GL10.GL_TEXTURE_2D);
		texture.bind();
		mesh.render(GL10.GL_TRIANGLES, 0, indexCount);

		GameContext.gl.glDisable(GL10.GL_BLEND);
		gl.glPopMatrix(); 
	}

	// Clock wipe: hides the texture section by section as elapsedAngle grows.
	private void updateFan() {
		// Past a full turn, reset both restores the vertices and sets running back to true, so the
		// wipe restarts from zero. With elapsedAngle now 0, the same call falls through to the
		// final branch.
		if (elapsedAngle > (float) (Math.PI * 2)) {
			running = false;
			elapsedAngle = 0;
			reset();

		}

		// Thresholds are tested from largest to smallest, so the first match is the section
		// holding the angle. Here only triangle 0, 1, 2 remains: vertex 2's x goes from -64 at
		// 7π/4 to 0 at 2π, shrinking it to nothing.
		if (elapsedAngle >= (float) (Math.PI * 2) - halfAngle) {
			if (sectionDone[7]) {
				sectionDone[7] = false;
				indexCount = 3;
				mesh.setIndices(indices, 0, 3);
			}
			currentAngle = (float) (Math.PI * 2) - elapsedAngle;
			vertices[2 * 6] = (float) -(Math.tan(currentAngle) * height * 0.5);// x
			vertices[2 * 6 + 3] = (float)(0.5-Math.tan(currentAngle)*0.5);// u

			mesh.setVertices(vertices);
			

		} else if (elapsedAngle >= (float) (Math.PI + Math.PI / 2)) {
			if (sectionDone[6]) {
				sectionDone[6] = false;
				indexCount = 6;
				mesh.setIndices(indices, 0, 6);
			}
			currentAngle = elapsedAngle - (float) (Math.PI + Math.PI / 2);
			vertices[3 * 6 + 1] = (float) (Math.tan(currentAngle) * width * 0.5); // y

			vertices[3 * 6 + 4] = (float)(0.5-Math.tan(currentAngle)*0.5);// v

			mesh.setVertices(vertices);
		} else if (elapsedAngle >= (float) Math.PI + halfAngle) {
			if (sectionDone[5]) {
				sectionDone[5] = false;
				indexCount = 9;
				mesh.setIndices(indices, 0, 9);
			}
			currentAngle = (float) (Math.PI + Math.PI / 2) - elapsedAngle;
			vertices[4 * 6 + 1] = -(float) (Math.tan(currentAngle) * width * 0.5);
			vertices[4 * 6 + 4] = (float)(0.5+Math.tan(currentAngle)*0.5);
			mesh.setVertices(vertices);
		} else if (elapsedAngle >= (float) Math.PI) {
			if (sectionDone[4]) {
				sectionDone[4] = false;
				indexCount = 12;
				mesh.setIndices(indices, 0, 12);
			}
			currentAngle = elapsedAngle - (float) Math.PI;
			vertices[5 * 6] = -(float) (Math.tan(currentAngle) * height * 0.5);
			vertices[5 * 6 + 3] = (float)(0.5-Math.tan(currentAngle)*0.5);
			mesh.setVertices(vertices);
		} else if (elapsedAngle >= (float) Math.PI - halfAngle) {
			if (sectionDone[3]) {
				sectionDone[3] = false;
				indexCount = 15;
				mesh.setIndices(indices, 0, 15);
			}
			currentAngle = (float) Math.PI - elapsedAngle;
			vertices[6 * 6] = (float) (Math.tan(currentAngle) * height * 0.5);
			vertices[6 * 6 + 3] = (float)(0.5+Math.tan(currentAngle)*0.5);
			mesh.setVertices(vertices);
		
		} else if (elapsedAngle >= (float) (Math.PI / 2)) {
			if (sectionDone[2]) {
				sectionDone[2] = false;
				indexCount = 18;
				mesh.setIndices(indices, 0, 18);
			}
			currentAngle = elapsedAngle - (float) (Math.PI / 2);
			vertices[7 * 6 + 1] = -(float) (Math.tan(currentAngle) * width * 0.5);
			vertices[7 * 6 + 4] = (float)(0.5+Math.tan(currentAngle)*0.5);
			mesh.setVertices(vertices);
			
		} else if (elapsedAngle >= halfAngle) {
			if (sectionDone[1]) {
				sectionDone[1] = false;
				indexCount = 21;
				mesh.setIndices(indices, 0, 21);
			}
			currentAngle = (float) (Math.PI / 2) - elapsedAngle;
			vertices[8 * 6 + 1] = (float) (Math.tan(currentAngle) * width * 0.5);
			vertices[8 * 6 + 4] = (float)(0.5-Math.tan(currentAngle)*0.5);
			mesh.setVertices(vertices);

			
		} else {
			
			// Vertex 9 slides right along the top edge from x = 0 toward the corner at 64, so at
			// angle 0 the fan is whole.
			if (sectionDone[0]) {
				sectionDone[0] = false;
				indexCount = 24;
				mesh.setIndices(indices, 0, 24);
			}
			currentAngle = elapsedAngle;
			vertices[9 * 6] = (float) (Math.tan(currentAngle) * height * 0.5);
			vertices[9 * 6 + 3] = (float)(0.5+Math.tan(currentAngle)*0.5);

			mesh.setVertices(vertices);

		}

	}
	
	/**
	 * Ignores both arguments and returns opaque white.
	 */
	private float tintOf(float orignal, int alpha) {
		return Color.toFloatBits(255, 255, 255, 255);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Flushes the batch before the raw GL drawing below so that earlier batched sprites are
		// drawn first. This happens even when the effect is not running.
		batch.flush();
		if (running) {
			updateFan();
			draw();
		}
	}
	
	@Override
	public void setPosition(float x, float y) {
		offsetX = x;
		offsetY = y;

	}

	/**
	 * Also disposes the texture given to the constructor, so the effect owns it from then on.
	 */
	public void dispose() {
		mesh.dispose();
		texture.dispose();
	}

	/**
	 * Copies rest values back into vertices 0 to 8 and gives vertex 9 the top-middle values again.
	 * It then re-arms every section flag so that each branch can set its index count again.
	 */
	public void reset() {
		elapsedAngle = 0;
		running = true;
		for (int i = 0; i < 9; i++) {
			vertices[i * 6] = xs[i];
			vertices[i * 6 + 1] = ys[i];
			vertices[i * 6 + 2] = 0;

			vertices[i * 6 + 3] = us[i];
			vertices[i * 6 + 4] = vs[i];

			vertices[i * 6 + 5] = tintOf(vertices[i*6+5], 255);
		}
		
		vertices[9 * 6] = xs[1];
		vertices[9 * 6 + 1] = ys[1];
		vertices[9 * 6 + 2] = 0;

		vertices[9 * 6 + 3] = us[1];
		
		vertices[9 * 6 + 4] = vs[1];

		vertices[9 * 6 + 5] = tintOf(vertices[9*6+5], 255);
		
		for (int i = 0; i < 8; i++) {
			sectionDone[i] = true;
		}
	}

	/**
	 * Converts degrees to radians, for example 180 to about 3.1416. running is left unchanged, so
	 * the new angle shows on the next draw only if reset has been called.
	 */
	public void setAngleDegrees(float degrees) {
		this.elapsedAngle = degrees * (float) Math.PI / 180.0f;

	}
}
