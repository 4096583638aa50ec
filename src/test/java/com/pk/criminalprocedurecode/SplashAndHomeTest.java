/*
 * Tests the splash screen's delayed hand-off to home, home's two-column grid and menu, what each
 * entry starts, and a list screen's up arrow. getNextStartedActivity consumes the queue of
 * recorded starts, which Robolectric does not launch.
 */
package com.pk.criminalprocedurecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toolbar;

import com.pk.criminalprocedurecode.Activities.AmendmentsActivity;
import com.pk.criminalprocedurecode.Activities.ChapterActivity;
import com.pk.criminalprocedurecode.Activities.IndexActivity;
import com.pk.criminalprocedurecode.Activities.MainActivity;
import com.pk.criminalprocedurecode.Activities.ScheduleActivity;
import com.pk.criminalprocedurecode.Activities.SectionActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashAndHomeTest {

    /**
     * In the home list's layout order; the first four open screens, the last four build external
     * intents, and the tests below index this list by that split.
     */
    private static final List<String> ENTRIES = Arrays.asList("Chapters", "Sections", "Amendments", "Schedules",
            "Rate Us", "Contact Us", "Feedback", "More Apps");

    @Test
    public void splashOpensHomeOnceTwoSecondsAfterTheAdAnswers() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what is pending on the main looper, including the load failure the ad view stub
        // posts, which counts as the ad's answer.
        shadowOf(Looper.getMainLooper()).idle();
        // A second ad callback must not open the home screen twice.
        MainActivity.continueToIndex(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertFalse(splash.isFinishing());
        // peek leaves the queue intact for the checks below.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // Well past two seconds, with continueToIndex having run twice, exactly one start is
        // expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        assertEquals(IndexActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A second start queued by the duplicate callback would show up here.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void homeShowsTheEightEntriesInTwoColumnsAndItsMenuOpensItsPages() {
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        assertEquals(ENTRIES, Screens.texts(home.recyclerView));
        View first = (View) Screens.find(home.recyclerView, "Chapters").getParent();
        View second = (View) Screens.find(home.recyclerView, "Sections").getParent();
        View third = (View) Screens.find(home.recyclerView, "Amendments").getParent();
        int[] a = new int[2], b = new int[2], c = new int[2];
        first.getLocationInWindow(a);
        second.getLocationInWindow(b);
        third.getLocationInWindow(c);
        // Same top edge and larger x: the first two entries share a row; the third starts the next
        // row under the first, so there are two columns.
        assertEquals(a[1], b[1]);
        assertTrue(b[0] > a[0]);
        assertEquals(a[0], c[0]);
        assertTrue(c[1] > a[1]);

        // Each menu item starts a view intent whose data is the address asserted.
        shadowOf(home).clickMenuItem(R.id.about);
        assertEquals("https://apps.example/", shadowOf(home).getNextStartedActivity().getDataString());
        shadowOf(home).clickMenuItem(R.id.privacy);
        assertEquals("https://apps.example/privacy", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void eachHomeEntryStartsWhatItNames() {
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Class<?>[] screens = {ChapterActivity.class, SectionActivity.class, AmendmentsActivity.class, ScheduleActivity.class};
        for (int i = 0; i < screens.length; i++) {
            ((View) Screens.find(home.recyclerView, ENTRIES.get(i)).getParent()).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // No chapter_id extra, so SectionActivity opens its full list rather than the
            // toast-only path a chapter_id triggers.
            assertNull(started.getStringExtra("chapter_id"));
        }
        // Each row: expected action, data string and EXTRA_SUBJECT; null means that part is
        // absent, and only Feedback sets a subject.
        String[][] intents = {
                {Intent.ACTION_VIEW, "market://details?id=com.pk.criminalprocedurecode", null},
                {Intent.ACTION_SENDTO, "mailto:contact@apps.example", null},
                {Intent.ACTION_SENDTO, "mailto:contact@apps.example", "Feedback"},
                {Intent.ACTION_VIEW, "https://apps.example/", null}};
        // Entries 4 to 7 line up with rows 0 to 3 of intents.
        for (int i = 0; i < intents.length; i++) {
            ((View) Screens.find(home.recyclerView, ENTRIES.get(4 + i)).getParent()).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(intents[i][0], started.getAction());
            assertEquals(intents[i][1], started.getDataString());
            assertEquals(intents[i][2], started.getStringExtra(Intent.EXTRA_SUBJECT));
        }
    }

    @Test
    public void upArrowLeavesAListScreen() {
        AmendmentsActivity screen = Robolectric.buildActivity(AmendmentsActivity.class).setup().get();
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // The up arrow that setDisplayHomeAsUpEnabled shows is an ImageButton child of the
        // framework Toolbar; every such child is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(screen.isFinishing());
    }
}
