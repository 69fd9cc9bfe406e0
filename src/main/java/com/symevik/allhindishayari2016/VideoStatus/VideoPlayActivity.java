/*
 * Video player with two modes, chosen by which list the Intent carries: saved file paths or
 * network VideoCatData items. play reads the current position from the active list, and previous
 * and next move it. In network mode, next asks CategoryDBHelper for another page when the end is
 * reached. Results come back through onResponse by tag, so the activity stays registered with
 * NetworkManager from onCreate until onDestroy.
 */
package com.symevik.allhindishayari2016.VideoStatus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;
import android.widget.VideoView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.symevik.allhindishayari2016.R;
import com.symevik.allhindishayari2016.config.Constants;
import com.symevik.allhindishayari2016.config.Utility;
import com.symevik.allhindishayari2016.dbhelper.CategoryDBHelper;
import com.symevik.allhindishayari2016.initialize.VideoCatData;
import com.symevik.allhindishayari2016.initialize.VideoDataMain;
import com.symevik.allhindishayari2016.networkhandler.INetworkCallBack;
import com.symevik.allhindishayari2016.networkhandler.NetworkManager;

import java.io.File;
import java.util.ArrayList;

/**
 * Plays the video at "position" of VIDEO_LIST, with download, share and paging past the last
 * video; or, with FILE_SAVED_LIST, a saved file with neither download nor paging.
 */
public class VideoPlayActivity extends AppCompatActivity implements INetworkCallBack {
    private VideoView videoView;
    /**
     * Holds VideoCatData items in network mode; it grows as further pages arrive and is handed
     * back on back press.
     */
    private ArrayList<Object> videoList;
    /**
     * Non-null only in saved mode; onCreate, play and next test it to pick the mode.
     */
    private ArrayList<String> savedVideoList;
    /**
     * Category id appended to the video URL when the next page is requested.
     */
    private String catId;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_play_activity);
        setSupportActionBar(findViewById(R.id.toolbar));
        videoView = findViewById(R.id.videoView);
        videoList = (ArrayList<Object>) getIntent().getSerializableExtra("VIDEO_LIST");
        savedVideoList = getIntent().getStringArrayListExtra("FILE_SAVED_LIST");
        catId = getIntent().getStringExtra("CAT_ID");
        position = getIntent().getIntExtra("position", 0);
        // Saved files are already local, so download and share are hidden.
        if (savedVideoList != null) {
            findViewById(R.id.download).setVisibility(View.GONE);
            findViewById(R.id.share).setVisibility(View.GONE);
        }
        NetworkManager.getInstance().setNetworkCallback(this, this);
        play();
    }

    private void play() {
        String path = savedVideoList != null ? savedVideoList.get(position) : getVideoUrl();
        setTitle(savedVideoList != null ? new File(path).getName() : ((VideoCatData) videoList.get(position)).getVideoName());
        videoView.setVideoPath(path);
        videoView.start();
    }

    private String getVideoUrl() {
        return ((VideoCatData) videoList.get(position)).getVideoUrl();
    }

    public void previous(View view) {
        if (position > 0) {
            position--;
            play();
        }
    }

    public void next(View view) {
        // Example: with 20 network videos at position 19 the first branch fails. Since 20 % 10 is
        // 0, page 3 (20 / 10 + 1) is requested. With 25 videos the last page was partial, so
        // nothing happens.
        int size = savedVideoList != null ? savedVideoList.size() : videoList.size();
        if (position < size - 1) {
            position++;
            play();
        } else if (savedVideoList == null && size % 10 == 0) {
            // Pages hold 10 videos, so a full last page may have a next one.
            CategoryDBHelper.getInstance().getVideoList(this, Constants.URL.getVideoUrl() + catId, size / 10 + 1);
        }
    }

    public void download(View view) {
        // The position goes along because the saved file is named after it, which share relies on.
        CategoryDBHelper.getInstance().downloadFile(this, getVideoUrl(), Constants.REQUEST_QUEUE_TAG.DOWNLOAD, position);
    }

    public void share(View view) {
        CategoryDBHelper.getInstance().downloadFile(this, getVideoUrl(), Constants.REQUEST_QUEUE_TAG.SHARE, position);
    }

    @Override
    public void onResponse(String tag, Object response) {
        Utility.getInstance().progressDialogDismiss();
        // For a page of videos, the new items are appended and next(null) runs again. The list has
        // grown, so the first branch now advances to the first new video. An empty page leaves the
        // position where it was.
        if (tag.equals(Constants.REQUEST_QUEUE_TAG.VIDEO_LIST)) {
            VideoDataMain videoDataMain = new Gson().fromJson(response.toString(), VideoDataMain.class);
            if (videoDataMain != null && videoDataMain.getData().size() > 0) {
                videoList.addAll(videoDataMain.getData());
                next(null);
            }
        } else if (tag.equals(Constants.REQUEST_QUEUE_TAG.DOWNLOAD)) {
            Toast.makeText(this, R.string.video_saved, Toast.LENGTH_SHORT).show();
        } else if (tag.equals(Constants.REQUEST_QUEUE_TAG.SHARE)) {
            // NetworkManager.downloadVideo saved it as "<position>_<last path segment>".
            String url = getVideoUrl();
            File file = new File(Utility.getInstance().getVideoFolder(), position + "_" + url.substring(url.lastIndexOf('/') + 1));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("video/*");
            // The authority must match a FileProvider declared for this package, or getUriForFile
            // throws.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
            // Lets the app the user picks read the file behind the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, getString(R.string.share)));
        }
    }

    @Override
    public void onResponseError(String tag, VolleyError error, int statusCode) {
        // Errors only close the dialog; the user gets no message and the position is unchanged.
        Utility.getInstance().progressDialogDismiss();
    }

    @Override
    public void onException(Exception e) {

    }

    @Override
    public void onBackPressed() {
        // VideoListActivity adopts this list when it grew by paging here.
        setResult(RESULT_OK, new Intent().putExtra("VIDEO_LIST", videoList));
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so network callbacks end with this screen.
        NetworkManager.getInstance().unregisterNetworkCallback(this);
    }
}
