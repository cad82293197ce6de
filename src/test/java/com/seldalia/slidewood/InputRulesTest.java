/*
 * Checks how taps reach listeners in two ways. ThroughStage sends taps through a running game via
 * GameDriver. PressRules feeds InputEvents straight to single listeners with no stage. Enclosed
 * gives each nested class its own runner, so only ThroughStage needs Robolectric. Each test logs
 * one letter per callback and compares the whole log at the end, so a missing, extra or reordered
 * call fails the same assertion.
 */
package com.seldalia.slidewood;

import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.seldalia.slidewood.InputEvent.Type.*;
import static org.junit.Assert.*;

@RunWith(Enclosed.class)
public class InputRulesTest {
    static Image img(float x, float y) {
        // The 100 by 50 frame sets the hit box: for an image at the origin, x 99 and y 49 are
        // inside, while x 100 and y -1 are outside.
        Image i = new Image(new AnimFrame("x", 100, 50));
        i.setPosition(x, y);
        return i;
    }

    static ActorListener click(StringBuilder log, char c) {
        return new ActorListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                log.append(c);
            }
        };
    }

    @RunWith(RobolectricTestRunner.class)
    public static class ThroughStage {
        final StringBuilder log = new StringBuilder();

        GameDriver start() {
            GameDriver g = new GameDriver();
            g.frames(2);
            return g;
        }

        @Test
        public void menuTapReachesOnlyTheButtonUnderIt() {
            GameDriver g = start();
            String before = g.describe();
            g.tap(400, 600);
            assertEquals(before, g.describe());
            g.tap(240, 185);
            assertFalse(GameData.isMusicOn());
            assertTrue(g.describe(), g.describe().contains("Image uimenumusicx @215,160"));
        }

        @Test
        public void tapGoesToTopActorAndBubblesToParent() {
            GameDriver g = start();
            // a spans 300..400 by 500..550 and b spans 350..450 by 520..570; b is added last, so
            // it lies on top where they overlap.
            for (char c : "ab".toCharArray()) {
                Image i = img(c == 'a' ? 300 : 350, c == 'a' ? 500 : 520);
                i.addListener(click(log, c));
                g.stage().addActor(i);
            }
            // 375,535 lies in both images, so only b logs; 310,505 lies only in a.
            g.tap(375, 535);
            g.tap(310, 505);
            Group parent = new Group();
            parent.setPosition(100, 300);
            parent.addListener(click(log, 'p'));
            // This child has no listener and spans 100..200 by 300..350 on the stage, so the tap
            // at 150,325 hits it and bubbles up to the group.
            parent.addActor(img(0, 0));
            g.stage().addActor(parent);
            g.tap(150, 325);
            assertEquals("bap", log.toString());
        }
    }

    public static class PressRules {
        final StringBuilder log = new StringBuilder();
        final Image img = img(0, 0);

        boolean ev(InputListener l, InputEvent.Type t, float x, float y) {
            return l.dispatchEvent(new InputEvent(t, x, y, 0, img));
        }

        void tap(InputListener l, float x, float y, float upX, float upY) {
            ev(l, touchDown, x, y);
            ev(l, touchUp, upX, upY);
        }

        RectButton button() {
            return new RectButton(img) {
                @Override
                public void onTap(float x, float y) {
                    log.append('t');
                }

                @Override
                public void press() {
                    log.append('p');
                }

                @Override
                public void release() {
                    log.append('r');
                }
            };
        }

        @Test
        public void buttonTapsOnlyWhenDownAndUpInside() {
            RectButton b = button();
            // Down and up inside log p, r, then t, so release comes before onTap.
            tap(b, 50, 25, 60, 30);
            assertFalse(ev(b, touchDown, 150, 25));
            // Down inside with the up outside, at x 150 here or y 60 next, logs only p, with no
            // release and no tap.
            tap(b, 50, 25, 150, 25);
            tap(b, 50, 25, 50, 60);
            assertEquals("prtpp", log.toString());
        }

        @Test
        public void buttonReleasesOnDragOut() {
            RectButton b = button();
            assertTrue(ev(b, touchDown, 50, 25));
            ev(b, touchDragged, 60, 30);
            assertEquals("p", log.toString());
            // The drag out calls release, and the later up adds nothing more.
            ev(b, touchDragged, 150, 25);
            ev(b, touchUp, 150, 25);
            assertEquals("pr", log.toString());
        }

        @Test
        public void dragHandlerTapsOnlyWithinFiveUnitsOfDown() {
            DragHandler d = new DragHandler() {
                @Override
                public void onTap(float x, float y) {
                    log.append('t');
                }

                @Override
                public void press() {
                    log.append('p');
                }

                @Override
                public void release() {
                    log.append('r');
                }
            };
            // Each axis must move less than 5. At 14.9,13 the moves are 4.9 and 3, so it taps even
            // though the straight distance is about 5.75.
            tap(d, 10, 10, 14.9f, 13);
            tap(d, 10, 10, 6, 5.1f);
            // A move of exactly 5, in x here and in y next, logs only p.
            tap(d, 10, 10, 15, 10);
            tap(d, 10, 10, 10, 5);
            assertEquals("prtprtpp", log.toString());
        }

        @Test
        public void clickedOnlyOnUpInside() {
            ActorListener l = click(log, 'c');
            assertTrue(ev(l, touchDown, 50, 25));
            ev(l, touchUp, 99, 49);
            // x 100 is already outside the 100-wide box, as is y -1.
            tap(l, 50, 25, 100, 25);
            tap(l, 50, 25, 50, -1);
            assertEquals("c", log.toString());
        }
    }
}
