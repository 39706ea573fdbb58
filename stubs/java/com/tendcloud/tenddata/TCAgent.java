// Stand-in for the TalkingData analytics service (TCAgent), written from this app's calls; it reports nothing.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

public class TCAgent {
	/**
	 * Empty, like every method here, whereas TalkingData's init starts its analytics session.
	 */
	public static void init(Context context) {
	}

	public static void setReportUncaughtExceptions(boolean report) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}
}
