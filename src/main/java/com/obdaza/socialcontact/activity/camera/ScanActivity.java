/*
 * Decodes a QR code through the CaptureActivity base and sends the decoded text to a dialog, a
 * toast, an APK download or the friends page, depending on its prefix and content. onCreate sets
 * the layout, registers the activity with AppManager, and registers a screen broadcast receiver.
 * It then calls initCapture and only after that installs mOnScanFinishListener. The receiver
 * registered in onCreate is unregistered in onDestroy, and TCAgent gets matching onPause and
 * onResume calls.
 */
package com.obdaza.socialcontact.activity.camera;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.camara.decoding.InactivityTimer;
import com.obdaza.socialcontact.activity.HomePageMsgActivity;
import com.obdaza.socialcontact.utils.AppManager;
import com.obdaza.socialcontact.utils.DialogUtil;
import com.obdaza.socialcontact.utils.DownLoadUtil;
import com.obdaza.utils.VLog;
import com.obdaza.view.camara.ViewfinderView;
import com.ta.annotation.TAInjectView;
import com.tendcloud.tenddata.TCAgent;

import java.util.Vector;

/**
 * 识别二维码的扫描活动
 */
public class ScanActivity extends CaptureActivity {

    private Context mContext;

    private TextView txtResult;

    private boolean hasSurface;

    private boolean vibrate;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private static final float BEEP_VOLUME = 0.10f;

    @TAInjectView(id = R.id.rl_scanner)
    private View rl_scanner;

    /**
     * The branches are tested in order and the first match wins. For example, a URL that holds
     * both weixin.qq.com and ends in apk takes the weixin branch and never reaches the download
     * dialog. A string that doesn't start with http is only checked for the mqqopensdkapi prefix
     * and the [MEMBER_CARD] tag. Anything else is shown raw in a failure dialog.
     */
    OnScanFinishListener mOnScanFinishListener = new OnScanFinishListener() {

        @Override
        public void onScanFinish(String str) {
            if (str.startsWith("http")){//链接开头的http,正常的网址
                if (str.contains("weixin.qq.com")){//里面包含的内容是微信的二维码,则是微信名片的二维码和微信非名片二维码
                    // Within weixin.qq.com links, the /r/ path segment is what tells a card code
                    // apart from other codes on that host.
                    if (str.contains("/r/")){//微信的名片二维码
                        showFailedDialog("扫描结果", "您扫描的是微信名片二维码，请用微信进行扫描");
                    } else {
                        showFailedDialog("扫描结果", "您扫描的是微信二维码，请用微信进行扫描");
                    }
                } else if(str.endsWith("apk")){ //判断是否是程序包下载
                    final Dialog dialog = DialogUtil.getDialog(mContext, "下载提示","您扫描的是一个程序安装包,请确定是否下载");
                    // The URL is held in a final local so the sure-button listener can pass it to
                    // the download task.
                    final String url = str;
                    TextView btn_sure = (TextView) dialog.findViewById(R.id.btn_sure);
                    btn_sure.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Decoding is restarted before the download starts, so the scanner is
                            // live again once the dialog closes. The cancel button restarts it
                            // too.
                            handler.restartPreviewAndDecode();
                            DownLoadUtil downLoadUtil = new DownLoadUtil();
                            downLoadUtil.new DownloadApkSync(mContext).execute(new String[]{url});
                        }
                    });
                    TextView btn_cancel = (TextView) dialog.findViewById(R.id.btn_cancel);
                    btn_cancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            handler.restartPreviewAndDecode();
                            dialog.dismiss();

                        }
                    });
                    // Making the dialog non-cancelable forces the user to choose one of the two
                    // buttons. Both of them restart preview and decoding, which a back-key
                    // dismissal would skip.
                    dialog.setCancelable(false);
                    dialog.show();
                } else if(str.contains("index.php?ac=index_lighten")) {
                    showToast(mContext, "你扫描的是亮灯界面");
                } else if (str.contains("USER_2D_CEDE[")){//包含 USER_2D_CEDE[ 时为社交名片二维码

                    str.substring((str.indexOf("id=") + 3) , (str.length() -1));

                    // Confirming opens HomePageMsgActivity at position 1 with CLEAR_TOP, so
                    // existing activities above it are cleared. The scan activity is then finished
                    // through AppManager.
                    final Dialog dialog = DialogUtil.getDialog(mContext, "是否添加好友");
                    Button btn_sure = (Button) dialog.findViewById(R.id.btn_sure);
                    btn_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, HomePageMsgActivity.class);
                            intent.putExtra("position", 1);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            AppManager.getAppManager().finishActivity();
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    showToast(mContext, "您扫到的是一般的URL");
                }
            } else if(str.startsWith("mqqopensdkapi")){//QQ名片二维码
                showFailedDialog("扫描结果", "您扫描的是QQ名片二维码，请用QQ进行扫描");
            } else if(str.contains("[MEMBER_CARD]")){//会员卡
                showToast(mContext, "您扫到的是一张会员卡");
            } else {
                showFailedDialog("扫描结果", str);
            }
        }

    };

    private String characterSet;
    private InactivityTimer inactivityTimer;
    private Vector<BarcodeFormat> decodeFormats;

    private ViewfinderView viewfinderView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scan);

        mContext = this;

        AppManager.getAppManager().addActivity(this);
        page = 2;


        // The receiver listens for screen off, screen on and user unlock. It must stay registered
        // for exactly the life of the activity, because onDestroy unregisters it unconditionally.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        screenBroadcastReceiver = new ScreenBroadcastReceiver();
        registerReceiver(screenBroadcastReceiver, filter);

        hasSurface = false;

        // Capture is set up before the listener is attached, so the listener is installed on an
        // already initialised capture setup.
        initCapture();
        // 设置监听
        setOnScanFinishListener(mOnScanFinishListener);

    }

    @Override
    protected void onPause() {
        VLog.i(getClass().getSimpleName(),"-------------------onPause");
        super.onPause();
        // TCAgent is notified on every pause, and this pairs with the onResume call below.
        TCAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        VLog.i(getClass().getSimpleName(),"-------------------onResume");
        super.onResume();
        TCAgent.onResume(this);

    }

    @Override
    protected void onDestroy() {
        VLog.i(getClass().getSimpleName(),"-------------------onDestroy");
        super.onDestroy();
        unregisterReceiver(screenBroadcastReceiver);
    }
}
