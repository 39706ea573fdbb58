/*
 * Downloads a file over HTTP on a background AsyncTask while a progress dialog shows the
 * percentage, then either opens the result as an APK or toasts where it was saved. The inner
 * DownloadApkSync task shares two fields with its enclosing DownLoadUtil instance. One is
 * downProgress, the dialog it creates in onPreExecute and closes afterwards; the other is
 * mIfInStallApk, which its constructors set and downComplete reads. doInBackground reduces every
 * outcome to an integer status, which onPostExecute maps to a toast or to downComplete. The task
 * is created from a DownLoadUtil instance and executed with the URL as its first argument.
 */
package com.obdaza.socialcontact.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.utils.FileUtil;
import com.obdaza.utils.NetworkUtil;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述 : 下载工具类
 */
public class DownLoadUtil {
	
	/**
	 * Progress dialog created by the running task; it is held on the outer instance so
	 * downComplete can reach it.
	 */
	private Dialog downProgress;
	/**
	 * Read by downComplete: true opens the file through the package-archive intent, false toasts
	 * the saved path. Every task made from the same DownLoadUtil shares it, so the last
	 * constructor that sets it wins.
	 */
	private boolean mIfInStallApk = true;
	
	/**
	 * 异步下载文件
	 */
	public class DownloadApkSync extends AsyncTask<String, String, Integer> {
		private TextView tv_pregress;
		private TextView tv_file;
		private ProgressBar pb;
		private File file;
		private Context context;
		private String downPath;
		private String downUrl = "";
		/**
		 * Whether the back key can cancel the progress dialog; it stays false for the one-argument
		 * constructor.
		 */
		private boolean mCancelAble = false;
		
		/**
		 * Leaves the outer mIfInStallApk unchanged, and because downPath stays null the file goes
		 * to FileUtil.getApkFilePath.
		 */
		public DownloadApkSync(Context context) {
			this.context = context;
		}

		/**
		 * Saves into downPath, lets the dialog be cancelled, and switches the outer instance from
		 * installing to toasting.
		 */
		public DownloadApkSync(Context mContext, String mDownPath) {
			this.downPath = mDownPath;
			context = mContext;
			mCancelAble = true;
			mIfInStallApk = false;
		}
		
		public DownloadApkSync(Context mContext, String mDownPath,boolean ifInStallApk,boolean cancelable) {
			  context = mContext;
			  mIfInStallApk = ifInStallApk;
			  mCancelAble = cancelable;
			  this.downPath = mDownPath;
		}

		@Override
		protected void onPreExecute() {
			// The context must be an Activity for this cast.
			WindowManager m = ((Activity) context).getWindowManager();
			Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
			LinearLayout logoutLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.version_update_progress, null);
			tv_file = (TextView) logoutLayout.findViewById(R.id.tv_file);
			tv_pregress = (TextView) logoutLayout.findViewById(R.id.tv_pregress);
			tv_pregress.setText("0");
			downProgress = new Dialog(context, R.style.dialog);
			downProgress.setCancelable(mCancelAble);
			// The content and size are applied to the window after show(). p.width is 80% of the
			// display width, for example 864 pixels of 1080.
			downProgress.show();
			downProgress.getWindow().setContentView(logoutLayout);
			WindowManager.LayoutParams p = downProgress.getWindow().getAttributes(); // 获取对话框当前的参数值
			p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕宽度的0.8
			downProgress.getWindow().setAttributes(p); // 设置生效
			pb = (ProgressBar) downProgress.findViewById(R.id.progress_bar);
			pb.setPressed(true);
			pb.setMax(100);
		}

		@Override
		protected Integer doInBackground(String... params) {
			// params[0] is the URL; any further arguments are ignored.
			downUrl = params[0];
			try {
			File tmpFiles = null;
			// A non-empty downPath is resolved by FileUtil.getFilePath; otherwise
			// FileUtil.getApkFilePath supplies the folder.
			if(!StringHelper.isEmpty(downPath)){
				tmpFiles = FileUtil.getFilePath(context, downPath);
			}else{
				 tmpFiles = FileUtil.getApkFilePath(context);
			}
					HttpURLConnection httpConn = null;
					// 判断是否是CMWAP网络
					if (NetworkUtil.isCMWAP()) {
						// 代理服务器地址
						Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.172", 80));
						// On a CMWAP network the connection goes through a fixed HTTP proxy; on
						// any other network it connects directly.
						httpConn = (HttpURLConnection) new URL(downUrl).openConnection(proxy);
					} else {
						httpConn = (HttpURLConnection) new URL(downUrl).openConnection();
					}
					// setFollowRedirects is static and changes the default for every
					// HttpURLConnection created afterwards in the process.
					// setInstanceFollowRedirects below covers this connection, so a redirect
					// reaches the default case as 3333.
					HttpURLConnection.setFollowRedirects(false);
					httpConn.setRequestProperty("Accept-Charset", "utf-8");
					httpConn.setRequestProperty("User-Agent", "systempatch");
					httpConn.setConnectTimeout(30000);
					httpConn.setReadTimeout(30000);
					httpConn.setInstanceFollowRedirects(false);
					// getInputStream sends the request, so the later connect() has no further
					// effect. getContentLength returns -1 when the server sends no length.
					InputStream is = httpConn.getInputStream();
					int lenghtOfFile = httpConn.getContentLength();
					// Takes the name from the URL path or from Content-Disposition, and otherwise
					// uses a random .apk name.
					String fileName = getFileName(httpConn, downUrl);
					// set file save path
					file = new File(tmpFiles.getPath()+"/"+fileName);
					VLog.e(getClass().getSimpleName(), tmpFiles.getPath()+"/"+fileName);
					// The output file is opened before the response code is read, so it exists on
					// disk even when the switch returns an error code.
					FileOutputStream fos = new FileOutputStream(tmpFiles.getPath()+"/"+fileName);
					long total = 0;
					byte[] buf = new byte[1024];
						httpConn.connect();
						switch(httpConn.getResponseCode()){
						case 200:
							int size;
							while ((size = is.read(buf)) != -1) {
								total += size;
								// informUI progress bar
								publishProgress((int) (total * 100 / lenghtOfFile) + "");
								fos.write(buf, 0, size);
							}
							break;
						case 400:
						   	return 400;
						case 404:
						   	return 404;
						case 500:
							return 500;
						default:
							is.close();
							fos.close();
							// Any other status, redirects included, reports 3333, the same code as
							// an exception.
							return 3333;
						}
						httpConn.disconnect();
						fos.close();
						is.close();
			 }catch (Exception e) {
					VLog.d(getClass().getSimpleName(),"Exception:" + e.getMessage());
					return 3333;
				}	
			// 2222 means the whole body was copied.
			return 2222;
			}

			@Override
			protected void onProgressUpdate(String... progress) {
				// tv_file gets the save path on the first update only, while it is still empty.
				if (StringHelper.isEmpty(tv_file.getText().toString())) {
					tv_file.setText("保存路径："+file.getPath());
				}
				tv_pregress.setText(progress[0]);
				pb.setProgress(Integer.parseInt(progress[0]));
			}

			@Override
			protected void onPostExecute(Integer downstatus) {
				if (downProgress != null && downProgress.isShowing()) {
					downProgress.cancel();
					downProgress.dismiss();
				}
				
				if (downstatus != null) {
					// 400, 404, 500 and 3333 all show the same error toast, 2222 hands the file to
					// downComplete, and any other value does nothing.
					switch (downstatus) {
						case 400:
							ToastManager.show(context, false, R.string.label_downError);
							break;
						case 404:
							ToastManager.show(context, false, R.string.label_downError);
							break;
						case 500:
							ToastManager.show(context, false, R.string.label_downError);
							break;
						case 2222:
							//下载成功
							downComplete(context, file);
							break;
						case 3333:
							//下载异常
							ToastManager.show(context, false, R.string.label_downError);
							break;
					}
				}
		}
		
		@Override
		protected void onCancelled() {
			if (downProgress != null && downProgress.isShowing()) {
				downProgress.cancel();
				downProgress.dismiss();
			}
		}
		
	}
	/**
	 * 根据URL和HTTP头获取包含文件扩展名的文件名称
	 * 
	 * @param conn HTTP连接
	 * @param downloadUrl 下载URL
	 * @return 文件名称
	 */
	private String getFileName(HttpURLConnection conn, String downloadUrl) {
		String filename = baseName(downloadUrl);
		if ((filename == null) || "".equals(filename.trim())) {// 如果获取不到文件名称
			for (int i = 0;; i++) {
				String mine = conn.getHeaderField(i);
				if (mine == null) {
					break;
				}
				if ("content-disposition".equalsIgnoreCase(conn.getHeaderFieldKey(i))) {
					Matcher m = Pattern.compile(".*filename=(.*)").matcher(
							mine.toLowerCase());
					if (m.find()) {
						String name = baseName(m.group(1));
						if (name != null) {
							return name;
						}
					}
				}
			}
			filename = UUID.randomUUID() + ".apk";// 默认取一个文件名
		}
		return filename;
	}

	/**
	 * 取路径中最后一段作为文件名，无效时返回null
	 */
	private static String baseName(String name) {
		String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
		String trimmed = base.trim();
		// Blank, . and .. are rejected by their trimmed form, but the untrimmed base is what gets
		// returned.
		if ("".equals(trimmed) || ".".equals(trimmed) || "..".equals(trimmed)) {
			return null;
		}
		return base;
	}
	
	private void downComplete(final Context context, final File file){
		// Handler() binds to the calling thread's looper. Called from onPostExecute, that is the
		// main thread, so the install or toast runs after the current message.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				if (downProgress != null && downProgress.isShowing()) {
					downProgress.cancel();
				}
				if (mIfInStallApk) {
					installApk(context, file);
				}else {
					try {
						ToastManager.show(context, "已成功下载至: "+file.getPath(), 8000);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	/**
	 * ACTION_VIEW with a file Uri and the package-archive MIME type hands the file to whichever
	 * activity handles that type.
	 */
	private void installApk(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
