/*
 * Wraps the system AudioManager in a lazily created singleton. Every getIntance call rereads the
 * ring-stream volume and the ringer mode into static fields through getInitring, so getAudioMode
 * and getAudioVolume return values as of the latest getIntance call. The mode methods set the
 * ringer mode together with ringer and notification vibrate settings. onModeAndVolume and start
 * use those cached values to raise the volume or switch to ring and vibrate.
 */
package com.obdaza.socialcontact.utils;

import android.content.Context;
import android.media.AudioManager;

import com.obdaza.utils.VLog;

public class AudioManagerUtil {

    private static AudioManagerUtil INTANCE;
    private static AudioManager audioManager;
    private static int mMode;
    private static int mVolume;

    /**
     * The AudioManager comes from the first context passed, and later contexts are ignored while
     * it is non-null.
     */
    public static AudioManagerUtil getIntance(Context context) {
        if (INTANCE == null) {
            INTANCE = new AudioManagerUtil();
        }
        if (audioManager == null) {
            audioManager = (AudioManager) context
                    .getSystemService(Context.AUDIO_SERVICE);
        }
        getInitring();
        return INTANCE;
    }

    public static AudioManager getAudioManager() {
        return audioManager;
    }

    /**
     * Replaces the shared AudioManager for all callers; getIntance keeps whatever non-null value
     * is set here.
     */
    public static void setAudioManager(AudioManager audioManager) {
        AudioManagerUtil.audioManager = audioManager;
    }

    public int getAudioMode() {
        return mMode;
    }

    public int getAudioVolume() {
        return mVolume;
    }

    /**
     * Needs audioManager to be set, which getIntance ensures before calling it.
     */
    public static void getInitring() {
        // 获取Ringtones的音量
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        // 获取当前的铃声模式
        int mode = audioManager.getRingerMode();
        mMode = mode;
        mVolume = volume;
    }

    // 铃声模式
    public void ring() {
        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        // 使振动和通知振动都为不振动状态
        audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
                AudioManager.VIBRATE_SETTING_OFF);
        audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION,
                AudioManager.VIBRATE_SETTING_OFF);

    }

    // 三联模式
    public void ringAndVibrate() {
        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
                AudioManager.VIBRATE_SETTING_ON);

        audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION,
                AudioManager.VIBRATE_SETTING_ON);
    }

    // 振动模式
    public void vibrate() {
        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
                AudioManager.VIBRATE_SETTING_ON);

        audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION,
                AudioManager.VIBRATE_SETTING_ON);
    }

    // 静音模式
    public void noRingAndVibrate() {
        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
                AudioManager.VIBRATE_SETTING_OFF);

        audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION,
                AudioManager.VIBRATE_SETTING_OFF);
    }

    // 增加音量
    public void addVolume() {
        // adjustVolume changes the stream the system judges most relevant, which need not be the
        // ring stream read by getInitring; flags 0 shows no volume UI.
        audioManager.adjustVolume(AudioManager.ADJUST_RAISE, 0);
    }

    // 减小音量
    public void subVolume(AudioManager audio) {
        audioManager.adjustVolume(AudioManager.ADJUST_LOWER, 0);
    }

    public static void onModeAndVolume(Context context, boolean isStart, int index) {
        int AudioMode = com.obdaza.socialcontact.utils.AudioManagerUtil
                .getIntance(context).getAudioMode();
        int AudioVolume = com.obdaza.socialcontact.utils.AudioManagerUtil
                .getIntance(context).getAudioVolume();
        // Only acts when starting with a cached ring volume of 3 or less.
        if (isStart && AudioVolume <= 3) {
            // The pass count is fixed from the starting volume, so volume 2 allows at most 5
            // passes. Each pass rereads the volume through getIntance and stops early once it
            // equals index.
            for (int i = 0; i < (7 - AudioVolume); i++) {
                AudioVolume = com.obdaza.socialcontact.utils.AudioManagerUtil
                        .getIntance(context).getAudioVolume();
                if (AudioVolume == index) {
                    break;
                } else {
                    com.obdaza.socialcontact.utils.AudioManagerUtil
                            .getIntance(context).addVolume();
                }
            }
        }
        VLog.e(AudioManagerUtil.class.getSimpleName(), "AudioMode="
                + AudioMode + "----------AudioVolume=" + AudioVolume);
    }

    public static void start(Context context) {
        // && binds tighter than ||, so this fires for silent mode (0) with volume 0, or vibrate
        // mode (1) with volume at or below 0. Each getIntance call rereads both values.
        if (getIntance(context).getAudioMode() == 0
                && getIntance(context).getAudioVolume() == 0
                || getIntance(context).getAudioVolume() <= 0
                && getIntance(context).getAudioMode() == 1)
            getIntance(context).ringAndVibrate();
    }
}
