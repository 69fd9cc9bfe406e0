/*
 * Plain Serializable holder for a request's URL, tag, method, parameters, priority, target class
 * and id.
 */
package com.symevik.allhindishayari2016.networkhandler;

import com.android.volley.Request;

import java.io.Serializable;
import java.util.Map;

public class NetworkRequestData implements Serializable {

	public String url = null;
	public String tag = null;
	public int method;
	public Map<String, String> params = null;
	public Request.Priority priority = null;
	public Class<?> clazz = null;
	public int id;

}
