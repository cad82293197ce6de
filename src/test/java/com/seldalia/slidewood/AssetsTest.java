/*
 * Under Robolectric, after a started game has run two frames, these tests scan the main sources
 * for lowercase string literals. Each literal must be outside the art set, a region of the atlas,
 * or part of a numbered family, and every family member must exist. They also check that toggling
 * music pauses and resumes the first track and stores the choice.
 */
package com.seldalia.slidewood;

import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AssetsTest {
    /**
     * String literals that name no art in the main atlas; the region check skips them.
     */
    static final Set<String> NOT_ART = Set.of("audio", "bgm", "cheer", "click01", "fail01", "fellingtree", "load",
            "merger", "push", "timbersetting", "size", "unchecked", "x", "loading", "loadingblack", "rolestand");

    @Before
    public void start() {
        // Starts the game and runs two frames before each test, so both tests see it running.
        new GameDriver().frames(2);
    }

    /**
     * Appends each prefix followed by every number from from to to, both inclusive: fam(out, 1, 2,
     * "uimenunow") adds uimenunow1 and uimenunow2.
     */
    static void fam(List<String> out, int from, int to, String... prefixes) {
        for (String p : prefixes) {
            for (int i = from; i <= to; i++) {
                out.add(p + i);
            }
        }
    }

    @Test
    public void atlasHasEveryRegionTheCodeNames() throws Exception {
        Set<String> names = new TreeSet<>();
        // Matches quoted literals made of lowercase letters and digits that start with a letter.
        Pattern literal = Pattern.compile("\"([a-z][a-z0-9]*)\"");
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
                Matcher m = literal.matcher(Files.readString(f));
                while (m.find()) {
                    names.add(m.group(1));
                }
            }
        }
        // Keeps the scan honest: with a wrong source root, names would be empty and the loop below
        // would pass trivially.
        assertTrue(names.toString(), names.size() > 80 && names.contains("uimenumusic"));
        List<String> fams = new ArrayList<>();
        fam(fams, 0, 4, "shoprole", "shoproleinfoa", "shoproleinfob");
        fam(fams, 0, 3, "shopcar", "shopbt");
        fam(fams, 0, 2, "shopcarinfoa", "shopcarinfob");
        for (int r = 0; r < 5; r++) {
            fam(fams, 0, 3, "role" + r + "stand");
            fam(fams, 0, 4, "role" + r + "felling");
            fam(fams, 0, 1, "role" + r + "dead");
        }
        fam(fams, 0, 6, "rolesmoke");
        fam(fams, 0, 9, "uigamelevel");
        fam(fams, 0, 7, "gameovericon");
        fam(fams, 0, 5, "shopmoney");
        fam(fams, 1, 2, "uimenunow");
        for (String n : names) {
            if (!NOT_ART.contains(n)) {
                try {
                    // findRegion throws IllegalArgumentException for an unknown name, as the last
                    // assertion shows.
                    ImageFactory.atlas.findRegion(n);
                } catch (IllegalArgumentException e) {
                    // A name built in code from a prefix plus an index, such as a role prefix,
                    // passes if some family member contains it.
                    assertTrue(n + " is neither a region nor a family prefix",
                            fams.stream().anyMatch(f -> f.contains(n)));
                }
            }
        }
        fams.forEach(ImageFactory.atlas::findRegion);
        // These names are looked up in the separate loading atlas, not the main one.
        for (String n : List.of("loading", "loadingblack", "rolestand0", "rolestand3")) {
            ImageFactory.loadingAssets.findRegion(n);
        }
        assertTrue(assertThrows(IllegalArgumentException.class, () -> ImageFactory.atlas.findRegion("nosuchart"))
                .getMessage().contains("nosuchart"));
    }

    @Test
    public void toggleMusicPausesStoresAndResumesTrack0() {
        // Track 0 is already playing after start; the choice persists in the timbersetting
        // preferences under MUSIC.
        MusicTrack track = GameData.bgmTracks[0];
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("timbersetting", 0);
        assertTrue(track.isPlaying());
        GameData.toggleMusic();
        assertFalse(track.isPlaying());
        assertFalse(prefs.getBoolean("MUSIC", true));
        GameData.toggleMusic();
        assertTrue(track.isPlaying());
        assertTrue(prefs.getBoolean("MUSIC", false));
    }
}
