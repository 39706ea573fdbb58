/*
 * Checks that BaseService posts to the host set on it, with the action appended as the query
 * string.
 */
package com.obdaza.service;

import android.app.Activity;

import com.obdaza.MyApplication;
import com.obdaza.socialcontact.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class BaseServiceTest extends ServerTestBase {

	@Test
	public void aPostGoesToTheHostSetOnTheService() {
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BaseService service = new BaseService();
		service.setHostUrl("http://img.upload.example/api.php");
		service.requestPost(activity, 1, "ac=user_edit", new ArrayList<String>());
		final List<String> urls = new ArrayList<String>();
		// The filter records a URL only for requests tagged with the activity, because && stops
		// before add otherwise. add returns true, so those requests are also cancelled and never
		// sent.
		MyApplication.getRequestQueue().cancelAll(r -> r.getTag() == activity && urls.add(r.getUrl()));
		assertEquals("[http://img.upload.example/api.php?ac=user_edit]", urls.toString());
	}
}
