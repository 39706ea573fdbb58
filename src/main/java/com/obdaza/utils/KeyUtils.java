/*
 * Holds string constants that name values the app stores and passes around: keys into
 * SharedPreferences, keys for Intent extras and Bundles, and one Intent action. PreferencesUtils
 * reads and writes its settings under several of these keys, such as the location, JSON cache,
 * keep-alive and notification keys. Every member is a public static final String, so the class
 * holds no state and is never instantiated for use. A stored or passed value is found only by an
 * exact, case-sensitive match of the string, so the literal, not the constant's Java name, is what
 * has to agree between writer and reader.
 */
package com.obdaza.utils;

/**
 * 描    述：Action和Key的工具类
 */
public class KeyUtils {

	/**
	 * Key for the app's version name; it is a different key from the literal VERSION_NUM that
	 * PreferencesUtils uses for a downloaded version's number.
	 */
	public static final String APP_VERSION_NAME = "APP_VERSION_NAME";
	
	/** 系统用户相关信息 */
	public static final String USER_ID = "USER_ID";
	public static final String USER_AVATAR = "USER_AVATAR";
	public static final String USER_TRUE_NAME = "USER_TRUE_NAME";
	public static final String USER_WORKNUM = "USER_WORKNUM";
	public static final String USER_NICKNAME = "USER_NICKNAME";
	public static final String USER_MOBILE = "USER_MOBILE";
	public static final String USER_INTRODUCE = "USER_INTRODUCE";
	public static final String USER_COMPANY_ID = "USER_COMPANY_ID";
	public static final String USER_TOKEN="USER_TOKEN";
	public static final String USER_USERNAME="USER_USERNAME";
	public static final String USER_COMPANY_TYPE="USER_COMPANY_TYPE";//会员类型1活动2同学录3联盟4供求
	public static final String USER_SEX="USER_SEX";
	public static final String USER_DEPARTMENT="USER_DEPARTMENT";//部门
	public static final String COMPANYIES_BUINDED="COMPANYIES_BUINDED"; // Map(Key:uid value:company_id)
	public static final String ASSOCIATIONS_BUINDED="ASSOCIATIONS_BUINDED"; // Map(Key:uid value:association_id)
	public static final String IS_CHATTING="IS_CHATTING";
	public static final String USER_AREA="USER_AREA";
	public static final String USER_IDENTTIFY="USER_IDENTTIFY";//是否已经认证
	public static final String USER_ACCOUNT="USER_ACCOUNT";//账号管理权限：1表示没有，2表示有
	public static final String USER_AVATAR_S="USER_AVATAR_S";
	public static final String USER_2D_CEDE="USER_2D_CEDE";
	
	public static final String SON_INDUSTRY_ID = "SON_INDUSTRY_ID";
	
	public static final String USER_JOIN_COUNT="USER_JOIN_COUNT";//专属空间开通人数
	public static final String USER_IS_JOIN="USER_IS_JOIN";//是否开通专属空间
	/**
	 * sharedPreference
	 */
	public static final String IF_CHECK_NETWORK = "if_check_network";
	/**
	 * Holds an activity class name saved by PreferencesUtils.saveTopActivityName;
	 * getTopActivityName returns an empty string when nothing has been saved.
	 */
	public static final String TOP_ACTIVITY_CLASS = "TOP_ACTIVITY_CLASS";
	/**
	 * PROVINCE_JSON, CITY_JSON and CONTACT_JSON each hold a whole JSON text as one preference
	 * string; PreferencesUtils stores them unparsed and returns an empty string when unset.
	 */
	public static final String PROVINCE_JSON = "PROVINCE_JSON";
	public static final String CITY_JSON = "CITY_JSON";
	public static final String CONTACT_JSON = "CONTACT_JSON";
	/**
	 * HTTP_KEEP_ALIVE and HTTP_CHAT_KEEP_ALIVE are stored as ints; PreferencesUtils falls back to
	 * 120 and 6 respectively when nothing is stored.
	 */
	public static final String HTTP_KEEP_ALIVE = "HTTP_KEEP_ALIVE";
	public static final String HTTP_CHAT_KEEP_ALIVE = "HTTP_CHAT_KEEP_ALIVE";
	/**
	 * GROUP also holds a JSON text, but its getter returns null rather than an empty string when
	 * unset.
	 */
	public static final String GROUP = "GROUP";
	/**
	 * CITY, CITY_ADDRESS, LONGITUDE and LATITUDE are written together in one commit by
	 * PreferencesUtils.saveLocation; the two coordinates are kept as strings and parsed back to
	 * doubles on read.
	 */
	public static final String CITY = "CITY";
	public static final String CITY_ADDRESS = "CITY_ADDRESS";
	public static final String LONGITUDE = "LONGITUDE";
	public static final String LATITUDE = "LATITUDE";
	public static final String IF_SHOW_COMPANY = "IF_SHOW_COMPANY";
	/**
	 * An int counter; PreferencesUtils returns 0 for it when unset.
	 */
	public static final String NEW_CONTACT_APPLY_COUNT = "NEW_CONTACT_APPLY_COUNT";
	/**
	 * NOTIFICATIONABLE, NOTIFICATION_SOUND and NOTIFICATION_VIBRATE are boolean switches that
	 * PreferencesUtils reads with true as the default, so notifications, sound and vibration count
	 * as on until turned off.
	 */
	public static final String NOTIFICATIONABLE = "NOTIFICATIONABLE";
	public static final String NOTIFICATION_API_KEY = "NOTIFICATION_API_KEY";
	public static final String NOTIFICATION_ID = "NOTIFICATION_ID";
	public static final String NOTIFICATION_SOUND = "NOTIFICATION_SOUND";
	public static final String NOTIFICATION_VIBRATE = "NOTIFICATION_VIBRATE";
	public static final String NOTIFICATION_TITLE = "NOTIFICATION_TITLE";
	public static final String NOTIFICATION_MESSAGE = "NOTIFICATION_MESSAGE";
	/**
	 * The value ends in lower case, so it matches only a key spelled exactly
	 * NOTIFICATION_username, not an all-upper-case form.
	 */
	public static final String NOTIFICATION_USERNAME = "NOTIFICATION_username";
	public static final String NOTIFICATION_URI = "NOTIFICATION_URI";
	/**
	 * USER_PASSWORD and PASSWORD carry different strings, so a value saved under one is not found
	 * under the other.
	 */
	public static final String USER_PASSWORD = "USER_PASSWORD";
	public static final String PASSWORD = "PASSWORD";
	public static final String PHPSESSID = "PHPSESSID";
	public static final String USER = "USER";
	public static final String LOGIN_TRIGGER = "LOGIN_TRIGGER";
	public static final String IS_PWD_REMEMBER = "IS_PWD_REMEMBER";
	public static final String HOTEL_SEARCH_RESULT = "HOTEL_SEARCH_RESULT";
	public static final String HOTEL_CHECKIN_TIME = "HOTEL_CHECKIN_TIME";
	public static final String HOTEL_CHECKOUT_TIME = "HOTEL_CHECKOUT_TIME";
	/** 是否已经收藏 */
	public static final String HOTEL_COLLECT = "HOTEL_COLLECT";
	public static final String MAP_ZOOM_LEVEL = "MAP_ZOOM_LEVEL";
	/** 房型来源(酒店详情->房间列表-->酒店预定评论) */
	public static final String HOTEL_ROOM_SRC = "HOTEL_ROOM_SRC";
	public static final String HOTEL_ROOM_TYPE = "HOTEL_ROOM_TYPE";
	
	/** 百度地图 */
	public static final String DISTANCE = "DISTANCE";
	
	//新协会和新功能
	/**友邻**/
	public static final String COMPANY="COMPANY";
	public static final String COMMONOBJ="COMMONOBJ";
	public static final String BOOLEAN="BOOLEAN";
	/**专场**/
	public static final String ASSOCIATION="ASSOCIATION";
	/**展馆**/
	public static final String EXHIBITION="EXHIBITION";
	/**商圈**/
	public static final String BUILDING="BUILDING";
	/** 当前位置地址*/
	public static final String COMPANY_ADDRESS="COMPANY_ADDRESS";
	/**
	 * intent
	 */
	public static final String KEY = "KEY";	
	/**
	 * Not a key but an Intent action: the value is the standard Android camera capture action, the
	 * same text as MediaStore.ACTION_IMAGE_CAPTURE, so it can be given directly to an Intent that
	 * asks a camera app for a photo.
	 */
	public static final String IMAGE_CAPTURE = "android.media.action.IMAGE_CAPTURE";
	public static final String IMAGE_PATH = "IMAGE_PATH";
	public static final String IMAGE_PATH_LIST = "IMAGE_PATH_LIST";
	public static final String TAGINFO="TAGINFO"; 
	/**
	 * The value new_message is lower case and spelled unlike the constant's name, so senders and
	 * receivers must both go through this constant rather than typing its name as text.
	 */
	public static final String SEND_MESSAGE_KEY="new_message";
	public static final String SHOP_ID="SHOP_ID";
	public static final String SHOPINFO="SHOPINFO";
	public static final String ARTICLE="ARTICLE";
	public static final String PARTNER="PARTNER";
	public static final String MEMBER_APPLEY="MEMBER_APPLEY";//会员申请
	public static final String MEMBERDYNAMIC="MEMBERDYNAMIC";//会员动态
	public static final String GETTOGETHER="GETTOGETHER";//聚会
	public static final String AREAINFO="AREAINFO";//区域
	public static final String BRANCHINFO="BRANCHINFO";//分会
	/** 行业id */
	public static final String INDUSTRY_ID = "INDUSTRY_ID";
	public static final String MEMBER_CARD="MEMBER_CARD";//联盟会员卡
	
	/**会员卡地址  */
	public static final String MEMBER_CARD_URL="[MEMBER_CARD]";
	public static final String NO_WORK_LOG="NO_WORK_LOG";
	/**上个界面跳过来的类型：1联盟,2协会,3企业,4展馆,5商圈**/
	public static final String TYPE="TYPE";
	/**上个界面跳过来的企业id**/
	public static final String COMPANY_ID_SITE="COMPANY_ID_SITE";
	public static final String TYPE_COMPANY="TYPE_COMPANY";
	public static final String TYPE_ASSOCIATION="TYPE_ASSOCIATION";
	public static final String TYPE_EXHIBITION="TYPE_EXHIBITION";
	/**
	 * TYPE_SEE below has the value SEE_TYPE, the reverse of its Java name, so the name cannot be
	 * used as the literal.
	 */
	public static final String TYPE_FANS="TYPE_FANS";
	/**详情**/
	public static final String TYPE_SEE="SEE_TYPE";
	/**沟通**/
	public static final String TYPE_NOTICE="TYPE_NOTICE";
	public static final String START="START";
	//int整形数
	public static final String TAG_ID="TAG_ID";
	public static final String ASSOCIATION_ID="ASSOCIATION_ID";//协会id
	public static final String EXHIBITION_ID="EXHIBITION_ID";//场馆id
	public static final String COMPANY_NAME="COMPANY_NAME";//企业名称/昵称
	public static final String PAGE="PAGE";
	public static final String ALBUM="ALBUM";
	public static final String ALBUM_NAME="ALBUM_NAME";
	public static final String ALBUM_DATE="ALBUM_DATE";
	public static final String ALBUM_POSITION="ALBUM_POSITION";
	public static final String FANS="FANS";
	public static final String USER_HOTELID="USER_HOTELID";
	public static final String USER_HOTELNAME="USER_HOTELNAME";
	
	public static final String COMPANY_TYPE="COMPANY_TYPE";//会员类型
	public static final String COMPANY_ID="COMPANY_ID";//企业id
	public static final String COMPANY_MANAGER_AUTH="COMPANY_MANAGER_AUTH";
	public static final String DYNAMIC_ID="DYNAMIC_ID";//会员动态id
	public static final String COMPANY_LOGO="COMPANY_LOGO";//会员动态头像
	public static final String KEYWORD="KEYWORD";//关键字
	public static final String MESSAGE="MESSAGE";
	public static final String FRIENDS="FRIENDS";
	public static final String MODIFI="MODIFI";
	public static final String MOBILE="MOBILE";
	public static final String POSITION="POSITION";//职位
	public static final String COMPANY_TITLE="COMPANY_TITLE";//企业名称
	public static final String COMPANY_WORK_AGE="COMPANY_WORK_AGE";//所在公司年龄
	public static final String CITY_ID="CITY_ID";
	public static final String COLLECTION="COLLECTION";
	public static final String PARAMETER="PARAMETER";
	public static final String VALUE="VALUE";
	public static final String ADDRESS_IN_CITY="ADDRESS_IN_CITY";
	/**
	 * The value is PLACE, without the KEY_ prefix, and KEY_LOCATION_BEAN likewise maps to
	 * LOCATION_BEAN; the prefix exists only in Java.
	 */
	public static final String KEY_PLACE="PLACE";
	public static final String KEY_LOCATION_BEAN = "LOCATION_BEAN";
	/*合作类型*/
	public static final String WORKTYPE="WORKTYPE";
	/** 搜索企业列表 */
	public static final String SEARCH_COMPANYS = "SEARCH_COMPANYS";
	public static final String TITLE="TITLE";
	public static final String COMPANYLIGHT="COMPANYLIGHT";
	public static final String ACTION_COMPANYLIGHT="ACTION_COMPANYLIGHT";//点亮
	public static final String ENTERPRISE="ENTERPRISE";//企业相关信息
	public static final String ACTION_ENTERPRISE="ACTION_ENTERPRISE";//相关信息查看途径
	public static final String TRADEMARK="TRADEMARK";//风采
	public static final String HONOUR="HONOUR";//荣誉
	public static final String PERSONAL_DOCUMENT="PERSONAL_DOCUMENT";
	public static final String CONTACT="CONTACT";
	public static final String DYNAMIC="DYNAMIC";//企业动态
	/**
	 * The lower-case value means this key never matches DYNAMIC above, even though both are
	 * documented as enterprise dynamics.
	 */
	public static final String ACTION_DYNAMIC="action_dynamic";//企业动态
	/**
	 * WEBVIEW_URL_KEY and WEBVIEW_URL carry different strings, webview_url and WEBVIEW_URL; an
	 * extra put under one is not returned when read under the other.
	 */
	public static final String WEBVIEW_URL_KEY="webview_url";//跳转到后台的webview地址
	public static final String SEARCH_COMPANY_BUNDLE="SEARCH_COMPANY_BUNDLE";//专属用户群
	public static final String WEBVIEW_URL="WEBVIEW_URL";//跳转到后台的webview地址
	//酒店民宿
	public static final String FANS_PREFERENTIAL="FANS_PREFERENTIAL";//粉丝优惠
	public static final String ACTION_HOTEL_COLLECT="ACTION_HOTEL_COLLECT";//酒店收藏
	public static final String FRIENDS_TEMP_STR="FRIENDS_TEMP_STR";//好友联系方式
	public static final String STATUS="STATUS";
	public static final String FRIENDS_TEMP="FRIENDS_TEMP";
}
