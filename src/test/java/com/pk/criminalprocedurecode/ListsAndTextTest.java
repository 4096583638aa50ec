/*
 * Tests the section, amendment and schedule lists built from bundled data, the section text
 * screen, the main-thread scheduler hook and StringDecrypter under Robolectric; none starts an
 * HTTP server. The list tests wait for the adapter, then type into the search bar and wait again
 * with Screens.waitFor after each change instead of asserting at once.
 */
package com.pk.criminalprocedurecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.pk.criminalprocedurecode.Activities.AmendmentsActivity;
import com.pk.criminalprocedurecode.Activities.ScheduleActivity;
import com.pk.criminalprocedurecode.Activities.SectionActivity;
import com.pk.criminalprocedurecode.Activities.WebActivity;

import app.course.model.PreferenceStore;
import app.course.model.StringDecrypter;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListsAndTextTest {

    @Test
    public void sectionsListTheBundledOnesAndSearchNarrowsThem() throws Exception {
        SectionActivity screen = Robolectric.buildActivity(SectionActivity.class).setup().get();
        Screens.waitFor(() -> screen.adapter != null);
        // Ten texts: two per section, title and number, as the search result below shows, so five
        // sections.
        assertEquals(10, Screens.texts(screen.recyclerView).size());
        screen.searchBar.setText("arrest");
        Screens.waitFor(() -> Screens.texts(screen.recyclerView).equals(Arrays.asList(
                "Arrest without warrant", "41", "Grounds of arrest to be told", "50")));
        screen.searchBar.setText("");
        Screens.waitFor(() -> Screens.texts(screen.recyclerView).size() == 10);
    }

    @Test
    public void sectionsWithAChapterIdOnlyToastAndSearchBeforeAListToastsEmpty() {
        Intent intent = new Intent().putExtra("chapter_id", "3");
        SectionActivity screen = Robolectric.buildActivity(SectionActivity.class, intent).setup().get();
        // With a chapter_id the screen only toasts "Load" plus the id, at once during setup, and
        // builds no list.
        assertEquals("Load3", ShadowToast.getTextOfLatestToast());
        // Searching before any list exists toasts "Empty" and still leaves the adapter null.
        screen.searchBar.setText("arrest");
        assertEquals("Empty", ShadowToast.getTextOfLatestToast());
        assertNull(screen.adapter);
    }

    @Test
    public void amendmentsListTheBundledOnesAndSearchMatchesTheirSubtitles() throws Exception {
        AmendmentsActivity screen = Robolectric.buildActivity(AmendmentsActivity.class).setup().get();
        Screens.waitFor(() -> screen.adapter != null);
        assertEquals(6, Screens.texts(screen.recyclerView).size());
        // Upper-case "BAIL" matches the subtitle "Bail"; the amendment's title and subtitle are
        // both shown.
        screen.searchBar.setText("BAIL");
        Screens.waitFor(() -> Screens.texts(screen.recyclerView).equals(Arrays.asList("Second Amendment", "Bail")));
        // A query of only a space is expected to show all six texts again, as an empty one would.
        screen.searchBar.setText(" ");
        Screens.waitFor(() -> Screens.texts(screen.recyclerView).size() == 6);
    }

    @Test
    public void schedulesListTheBundledOnesAndSearchNarrowsThem() throws Exception {
        ScheduleActivity screen = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        Screens.waitFor(() -> screen.adapter != null);
        assertEquals(Arrays.asList("First Schedule", "Classification of offences", "Second Schedule", "Forms"),
                Screens.texts(screen.recyclerView));
        screen.searchBar.setText("forms");
        // Only the schedule paired with "Forms" remains.
        Screens.waitFor(() -> Screens.texts(screen.recyclerView).equals(Arrays.asList("Second Schedule", "Forms")));
        screen.searchBar.setText("");
        Screens.waitFor(() -> Screens.texts(screen.recyclerView).size() == 4);
    }

    @Test
    public void aMainThreadHookReplacesTheScheduler() {
        Scheduler replacement = Schedulers.io();
        // onMainThreadSchedulerHandler is a static field, so it is reset in finally; left set, it
        // would hand every later caller of mainThread() the io scheduler.
        RxAndroidPlugins.onMainThreadSchedulerHandler = scheduler -> replacement;
        try {
            assertSame(replacement, AndroidSchedulers.mainThread());
        } finally {
            RxAndroidPlugins.onMainThreadSchedulerHandler = null;
        }
    }

    @Test
    public void aTappedSectionOpensItsDecryptedTextUnderItsTitle() throws Exception {
        SectionActivity list = Robolectric.buildActivity(SectionActivity.class).setup().get();
        Screens.waitFor(() -> list.adapter != null);
        ((View) Screens.find(list.recyclerView, "Arrest without warrant").getParent()).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        // A tapped section starts WebActivity; that intent is then used to build the screen by
        // hand, since Robolectric does not start it.
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());

        WebActivity text = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        assertEquals("Arrest without warrant", text.toolbar.getTitle());
        // The text reaches the web view through loadDataWithBaseURL, which the shadow records.
        String shown = shadowOf(text.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("without a magistrate's order"));
        // No assertion follows; this only checks that searching the shown text does not throw.
        text.searchBar.setText("order");
    }

    @Test
    public void aTappedAmendmentStoresItsTextAsItIs() throws Exception {
        AmendmentsActivity list = Robolectric.buildActivity(AmendmentsActivity.class).setup().get();
        Screens.waitFor(() -> list.adapter != null);
        ((View) Screens.find(list.recyclerView, "Second Amendment").getParent()).performClick();
        // The title goes in the intent, and the HTML is stored under "Description" unchanged.
        assertEquals("Second Amendment", shadowOf(list).getNextStartedActivity().getStringExtra("title"));
        assertEquals("<h3>Second Amendment</h3><p>Lets the court's order on bail be appealed.</p>",
                new PreferenceStore(list).preferences.getString("Description", null));
    }

    @Test
    public void decryptTurnsTheMarkerIntoAnApostropheAndShiftsByTheKey() {
        // decryptKey is a static array that decrypt reads; the test changes its entries in place,
        // so a copy is kept and put back in finally for later tests.
        int[] key = StringDecrypter.decryptKey.clone();
        try {
            StringDecrypter.decryptKey[0] = 1;
            StringDecrypter.decryptKey[1] = 2;
            assertEquals("aa'", StringDecrypter.decrypt("bcvenomouX"));
            char[] long100 = new char[100];
            Arrays.fill(long100, 'b');
            // Index 99 wraps to key[0], set to 1 above, so its 'b' shifts down to 'a', while index
            // 98 is expected unchanged.
            String decrypted = StringDecrypter.decrypt(new String(long100));
            // The key repeats every 99 characters.
            assertEquals('a', decrypted.charAt(99));
            assertEquals('b', decrypted.charAt(98));
        } finally {
            StringDecrypter.decryptKey = key;
        }
    }
}
