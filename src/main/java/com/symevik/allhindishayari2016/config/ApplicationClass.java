/*
 * Application object that exposes itself statically and owns the app's lazily created Volley
 * queue.
 */
package com.symevik.allhindishayari2016.config;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley queue of the app. Requests are tagged so that they can be cancelled by tag.
 */
public class ApplicationClass extends Application {

    private static ApplicationClass mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this runs, which the framework does before any activity
        // starts.
        mInstance = this;
    }

    public static ApplicationClass getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        // Created on first use, not at startup.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(tag);
        getRequestQueue().add(request);
    }

    public void cancelPendingRequests(Object tag) {
        // If no request was ever queued, there is nothing to cancel.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }
}
