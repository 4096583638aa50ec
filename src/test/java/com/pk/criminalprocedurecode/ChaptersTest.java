/*
 * Tests the chapter list and chapter-sections screens under Robolectric against a local HTTP
 * server serving stubs/gist, plus the toast-then-pull-to-refresh path when no server answers and
 * the Retrofit service's handling of a 500. Each test that needs data starts the server before
 * building its screen, and the shared field lets the @After method stop it.
 */
package com.pk.criminalprocedurecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.pk.criminalprocedurecode.Activities.ChapterActivity;
import com.pk.criminalprocedurecode.Activities.SortByChapterActivity;
import com.sun.net.httpserver.HttpServer;

import app.course.model.ApiClient;
import app.course.model.ApiService;
import app.course.model.ChapterModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class ChaptersTest {

    /**
     * Null until a test serves stubs/gist; it has to be stopped after each test because every test
     * binds the same port, taken from R.string.url.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void chaptersListWhatTheHostServesAndSearchNarrowsThem() throws Exception {
        // Started before the activity is built so that the screen's first fetch finds it.
        server = Screens.serveGist();
        ChapterActivity screen = Robolectric.buildActivity(ChapterActivity.class).setup().get();
        Screens.waitFor(() -> screen.adapter != null);
        // Each chapter contributes two TextViews, its title then its number, in layout order.
        assertEquals(Arrays.asList("Preliminary", "1", "Arrest of persons", "2", "Information to the police", "3"),
                Screens.texts(screen.recyclerView));
        assertEquals(View.GONE, screen.progressBar.getVisibility());

        // Upper case still matches "Arrest of persons", so matching ignores case; one chapter
        // leaves two texts.
        screen.searchBar.setText("ARREST");
        Screens.waitFor(() -> Screens.texts(screen.recyclerView).size() == 2);
        ((View) Screens.find(screen.recyclerView, "Arrest of persons").getParent()).performClick();
        // The click went to the TextView's parent, the item view; the intent it started is read
        // back through the shadow.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(SortByChapterActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("chapter_id"));
        assertEquals("Arrest of persons", started.getStringExtra("toolbarTitle"));
        // Clearing the query brings back all three chapters, six texts.
        screen.searchBar.setText("");
        Screens.waitFor(() -> Screens.texts(screen.recyclerView).size() == 6);
    }

    @Test
    public void withoutTheHostChaptersToastAndAPullLoadsThemLater() throws Exception {
        ChapterActivity screen = Robolectric.buildActivity(ChapterActivity.class).setup().get();
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Network Problem Please try again!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        // Typed before any data arrives; after the refresh the list is still expected to include a
        // chapter this query does not match.
        screen.searchBar.setText("arrest");

        server = Screens.serveGist();
        // A down at y=10 then a move to y=200 is a 190 px downward drag, far past touch slop while
        // the list is at its top, which the SwipeRefreshLayout stub turns into one refresh.
        long now = SystemClock.uptimeMillis();
        screen.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        screen.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 200, 0));
        Screens.waitFor(() -> screen.chapters.size() == 3);
        assertTrue(Screens.texts(screen.recyclerView).contains("Information to the police"));
    }

    @Test
    public void aChaptersScreenListsOnlyItsSections() throws Exception {
        server = Screens.serveGist();
        Intent intent = new Intent().putExtra("chapter_id", "2").putExtra("toolbarTitle", "Arrest of persons");
        SortByChapterActivity screen = Robolectric.buildActivity(SortByChapterActivity.class, intent).setup().get();
        Screens.waitFor(() -> screen.adapter != null);
        assertEquals(Arrays.asList("Arrest without warrant", "41", "Grounds of arrest to be told", "50"),
                Screens.texts(screen.recyclerView));
        assertEquals("Arrest of persons", screen.toolbar.getTitle());
        screen.searchBar.setText("grounds");
        Screens.waitFor(() -> Screens.texts(screen.recyclerView).size() == 2);
        screen.searchBar.setText("");
        Screens.waitFor(() -> Screens.texts(screen.recyclerView).size() == 4);
    }

    @Test
    public void anAnswerOtherThan2xxIsAnError() throws Exception {
        server = Screens.serveGist();
        server.removeContext("/");
        // Every path now answers 500; -1 tells HttpServer there is no body.
        server.createContext("/", exchange -> exchange.sendResponseHeaders(500, -1));
        AtomicReference<Throwable> error = new AtomicReference<>();
        // error is read as soon as subscribe returns, so this check relies on the failed call
        // reaching onError before then.
        ApiClient.getClient(RuntimeEnvironment.getApplication().getString(R.string.url)).create(ApiService.class).fetchChapters()
                .subscribe(new Observer<ArrayList<ChapterModel>>() {
                    @Override
                    public void onNext(ArrayList<ChapterModel> value) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        error.set(e);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
        // Retrofit's HttpException carries the HTTP status of the answer.
        assertEquals(500, ((HttpException) error.get()).code());
    }
}
