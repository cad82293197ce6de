/*
 * Runs the tree-chopping round on a column of ten DirectionArrows at x 161, spaced 130 apart in y
 * from 156. Each tree has a direction that is zero or a signed value. A touch on the left or right
 * half chops the bottom tree, which flies off sideways while the trees above slide down one slot.
 * If a tree's direction points to the side that was touched, the game is lost. Score, timer and
 * restart are all handled through GameScreen2's shared menu layer.
 */
package com.seldalia.slidewood;

import java.util.ArrayList;
import java.util.Random;

public class TreeScreen extends BaseScreen2 {
    private boolean gameOver = false;
    private Random random = new Random();
    /**
     * List order is slot order: index i sits at y treeY(i), and index 0 is the tree that gets
     * chopped.
     */
    private ArrayList<DirectionArrows> trees = new ArrayList<>();
    private Image failEffect;
    public TreeScreen() {
        trees.clear();

        // 创建10棵树
        for (int i = 0; i < 10; ++i) {
            DirectionArrows ar = new DirectionArrows("uitrees0", "uitreelefts0", "uitreerights0");
            ar.setPosition(getTreeX(), treeY(i));
            trees.add(ar);
            addActor(ar);
        }
        // Directions are set from index 0 upward, so each tree reads the two below it after they
        // have been set.
        for (int i = 0; i < 10; i++) {
            updateTree(i);
        }

        // Kept at (-10, -10) and added only when needed; it exists to carry the delayed failGame
        // action.
        failEffect = ImageFactory.createImage("a0nothing", -10, -10);

    }

    private void setRoleOnLeft(boolean left) {
        // The role's facing is the opposite of its side: standing on the left, it faces right.
        GameScreen2.menuLayer.roleSprite.setFacing(!left);
    }

    private void updateTree(int idx) {
        // The three lowest trees are always 0, so a fresh round never starts on a losing tree.
        if (idx < 3) {
            trees.get(idx).setDirection(0);
        } else {
            int pre2 = trees.get(idx - 2).getDirection();
            int preTree = trees.get(idx - 1).getDirection();
            if (preTree == 0) {
                if (pre2 == 0)
                    trees.get(idx).setDirection(random.nextInt(10000) - 5000);
                else
                    trees.get(idx).setDirection(random.nextInt(2)*2 -1);
            } else {
                // A draw below 2000, a 20% chance, repeats the direction below; otherwise the tree
                // gets 0.
                if (random.nextInt(10000) - 2000 < 0)
                    trees.get(idx).setDirection(preTree);
                else
                    trees.get(idx).setDirection(0);
            }
        }
    }

    public void restartGame() {
        gameOver = false;
        GameScreen2.menuLayer.roleSprite.setState(PlayerActor.IDLE);
        GameScreen2.menuLayer.score = 0;
        GameScreen2.menuLayer.gameController.scoreText.setText("0");
        resetRoundState();
        for (int i = 0; i < 10; ++i) {
            trees.get(i).clearActions();
            trees.get(i).setRotation(0);
            trees.get(i).setPosition(getTreeX(), treeY(i));
            updateTree(i);
            addActor(trees.get(i));
        }
        setRoleOnLeft(true);

    }

    /**
     * Makes a recycled tree whole again: opaque and with no actions left from its last flight.
     */
    private void refreshTree(DirectionArrows tree) {
        tree.clearActions();
        tree.setAlpha(1);
    }

    private void resetRoundState() {
        for (DirectionArrows tree : trees) {
            refreshTree(tree);
        }
    }

    public int treeY(int pos) {
        // For example, slot 0 gives 156 and slot 9 gives 1326.
        return pos * 130 + 156;
    }

    public void handleTouch(final float x, final float y) {
        // Touches are ignored after a loss until restartGame clears the flag.
        if (gameOver) return;

        GameScreen2.menuLayer.gameController.startRound();

        setRoleOnLeft(x < 240.0f);
        // On the target screen the chop sound is left to a pending flag instead of being played at
        // once.
        if (GameData.isTargetScreen()) {
            GameData.playFellingtreePending = true;
        } else {
            GameData.playSound("fellingtree");
        }

        // Re-rolls slot 6 from slots 4 and 5 before the list rotates.
        updateTree(6);

        // Snapping the six lowest trees back cancels any slide still running from a quick earlier
        // touch.
        for (int i = 0; i < 6; ++i) {
            // A tree that flew off earlier comes back whole as it re-enters the visible slots.
            refreshTree(trees.get(i));
            trees.get(i).setRotation(0);
            trees.get(i).setPosition(getTreeX(), treeY(i));
        }
        DirectionArrows closedTree = trees.remove(0);
        trees.add(closedTree);

        refreshTree(closedTree);
        addActor(closedTree);

        // Checked before the flight: a bottom tree pointing at the touched side loses at once and
        // does not fly.
        if (isTreeHitting(x, closedTree)) {
            failGame();
        } else {
            GameScreen2.menuLayer.roleSprite.setState(PlayerActor.FELLINGTREE);

            // The tree flies toward x 800 after a left-half touch or toward -600 after a
            // right-half touch, over 0.6 s, before the run step fires.
            closedTree.addAction(ActionFactory.parallel(ActionFactory.sequenceOf(
                    ActionFactory.parallelPair(
                            ActionFactory.moveByLinear(x < 240.0f ? 80.0f : -80.0f, 0),
                            ActionFactory.moveTo(x < 240.0f ? 800.0f : -600.0f, 0, 0.6f)),
                    ActionFactory.alphaTo(-600, 0.6f),
                    ActionFactory.run(new Runnable() {
                        @Override
                        public void run() {
                            // Slides the new five lowest trees down into slots 0–4 over 0.06 s.
                            for (int i = 0; i < 5; ++i) {
                                trees.get(i).addAction(ActionFactory.moveTo(getTreeX(), treeY(i), 0.06f));
                            }
                            // Uses the same touch x on the new bottom tree; for example, a left
                            // touch with a new bottom direction of -1 loses after a 0.1 s delay.
                            if (isTreeHitting(x, trees.get(0))) {
                                // fail shortly after the trees have slid down
                                addActor(failEffect);
                                failEffect.clearActions();
                                failEffect.addAction(ActionFactory.sequence(ActionFactory.delay(0.1f),
                                        ActionFactory.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                failGame();
                                            }
                                        })));
                            } else {

                                // The score only goes up when the new bottom tree is clear.
                                int num = ++GameScreen2.menuLayer.score;
                                GameScreen2.menuLayer.gameController.updateScore(num);
                                GameScreen2.menuLayer.gameController.moveHandForward();

                            }
                        }
                    }))));
        }
    }

    public void failGame() {
        GameData.resetBgm();
        GameData.playSound("fail01");
        gameOver = true;
        GameScreen2.menuLayer.gameController.stopTimer();
        // SMOKE starts the player's death animation, which calls the controller's restart when it
        // ends.
        GameScreen2.menuLayer.roleSprite.setState(PlayerActor.SMOKE);
    }

    public int getTreeX() {
        return 161;
    }
    public boolean isTreeHitting(float x, DirectionArrows closedTree) {
        // && binds before ||, so a direction of 0 never hits, and x exactly 240 counts as the left
        // half.
        return x > 240.0f && closedTree.getDirection() > 0 || x <= 240.0f && closedTree.getDirection() < 0;
    }
}
