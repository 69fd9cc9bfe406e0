/*
 * Base fragment that fixes the setup order for its subclasses, which only fill in the three steps.
 */
package com.symevik.allhindishayari2016.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Runs init(view), setListener() and process() once the view exists, the order the activities use.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs first, so the views it finds are ready for setListener and process.
        init(view);
        setListener();
        process();
    }

    public abstract void init(View rootView);

    public abstract void setListener();

    public abstract void process();
}
