/*
 * The constructor adds the board and the side panel once. Each call to updateHud starts a round:
 * it attaches the layer to the GameScreen2 stage, then adds the role, a full-layout touch catcher
 * and the game controller on top, in that order. Taps reach the board through the catcher.
 * updateHud needs the activity's screen to be a BaseScreen whose root is a GameScreen2, or its
 * casts throw ClassCastException.
 */
package com.seldalia.slidewood;

/**
 * The play layer: the trees, the equipped role beside its ground image, the HUD with its pause
 * menu and result panel, and the round's score. A tap on the play area goes to the board.
 */
public class MenuLayer extends BaseScreen2 {
    public GameScreen gameController = new GameScreen();
    public TreeScreen board = new TreeScreen();
    public RoleSpriteBase roleSprite;
    public Image sidePanel = ImageFactory.createImage("uigameshadow", 35, 112);
    public PauseMenu pauseMenu = new PauseMenu();
    public GameOverScreen2 resultPanel = new GameOverScreen2();
    /**
     * Trees chopped this round.
     */
    public int score;
    private final Actor playArea = new Actor();

    public MenuLayer() {
        playArea.setSize(480, 800);
        playArea.addListener(new GameInputAdapter() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                board.handleTouch(x, y);
                // Returning true makes Stage keep this listener as the focus for the pointer, so
                // it also gets that touch's drags and up.
                return true;
            }
        });
        addActor(board);
        addActor(sidePanel);
    }

    /**
     * Puts the layer on the stage with the equipped role and starts a round.
     */
    public void updateHud() {
        ((GameScreen2) ((BaseScreen) GameContext.activity.getScreen()).root).stage.addActor(this);
        if (roleSprite != null) {
            roleSprite.onBack();
        }
        roleSprite = createRole(GameData.findFullRoleSlot());
        addActor(roleSprite);
        addActor(playArea);
        addActor(gameController);
        gameController.beginDrop();
    }

    private static RoleSpriteBase createRole(int slot) {
        switch (slot) {
            case 1:
                return new RoleOneSprite(ImageFactory.atlas);
            case 2:
                return new PlayerActor(ImageFactory.atlas);
            case 3:
                return new FallingRoleAnimation(ImageFactory.atlas);
            case 4:
                return new RoleFourSprite(ImageFactory.atlas);
            // Any slot outside 1 to 4, including 0 and negative values, gets RoleZeroSprite.
            default:
                return new RoleZeroSprite(ImageFactory.atlas);
        }
    }
}
