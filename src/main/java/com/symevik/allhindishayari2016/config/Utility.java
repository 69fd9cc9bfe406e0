/*
 * Process-wide helper, created on the first getInstance call, that groups connectivity checks, a
 * single progress dialog, Volley timeouts, logging and the video folder. getVideoFolder is the
 * shared place: saveImage writes bytes there, and the launcher and share code look for files
 * there.
 */
package com.symevik.allhindishayari2016.config;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.symevik.allhindishayari2016.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utility {

    private static final String TAG = "Utility";
    private static Utility mSelf = null;
    /**
     * Only the most recently shown dialog is tracked; progressDialogDismiss closes that one.
     */
    private ProgressDialog progressDialog;

    public static Utility getInstance() {
        if (mSelf == null) {
            mSelf = new Utility();
        }
        return mSelf;
    }

    /**
     * When there is no network and showMessage is true, the user is told so.
     */
    public boolean isInternetAvailable(Context context, boolean showMessage) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, which counts as offline.
        boolean available = info != null && info.isConnected();
        if (!available && showMessage) {
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
        return available;
    }

    public void progressDialogShow(Context context, String message, boolean cancelable) {
        progressDialog = ProgressDialog.show(context, null, message, true, cancelable);
    }

    public void progressDialogDismiss() {
        // Calling this when no dialog is showing does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void setVolleyConnectionTimeout(Request<?> request) {
        // 30000 ms per attempt, with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    public void logI(String tag, String message) {
        Log.i(tag, message);
    }

    public void showLog(Exception e) {
        Log.e(TAG, e.toString(), e);
    }

    public void logError(Exception e) {
        showLog(e);
    }

    /**
     * The folder that downloads save into and the saved videos screen lists.
     */
    public File getVideoFolder() {
        // The folder sits under the app's private files directory, so no storage permission is
        // involved.
        File folder = new File(ApplicationClass.getInstance().getFilesDir(), "videos");
        folder.mkdirs();
        return folder;
    }

    public void saveImage(byte[] data, String fileName) throws IOException {
        // A file with the same name in the video folder is overwritten, and the finally block
        // closes the stream even when write throws.
        FileOutputStream out = new FileOutputStream(new File(getVideoFolder(), fileName));
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }
}
