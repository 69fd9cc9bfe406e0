/*
 * Shows videos in a two-column grid: either a category's videos from the VIDEO_LIST extra, or
 * saved file paths from FILE_SAVED_LIST. For category videos, scrolling to the end appends a null
 * placeholder and requests the next page. onResponse then removes the placeholder, appends the
 * page and decides whether more pages exist. A tap stores the index in SharedPreferences. If an
 * interstitial is loaded it is shown, and its onAdClosed opens VideoPlayActivity at the stored
 * index; otherwise the player opens directly. The player's result may return a longer list, which
 * replaces the one held here.
 */
package com.symevik.allhindishayari2016.VideoStatus;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.symevik.allhindishayari2016.R;
import com.symevik.allhindishayari2016.adapter.VideoListAdapter;
import com.symevik.allhindishayari2016.config.Constants;
import com.symevik.allhindishayari2016.config.Utility;
import com.symevik.allhindishayari2016.dbhelper.CategoryDBHelper;
import com.symevik.allhindishayari2016.initialize.VideoDataMain;
import com.symevik.allhindishayari2016.listener.OnLoadMoreListener;
import com.symevik.allhindishayari2016.listener.VideoItemClickListener;
import com.symevik.allhindishayari2016.networkhandler.INetworkCallBack;
import com.symevik.allhindishayari2016.networkhandler.NetworkManager;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class VideoListActivity extends AppCompatActivity implements INetworkCallBack, VideoItemClickListener {
    private RecyclerView recyclerView;
    private Utility utility;
    private NetworkManager networkManager = null;
    private ArrayList<Object> videoList = new ArrayList<>();
    /**
     * Non-empty only in saved-files mode; videoItemClick uses its size to choose that mode.
     */
    private ArrayList<String> savedVideoList = new ArrayList<>();
    private int catPos;
    private String catId;
    /**
     * Created once by setAdapter for category videos. Saved-files mode uses a separate local
     * adapter and leaves this null.
     */
    private VideoListAdapter adapter;
    private InterstitialAd mInterstitialAd;
    /**
     * Cleared when a page returns fewer than 10 items or cannot be parsed, which stops onLoadMore
     * from requesting more.
     */
    private boolean isLoadMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_list_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        utility = Utility.getInstance();
        networkManager = NetworkManager.getInstance();
        // init creates the interstitial that setListener attaches to, and setListener registers
        // the network callback before process may start a request.
        init();
        setListener();
        process();
    }

    public void init() {
        overridePendingTransition(R.anim.slid_in_right, R.anim.slid_out_left);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AdView mAdView = findViewById(R.id.adView);
        if (Utility.getInstance().isInternetAvailable(this, false)) {
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(getString(R.string.test_device_id))
                    .build();
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }
        // Falls back to the app name when no category title is passed.
        if (getIntent().hasExtra("CAT_TITLE"))
            toolbar.setTitle(getIntent().getStringExtra("CAT_TITLE"));
        else
            toolbar.setTitle(getString(R.string.app_name));
        if (getIntent().hasExtra("cat_position"))
            catPos = getIntent().getIntExtra("cat_position", 0);
        if (getIntent().hasExtra("CAT_ID"))
            catId = getIntent().getStringExtra("CAT_ID");

        recyclerView = findViewById(R.id.recyclerView);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interestial_ad_unit_id));
        requestNewInterstitial();
    }

    public void setListener() {
        networkManager.setNetworkCallback(this, this);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // open the video that was clicked before the ad was shown
                if (videoList.size() > 0) {
                    // A fresh interstitial is requested for the next tap. The position is read
                    // back from preferences because the ad interrupted the click that stored it.
                    requestNewInterstitial();
                    Intent intent = new Intent(VideoListActivity.this, VideoPlayActivity.class);
                    intent.putExtra("VIDEO_LIST", videoList);
                    intent.putExtra("cat_position", catPos);
                    intent.putExtra("CAT_ID", catId);
                    intent.putExtra("position", getPrefData());
                    // Uses the same request code as a direct launch, so onActivityResult handles
                    // both.
                    startActivityForResult(intent, Constants.REQUEST_CODE.UPDATE_VIDEO_LIST);
                }

            }
        });

    }

    public void process() {
        // When FILE_SAVED_LIST is present, videoList keeps its empty initial list and only
        // savedVideoList is filled.
        if (getIntent().hasExtra("FILE_SAVED_LIST"))
            savedVideoList = getIntent().getStringArrayListExtra("FILE_SAVED_LIST");
        else
            videoList = (ArrayList<Object>) getIntent().getSerializableExtra("VIDEO_LIST");
        if (videoList != null && videoList.size() > 0) {
            setAdapter();
        } else if (savedVideoList.size() > 0) {
            VideoListAdapter adapter = new VideoListAdapter(this, savedVideoList, "Saved Video");
            adapter.setVideoItemClickListener(this);
            recyclerView.setAdapter(adapter);
        }
        // Asks for the category's first page when VIDEO_LIST was passed but holds nothing.
        if (getIntent().hasExtra("VIDEO_LIST") && videoList.size() == 0) {
            CategoryDBHelper.getInstance().getVideoList(this, Constants.URL.getVideoUrl() + catId);
        }
    }


    @Override
    public void onResponse(String tag, Object response) {
        try {
            utility.progressDialogDismiss();
            if (tag.equals("VIDEO_LIST")) {
                Gson gson = new Gson();
                Type type = new TypeToken<VideoDataMain>() {
                }.getType();
                VideoDataMain videoDataMain = gson.fromJson(response.toString(), type);
                // Drops the null placeholder added by onLoadMore. After removal the size equals
                // the old last index, so removing slot 10 of 11 items notifies position 10.
                if (videoList.size() > 0 && videoList.get(videoList.size() - 1) == null) {
                    videoList.remove(videoList.size() - 1);
                    adapter.notifyItemRemoved(videoList.size());
                }
                if (videoDataMain != null) {
                    // The new page is appended rather than replacing earlier pages.
                    videoList.addAll(videoDataMain.getData());
                    setAdapter();
                    // A page size of 10 is assumed: a page of 10 items keeps paging on, while 7
                    // items mark the last page.
                    if (videoDataMain.getData().size() < 10) {
                        isLoadMore = false;
                    } else {
                        isLoadMore = true;
                    }
                    adapter.setLoaded();
                } else {
                    isLoadMore = false;
                }
            }
        } catch (Exception e) {
            Utility.getInstance().showLog(e);
        }
    }

    @Override
    public void onResponseError(String tag, VolleyError error, int statusCode) {
        // Only the dialog is closed; the list is left unchanged.
        utility.progressDialogDismiss();
    }

    @Override
    public void onException(Exception e) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        networkManager.unregisterNetworkCallback(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                retValue = true;
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }

    @Override
    public void onBackPressed() {
        // Sets RESULT_OK before finishing so the caller receives it.
        setResult(RESULT_OK);
        super.onBackPressed();
        overridePendingTransition(R.anim.slid_in_left, R.anim.slid_out_right);
    }


    @Override
    public void videoItemClick(Object videoData, int pos) {
        Intent intent = new Intent(this, VideoPlayActivity.class);
        // Stored before branching so onAdClosed can recover the index if the ad is shown.
        setPrefData(pos);
        // Saved files open with a plain startActivity, so no result comes back for them.
        if (savedVideoList.size() > 0) {
            intent.putExtra("FILE_SAVED_LIST", savedVideoList);
            intent.putExtra("position", pos);
            startActivity(intent);

        } else {
            // When the ad is shown, onAdClosed launches the player instead of this method.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                intent.putExtra("VIDEO_LIST", videoList);
                intent.putExtra("cat_position", catPos);
                intent.putExtra("CAT_ID", catId);
                intent.putExtra("position", pos);
                startActivityForResult(intent, Constants.REQUEST_CODE.UPDATE_VIDEO_LIST);
            }
        }
    }


    public void setAdapter() {
        // The adapter and its load-more listener are built only once. Later calls just refresh it,
        // since the same videoList object it was given is changed in place.
        if (adapter == null) {
            adapter = new VideoListAdapter(this, videoList, recyclerView);
            adapter.setVideoItemClickListener(this);
            recyclerView.setAdapter(adapter);
            adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    //add null , so the adapter will check view_type and show progress bar at bottom
                    if (isLoadMore) {
                        videoList.add(null);
                        adapter.notifyItemInserted(videoList.size() - 1);
                        // The page number counts the placeholder. With 10 videos plus the null the
                        // size is 11, and 11 / 10 = 1, so page 2 is requested; with 20 videos it
                        // is 21 / 10 + 1 = 3.
                        CategoryDBHelper.getInstance().getVideoList(VideoListActivity.this, Constants.URL.getVideoUrl() + catId, (videoList.size() / 10) + 1);
                    } else {
                        isLoadMore = false;
                    }

                }
            });
        }
        adapter.notifyDataSetChanged();

    }

    public void requestNewInterstitial() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void setPrefData(int pos) {
        // The preferences file is named after the app_name string, and apply writes
        // asynchronously.
        SharedPreferences sp = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putInt("position", pos);
        ed.apply();
    }

    public int getPrefData() {
        SharedPreferences sp = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        // Returns 0 when no tap has been stored yet.
        return sp.getInt("position", 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // UPDATE_VIDEO_LIST is the request code used by both player launches in this class.
        if (requestCode == Constants.REQUEST_CODE.UPDATE_VIDEO_LIST) {
            if (resultCode == RESULT_OK) {
                ArrayList<Object> videoDataList = (ArrayList<Object>) data.getSerializableExtra("VIDEO_LIST");
                // The returned list replaces this one only when it is longer, for example 30 items
                // against 20 held here. An equal or shorter list is ignored.
                if (videoDataList != null && videoDataList.size() > 0) {
                    if (videoDataList.size() > videoList.size()) {
                        videoList.clear();
                        videoList.addAll(videoDataList);
                        setAdapter();
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
