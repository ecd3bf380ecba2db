/*
 * Checks the state MariyaApp holds, the random orderings TransitionStyle.Shine returns, and the
 * predicates and string parsing of OneSignal's AttributionType. The tests run under Robolectric,
 * so MariyaApp is the running Application.
 */
package com.quavadex.cool;

import android.content.Context;

import com.onesignal.attribution.AttributionType;
import com.quavadex.cool.jackson.ImageModel;
import com.quavadex.cool.jackson.TransitionStyle;
import com.quavadex.cool.jackson.Transitions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.onesignal.attribution.AttributionType.*;
import static org.junit.Assert.*;

/** Jobs 18 (MariyaApp state, TransitionStyle) and 19 (AttributionType). */
@RunWith(RobolectricTestRunner.class)
public class AppStateTest {

    @Test
    public void appKeepsThemeAndDownloadsAndClearsCache() {
        // getInstance must be the very Application object Robolectric created. The theme reads
        // Shine until the theme preferences hold current_theme.
        MariyaApp app = MariyaApp.getInstance();
        assertSame(AppTestSupport.app(), app);
        assertEquals("Shine", app.getCurrentTheme());
        // Writing the preference behind the app's back shows that getCurrentTheme reads it on each
        // call.
        app.getSharedPreferences("theme", Context.MODE_PRIVATE).edit().putString("current_theme", "Neon").commit();
        assertEquals("Neon", app.getCurrentTheme());

        ImageModel picture = new ImageModel();
        // Adding the same picture twice keeps two entries, and the picture's imageCount ends at 2.
        app.addDownload(picture);
        app.addDownload(picture);
        assertEquals(2, app.getDownloadItems().size());
        assertEquals(2, picture.imageCount);
        // clearCache must empty selectedPaths in place: the test keeps the old reference and
        // expects that same list to be empty afterwards.
        ArrayList<String> held = app.selectedPaths;
        held.add("/sdcard/DCIM/a.jpg");
        app.clearCache();
        assertTrue(app.getDownloadItems().isEmpty());
        assertTrue(held.isEmpty());
        assertSame(held, app.selectedPaths);
    }

    @Test
    public void transitionsAreTenInOneOfSevenOrderings() {
        Set<List<Transitions.Transition>> orderings = new HashSet<>();
        List<Transitions.Transition> last = null;
        // Each call must return a new list of ten. Because HashSet compares lists by content, 300
        // calls collect the distinct orderings, and exactly seven must appear.
        for (int i = 0; i < 300; i++) {
            ArrayList<Transitions.Transition> list = TransitionStyle.Shine.getTransitions();
            assertEquals(10, list.size());
            assertNotSame(last, list);
            orderings.add(list);
            last = list;
        }
        assertEquals(7, orderings.size());
    }

    @Test
    public void attributionPredicates() {
        for (AttributionType type : AttributionType.values()) {
            // Each predicate is checked against every constant, so a constant added later must
            // meet these expectations too.
            assertEquals(type == DIRECT || type == INDIRECT, type.isAttributed());
            assertEquals(type == DIRECT, type.isDirect());
            assertEquals(type == INDIRECT, type.isIndirect());
            assertEquals(type == DISABLED, type.isDisabled());
            assertEquals(type == UNATTRIBUTED, type.isUnattributed());
        }
    }

    @Test
    public void fromStringIgnoresCaseAndFallsBackToUnattributed() {
        assertSame(INDIRECT, fromString("indirect"));
        assertSame(DIRECT, fromString("Direct"));
        assertSame(DISABLED, fromString("DISABLED"));
        // Matching ignores case but does not trim: the leading space, an unknown word, an empty
        // string and null all give UNATTRIBUTED.
        assertSame(UNATTRIBUTED, fromString(" direct"));
        assertSame(UNATTRIBUTED, fromString("clicked"));
        assertSame(UNATTRIBUTED, fromString(""));
        assertSame(UNATTRIBUTED, fromString(null));
    }
}
