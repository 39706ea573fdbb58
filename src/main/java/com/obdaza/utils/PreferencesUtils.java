/*
 * Reads and writes app settings and cached data in one SharedPreferences file named after the
 * app's package and opened with MODE_MULTI_PROCESS. addConfigInfo and getValueByKey handle any key
 * for String, Long, Boolean and Integer values, while the other methods pair up as save and get
 * for fixed keys, mostly taken from KeyUtils. All methods share the static mShareConfig; most open
 * it only while it is still null, whereas addConfigInfo, getValueByKey and setIfNetworkCheck
 * reopen it on every call. Every write ends with commit(), which writes synchronously; its boolean
 * result is ignored.
 */
package com.obdaza.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdaza.location.MyLocation;
import com.obdaza.model.Version;

/**
 * 描    述：SharedPreferences的工具类
 */
public class PreferencesUtils {
	/**
	 * Shared preferences handle used by every method; since every method opens the same file name
	 * with the same mode, all of them read and write the same stored entries.
	 */
	private static SharedPreferences mShareConfig;
	/**
	 * Writes t under key only when StringHelper.notNull(t) passes, choosing the typed put from the
	 * runtime type. A String has both key and value trimmed, so key " CITY " with value " x "
	 * stores "x" under "CITY", while Long, Boolean and Integer use the key unchanged. Any other
	 * type, such as Double, matches no branch and the commit writes nothing new.
	 */
	public static <T> void addConfigInfo(Context context, String key, T t){
		if(StringHelper.notNull(t)){
			mShareConfig = context.getSharedPreferences(context.getPackageName(), Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor conEdit = mShareConfig.edit();
			if(t instanceof String){
				conEdit.putString(key.trim(), ((String) t).trim());
			}else if(t instanceof Long){
				conEdit.putLong(key, (Long) t);
			}else if(t instanceof Boolean){
				conEdit.putBoolean(key, (Boolean) t);
			}else if(t instanceof Integer){
				conEdit.putInt(key, (Integer) t);
			}
			conEdit.commit();
		}
	}
	/**
	 * Reads key as the type named by cls, with defaults when the key is absent: an empty string
	 * for String, 0 for Long and Integer, and true for Boolean. For any other class, or when the
	 * key fails StringHelper.notNull, null is returned. The key is not trimmed here, so it must
	 * match the stored key exactly.
	 */
	public static <T> T getValueByKey(Context context, String key, Class<T> cls){
		Object object = null;
		if(StringHelper.notNull(key)){
			mShareConfig = context.getSharedPreferences(context.getPackageName(), Context.MODE_MULTI_PROCESS);
			if(mShareConfig != null){
				// cls is compared with equals against the wrapper classes, so a primitive class
				// such as int.class or boolean.class matches no branch and yields null.
				if(cls.equals(String.class)){
					object = mShareConfig.getString(key, "");
				}else if(cls.equals(Long.class)){
					object = mShareConfig.getLong(key, 0l);
				}else if(cls.equals(Boolean.class)){
					object = mShareConfig.getBoolean(key, true);
				}else if(cls.equals(Integer.class)){
					object = mShareConfig.getInt(key, 0);
				}
			}
		}
		return (T) object;
	}
	public static void setIfNetworkCheck(Context context, boolean ifCheck){
		mShareConfig = context.getSharedPreferences(context.getPackageName(), Context.MODE_MULTI_PROCESS);
		if(StringHelper.notNull(mShareConfig)){
			SharedPreferences.Editor editor = mShareConfig.edit();
			editor.putBoolean(KeyUtils.IF_CHECK_NETWORK, ifCheck);
			editor.commit();
		}
	}
	/**
	 * Returns false when nothing has been set, whereas getValueByKey with Boolean.class returns
	 * true for a missing key.
	 */
	public static Boolean getIfNetworkCheck(Context context){
		if(mShareConfig == null)mShareConfig = context.getSharedPreferences(context.getPackageName(), Context.MODE_MULTI_PROCESS);
		return mShareConfig.getBoolean(KeyUtils.IF_CHECK_NETWORK, false);
	}
	public static void saveTopActivityName(Context context, String className){
		if(mShareConfig == null)
			mShareConfig = context.getSharedPreferences(context.getPackageName(),Context.MODE_MULTI_PROCESS);
		if(CommonUtils.notNull(mShareConfig)){
			SharedPreferences.Editor editor = mShareConfig.edit();
			editor.putString(KeyUtils.TOP_ACTIVITY_CLASS, className);
			editor.commit();
		}
	}
	/**
	 * Returns an empty string when no class name has been saved.
	 */
	public static String getTopActivityName(Context context){
		String className = "";
		if(mShareConfig == null)
			mShareConfig = context.getSharedPreferences(context.getPackageName(),Context.MODE_MULTI_PROCESS);
		if(CommonUtils.notNull(mShareConfig)){
			className = mShareConfig.getString(KeyUtils.TOP_ACTIVITY_CLASS, "");
		}
		return className;
	}
	public static void saveProvinceJson(Context context,String provinceJson){
		if(mShareConfig == null)
			mShareConfig = context.getSharedPreferences(context.getPackageName(),Context.MODE_MULTI_PROCESS);
		if(CommonUtils.notNull(mShareConfig)){
			SharedPreferences.Editor editor = mShareConfig.edit();
			editor.putString(KeyUtils.PROVINCE_JSON, provinceJson);
			editor.commit();
		}
	}
	public static String getProviceJson(Context context){
		String provinceJon = "";
		if(mShareConfig == null)
			mShareConfig = context.getSharedPreferences(context.getPackageName(),Context.MODE_MULTI_PROCESS);
		if(CommonUtils.notNull(mShareConfig)){
			provinceJon = mShareConfig.getString(KeyUtils.PROVINCE_JSON, "");
		}
		return provinceJon;
	}
	public static void saveCityJson(Context context,String cityJson){
		if(mShareConfig == null)
			mShareConfig = context.getSharedPreferences(context.getPackageName(),Context.MODE_MULTI_PROCESS);
		if(CommonUtils.notNull(mShareConfig)){
			SharedPreferences.Editor editor = mShareConfig.edit();
			editor.putString(KeyUtils.CITY_JSON, cityJson);
			editor.commit();
		}
	}
	public static String getCityJson(Context context){
		if(mShareConfig == null)
			mShareConfig = context.getSharedPreferences(context.getPackageName(),Context.MODE_MULTI_PROCESS);
		if(CommonUtils.notNull(mShareConfig)){
			return mShareConfig.getString(KeyUtils.CITY_JSON, "");
		}
		return "";
	}
	/**
	 * Stores the four location fields in one commit; a null myLocation writes nothing. Coordinates
	 * go in as text through string concatenation, so a latitude of 30.25 is stored as "30.25".
	 */
	public static void saveLocation(Context context,MyLocation myLocation){
		if(mShareConfig == null)
			mShareConfig = context.getSharedPreferences(context.getPackageName(),Context.MODE_MULTI_PROCESS);
		if(myLocation != null && CommonUtils.notNull(mShareConfig)){
			SharedPreferences.Editor editor = mShareConfig.edit();
			editor.putString(KeyUtils.CITY,myLocation.getCname());
			editor.putString(KeyUtils.CITY_ADDRESS,myLocation.getAddress());
			editor.putString(KeyUtils.LONGITUDE,myLocation.getLongitude()+"");
			editor.putString(KeyUtils.LATITUDE,myLocation.getLatitude()+"");
			editor.commit();
		}
	}
	/**
	 * Always returns a new MyLocation. City and address default to empty strings, and each
	 * coordinate is parsed with Double.valueOf only when its stored text is non-empty, so "30.25"
	 * yields 30.25 and a missing key leaves that coordinate unset.
	 */
	public static MyLocation getLocation(Context context){
		if(mShareConfig == null)
			mShareConfig = context.getSharedPreferences(context.getPackageName(),Context.MODE_MULTI_PROCESS);
		MyLocation location = new MyLocation();
		if(CommonUtils.notNull(mShareConfig)){	
			location.setCname(mShareConfig.getString(KeyUtils.CITY, ""));
			location.setAddress(mShareConfig.getString(KeyUtils.CITY_ADDRESS, ""));
			String ld = mShareConfig.getString(KeyUtils.LATITUDE, "");
			if(!StringHelper.isEmpty(ld))
				location.setLatitude(Double.valueOf(ld));
			String lt = mShareConfig.getString(KeyUtils.LONGITUDE, "");	
			if(!StringHelper.isEmpty(lt))
				location.setLongitude(Double.valueOf(lt));
		}
		return location;
	}
	public static void saveContactJson(Context context,String contactJson){
		if(mShareConfig == null)
			mShareConfig = context.getSharedPreferences(context.getPackageName(),Context.MODE_MULTI_PROCESS);
		if(CommonUtils.notNull(mShareConfig)){
			SharedPreferences.Editor editor = mShareConfig.edit();
			editor.putString(KeyUtils.CONTACT_JSON, contactJson);
			editor.commit();
		}
	}
	/**
	 * Returns an empty string when no contact JSON is stored.
	 */
	public static String getContactJson(Context context){
		if(mShareConfig == null)
			mShareConfig = context.getSharedPreferences(context.getPackageName(),Context.MODE_MULTI_PROCESS);
		return mShareConfig.getString(KeyUtils.CONTACT_JSON, "");
	}
	/**
	 * Stores the version fields under literal keys that are not in KeyUtils, so they are read back
	 * only through getNewVersionInfo or the same literals.
	 */
	public static void saveNewVersionInfo(Context context, Version version){
		if(mShareConfig == null)
			mShareConfig = context.getSharedPreferences(context.getPackageName(),Context.MODE_MULTI_PROCESS);
		if(CommonUtils.notNull(mShareConfig)){
			SharedPreferences.Editor editor = mShareConfig.edit();
			editor.putString("VERSION_NUM",version.getVersion());
			editor.putString("VER_CONTENT",version.getContent());
			editor.putString("VER_SOFT_PATH",version.getSoftPath());
			editor.putString("VER_IS_FORCE",version.getIs_force());
			editor.commit();
		}
	}
	/**
	 * Fills a new Version from storage, using defaults for missing fields: version 1.0, a fixed
	 * change note, an empty download path and N for the force flag.
	 */
	public static Version getNewVersionInfo(Context context){
		if(mShareConfig == null)
			mShareConfig = context.getSharedPreferences(context.getPackageName(),Context.MODE_MULTI_PROCESS);
		Version version = new Version();
		if(CommonUtils.notNull(mShareConfig)){
			version.setVersion(mShareConfig.getString("VERSION_NUM", "1.0"));
			version.setContent(mShareConfig.getString("VER_CONTENT", "做了一些优化"));
			version.setSoftPath(mShareConfig.getString("VER_SOFT_PATH", ""));
			version.setIs_force(mShareConfig.getString("VER_IS_FORCE", "N"));
		}
		return version;
	}
	/**
	 * Resets only VERSION_NUM, to 0.0; content, path and force flag keep their saved values. A
	 * later getNewVersionInfo then returns 0.0, not the 1.0 default, because the key now exists.
	 */
	public static void clearNewVersionInfo(Context context){
		if(mShareConfig == null)
			mShareConfig = context.getSharedPreferences(context.getPackageName(),Context.MODE_MULTI_PROCESS);
		if(CommonUtils.notNull(mShareConfig)){
			SharedPreferences.Editor editor = mShareConfig.edit();
			editor.putString("VERSION_NUM","0.0");
			editor.commit();
		}
	}
	public static void saveHttpKeepAlive(Context context,int keepAlive){
		if(mShareConfig == null)
			mShareConfig = context.getSharedPreferences(context.getPackageName(),Context.MODE_MULTI_PROCESS);
		if(CommonUtils.notNull(mShareConfig)){
			SharedPreferences.Editor editor = mShareConfig.edit();
			editor.putInt(KeyUtils.HTTP_KEEP_ALIVE, keepAlive);
			editor.commit();
		}
	}
	/**
	 * Returns the stored int, 120 when none is stored, and 10 only when no preferences handle is
	 * available.
	 */
	public static Integer getHttpKeepAlive(Context context){
		if(mShareConfig == null)
			mShareConfig = context.getSharedPreferences(context.getPackageName(),Context.MODE_MULTI_PROCESS);
		if(CommonUtils.notNull(mShareConfig)){
			return mShareConfig.getInt(KeyUtils.HTTP_KEEP_ALIVE, 120);
		}
		return 10;
	}
	public static void saveHttpChatKeepAlive(Context context,int keepAlive){
		if(mShareConfig == null)
			mShareConfig = context.getSharedPreferences(context.getPackageName(),Context.MODE_MULTI_PROCESS);
		if(CommonUtils.notNull(mShareConfig)){
			SharedPreferences.Editor editor = mShareConfig.edit();
			editor.putInt(KeyUtils.HTTP_CHAT_KEEP_ALIVE, keepAlive);
			editor.commit();
		}
	}
	/**
	 * Returns 6 when unset; 10 only if no preferences instance is available.
	 */
	public static Integer getHttpChatKeepAlive(Context context){
		if(mShareConfig == null)
			mShareConfig = context.getSharedPreferences(context.getPackageName(),Context.MODE_MULTI_PROCESS);
		if(CommonUtils.notNull(mShareConfig)){
			return mShareConfig.getInt(KeyUtils.HTTP_CHAT_KEEP_ALIVE, 6);
		}
		return 10;
	}
	public static void saveGroupJson(Context context, String groupJson){
		if(mShareConfig == null)
			mShareConfig = context.getSharedPreferences(context.getPackageName(),Context.MODE_MULTI_PROCESS);
		if(CommonUtils.notNull(mShareConfig)){
			SharedPreferences.Editor editor = mShareConfig.edit();
			editor.putString(KeyUtils.GROUP, groupJson);
			editor.commit();
		}
	}
	/**
	 * Unlike the other JSON getters, this one returns null, not an empty string, when no group
	 * JSON is stored, so callers need a null check.
	 */
	public static String getGroupJson(Context context){
		String groupJson = null;
		if(mShareConfig == null)
			mShareConfig = context.getSharedPreferences(context.getPackageName(),Context.MODE_MULTI_PROCESS);
		if(CommonUtils.notNull(mShareConfig)){
			groupJson = mShareConfig.getString(KeyUtils.GROUP, null);
		}
		return groupJson;
	}
	public static void saveNewContactApplyCount(Context context, int count){
		if(mShareConfig == null)
			mShareConfig = context.getSharedPreferences(context.getPackageName(),Context.MODE_MULTI_PROCESS);
		if(CommonUtils.notNull(mShareConfig)){
			SharedPreferences.Editor editor = mShareConfig.edit();
			editor.putInt(KeyUtils.NEW_CONTACT_APPLY_COUNT, count);
			editor.commit();
		}
	}
	/**
	 * Returns 0 both when no count is stored and when no preferences handle is available.
	 */
	public static Integer getNewContactApplyCount(Context context){
		if(mShareConfig == null)
			mShareConfig = context.getSharedPreferences(context.getPackageName(),Context.MODE_MULTI_PROCESS);
		if(CommonUtils.notNull(mShareConfig)){
			return mShareConfig.getInt(KeyUtils.NEW_CONTACT_APPLY_COUNT, 0);
		}
		return 0;
	}
	public static void setNotificationSetting(Context context, boolean notificationFlag){
		if(mShareConfig == null)
			mShareConfig = context.getSharedPreferences(context.getPackageName(),Context.MODE_MULTI_PROCESS);
		if(CommonUtils.notNull(mShareConfig)){
			SharedPreferences.Editor editor = mShareConfig.edit();
			editor.putBoolean(KeyUtils.NOTIFICATIONABLE, notificationFlag);
			editor.commit();
		}
	}
	/**
	 * Defaults to true, so notifications count as enabled until setNotificationSetting(false) has
	 * been committed.
	 */
	public static boolean getNotificationSetting(Context context){
		if(mShareConfig == null)
			mShareConfig = context.getSharedPreferences(context.getPackageName(),Context.MODE_MULTI_PROCESS);
		return mShareConfig.getBoolean(KeyUtils.NOTIFICATIONABLE, true);
	}
	public static void setNotificationSoundSetting(Context context, boolean notificationSoundFlag){
		if(mShareConfig == null)
			mShareConfig = context.getSharedPreferences(context.getPackageName(),Context.MODE_MULTI_PROCESS);
		if(CommonUtils.notNull(mShareConfig)){
			SharedPreferences.Editor editor = mShareConfig.edit();
			editor.putBoolean(KeyUtils.NOTIFICATION_SOUND, notificationSoundFlag);
			editor.commit();
		}
	}
	/**
	 * Sound defaults to on when no setting has been stored.
	 */
	public static boolean getNotificationSoundSetting(Context context){
		if(mShareConfig == null)
			mShareConfig = context.getSharedPreferences(context.getPackageName(),Context.MODE_MULTI_PROCESS);
		return mShareConfig.getBoolean(KeyUtils.NOTIFICATION_SOUND, true);
	}
	public static void setNotificationVibrateSetting(Context context, boolean notificationVibrateFlag){
		if(mShareConfig == null)
			mShareConfig = context.getSharedPreferences(context.getPackageName(),Context.MODE_MULTI_PROCESS);
		if(CommonUtils.notNull(mShareConfig)){
			SharedPreferences.Editor editor = mShareConfig.edit();
			editor.putBoolean(KeyUtils.NOTIFICATION_VIBRATE, notificationVibrateFlag);
			editor.commit();
		}
	}
	/**
	 * Vibration defaults to on when no setting has been stored.
	 */
	public static boolean getNotificationVibrateSetting(Context context){
		if(mShareConfig == null)
			mShareConfig = context.getSharedPreferences(context.getPackageName(),Context.MODE_MULTI_PROCESS);
		return mShareConfig.getBoolean(KeyUtils.NOTIFICATION_VIBRATE, true);
	}
}
