/*
 * The listener adds each drag's vertical stage movement to scrolled. Every frame, act clamps
 * scrolled, moves the content and then acts the children, and it needs a parent to be set by then.
 */
package com.seldalia.slidewood;

/**
 * Scrolls one tall group up and down inside its parent by drag, starting with its top in view.
 */
public class ScrollPane extends Group {
    private final Group content;
    private float scrolled;
    private float lastY;

    public ScrollPane(Group content) {
        this.content = content;
        addActor(content);
        addListener(new GameInputAdapter() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                lastY = event.getStageY();
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                scrolled += event.getStageY() - lastY;
                lastY = event.getStageY();
            }
        });
    }

    /**
     * Keeps the scroll within the content's overflow and places the content.
     */
    @Override
    public void act(float delta) {
        float view = getParent().getHeight();
        // The range is 0 to the content height minus the view height; when the content is shorter
        // than the view, max keeps scrolled at 0.
        scrolled = Math.max(0, Math.min(scrolled, content.getHeight() - view));
        // Example: view 800 and content 1200 with scrolled 0 give a content y of -400, which puts
        // its top at the view top; scrolled 400 gives y 0.
        content.setY(view - content.getHeight() + scrolled);
        super.act(delta);
    }
}
