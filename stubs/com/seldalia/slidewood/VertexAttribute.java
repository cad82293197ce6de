package com.seldalia.slidewood;

/**
 * Stand-in for a vertex attribute of the renderer's meshes.
 */
public class VertexAttribute {
    public VertexAttribute(int usage, int components, String alias) {
    }
}
