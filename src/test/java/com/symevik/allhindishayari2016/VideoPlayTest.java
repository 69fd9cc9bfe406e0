/*
 * Tests the player screen: saving a video and finding it again under saved videos, sharing the
 * saved file, moving past the last loaded row, and opening the player through a loaded
 * interstitial. playFourthVideo takes every test but the last two from the launcher to the fourth
 * video of the "Love" list. Each test runs on the flow helpers in TestSupport and on the files
 * that StatusApiServer serves.
 */
package com.symevik.allhindishayari2016;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.VideoView;

import com.google.android.gms.ads.InterstitialAd;
import com.symevik.allhindishayari2016.VideoStatus.VideoListActivity;
import com.symevik.allhindishayari2016.VideoStatus.VideoPlayActivity;
import com.symevik.allhindishayari2016.config.Utility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class VideoPlayTest extends TestSupport {

    /**
     * A path relative to the working directory; it is the folder the server reads videos from, so
     * its bytes are the expected download.
     */
    private static final String STUB_VIDEOS = "stubs/server/statusapi/videos/";

    private VideoPlayActivity playFourthVideo() {
        final VideoListActivity videos = start(tapFirstVideoCategory());
        // 12 is the 10 rows of page 1 plus the 2 rows of page 2.
        waitFor(() -> list(videos).getAdapter().getItemCount() == 12);
        // Position 3 is the fourth row, which the next assertion expects to be sunrise.mp4.
        click(list(videos), 3);
        VideoPlayActivity player = start(next(videos));
        // The app's own host remains in the URL because the server builds video URLs from the Host
        // header it receives.
        assertEquals("http://status-api.example/videos/sunrise.mp4", path(player));
        return player;
    }

    private static String path(Activity player) {
        // Reads the path handed to the VideoView through its shadow; nothing is played.
        return shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoPath();
    }

    @Test
    public void downloadSavesTheVideoThatSavedVideosThenPlays() throws Exception {
        VideoPlayActivity player = playFourthVideo();
        player.findViewById(R.id.download).performClick();
        // The expected name joins the row position 3 and the served file name.
        final File saved = new File(Utility.getInstance().getVideoFolder(), "3_sunrise.mp4");
        // The download completes in the background; waitFor keeps idling the main looper until the
        // file appears.
        waitFor(saved::exists);
        assertArrayEquals(Files.readAllBytes(Paths.get(STUB_VIDEOS + "sunrise.mp4")), Files.readAllBytes(saved.toPath()));
        assertEquals(player.getString(R.string.video_saved), ShadowToast.getTextOfLatestToast());

        MainActivity launcher = launch();
        launcher.findViewById(R.id.savedVideos).performClick();
        VideoListActivity savedVideos = start(next(launcher));
        // Exactly one row: the file saved above.
        assertEquals(1, list(savedVideos).getAdapter().getItemCount());
        click(list(savedVideos), 0);
        // A saved video plays from its local path, not from the server URL.
        assertEquals(saved.getPath(), path(start(next(savedVideos))));
    }

    @Test
    public void shareOpensAChooserForTheDownloadedFile() {
        final VideoPlayActivity player = playFourthVideo();
        player.findViewById(R.id.share).performClick();
        waitFor(() -> shadowOf(player).peekNextStartedActivity() != null);
        Intent chooser = next(player);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT; that intent's EXTRA_STREAM names the
        // saved file.
        Uri file = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("3_sunrise.mp4", file.getLastPathSegment());
    }

    @Test
    public void nextPastTheTenthFetchesThePageThatBackHandsToTheList() {
        Intent listIntent = tapFirstVideoCategory();
        // Only created, not shown: a shown list of ten loads page 2 by itself.
        VideoListActivity videos = Robolectric.buildActivity(VideoListActivity.class, listIntent).create().get();
        // A null view with position 9 taps the tenth row, the last row of page 1.
        videos.videoItemClick(null, 9);
        Intent playIntent = next(videos);
        final VideoPlayActivity player = start(playIntent);
        player.findViewById(R.id.next).performClick();
        // The title becomes that of the eleventh video only once page 2 has arrived.
        waitFor(() -> "Old letters".contentEquals(player.getTitle()));
        player.onBackPressed();
        // Robolectric does not deliver activity results by itself; this hands the player's result
        // to the list, which must then show all 12 rows.
        shadowOf(videos).receiveResult(playIntent, Activity.RESULT_OK, shadowOf(player).getResultIntent());
        assertEquals(12, list(videos).getAdapter().getItemCount());
    }

    @Test
    public void loadedInterstitialOpensThePlayerWhenClosed() {
        final VideoListActivity videos = start(tapFirstVideoCategory());
        // Every InterstitialAd now reports loaded, so the row click below goes through show(),
        // which closes the ad at once.
        InterstitialAd.setLoadedForTest(true);
        click(list(videos), 4);
        // loaded is static in InterstitialAd, so a new instance that reports false shows that
        // show() ran.
        assertFalse(new InterstitialAd(videos).isLoaded());
        assertEquals(4, next(videos).getIntExtra("position", 0));
    }
}
