/*
 * Lazily created singleton that starts server requests through the shared NetworkManager. Each
 * method checks connectivity, may show a progress dialog, registers the given Context as the
 * receiver of results and queues a GET keyed by that context's hashCode. Results arrive through
 * INetworkCallBack methods on the same context, so the context must implement that interface or
 * registration throws ClassCastException. When no connection is reported, nothing is queued and no
 * dialog is shown.
 */
package com.symevik.allhindishayari2016.dbhelper;

import android.content.Context;

import com.android.volley.Request;
import com.symevik.allhindishayari2016.R;
import com.symevik.allhindishayari2016.config.Constants;
import com.symevik.allhindishayari2016.config.Utility;
import com.symevik.allhindishayari2016.networkhandler.NetworkManager;

@SuppressWarnings("unused")
public class CategoryDBHelper {

    private static CategoryDBHelper mSelf = null;
    private Utility utility = Utility.getInstance();

    /**
     * Created on the first call; later calls return the same object.
     */
    public static CategoryDBHelper getInstance() {
        if (mSelf == null)
            mSelf = new CategoryDBHelper();
        return mSelf;
    }

    private CategoryDBHelper() {
    }

    /**
     * get category from server
     *
     * @param context
     */
    public void getCategory(Context context) {

        if (utility.isInternetAvailable(context, true)) {
            utility.progressDialogShow(context, context.getString(R.string.please_wait), false);

            NetworkManager networkManager = NetworkManager.getInstance();
            // Registration stores the context under its hashCode, the same id passed to the
            // request below, so the response is routed back to this context.
            networkManager.setNetworkCallback(context);

            networkManager.callJSONObjectRequest(context.hashCode(), Constants.URL.getCategoryUrl(), Constants.REQUEST_QUEUE_TAG.CATEGORY, Request.Priority.HIGH);
        }
    }

    /**
     * get all video list
     *
     * @param context
     */
    public void getVideoList(Context context, String url) {

        if (utility.isInternetAvailable(context, true)) {
            utility.progressDialogShow(context, context.getString(R.string.please_wait), false);

            NetworkManager networkManager = NetworkManager.getInstance();
            networkManager.setNetworkCallback(context);

            networkManager.callJSONObjectRequest(context.hashCode(), url, Constants.REQUEST_QUEUE_TAG.VIDEO_LIST, Request.Priority.HIGH);
        }
    }


    /**
     * get all video list
     *
     * @param context
     */
    public void getVideoList(Context context, String url, int reqCount) {

        // Paged variant: unlike the two-argument overload it shows no progress dialog, and it
        // appends the page, so "...category_id=7" with reqCount 3 requests
        // "...category_id=7&page=3".
        if (utility.isInternetAvailable(context, true)) {

            NetworkManager networkManager = NetworkManager.getInstance();
            networkManager.setNetworkCallback(context);

            networkManager.callJSONObjectRequest(context.hashCode(), url + "&page=" + reqCount, Constants.REQUEST_QUEUE_TAG.VIDEO_LIST, Request.Priority.HIGH);
        }
    }

    /**
     * download file server
     *
     * @param context
     */
    public void downloadFile(Context context, String url, String tag, int pos) {

        if (utility.isInternetAvailable(context, true)) {
            utility.progressDialogShow(context, context.getString(R.string.downloading), false);

            NetworkManager networkManager = NetworkManager.getInstance();
            networkManager.setNetworkCallback(context);

            // The tag is only handed back to the callback, because the request itself is queued
            // under the DOWNLOAD tag. The pos value prefixes the saved file name.
            networkManager.downloadVideo(context.hashCode(), url, tag, pos);
        }
    }

}
