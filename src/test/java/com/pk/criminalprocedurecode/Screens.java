/*
 * Helpers for the Robolectric tests: a depth-first TextView walk that texts and find build on, a
 * wait that alternates main-looper runs with sleeps, and a file server over stubs/gist whose
 * caller must stop it.
 */
package com.pk.criminalprocedurecode;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests share: reading a screen, waiting for its background work, serving stubs/gist. */
final class Screens {

    private Screens() {
    }

    /** The TextViews under the view, in layout order. */
    static List<TextView> textViews(View view) {
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first, in child order, so a row's texts stay together.
                found.addAll(textViews(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** The texts of the TextViews under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (TextView textView : textViews(view)) {
            texts.add(textView.getText().toString());
        }
        return texts;
    }

    /** The view under root whose text is exactly the given one. */
    static TextView find(View root, String text) {
        for (TextView textView : textViews(root)) {
            if (textView.getText().toString().equals(text)) {
                return textView;
            }
        }
        // Null when nothing matches; callers then fail on getParent().
        return null;
    }

    /** Runs the main looper until the condition holds, while worker threads do their part. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of a 10 ms sleep, about five seconds plus looper time, before the
        // test fails.
        for (int i = 0; i < 500; i++) {
            // Idling first runs whatever worker threads have posted, so a result posted just
            // before is seen by the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Serves stubs/gist, as python3 -m http.server does, on the port of the url string. */
    static HttpServer serveGist() throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.url);
        // Uri.getPort gives -1 when the url names no port, and InetSocketAddress rejects that, so
        // the url must carry one.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Uri.parse(url).getPort()), 0);
        server.createContext("/", exchange -> {
            // The path is resolved under stubs/gist relative to the working directory; "/" names a
            // directory, so it gets 404.
            File file = new File("stubs/gist", exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            // -1 means no body; an empty file therefore answers 200 with no body.
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
