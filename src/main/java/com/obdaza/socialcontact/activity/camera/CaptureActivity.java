/*
 * Scans QR codes from the camera preview: the camera opens in onResume and is released in onPause,
 * each frame goes to a zxing MultiFormatReader limited to QR_CODE, and the first decoded text goes
 * to the OnScanFinishListener. showFailedDialog turns decoding back on when its dialog is
 * dismissed. The preview surface may appear before or after the camera opens, so both onResume and
 * surfaceCreated attach the display.
 */
package com.obdaza.socialcontact.activity.camera;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.utils.DialogUtil;

import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 二维码扫描的基类：打开相机预览，逐帧识别二维码，识别成功后回调OnScanFinishListener并停止识别，
 * 直到handler.restartPreviewAndDecode()。子类在setContentView之后调用initCapture()
 */
public class CaptureActivity extends MyBaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	/** 来源页 */
	int page;
	ScreenBroadcastReceiver screenBroadcastReceiver;
	CaptureHandler handler = new CaptureHandler();
	private OnScanFinishListener onScanFinishListener;
	private MultiFormatReader reader = new MultiFormatReader();
	private Camera camera;
	/**
	 * Read once per opened camera; onPreviewFrame uses it as the frame's width and height.
	 */
	private Camera.Size previewSize;
	private SurfaceHolder surfaceHolder;
	/**
	 * True between surfaceCreated and surfaceDestroyed; tells onResume whether the display can be
	 * attached at once.
	 */
	private boolean hasSurface;
	/** 屏幕关闭时暂停识别 */
	private boolean screenOff;

	void initCapture() {
		setTitleBar("扫一扫");
		showBackBtn(this);
		// Limiting the hints to QR_CODE keeps the reader from trying other barcode formats on
		// every frame.
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
		reader.setHints(hints);
		surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		// surfaceCreated is reached only through this callback, and it is the one place that
		// attaches the display when the surface appears after onResume.
		surfaceHolder.addCallback(this);
	}

	public void setOnScanFinishListener(OnScanFinishListener listener) {
		onScanFinishListener = listener;
	}

	public void showFailedDialog(String title, String msg) {
		Dialog dialog = DialogUtil.getDialog(this, title, msg, false);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				// Dismissing any failure dialog, the camera one included, turns decoding back on.
				handler.restartPreviewAndDecode();
			}
		});
		dialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Camera.open() with no argument opens the first back-facing camera; any failure here,
			// such as a missing permission or no camera, lands in the catch and shows the dialog.
			camera = Camera.open();
			previewSize = camera.getParameters().getPreviewSize();
			camera.setPreviewCallback(this);
			// If the surface isn't ready yet, surfaceCreated attaches it later.
			if (hasSurface) {
				camera.setPreviewDisplay(surfaceHolder);
			}
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			showFailedDialog("提示", "无法打开相机，请检查相机权限");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (camera != null) {
			// The callback is removed before release so no frame is delivered for a camera being
			// released.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			// Nulled so surfaceCreated leaves the released camera alone and the next onResume
			// opens a fresh one.
			camera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		// Frames are dropped while the screen is off, after a success until decoding is restarted,
		// and whenever no listener is set.
		if (screenOff || !handler.decoding || onScanFinishListener == null) {
			return;
		}
		Result result = null;
		try {
			// NV21的前width*height字节即亮度
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
					data, previewSize.width, previewSize.height, 0, 0, previewSize.width, previewSize.height, false))));
		} catch (ReaderException e) {
			// 本帧没有二维码
		} finally {
			// reset runs whether or not this frame decoded, so the next frame starts with no state
			// from this one.
			reader.reset();
		}
		if (result != null) {
			// Cleared before the listener runs, so frames arriving meanwhile are ignored and the
			// listener is called once per scan.
			handler.decoding = false;
			onScanFinishListener.onScanFinish(result.getText());
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		hasSurface = true;
		if (camera != null) {
			try {
				// The IOException is only logged; the preview then has no display.
				camera.setPreviewDisplay(holder);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only the flag is cleared; the camera keeps running until onPause.
		hasSurface = false;
	}

	/**
	 * 识别状态：识别成功后停止，restartPreviewAndDecode()后继续
	 */
	class CaptureHandler {
		boolean decoding = true;

		public void restartPreviewAndDecode() {
			decoding = true;
		}
	}

	public interface OnScanFinishListener {
		void onScanFinish(String result);
	}

	/**
	 * 屏幕关闭时暂停识别，亮屏后继续
	 */
	public class ScreenBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any action other than ACTION_SCREEN_OFF, screen-on included, clears the flag and
			// lets decoding go on.
			screenOff = Intent.ACTION_SCREEN_OFF.equals(intent.getAction());
		}
	}
}
