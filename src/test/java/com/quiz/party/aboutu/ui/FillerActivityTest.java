/*
 * Robolectric test that walks a fixed list of fourteen activity classes. For each one it checks
 * that the manifest resolves the class by name, starts it with that intent through the full
 * lifecycle, and then checks that the content frame holds exactly one FrameLayout, with a layout
 * id tied to the entry's place in the list.
 */
package com.quiz.party.aboutu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FillerActivityTest {

    /**
     * Order matters: the entry at index i is paired with layout id 0x7f0d0142 + i, so inserting or
     * reordering entries shifts every id after that point.
     */
    private static final Class<?>[] ACTIVITIES = {
            com.quiz.party.aboutu.ui.screens.SimpleContentActivity.class,
            com.quiz.party.aboutu.ui.screens.BasicContentActivity.class,
            com.quiz.party.aboutu.ui.timing.SessionActivity.class,
            com.quiz.party.aboutu.ui.timing.DetailActivity.class,
            com.quiz.party.aboutu.ui.timing2.DateActivity.class,
            com.quiz.party.aboutu.ui.timing2.ClockActivity.class,
            com.quiz.party.aboutu.ui.timing3.StaticPageActivity.class,
            com.quiz.party.aboutu.ui.timing3.StaticScreenActivity.class,
            com.quiz.party.aboutu.ui.panels.BlankPanelActivity.class,
            com.quiz.party.aboutu.ui.panels.SimplePanelActivity.class,
            com.quiz.party.aboutu.ui.screens2.FirstScreenActivity.class,
            com.quiz.party.aboutu.ui.screens2.SecondScreenActivity.class,
            com.quiz.party.aboutu.ui.misc.FirstScreenActivity.class,
            com.quiz.party.aboutu.ui.misc.SecondScreenActivity.class,
    };

    @Test
    @SuppressWarnings("unchecked")
    public void eachFillerActivityOpensFromItsManifestEntryWithItsPinnedLayout() {
        Context context = RuntimeEnvironment.getApplication();
        for (int i = 0; i < ACTIVITIES.length; i++) {
            Intent intent = new Intent().setClassName(context, ACTIVITIES[i].getName());
            // resolveActivity returns null when the manifest has no entry for the class, and the
            // class name becomes the failure message.
            assertNotNull(ACTIVITIES[i].getName(), context.getPackageManager().resolveActivity(intent, 0));

            // setup() drives create, start, post-create, resume and visible, so the activity's own
            // onCreate runs and sets its content.
            Activity activity = Robolectric.buildActivity((Class<Activity>) ACTIVITIES[i], intent).setup().get();

            // Example: DateActivity at index 4 pairs with 0x7f0d0146. getResourceEntryName throws
            // for an unassigned id, so every id in the run must exist and its name must start with
            // activity_.
            int layout = 0x7f0d0142 + i;
            assertTrue(activity.getResources().getResourceEntryName(layout).startsWith("activity_"));
            // android.R.id.content is the frame setContentView fills, so a single child means only
            // the inflated root was added.
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertEquals(1, content.getChildCount());
            assertTrue(content.getChildAt(0) instanceof FrameLayout);
        }
    }
}
