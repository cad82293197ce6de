package com.seldalia.slidewood;

/**
 * Stand-in for a GL mesh of the renderer: it keeps nothing and renders nothing.
 */
public class Mesh {
    public Mesh(boolean isStatic, int maxVertices, int maxIndices, VertexAttribute... attributes) {
    }

    public void setVertices(float[] vertices) {
    }

    public void setIndices(short[] indices) {
    }

    public void setIndices(short[] indices, int offset, int count) {
    }

    public void render(int primitiveType, int offset, int count) {
    }

    public void dispose() {
    }
}
