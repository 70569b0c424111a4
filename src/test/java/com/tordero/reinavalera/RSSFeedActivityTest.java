/*
 * Loads the feed screen twice: first with a local HttpServer that serves a saved XML file at the
 * host, port and path of R.string.feed_url, then after that server has stopped. AsyncTasks run on
 * the calling thread, so the download and parsing finish inside start. Online, two rows are parsed
 * and the web view loads the first entry's link with no toast. Offline, nothing is loaded and a
 * no-connection toast appears.
 */
package com.tordero.reinavalera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.tordero.reinavalera.activities.RSSFeedActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

public class RSSFeedActivityTest extends AppTest {

    @Test
    public void feedFromTheStandInServerOpensItsFirstEntry() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        URL address = new URL(RuntimeEnvironment.getApplication().getString(R.string.feed_url));
        byte[] feed = Files.readAllBytes(Paths.get("stubs/rss/feed.xml"));
        // A backlog of 0 leaves the queue length to the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        server.createContext(address.getPath(), exchange -> {
            // The content length equals the file size, so the body is sent as one fixed-length
            // response.
            exchange.sendResponseHeaders(200, feed.length);
            exchange.getResponseBody().write(feed);
            exchange.close();
        });
        server.start();
        try {
            RSSFeedActivity screen = start(RSSFeedActivity.class, new Intent());
            assertEquals(2, screen.feedRows.size());
            assertEquals("Lectura del día: Juan 1", screen.feedRows.get(1).get("title"));
            assertEquals("http://127.0.0.1:8765/lectura/genesis-1", shadowOf(screen.feedWebView).getLastLoadedUrl());
            assertNull(ShadowToast.getTextOfLatestToast());
        } finally {
            // Stopping in finally frees the port even when an assertion fails, and it leaves
            // nothing listening for the offline part below.
            server.stop(0);
        }

        RSSFeedActivity offline = start(RSSFeedActivity.class, new Intent());
        assertNull(shadowOf(offline.feedWebView).getLastLoadedUrl());
        assertEquals(offline.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
    }
}
