/*
 * Process-wide singleton around Volley that maps integer ids to INetworkCallBack receivers and
 * routes request outcomes to them. Callers register with setNetworkCallback, which keys the
 * receiver by its hashCode. They then pass that same hashCode to callJSONObjectRequest or
 * downloadVideo, which queue a GET on ApplicationClass's request queue. Each listener looks up the
 * id when the request completes, so outcomes for receivers removed by unregisterNetworkCallback
 * are dropped. It also supplies a lazily built Gson that reads only @Expose fields.
 */
package com.symevik.allhindishayari2016.networkhandler;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.symevik.allhindishayari2016.config.ApplicationClass;
import com.symevik.allhindishayari2016.config.Constants;
import com.symevik.allhindishayari2016.config.Utility;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class NetworkManager {

	private static final String TAG = "NetworkManager";
	private static NetworkManager mSelf = null;
	private static Gson gson = null;
	/**
	 * Overwritten by each setNetworkCallback call, so it holds the most recently registered
	 * context.
	 */
	private Context context = null;
	private Utility common = null;
	/**
	 * Stays null until the first registration, so the request listeners and
	 * unregisterNetworkCallback depend on setNetworkCallback having run.
	 */
	private Map<Integer, INetworkCallBack> iNetworkCallBackMap = null;

	private int count = -1;

	public int getCount() {
		return count;
	}

	public static NetworkManager getInstance() {
		if (mSelf == null) {
			mSelf = new NetworkManager();
		}
		return mSelf;
	}

	private NetworkManager() {
		common = Utility.getInstance();
	}

	/**
	 * @param object must be Activity or Fragment or Dialog or IService etc
	 * @throws ClassCastException thrown if object is not instance of
	 *                            {@link com.symevik.allhindishayari2016.networkhandler.INetworkCallBack}
	 */
	public void setNetworkCallback(Object object) throws ClassCastException {
		// The Context cast runs first; if it fails, nothing is registered and the
		// ClassCastException propagates.
		this.context = (Context) object;
		addNetworkCallBack(object.hashCode(), (INetworkCallBack) object);
	}

	/**
	 * @param object  must be Activity or Fragment or Dialog or IService etc
	 * @param context must be Activity
	 * @throws ClassCastException thrown if object is not instance of
	 *                            {@link com.symevik.allhindishayari2016.networkhandler.INetworkCallBack}
	 */
	public void setNetworkCallback(Object object, Context context)
			throws ClassCastException {
		this.context = context;
		addNetworkCallBack(object.hashCode(), (INetworkCallBack) object);
	}

	private void addNetworkCallBack(int hashCode,
									INetworkCallBack iNetworkCallBack) {

		if (iNetworkCallBackMap == null) {
			iNetworkCallBackMap = new HashMap<>();
		}
		// A later registration with the same hashCode replaces the earlier receiver.
		iNetworkCallBackMap.put(hashCode, iNetworkCallBack);
	}

	/**
	 * @param callBackId
	 * @param url
	 * @param tag
	 */
	public void callJSONObjectRequest(final int callBackId, String url, final String tag, Request.Priority priority) {

		// The body is handed to the receiver as a raw String; any parsing is left to onResponse.
		StringRequest stringRequest = new StringRequest(
				Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

						// An exception thrown by the receiver's onResponse is caught here and
						// reported to the same receiver through onException.
						try {
							logi("Request Tag_0 : " + tag + ", responseObj: " + response.toString());
							if (iNetworkCallBackMap.get(callBackId) != null) {
								iNetworkCallBackMap.get(callBackId).onResponse(tag, response);
							}
						} catch (Exception e) {
							logi("Request Tag_0 : " + tag + ", Exception: " + e.toString());
							if (iNetworkCallBackMap.get(callBackId) != null) {
								iNetworkCallBackMap.get(callBackId).onException(e);
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						logi("Request Tag_0 : " + tag + ", Volley Error: " + error.toString());
						if (iNetworkCallBackMap.get(callBackId) != null) {
							// Errors reach the receiver with a null tag and status 0, whatever the
							// request's tag or HTTP status.
							iNetworkCallBackMap.get(callBackId).onResponseError(null, error, 0);
						}
					}
				});

		common.setVolleyConnectionTimeout(stringRequest);
		// Queued under the caller's tag, so cancelRequest with that tag cancels it while pending.
		ApplicationClass.getInstance().addToRequestQueue(stringRequest, tag);
	}


	public void downloadVideo(final int callBackId, final String url, final String tag, final int pos) {

		InputStreamVolleyRequest request = new InputStreamVolleyRequest(Request.Method.GET, url,
				new Response.Listener<byte[]>() {
					@Override
					public void onResponse(byte[] response) {
						if (response != null) {

							try {

								// The file name is the text after the last '/'; for
								// ".../media/clip.mp4" with pos 2 the bytes are saved as
								// "2_clip.mp4". Without a '/', the whole URL is used.
								String filetype = url.substring(url.lastIndexOf('/') + 1);

								Utility.getInstance().saveImage(response, pos + "_" + filetype);

							} catch (Exception e) {
								Log.d("KEY_ERROR", "UNABLE TO DOWNLOAD FILE");
								Utility.getInstance().showLog(e);
							}
						}

						try {
							// For a null response, toString throws, and the catch reports that to
							// the receiver through onException.
							logi("Request Tag_0 : " + tag + ", responseObj: " + response.toString());
							if (iNetworkCallBackMap.get(callBackId) != null) {
								iNetworkCallBackMap.get(callBackId).onResponse(tag, response);
							}
						} catch (Exception e) {
							logi("Request Tag_0 : " + tag + ", Exception: " + e.toString());
							Utility.getInstance().showLog(e);
							if (iNetworkCallBackMap.get(callBackId) != null) {
								iNetworkCallBackMap.get(callBackId).onException(e);
							}
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				try {
					if (iNetworkCallBackMap.get(callBackId) != null) {
						// Passes the HTTP status when the error carries a network response,
						// otherwise 0.
						iNetworkCallBackMap.get(callBackId).onResponseError(null, error, error.networkResponse != null ? error.networkResponse.statusCode : 0);
					}
				} catch (Exception ex) {
					// If the first call throws, the receiver is called again with status 0.
					iNetworkCallBackMap.get(callBackId).onResponseError(null, error, 0);
				}
			}
		}, null);

		// Every download shares the DOWNLOAD queue tag, so cancelRequest(DOWNLOAD) cancels them
		// all; the caller's tag only reaches the receiver.
		ApplicationClass.getInstance().addToRequestQueue(request, Constants.REQUEST_QUEUE_TAG.DOWNLOAD);
	}

	public void cancelRequest(String reqTag) {
		ApplicationClass.getInstance().cancelPendingRequests(reqTag);
	}

	/**
	 * Must be given the same object that was registered, since removal is by its hashCode.
	 */
	public void unregisterNetworkCallback(Object object) {
		int hashCode = object.hashCode();
		if (iNetworkCallBackMap.containsKey(hashCode)) {
			iNetworkCallBackMap.remove(hashCode);
		}
	}

	private INetworkCallBack getNetworkCallBack(int hashCode) {
		return iNetworkCallBackMap.containsKey(hashCode) ? iNetworkCallBackMap
				.get(hashCode) : null;
	}

	public Gson getGsonInstance() {
		if (gson == null) {
			GsonBuilder builder = new GsonBuilder();
			builder.excludeFieldsWithoutExposeAnnotation();
			gson = builder.create();
		}
		return gson;
	}
	private void logi(String msg) {
		common.logI(TAG, msg);
	}
}
