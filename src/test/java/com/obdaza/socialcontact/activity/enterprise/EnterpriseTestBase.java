/*
 * Helpers shared by the enterprise-screen tests. open signs in, launches the enterprise home page
 * with the id extra, and blocks until both its list adapter and its name text are filled. text
 * reads a TextView's text. clickAndConfirm clicks a view that raises a confirm dialog, then
 * presses that dialog's confirm button.
 */
package com.obdaza.socialcontact.activity.enterprise;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.ServerTestBase;
import com.obdaza.socialcontact.view.XListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Opens an enterprise's home page for the tests of the enterprise screens. */
abstract class EnterpriseTestBase extends ServerTestBase {

	/** Signs in and opens the home page of an enterprise once its header and feed have come. */
	EnterpriseIndexActivity open(String mobile, int id) throws Exception {
		signIn(mobile, "123456");
		EnterpriseIndexActivity home = launch(EnterpriseIndexActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), EnterpriseIndexActivity.class).putExtra("id", id));
		XListView list = home.findViewById(R.id.listview);
		// Waiting on both conditions means code after open sees the header and the feed, whichever
		// of the two arrives last.
		waitFor(() -> list.getAdapter() != null && text(home, R.id.tv_name).length() > 0);
		return home;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Clicks a row that asks first, then the dialog's confirm button. */
	static void clickAndConfirm(Activity a, int row) {
		a.findViewById(row).performClick();
		// getLatestDialog returns the dialog raised by the click above. If the row raised none it
		// returns null, so the confirm click throws.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
	}
}
