/*
 * Fragment that lists the categories passed in its "list" argument in a RecyclerView and opens
 * StatusSubCategory for the one tapped. A tap first stores the position in SharedPreferences. Then
 * either an interstitial ad is shown, and its close listener reads the position back and opens the
 * screen, or the screen opens at once when no ad is loaded. process and setListener use fields
 * that init sets, so init must run first.
 */
package com.symevik.allhindishayari2016.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.symevik.allhindishayari2016.R;
import com.symevik.allhindishayari2016.StatusQuotes.StatusCategory;
import com.symevik.allhindishayari2016.StatusQuotes.StatusSubCategory;
import com.symevik.allhindishayari2016.adapter.CategoryItemAdapter;
import com.symevik.allhindishayari2016.initialize.CatagoryList;
import com.symevik.allhindishayari2016.listener.ShayariCategoryClickListener;

import java.util.ArrayList;

public class CustomFragment extends BaseFragment implements ShayariCategoryClickListener {
    Activity activity;
    private RecyclerView recyclerView;
    private CategoryItemAdapter adapter;
    private ArrayList<CatagoryList> categorylist;
    private InterstitialAd mInterstitialAd;

    /**
     * Indexed by the host StatusCategory's getposition(), which must fall in 0..8; for example, 1
     * selects "hindi_status".
     */
    private String[] table_message = {"english_status", "hindi_status","marathi_status","punjabi_status","gujarati_status","tamil_status","telugu_status","kannad_status","bangla_status"};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.reacycler_layout, container, false);
    }

    @Override
    public void init(View rootView) {
        activity = getActivity();
        recyclerView = rootView.findViewById(R.id.recyclerviewTab);
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(getString(R.string.interestial_ad_unit_id));
        // getArguments() must be non-null and hold the list under "list", or the adapter receives
        // null.
        categorylist = getArguments().getParcelableArrayList("list");
    }

    @Override
    public void process() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CategoryItemAdapter(activity, categorylist);
        adapter.setCategoryClickListener(this);
        recyclerView.setAdapter(adapter);
        // The first ad starts loading here so one may be ready by the first tap.
        requestNewInterstitial();
    }

    @Override
    public void setListener() {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                requestNewInterstitial();
                // The ad listener has no click position, so it reads the one categoryItemClick
                // stored just before showing the ad.
                int position = getPrefData();
                Intent i = new Intent(activity, StatusSubCategory.class);
                i.putExtra("catId", categorylist.get(position).getCategoryid());
                // The cast requires the host activity to be StatusCategory.
                i.putExtra("tableName", table_message[((StatusCategory)getActivity()).getposition()]);
                i.putExtra("catTitle", categorylist.get(position).getCategory());
                startActivity(i);
                // This path fades, while the no-ad path in categoryItemClick slides.
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

            }

        });
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.test_device_id))
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    public void setPrefData(int pos) {
        // The file is named after the app_name string.
        final SharedPreferences sp = getActivity().getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        // Stored under the "position" key that getPrefData reads; apply updates the in-memory
        // preferences at once, so the value can be read before the disk write ends.
        ed.putInt("position", pos);
        ed.apply();
    }

    public int getPrefData() {
        final SharedPreferences sp = getActivity().getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        // Returns 0 when nothing has been stored yet, which selects the first category.
        return sp.getInt("position", 0);

    }

    @Override
    public void categoryItemClick(int position) {
        setPrefData(position);
        // When no ad has loaded, navigation happens directly, without waiting for one.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Intent i = new Intent(activity, StatusSubCategory.class);
            i.putExtra("catId", categorylist.get(position).getCategoryid());
            i.putExtra("tableName", table_message[((StatusCategory)getActivity()).getposition()]);
            i.putExtra("catTitle", categorylist.get(position).getCategory());
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.slid_in_left, R.anim.slid_out_right);
       }
    }
}
