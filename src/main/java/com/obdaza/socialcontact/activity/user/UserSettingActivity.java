/*
 * Settings screen where three SeekBars act as on/off switches for message notices, notification
 * sound and vibration, each stored through CommonPropertiesUtil as 1 or 0, and rows clear the
 * image cache, check for a new version or open the about page. afterSetContentView loads the
 * stored switch states and wires the listeners. Sound and vibration are saved directly when the
 * user releases their bar. The message switch and cache clearing pass an action code to async, and
 * onConnection and onProcessData both switch on that same code. The version check runs
 * CheckVersionTask and names checkVersionFinish as the method to call back.
 */
package com.obdaza.socialcontact.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdaza.model.Version;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.activity.web.WebViewActivity;
import com.obdaza.socialcontact.task.CheckVersionTask;
import com.obdaza.socialcontact.utils.AppManager;
import com.obdaza.socialcontact.utils.DialogUtil;
import com.obdaza.socialcontact.utils.DownLoadUtil;
import com.obdaza.socialcontact.utils.FileUtils;
import com.obdaza.socialcontact.utils.ToastManager;
import com.obdaza.utils.CommonUtils;
import com.obdaza.utils.JsonUtils;
import com.obdaza.utils.PreferencesUtils;
import com.obdaza.utils.VLog;
import com.obdaza.utils.properties.CommonPropertiesUtil;
import com.ta.annotation.TAInjectView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 设置个人选择
 */
public class UserSettingActivity extends MyBaseActivity implements
		View.OnClickListener,SeekBar.OnSeekBarChangeListener {
	/**
	 * Action codes passed to async and matched in both onConnection and onProcessData; their
	 * values only need to differ from each other.
	 */
	private static final int ACTION_PERSONIALIZATION = 2342000;
	private static final int ACTION_MSG_SETTIING_SHUT = 852963;
	private static final int ACTION_MSG_SETTING_OPEN = 45645;
	private static final int ACTION_CLEAR_IMGS_CATCH = 2432423;
	@TAInjectView(id=R.id.sb_set_voice)private SeekBar sb_set_voice;
	@TAInjectView(id=R.id.sb_set_message)private SeekBar sb_set_message;
	@TAInjectView(id=R.id.tv_set_clear_cache)private TextView tv_set_clear_cache;
	@TAInjectView(id=R.id.tv_set_version_update)private TextView tv_set_version_update;
	@TAInjectView(id=R.id.ll_set_clear_cache)private LinearLayout ll_set_clear_cache;
	@TAInjectView(id=R.id.ll_set_version_update)private LinearLayout ll_set_version_update;
    @TAInjectView(id=R.id.iv_set_cache)private ImageView iv_set_cache;
    @TAInjectView(id=R.id.iv_set_version)private ImageView iv_set_version;
    @TAInjectView(id=R.id.sb_set_shake)private SeekBar sb_set_shake;
    @TAInjectView(id=R.id.tv_set_shake)private TextView tv_set_shake;
    @TAInjectView(id=R.id.tv_set_about_obdaza)private  TextView tv_set_about_obdaza;
    @TAInjectView(id=R.id.ll_set_about_obdaza)private LinearLayout ll_set_about_obdaza;
    @TAInjectView(id=R.id.iv_set_about)private ImageView iv_set_about;
    @TAInjectView(id=R.id.tv_set_voice)private TextView tv_set_voice;
    @TAInjectView(id=R.id.tv_set_accept_message_notice)private TextView  tv_set_accept_message_notice;
    private Context mContext;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=this;
		AppManager.getAppManager().addActivity(UserSettingActivity.this);
		setContentView(R.layout.activity_user_setting);
		
	}
	/**
	 * A stored value of 1 moves a bar to 100; any other value leaves it where the layout starts
	 * it. setProgress here saves nothing, because only onStopTrackingTouch writes settings and it
	 * runs when the user releases a bar.
	 */
	private void initSeekBar(){
		sb_set_message.setOnSeekBarChangeListener(this);
	    int msgSetting = new CommonPropertiesUtil().getNotificationSetting(mContext);
	    if (msgSetting==1) {
	    	sb_set_message.setProgress(100);	
		}
		sb_set_voice.setOnSeekBarChangeListener(this);
	    int sound = new CommonPropertiesUtil().getNotificationSound(mContext);
	    if (sound==1) {
	    	sb_set_voice.setProgress(100);	
		}
	    sb_set_shake.setOnSeekBarChangeListener(this);
	    int vibrated = new CommonPropertiesUtil().getNotificationVibrated(mContext);
	    if (vibrated==1) {
	    	sb_set_shake.setProgress(100);	
		}
	    ll_set_clear_cache.setOnClickListener(this);
	    ll_set_version_update.setOnClickListener(this);
	    ll_set_about_obdaza.setOnClickListener(this);
	}

	@Override
	protected void afterSetContentView() {
		VLog.i(this, "-----afterSetContentView");
		setTitleBar("个人设置");
		showBackBtn(this);
		initSeekBar();
	}

	/**
	 * @param cls
	 *            需要开启 class
	 * @param activity当前的activity
	 *            作为父 activity
	 */
	private void startActivity(Activity activity, Class<?> cls) {
		Intent intent = new Intent(activity, cls);
		startActivity(intent);
	}
	
	
	/** 
	 * 清除本地的图片缓存
	 */
	public void clearImgsCatch(){
		showProgress(mContext, "正在清空图片缓存...");
		async(ACTION_CLEAR_IMGS_CATCH);
	}
	
	/**
	 * Overridden with an empty body, so results returned to this screen are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {		
		case R.id.ll_set_clear_cache:
			showAlarmAndInvoke(UserSettingActivity.this, "清空图片", "是否确定清空图片缓存?\n如果清空图片缓存,需要重新加载图片这样会耗费您的流量", "clearImgsCatch", null, null);
			break;
		case R.id.ll_set_version_update:
			showProgress(mContext, "正在检查更新...");
			// "checkVersionFinish" names the method below, which closes the progress dialog opened
			// here and offers the newer version.
			CheckVersionTask checkVersionTask = new CheckVersionTask(mContext,"checkVersionFinish",true);
			checkVersionTask.execute();
			break;
		case R.id.ll_set_about_obdaza:
			// Opens the about page with no extras.
			Intent intent=new Intent(mContext, WebViewActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	/**
	 * 检查版本完成
	 */
	public void checkVersionFinish(){
		dismissProgress();
		final Version version = PreferencesUtils.getNewVersionInfo(mContext);
		final Dialog dialog = DialogUtil.getDialog(mContext, "发现新版本"+version.getVersion(), version.getContent());
		// The confirm button closes the dialog and then starts downloading from the version's soft
		// path.
		dialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				new DownLoadUtil().new DownloadApkSync(mContext).execute(new String[]{version.getSoftPath()});
			}
		});
		dialog.show();
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Acts only when a drag or tap ends, so intermediate positions never change settings.
		// Above 50 counts as on: a release at 51 turns a switch on, at 50 turns it off.
		switch (seekBar.getId()) {
		case R.id.sb_set_message:
			// The message bar is not snapped here; onConnection moves it to 100 or 0 along with
			// the other two bars.
			if (seekBar.getProgress()>50 ) {
				showProgress(mContext,"正在开启消息提示");
				async(ACTION_MSG_SETTING_OPEN);
			}else{
				showProgress(mContext,"正在关闭消息提示");
				async(ACTION_MSG_SETTIING_SHUT);
			}
			break;
		case R.id.sb_set_voice:
			if (seekBar.getProgress()>50 ) {
				// Snaps to an end so the bar shows a clear on or off state, then saves 1 or 0 at
				// once.
				seekBar.setProgress(100);
				new CommonPropertiesUtil().setNotificationSound(mContext, 1);
				ToastManager.show(mContext, "已开启声音");
			}else{
				seekBar.setProgress(0);
				new CommonPropertiesUtil().setNotificationSound(mContext, 0);
				ToastManager.show(mContext, "已关闭声音");
			}
			break;
		case R.id.sb_set_shake:
			if (seekBar.getProgress()>50 ) {
				seekBar.setProgress(100);
				new CommonPropertiesUtil().setNotificationVibrate(mContext, 1);
				ToastManager.show(mContext, "已开启震动");
			}else{
				seekBar.setProgress(0);
				new CommonPropertiesUtil().setNotificationVibrate(mContext, 0);
				ToastManager.show(mContext, "已关闭震动");
			}
			break;

		default:
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}
	@Override
	public Object onConnection(int action, Object... params) throws Exception {
		// Every branch leaves result as the empty string; only the ACTION_PERSONIALIZATION branch
		// of onProcessData reads the returned value.
		String result="";
		List<String>parma=new ArrayList<String>();
		switch (action) {
		case ACTION_PERSONIALIZATION:
			parma.clear();
			parma.add("status="+params[0]);
			break;
		case ACTION_MSG_SETTING_OPEN:
			// Turning message notices on also turns sound and vibration on, and the shut branch
			// turns all three off; the two 500 ms sleeps add about one second before onProcessData
			// shows its toast.
			sb_set_message.setProgress(100);
			new CommonPropertiesUtil().setNotificationSetting(mContext, 1);
			Thread.sleep(500);
			new CommonPropertiesUtil().setNotificationSound(mContext, 1);
			Thread.sleep(500);
			new CommonPropertiesUtil().setNotificationVibrate(mContext, 1);
			sb_set_shake.setProgress(100);
			sb_set_voice.setProgress(100);
			break;
		case ACTION_MSG_SETTIING_SHUT:
			sb_set_message.setProgress(0);
			new CommonPropertiesUtil().setNotificationSetting(mContext, 0);
			Thread.sleep(500);
			new CommonPropertiesUtil().setNotificationSound(mContext, 0);
			Thread.sleep(500);
			new CommonPropertiesUtil().setNotificationVibrate(mContext, 0);
			sb_set_voice.setProgress(0);
			sb_set_shake.setProgress(0);
			break;
		case ACTION_CLEAR_IMGS_CATCH:
			//清除AQuery图片缓存
			String aqueryPath = CommonUtils.getAqueryDir(mContext);
			// Both the AQuery image directory and the app's own "img" directory are emptied.
			FileUtils.delAllFile(aqueryPath);
			//清除自定义imgs缓存
			String imgsPath = FileUtils.getFilePath(mContext, "img").getPath();
			FileUtils.delAllFile(imgsPath);
			break;
		default:
			break;
		}
		return result;
	}
	@Override
	public void onProcessData(int action, Object raw, Object... params) {
		// Dismisses the dialog opened before async first; raw must be non-null because toString is
		// called on it.
		dismissProgress();
		String result=raw.toString();
		switch (action) {
		// Expects params[0] as an Integer, 1 meaning on, and params[1] as the SeekBar to update.
		// On SUCCESS the bar takes the requested state and the value is saved; on any other code
		// the bar shows the opposite state; on a JSON error it is set to 0.
		case ACTION_PERSONIALIZATION:
            try {
			   if (JsonUtils.getCode(result).equals("SUCCESS")) {
				  this.showToast(mContext, "设置成功");
				  if ((Integer)params[0]==1) {
					  ((SeekBar)params[1]).setProgress(100);
				  }else{
					  ((SeekBar)params[1]).setProgress(0);
				  }
				  CommonPropertiesUtil.setPersonalizationWapStartup(mContext, (Integer)params[0]);
			  } else {
				  this.showToast(mContext, "设置失败,请稍候重试");
				  if ((Integer)params[0]==1) {
					  ((SeekBar)params[1]).setProgress(0);
				  }else{
					  ((SeekBar)params[1]).setProgress(100);
				  }
			 }
          } catch (JSONException e) {
	             this.showToast(mContext, "解释设置结果异常,请稍候重试");
	             ((SeekBar)params[1]).setProgress(0);
	              e.printStackTrace();
          }
			break;
		case ACTION_MSG_SETTING_OPEN:
			// These toasts only report the change; the settings were already written in
			// onConnection.
			showToast(mContext, "已开启消息提示");
			break;
		case ACTION_MSG_SETTIING_SHUT:
			showToast(mContext, "已关闭消息提示");
			break;
		case ACTION_CLEAR_IMGS_CATCH:
			showToast(mContext, "图片缓存已清空");
			break;
		default:
			break;
		}
	}
}
