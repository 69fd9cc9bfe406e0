/*
 * Launcher test: each button is clicked, and the Intent the launcher started is taken with next
 * and started with start. The test then checks the type of the resulting activity.
 */
package com.symevik.allhindishayari2016;

import android.app.Activity;
import android.content.Intent;

import com.symevik.allhindishayari2016.StatusQuotes.StatusCategory;
import com.symevik.allhindishayari2016.VideoStatus.VideoCategoryActivity;
import com.symevik.allhindishayari2016.VideoStatus.VideoListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LauncherTest extends TestSupport {

    @Test
    public void launcherOpensEachSection() {
        Activity launcher = launch();
        launcher.findViewById(R.id.status).performClick();
        assertTrue(start(next(launcher)) instanceof StatusCategory);
        launcher.findViewById(R.id.videoStatus).performClick();
        assertTrue(start(next(launcher)) instanceof VideoCategoryActivity);
        launcher.findViewById(R.id.savedVideos).performClick();
        Intent saved = next(launcher);
        // The video folder is empty in a fresh test run, so the saved list has no paths.
        assertEquals(0, saved.getStringArrayListExtra("FILE_SAVED_LIST").size());
        assertTrue(start(saved) instanceof VideoListActivity);
    }
}
