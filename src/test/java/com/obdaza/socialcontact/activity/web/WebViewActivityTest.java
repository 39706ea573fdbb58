/*
 * Checks that WebViewActivity loads the URL passed as WEBVIEW_URL. Its WebViewClient must keep a
 * clicked link inside the same WebView by returning true and loading it there. Without the extra,
 * the activity loads the about page.
 */
package com.obdaza.socialcontact.activity.web;

import android.content.Intent;
import android.webkit.WebView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.ServerTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebViewActivityTest extends ServerTestBase {

	@Test
	public void loadsTheGivenPageOrTheAboutPageAndFollowsLinksInside() {
		String agreement = "http://www.company.example/index.php?ac=describe_describes";
		WebViewActivity page = launch(WebViewActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("WEBVIEW_URL", agreement));
		WebView web = page.findViewById(R.id.webview);
		assertEquals(agreement, shadowOf(web).getLastLoadedUrl());
		// Returning true means the client handled the link itself; the next assert shows it did so
		// by loading the link in this same WebView.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.appdomain.example/about_1.html"));
		assertEquals("http://www.appdomain.example/about_1.html", shadowOf(web).getLastLoadedUrl());
		// A null intent carries no extra, so the about page is the default URL.
		WebView about = launch(WebViewActivity.class, null).findViewById(R.id.webview);
		assertEquals("http://www.appdomain.example/about_1.html", shadowOf(about).getLastLoadedUrl());
	}
}
