/*
 * Lists the status messages of one category, read from a local SQLite database that is first
 * copied from assets and then opened. The category id, table name and title come from the
 * launching intent. Loaddata queries the helper with them and appends the rows to messageList,
 * which process hands to CategoryItemAdapter. messageItemClick opens ShayariDetailView with the
 * whole list and the tapped index. init must run before process, since process needs the
 * RecyclerView and the opened database, which onDestroy closes.
 */
package com.symevik.allhindishayari2016.StatusQuotes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.symevik.allhindishayari2016.R;
import com.symevik.allhindishayari2016.Shayari.ShayariDetailView;
import com.symevik.allhindishayari2016.adapter.CategoryItemAdapter;
import com.symevik.allhindishayari2016.config.Utility;
import com.symevik.allhindishayari2016.dbhelper.StatusSqlLiteDbHelper;

import java.io.IOException;
import java.util.ArrayList;

public class StatusSubCategory extends AppCompatActivity {
    /**
     * Created and opened in init and closed in onDestroy, so queries belong between those two
     * points.
     */
    private StatusSqlLiteDbHelper dbHelper = null;
    private int cat_id;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Grows only through Loaddata, and the same list object is sent to the detail screen on a tap.
     */
    private ArrayList<String> messageList = new ArrayList<>();
    private String catTitle, tableName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statuscategory_sub_layout);
        init();
        process();
    }

    public void init() {
        overridePendingTransition(R.anim.slid_in_right, R.anim.slid_out_left);
        recyclerView = findViewById(R.id.recyclerviewTab);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        dbHelper = new StatusSqlLiteDbHelper(this);
        // A failed copy is only printed, and openDataBase is still called afterwards.
        try {
            dbHelper.CopyDataBaseFromAsset();
        } catch (IOException e) {
            e.printStackTrace();
        }
        dbHelper.openDataBase();
        Intent intent = getIntent();
        // Falls back to 1 when the intent carries no catId.
        cat_id = intent.getIntExtra("catId", 1);
        // Passed unchanged to the query, and null when the extra is missing.
        tableName = intent.getStringExtra("tableName");
        catTitle = intent.getStringExtra("catTitle");
        if (catTitle != null) {
            setTitle(catTitle);
        } else {
            setTitle(getString(R.string.header_title));
        }
        layoutManager = new LinearLayoutManager(this);

        AdView mAdView = findViewById(R.id.adView);
        // The banner is shown and loaded only when a connection is reported; otherwise it is
        // removed from the layout with GONE.
        if (Utility.getInstance().isInternetAvailable(this, false)) {
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(getString(R.string.test_device_id))
                    .build();
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }
    }

    public void process() {

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        Loaddata();
        // The adapter shares the same messageList instance that messageItemClick passes on, so
        // adapter positions index straight into it.
        CategoryItemAdapter adapter = new CategoryItemAdapter(this, messageList, catTitle);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
    }

    public void messageItemClick(int pos) {
        Intent intent = new Intent(StatusSubCategory.this, ShayariDetailView.class);
        // The whole list plus the index lets the detail screen start at the tapped message; for
        // example, pos 3 points at the fourth entry.
        intent.putExtra("subcategoryList", messageList);
        intent.putExtra("position", pos);
        intent.putExtra("catTitle", catTitle);
        startActivity(intent);
        // Uses the reverse of the slide pair applied in init.
        overridePendingTransition(R.anim.slid_in_left, R.anim.slid_out_right);
    }

    public void Loaddata() {

        // The helper takes the id as a String. Results are appended to messageList, never
        // replacing it.
        messageList.addAll(dbHelper.GetMessageLIMIT(cat_id + "", tableName));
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
    protected void onDestroy() {
        super.onDestroy();
        // Closing here, after super.onDestroy, releases the database opened in init.
        dbHelper.close();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slid_in_left, R.anim.slid_out_right);
    }
}
