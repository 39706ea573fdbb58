/*
 * Shows a web page inside the app, taking its address from the WEBVIEW_URL extra or falling back
 * to a fixed about page. initViews loads the page and installs a WebViewClient that keeps followed
 * links in the WebView and shows a progress dialog while a page loads. When the start page
 * finishes loading, the client clears history so that page becomes the bottom of the back stack.
 * onKeyUp walks that history back before letting the activity handle the back key.
 * ifScreenChanged, set on configuration changes, can keep the next page start from opening a new
 * dialog.
 */
package com.obdaza.socialcontact.activity.web;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.utils.AppManager;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;
import com.ta.annotation.TAInjectView;
import com.tendcloud.tenddata.TCAgent;

public class WebViewActivity extends MyBaseActivity {

	@TAInjectView(id = R.id.btn_more)
	private ImageButton btn_more;
	@TAInjectView(id = R.id.webview)
	private WebView webview;
	
	private static final String HTTP = "http://";
	private static final String TAG = WebViewActivity.class.getName();
	private Context mContext;
	private String hostUrl;
	private static int RESULT_LOAD_IMAGE = 1;
	private static int PICK_FROM_CAMERA = 2;
	private String uploadUrl = "";
	private boolean isFirstLoad = true;

	private String targetPath = "";
	private int captureType = 1;
	private String pageTitle = "来自赢商驿的分享";
	private String mInputId;
	private ProgressDialog progressDialog;
	private Dialog photoDialog;
	private Dialog captureDialog;
	private ImageButton btn_back;
	private View top_bar;
	private boolean clicked = false;
	private String redrecteUr;
	private String photoPath;
	private String photoName;
	private float nowVersion;
	private float newVersion;

	/**
	 * Set by onConfigurationChanged and cleared by every onPageStarted, so it can suppress the
	 * progress dialog for at most one page start.
	 */
	boolean ifScreenChanged = false;

	/**
	 * The start page; onPageFinished also compares loaded URLs against it to decide when to clear
	 * history.
	 */
	private String mUrl = "http://www.appdomain.example/about_1.html";		//关于界面链接
	
	private String loadingStr = "正在加载...";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		VLog.i("WebViewActivity", "--------------onCreate()");
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		mContext = this;
		setContentView(R.layout.activity_webview);
		
	}

	@Override
	protected void afterSetContentView() {
		// A null or empty extra keeps the about page; any other value becomes the start page.
		hostUrl = getIntent().getStringExtra("WEBVIEW_URL");
		if(!StringHelper.isEmpty(hostUrl)){
			mUrl = hostUrl;
		}else{
			mUrl = "http://www.appdomain.example/about_1.html";				//关于页面
		}
		
		setTitleBar("简介");
		showBackBtn(this);
		initViews();
		
	}

	private void initViews() {
		webview.loadUrl(mUrl);

		webview.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link in this same WebView and returning true keeps navigation inside
				// the activity instead of passing the link elsewhere.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// && binds tighter than ||. A new indeterminate, cancelable dialog appears when
				// none exists yet, or when the last one is no longer showing and no configuration
				// change was flagged.
				if (progressDialog == null
						|| !progressDialog.isShowing() && !ifScreenChanged) {
					progressDialog = ProgressDialog.show(mContext, "", loadingStr, true, true);
				}
				super.onPageStarted(view, url, favicon);
				ifScreenChanged = false;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// After history is cleared on the start page, canGoBack is false there, so onKeyUp
				// passes the back key to the activity.
				if (url.equals(mUrl)) {
					webview.clearHistory();
					webview.clearCache(false);
				}
				isFirstLoad = false;
				super.onPageFinished(view, url);

			}
		});
		webview.getSettings().setJavaScriptEnabled(false);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		ifScreenChanged = true;
	};

	@Override
	protected void onDestroy() {
		VLog.i("WebViewActivity", "--------------onDestroy()");
		// Dismissing here keeps the dialog from outliving the activity window it was shown on.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		VLog.i("WebViewActivity", "--------------onPause()");
		super.onPause();
		TCAgent.onPause(this);
	}

	@Override
	protected void onRestart() {
		VLog.i("WebViewActivity", "--------------onRestart()");
		super.onRestart();
	}

	@Override
	protected void onResume() {
		VLog.i("WebViewActivity", "--------------onResume()");
		super.onResume();
		TCAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		VLog.i("WebViewActivity", "--------------onStart()");
		super.onStart();
	}

	@Override
	protected void onStop() {
		VLog.i("WebViewActivity", "--------------onStop()");
		super.onStop();
	}

	/*
	 * 返回键在网页内后退，无法后退时交给activity处理
	 */

	@Override
	public boolean onKeyUp(int keycode, KeyEvent event) {
		boolean handled = false;
		// Only the back key with WebView history behind it is consumed; every other key, and back
		// on the start page, goes to super.
		if (keycode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
			webview.goBack();
			handled = true;
		} else
			handled = super.onKeyUp(keycode, event);
		return handled;
	}
}
