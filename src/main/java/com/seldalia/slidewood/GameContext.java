/*
 * Process-wide static holders for shared services and state. Each field stays null until assigned
 * elsewhere, and every reader sees the same instance.
 */
package com.seldalia.slidewood;

public class GameContext {
    public static GameActivity activity;
    public static Preferences graphics;

    public static Stats input;

    public static GameData gameState;

    public static Assets  assets;
    public static Renderer renderer;

    public static ImageFactory ui;

    public static Stage screens;

    public static AudioManager files;

    public static AdManager gl;
}
