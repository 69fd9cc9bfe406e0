/*
 * Status section pager: onCreate builds the category list from string resources once and hands the
 * same list to every page. The language array fixes how many pages there are and what their titles
 * say.
 */
package com.symevik.allhindishayari2016.StatusQuotes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.symevik.allhindishayari2016.R;
import com.symevik.allhindishayari2016.fragment.CustomFragment;
import com.symevik.allhindishayari2016.initialize.CatagoryList;

import java.util.ArrayList;

/**
 * One CustomFragment page of status categories per language, in the order of
 * CustomFragment.table_message.
 */
public class StatusCategory extends AppCompatActivity {
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.status_category);
        setSupportActionBar(findViewById(R.id.toolbar));
        setTitle(getString(R.string.header_title));
        final String[] languages = getResources().getStringArray(R.array.status_languages);
        String[] categories = getResources().getStringArray(R.array.status_categories);
        final ArrayList<CatagoryList> categoryList = new ArrayList<>();
        for (int i = 0; i < categories.length; i++) {
            // Ids start at 1, so the first name gets id 1 and the second gets 2, the id
            // StatusMessagesTest expects for the Friendship row.
            categoryList.add(new CatagoryList(i + 1, categories[i]));
        }
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle args = new Bundle();
                // The Bundle carries only the category list and no page index, so every page is
                // built with identical arguments.
                args.putParcelableArrayList("list", categoryList);
                Fragment fragment = new CustomFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                // One page per language; getCount and getPageTitle read the same array, so the
                // count and the titles always agree.
                return languages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return languages[position];
            }
        });
    }

    /**
     * Zero-based index of the page shown now.
     */
    public int getposition() {
        return viewPager.getCurrentItem();
    }
}
