/*
 * Launcher screen: each public handler starts one section, which is the status pager, the video
 * categories or the list of saved videos. The handlers take a View, the signature an XML onClick
 * attribute needs. Only the saved-videos handler gathers data before starting: the paths of the
 * files already in the video folder.
 */
package com.symevik.allhindishayari2016;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.symevik.allhindishayari2016.StatusQuotes.StatusCategory;
import com.symevik.allhindishayari2016.VideoStatus.VideoCategoryActivity;
import com.symevik.allhindishayari2016.VideoStatus.VideoListActivity;
import com.symevik.allhindishayari2016.config.Constants;
import com.symevik.allhindishayari2016.config.Utility;

import java.io.File;
import java.util.ArrayList;

/**
 * The launcher: opens status messages, video status and saved videos.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
    }

    public void openStatus(View view) {
        startActivity(new Intent(this, StatusCategory.class));
    }

    public void openVideoStatus(View view) {
        Intent intent = new Intent(this, VideoCategoryActivity.class);
        // An empty list makes VideoCategoryActivity fetch the categories.
        intent.putExtra(Constants.INTENT_KEY.CATEGORY_LIST, new ArrayList<>());
        startActivity(intent);
    }

    public void openSavedVideos(View view) {
        ArrayList<String> savedVideoList = new ArrayList<>();
        // getVideoFolder creates the folder when it is missing, so on a fresh install the loop
        // adds nothing and an empty list is sent, as LauncherTest checks.
        for (File file : Utility.getInstance().getVideoFolder().listFiles()) {
            savedVideoList.add(file.getPath());
        }
        Intent intent = new Intent(this, VideoListActivity.class);
        intent.putExtra(Constants.INTENT_KEY.FILE_SAVED_LIST, savedVideoList);
        startActivity(intent);
    }
}
