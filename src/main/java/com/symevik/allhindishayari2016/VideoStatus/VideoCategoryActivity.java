/*
 * Shows video categories and, when one is tapped, fetches its videos and opens VideoListActivity
 * with them. Categories come from the CATEGORY_LIST intent extra, and when that list is empty they
 * are requested through CategoryDBHelper instead. Network replies reach onResponse, which branches
 * on the tag: CATEGORY fills categoryList and rebuilds the adapter, and VIDEO_LIST parses the
 * videos and starts the next screen. categoryItemClick stores the tapped name and index in
 * catTitle and catPos, which onResponse reads later. setListener registers the network callback
 * and onDestroy removes it.
 */
package com.symevik.allhindishayari2016.VideoStatus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.symevik.allhindishayari2016.R;
import com.symevik.allhindishayari2016.adapter.VideoCategoryAdapter;
import com.symevik.allhindishayari2016.config.Constants;
import com.symevik.allhindishayari2016.config.Utility;
import com.symevik.allhindishayari2016.dbhelper.CategoryDBHelper;
import com.symevik.allhindishayari2016.initialize.CatObj;
import com.symevik.allhindishayari2016.initialize.CategoryMain;
import com.symevik.allhindishayari2016.initialize.VideoDataMain;
import com.symevik.allhindishayari2016.listener.CategoryClickListener;
import com.symevik.allhindishayari2016.networkhandler.INetworkCallBack;
import com.symevik.allhindishayari2016.networkhandler.NetworkManager;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class VideoCategoryActivity extends AppCompatActivity implements INetworkCallBack, CategoryClickListener{
    private RecyclerView recyclerView;
    private Utility utility;
    private NetworkManager networkManager = null;
    private ArrayList<Object> videoList = new ArrayList<>();
    private ArrayList<Object> categoryList = new ArrayList<>();
    /**
     * Both are forwarded to VideoListActivity. catTitle is set on a tap, while catId is set only
     * once the video reply arrives and categoryList is non-empty.
     */
    private String catTitle,catId;
    /**
     * Index of the last tapped category in categoryList, kept so onResponse can look the entry up
     * again.
     */
    private int catPos;
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_category_activity);
        utility = Utility.getInstance();
        networkManager = NetworkManager.getInstance();
        // setListener runs before process so the callback is in place before process may start a
        // category request.
        init();
        setListener();
        process();
    }

    public void init() {
        overridePendingTransition(R.anim.slid_in_right, R.anim.slid_out_left);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.label_video_status));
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
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interestial_ad_unit_id));
        requestNewInterstitial();

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    public void setListener(){
        networkManager.setNetworkCallback(this, this);
    }

    public void process() {
        // Cast unchecked; categoryItemClick and onResponse later treat the entries as CatObj.
        categoryList = (ArrayList<Object>) getIntent().getSerializableExtra("CATEGORY_LIST");
        if(categoryList.size() > 0){
            setAdapter();
        }else{
            CategoryDBHelper.getInstance().getCategory(this);
        }

    }

    @Override
    public void onResponse(String tag, Object response) {
        try{
            // Dismissed first so the dialog closes whichever tag arrives, and even if parsing then
            // throws.
            utility.progressDialogDismiss();
            Gson gson = new Gson();
            if (tag.equals("VIDEO_LIST")) {
                Type type = new TypeToken<VideoDataMain>(){}.getType();
                VideoDataMain videoDataMain = gson.fromJson(response.toString(),type);
                // A null parse result leaves the previous videoList in place.
                if(videoDataMain != null)
                    videoList = (ArrayList<Object>) videoDataMain.getData();
                // Re-reads the tapped entry by position. For example, a tap on the third row gives
                // catPos 2 and categoryList.get(2), whose name and id are forwarded.
                if(categoryList.size() > 0){
                    CatObj categoryData = (CatObj) categoryList.get(catPos);
                    catTitle = categoryData.getCategoryName();
                    catId   = categoryData.getCategoryId();
                }
                Intent intent = new Intent(this,VideoListActivity.class);
                intent.putExtra("VIDEO_LIST",videoList);
                intent.putExtra("CAT_TITLE",catTitle);
                intent.putExtra("CAT_ID",catId);
                intent.putExtra("cat_position",catPos);
                startActivity(intent);
            }else if(tag.equals("CATEGORY")){
                // Parse errors here are swallowed, so setAdapter still runs with the old
                // categoryList.
                try {
                    Type type = new TypeToken<CategoryMain>() {
                    }.getType();
                    CategoryMain categoryMain = gson.fromJson(response.toString(), type);
                    if (categoryMain != null)
                        categoryList = (ArrayList<Object>) categoryMain.getData();
                } catch (Exception e) {

                }
                setAdapter();
            }
        }catch (Exception e){
            // Any other failure, such as a bad cast, is logged instead of propagating out of the
            // callback.
            Utility.getInstance().logError(e);
        }
    }

    @Override
    public void onResponseError(String tag, VolleyError error, int statusCode) {
        // Only the dialog is closed; nothing is shown and no retry is made.
        utility.progressDialogDismiss();
    }

    @Override
    public void onException(Exception e) {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the callback registered in setListener.
        networkManager.unregisterNetworkCallback(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;
        switch (item.getItemId()){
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
        // The result is set before finishing so the calling activity receives RESULT_OK.
        setResult(RESULT_OK);
        super.onBackPressed();
        overridePendingTransition(R.anim.slid_in_left, R.anim.slid_out_right);
    }

    @Override
    public void categoryItemClick(Object object, int position) {
        CatObj categoryData = (CatObj) object;
        catTitle = categoryData.getCategoryName();
        catPos = position;
        // The request URL is the video base URL with the category id appended directly, with no
        // separator added here.
        CategoryDBHelper.getInstance().getVideoList(this, Constants.URL.getVideoUrl() + categoryData.getCategoryId());
    }

    public void setAdapter(){
        // A new adapter is built on every call, replacing any previous one.
        VideoCategoryAdapter adapter = new VideoCategoryAdapter(this,categoryList);
        adapter.setCategoryClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    public void requestNewInterstitial() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
