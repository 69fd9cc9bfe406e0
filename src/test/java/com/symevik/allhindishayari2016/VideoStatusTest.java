/*
 * Tests the path from the launcher's video status button to the category and video lists, as seen
 * through StatusApiServer's request log and the app's toasts and dialogs. The tests cover paging,
 * a missing network, an error reply, and replies dropped by cancelling or by destroying the
 * screen. requests is static and shared, so it is cleared before each test.
 */
package com.symevik.allhindishayari2016;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.symevik.allhindishayari2016.VideoStatus.VideoCategoryActivity;
import com.symevik.allhindishayari2016.VideoStatus.VideoListActivity;
import com.symevik.allhindishayari2016.config.ApplicationClass;
import com.symevik.allhindishayari2016.config.Constants;
import com.symevik.allhindishayari2016.dbhelper.CategoryDBHelper;
import com.symevik.allhindishayari2016.networkhandler.NetworkManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import statusapi.StatusApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoStatusTest extends TestSupport {

    @Before
    public void clearRequests() {
        // The log grows across every test in the JVM; clearing it makes "last request" refer to
        // this test alone.
        StatusApiServer.requests.clear();
    }

    @Test
    public void categoryOpensVideoListThatLoadsPagesToTheShortOne() {
        VideoCategoryActivity categories = openVideoStatus();
        assertEquals(View.VISIBLE, categories.findViewById(R.id.adView).getVisibility());
        // The server's data has three categories.
        assertEquals(3, list(categories).getAdapter().getItemCount());
        Intent intent = tapFirstVideoCategory();
        assertEquals("Love", intent.getStringExtra("CAT_TITLE"));
        // The first page holds 10 videos, the server's page size.
        assertEquals(10, ((List<?>) intent.getSerializableExtra("VIDEO_LIST")).size());

        // All ten fit on the screen, so the list is at its end and loads page 2 at once.
        final VideoListActivity videos = start(intent);
        waitFor(() -> list(videos).getAdapter().getItemCount() == 12);
        // The last request must be the page-2 fetch for category 1.
        assertTrue(StatusApiServer.requests.get(StatusApiServer.requests.size() - 1).endsWith("category_id=1&page=2"));
        // Scrolling to the last row after the short page 2 adds no rows: the count stays 12.
        list(videos).scrollToPosition(11);
        shadowOf(getMainLooper()).idle();
        assertEquals(12, list(videos).getAdapter().getItemCount());
    }

    @Test
    public void withoutNetworkItSaysSoAndSendsNothing() {
        MainActivity launcher = launch();
        // A null active network is how the app sees "no connection".
        shadowOf(launcher.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        launcher.findViewById(R.id.videoStatus).performClick();
        start(next(launcher));
        assertEquals(launcher.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        // No progress dialog means no request was started.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void serverErrorEndsTheProgressDialog() {
        VideoCategoryActivity categories = openVideoStatus();
        // The server answers 404 to an unknown req; the call shows the progress dialog before it
        // sends.
        CategoryDBHelper.getInstance().getVideoList(categories, Constants.URL.getBaseUrl() + "req=unknown");
        final Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> !progress.isShowing());
        // The error reply opens no video list.
        assertNull(shadowOf(categories).getNextStartedActivity());
    }

    @Test
    public void cancelledRequestOrUnregisteredCallbackGetsNoReply() {
        // Runs twice: once cancelling the queued request by its tag, and once destroying the
        // activity so that its callback is unregistered.
        for (boolean cancel : new boolean[]{true, false}) {
            Intent intent = new Intent().putExtra("CATEGORY_LIST", new ArrayList<>());
            // create() alone is expected to queue the category request, which the branches below
            // then stop.
            ActivityController<VideoCategoryActivity> controller = Robolectric.buildActivity(VideoCategoryActivity.class, intent).create();
            final AtomicBoolean finished = new AtomicBoolean();
            // Adds a listener to the shared queue on each pass; it fires for any finished request,
            // including a cancelled one.
            ApplicationClass.getInstance().getRequestQueue().addRequestFinishedListener(request -> finished.set(true));
            if (cancel) {
                NetworkManager.getInstance().cancelRequest(Constants.REQUEST_QUEUE_TAG.CATEGORY);
            } else {
                controller.destroy();
            }
            waitFor(finished::get);
            // The adapter stays null, so no reply reached the activity.
            assertNull(list(controller.get()).getAdapter());
        }
    }
}
