package com.obdaza.volley;

import com.android.volley.Response;

/**
 * One object that takes both the response and the error of a request.
 */
public interface RequestResultListeners<T> extends Response.Listener<T>, Response.ErrorListener {
}
