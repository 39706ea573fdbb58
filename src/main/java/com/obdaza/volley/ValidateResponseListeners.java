/*
 * Declares a boolean check an activity runs on a response string and its tag.
 */
package com.obdaza.volley;

import android.app.Activity;

public interface ValidateResponseListeners {
	  boolean validateResponse(Activity activity, String resultString, Object tag);
}
