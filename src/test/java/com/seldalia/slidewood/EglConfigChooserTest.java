/*
 * Checks EglConfigChooser against a fake EGL10 that offers a fixed list of configs, each answering
 * its attributes from a table, with no native EGL involved. The fake answers eglChooseConfig both
 * when asked for a count with a null array and when asked to fill an array. The tests pin down the
 * preference order: a multisampled match with enough depth, then an exact match, then RGB565, else
 * null. An empty offer makes the chooser throw.
 */
package com.seldalia.slidewood;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import org.junit.Test;

public class EglConfigChooserTest {
    /** A config answering its attributes from a table; attributes not in it are unknown. */
    private static final class FakeConfig extends EGLConfig {
        /**
         * Maps attribute to value; a missing key makes eglGetConfigAttrib report failure.
         */
        final Map<Integer, Integer> attribs = new HashMap<>();

        FakeConfig(int r, int g, int b, int a, int depth) {
            attribs.put(EGL10.EGL_RED_SIZE, r);
            attribs.put(EGL10.EGL_GREEN_SIZE, g);
            attribs.put(EGL10.EGL_BLUE_SIZE, b);
            attribs.put(EGL10.EGL_ALPHA_SIZE, a);
            attribs.put(EGL10.EGL_DEPTH_SIZE, depth);
        }

        /**
         * Records the sample-buffer count and sample count and returns this, so calls can chain.
         */
        FakeConfig samples(int buffers, int samples) {
            attribs.put(EGL10.EGL_SAMPLE_BUFFERS, buffers);
            attribs.put(EGL10.EGL_SAMPLES, samples);
            return this;
        }
    }

    /**
     * An EGL whose eglChooseConfig offers the given configs, in order. A class rather than a
     * java.lang.reflect.Proxy: a proxy initializes EGL10, and its constants then load the native
     * EGL, which a plain JVM does not have.
     */
    private static final class FakeEgl implements EGL10 {
        /**
         * Handed out in this order whatever spec is passed.
         */
        private final FakeConfig[] offered;

        FakeEgl(FakeConfig... offered) {
            this.offered = offered;
        }

        @Override
        public boolean eglChooseConfig(EGLDisplay display, int[] spec, EGLConfig[] configs, int size, int[] count) {
            // A null array only asks how many configs match.
            if (configs == null) {
                count[0] = offered.length;
            } else {
                // Copies no more configs than the caller's array holds and reports how many were
                // copied.
                count[0] = Math.min(size, offered.length);
                System.arraycopy(offered, 0, configs, 0, count[0]);
            }
            return true;
        }

        @Override
        public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
            // The cast holds because only FakeConfig instances are ever offered.
            Integer known = ((FakeConfig) config).attribs.get(attribute);
            if (known == null) {
                return false;
            }
            value[0] = known;
            return true;
        }

        /**
         * Every EGL method the fake does not model throws this, so a stray call fails the test at
         * once.
         */
        private static UnsupportedOperationException unused() {
            return new UnsupportedOperationException();
        }

        // The chooser calls nothing else.
        @Override public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object p) { throw unused(); }
        @Override public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext s, int[] a) { throw unused(); }
        @Override public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) { throw unused(); }
        @Override public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object p, int[] a) { throw unused(); }
        @Override public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object w, int[] a) { throw unused(); }
        @Override public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { throw unused(); }
        @Override public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { throw unused(); }
        @Override public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] c, int n, int[] count) { throw unused(); }
        @Override public EGLContext eglGetCurrentContext() { throw unused(); }
        @Override public EGLDisplay eglGetCurrentDisplay() { throw unused(); }
        @Override public EGLSurface eglGetCurrentSurface(int which) { throw unused(); }
        @Override public EGLDisplay eglGetDisplay(Object id) { throw unused(); }
        @Override public int eglGetError() { throw unused(); }
        @Override public boolean eglInitialize(EGLDisplay d, int[] version) { throw unused(); }
        @Override public boolean eglMakeCurrent(EGLDisplay d, EGLSurface w, EGLSurface r, EGLContext c) { throw unused(); }
        @Override public boolean eglQueryContext(EGLDisplay d, EGLContext c, int a, int[] v) { throw unused(); }
        @Override public String eglQueryString(EGLDisplay d, int name) { throw unused(); }
        @Override public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int a, int[] v) { throw unused(); }
        @Override public boolean eglReleaseThread() { throw unused(); }
        @Override public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { throw unused(); }
        @Override public boolean eglTerminate(EGLDisplay d) { throw unused(); }
        @Override public boolean eglWaitGL() { throw unused(); }
        @Override public boolean eglWaitNative(int engine, Object p) { throw unused(); }
    }

    /** RGBA8888 with a 16-bit depth buffer and 4 samples wanted. */
    private final EglConfigChooser chooser = new EglConfigChooser(8, 8, 8, 8, 16, 0, 4, true);

    @Test
    public void prefersMultisampledExactThenExactThenRgb565() {
        FakeConfig rgb565 = new FakeConfig(5, 6, 5, 0, 16);
        FakeConfig exact = new FakeConfig(8, 8, 8, 8, 16);
        FakeConfig shallowMultisampled = new FakeConfig(8, 8, 8, 8, 0).samples(1, 4);
        FakeConfig fewSamples = new FakeConfig(8, 8, 8, 8, 24).samples(1, 2);
        FakeConfig multisampled = new FakeConfig(8, 8, 8, 8, 24).samples(1, 4);

        // multisampled wins although it is listed last: it has 8888 colour, depth 24 of the 16
        // wanted, and 4 samples. shallowMultisampled has depth 0, and fewSamples has only 2
        // samples.
        assertSame(multisampled, chooser.chooseConfig(
                new FakeEgl(rgb565, exact, shallowMultisampled, fewSamples, multisampled), null));
        // With no 4-sample config of enough depth, the exact 8888 config with depth 16 beats both
        // the rgb565 listed before it and the 2-sample one.
        assertSame(exact, chooser.chooseConfig(new FakeEgl(rgb565, shallowMultisampled, exact, fewSamples), null));
        // With no 8888 config of enough depth, the 565 config is taken as a fallback.
        assertSame(rgb565, chooser.chooseConfig(new FakeEgl(shallowMultisampled, rgb565), null));
    }

    @Test
    public void withoutMultisamplingTheFirstExactMatchWins() {
        // With 0 samples wanted, the first exact match in offer order wins, even over a
        // multisampled one.
        EglConfigChooser noSamples = new EglConfigChooser(8, 8, 8, 8, 16, 0, 0, true);
        FakeConfig exact = new FakeConfig(8, 8, 8, 8, 16);
        FakeConfig multisampled = new FakeConfig(8, 8, 8, 8, 16).samples(1, 4);

        assertSame(exact, noSamples.chooseConfig(new FakeEgl(exact, multisampled), null));
    }

    @Test
    public void nullWhenNoOfferedConfigFits() {
        FakeConfig rgba4444 = new FakeConfig(4, 4, 4, 4, 16);
        FakeConfig noDepth = new FakeConfig(8, 8, 8, 8, 0);

        // 4444 colour and zero depth both fall short, and no 565 config is offered, so the result
        // is null.
        assertNull(chooser.chooseConfig(new FakeEgl(rgba4444, noDepth), null));
    }

    @Test(expected = IllegalArgumentException.class)
    public void throwsWhenNoConfigMatchesTheSpec() {
        // An empty offer makes the chooser throw rather than return null.
        chooser.chooseConfig(new FakeEgl(), null);
    }
}
