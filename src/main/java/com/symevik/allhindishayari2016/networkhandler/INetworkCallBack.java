/*
 * Receiver that NetworkManager calls with a response body, an exception raised while handling it,
 * or a Volley error.
 */
package com.symevik.allhindishayari2016.networkhandler;

import com.android.volley.VolleyError;

public interface INetworkCallBack {

	@SuppressWarnings("rawtypes")
	void onResponse(final String tag, Object objectResponse);

	void onException(Exception ex);

	void onResponseError(final String tag, VolleyError error, int status);
}
