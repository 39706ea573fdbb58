/*
 * Holds the fixed strings the client uses to talk to its server: session and error markers,
 * query-parameter prefixes that end in '=' and wait for a value, result codes a reply may carry,
 * ac= action pairs, and a few whole addresses. It has no methods and no state; every member
 * declared here is a public static final String. How these values are joined into a request or
 * matched against a reply is left to the code that uses them.
 */
package com.obdaza.socialcontact.utils;

import com.obdaza.utils.RequestUtil;

/**
 * Adds only constants to RequestUtil, so code that names RequestUtils also reaches whatever
 * RequestUtil declares.
 */
public class RequestUtils extends RequestUtil {

	/**
	 * A bare name with no '=' after it, unlike the KEY_ and PARAM_ prefixes below.
	 */
	public static final String PHPSESSID = "PHPSESSID";
	public static final String REQUEST_ERROR = "REQUEST_ERROR";// 数据请求失败
	/**
	 * Holds the same text as CODE_PASSWORD_ERROR, so either constant stands for the same reply
	 * value.
	 */
	public static final String PASSWORD_ERROR = "PASSWORD_ERROR";// 账号和密码或邮箱和密码不匹配或而不存在
	public static final String ISRESTART = "ISRESTART";

	// 参数名称
	public static final String KEY_PAGE = "page=";
	/**
	 * The KEY_ and PARAM_ prefixes end in '=' so the value follows directly: KEY_PAGE_SIZE + 20
	 * gives "page_size=20".
	 */
	public static final String KEY_PAGE_SIZE = "page_size=";
	public static final String KEY_PHOTO_SIZE = "photo_size=";
	/**
	 * Already carries its value, so nothing is appended to it, unlike the prefixes around it.
	 */
	public static final String PARAM_ANDROID = "client=android";// 安卓客户端
	public static final String PARAM_ACCOUNT = "account=";// 账号
	public static final String PARAM_TELEPHONE = "mobile=";// 联系方式
	public static final String PARAM_PASSWORD = "password=";// 密码
	/**
	 * For example, PARAM_UID + "42" gives "uid=42"; the value goes straight after the '=' with no
	 * separator.
	 */
	public static final String PARAM_UID = "uid=";// 用户本地UID
	public static final String PARAM_TOKEN = "token=";// 用户本地TOKEN

	// 错误信息
	public static final String CODE_PASSWORD_ERROR = "PASSWORD_ERROR";
	/**
	 * Each CODE_ value is exact text; two codes described alike in the comments below can still
	 * differ in their strings and need separate checks.
	 */
	public static final String CODE_NAMEEMPTY = "NAMEEMPTY";// 账号不存在
	public static final String CODE_MOBILEEMPTY = "MOBILEEMPTY";// 手机号不存在
	public static final String CODE_UNVALIDATEMOBILE = "UNVALIDATEMOBILE";
	public static final String CODE_PWDEMPTY = "PWDEMPTY";// 密码为空
	public static final String CODE_CODEERROR = "CODEERROR";// 验证码错误
	public static final String CODE_SENDTOOMUCH = "SENDTOOMUCH";
	public static final String CODE_TOFASTSEND = "TOFASTSEND";
	public static final String CODE_FAILED = "FAILED";// 操作失败
	public static final String CODE_CLIENT_NOT_NULL = "CLIENT_NOT_NULL";// 请求参数不存在
	public static final String CODE_NOAUTHORIZATION = "NOAUTHORIZATION";// 无权修改
	/**
	 * "ERROR" also sits inside longer codes such as PASSWORD_ERROR and TOKEN ERROR, and "SUCCESS"
	 * inside every *_SUCCESS_* code, so only a whole-string comparison separates these from the
	 * longer codes.
	 */
	public static final String CODE_ERROR = "ERROR";// 程序错误
	public static final String CODE_SUCCESS = "SUCCESS";// 操作成功
	public static final String CODE_ACCOUNT_HAVEREG = "ACCOUNT_HAVEREG";// 账号已注册
	public static final String CODE_NO_DATAS = "NO_DATAS";// 没有相关信息
	/**
	 * Its text differs from CODE_NO_DATAS even though both are described alike, so a check for one
	 * does not catch the other.
	 */
	public static final String CODE_NO_NEWS_DATE = "NO_NEWS_DATE";// 没有相关信息
	public static final String CODE_NO_LOGIN = "NO_LOGIN";// 未登录
	public static final String CODE_NO_FANS_DATE = "NO_FANS_DATE";
	public static final String CODE_ERROR_NO_DATE = "ERROR_NO_DATE";
	public static final String CODE_SUCCESS_BEING = "SUCCESS_BEING";// 关注成功
	public static final String CODE_SUCCESS_CANEL = "SUCCESS_CANEL";// 取消关注成功
	public static final String CODE_FAV_SUCCESS_BEING = "FAV_SUCCESS_BEING";// 收藏成功
	public static final String CODE_FAV_SUCCESS_CANCEL = "FAV_SUCCESS_CANCEL";// 取消收藏成功
	/**
	 * Differs in text from CODE_SUCCESS_BEING, which has the same description; each needs its own
	 * comparison.
	 */
	public static final String CODE_FANS_SUCCESS_BEING = "FANS_SUCCESS_BEING";// 关注成功
	public static final String CODE_FANS_SUCCESS_CANCEL = "FANS_SUCCESS_CANCEL";// 取消关注成功
	public static final String CODE_PRAISE_SUCCESS_BEING = "PRAISE_SUCCESS_BEING";// 点赞成功
	public static final String CODE_PRAISE_SUCCESS_CANCEL = "PRAISE_SUCCESS_CANCEL";// 取消點贊成功
	public static final String CODE_STEP_SUCCESS_BEING = "STEP_SUCCESS_BEING";//踩成功
	public static final String CODE_STEP_SUCCESS_CANCEL = "STEP_SUCCESS_CANCEL";//取消踩成功
	public static final String CODE_FOLLOW_FAILED_ALREADY = "FOLLOW_FAILED_ALREADY";// 关注失败
	public static final String CODE_VIP_UNDERREVIEW = "VIP_UNDERREVIEW";// 申请失败,审核中
	public static final String CODE_VIP_SUCCESS_CANCEL = "VIP_SUCCESS_CANCEL";// 取消核心圈成功
	/**
	 * Distinct from CODE_NOAUTHORIZATION; the VIP_ prefix is part of the string itself.
	 */
	public static final String CODE_VIP_NOAUTHORIZATION = "VIP_NOAUTHORIZATION";
	public static final String CODE_VIP_SUCCESS_BEING = "VIP_SUCCESS_BEING";
	public static final String CODE_VIP_REJECTED = "VIP_REJECTED";// 申请遭拒绝
	public static final String CODE_VIP_ISEMPLOYEE = "VIP_ISEMPLOYEE";// 已经为员工了
	/**
	 * Holds "HAVEREG", not "ACCOUNT_HAVEREG" as CODE_ACCOUNT_HAVEREG does, even though both are
	 * described alike.
	 */
	public static final String CODE_HAVEREG = "HAVEREG";// 账号已注册
	/**
	 * Separates its words with a space instead of an underscore, as CODE_PHPSESSID_ERROR and
	 * CODE_TOKEN_NOT_NULL also do, so the space is part of the value.
	 */
	public static final String CODE_TOKEN_ERROR = "TOKEN ERROR";// token错误
	public static final String CODE_PHPSESSID_ERROR = "PHPSESSID ERROR";// 被踢
	public static final String CODE_PASSWORD_NOT_NULL = "PASSWORD_NOT_NULL";// 密码不存在
	public static final String CODE_TOKEN_NOT_NULL = "TOKEN NOT NULL";
	public static final String CODE_TELEPHONE_NOT_NULL = "TELEPHONE_NOT_NULL";
	public static final String CODE_EMPLOYEE_SUCCESS_CANCEL = "EMPLOYEE_SUCCESS_CANCEL";// 取消员工成功
	public static final String CODE_EMPLOYEE_NOTINCONTACT = "EMPLOYEE_NOTINCONTACT";// 你的并不是员工
	public static final String CODE_EMPLOYEE_SUCCESS_BEING = "EMPLOYEE_SUCCESS_BEING";// 设为员工成功
	public static final String CODE_STEP_FAILED_ISPRAISED = "STEP_FAILED_ISPRAISED";// 踩失败,已经赞过
	public static final String CODE_PRAISE_FAILED_ISSTEPED = "PRAISE_FAILED_ISSTEPED";// 赞失败,已经踩过
	public static final String CODE_PRAISE_STEP_NOAUTHORIZATION = "PRAISE_STEP_NOAUTHORIZATION";
	/**
	 * The constant's name and its text differ: the value is "CONTENTNOTNULL".
	 */
	public static final String CODE_MSG_NO_NULL = "CONTENTNOTNULL";// 留言内容不存在
	public static final String CODE_ISFOLLOWER = "ISFOLLOWER";// 已是圈子成员
	public static final String CODE_USER_NOT_EXISTS = "USER_NOT_EXISTS";// 用户不存在
	public static final String CODE_ERROR_ID_EMPTY = "ERROR_ID_EMPTY";// ID不存在
	public static final String CODE_REPEAT_APPLY = "REPEAT_APPLY";// 重复申请
	/**
	 * Its text differs from CODE_REPEAT_APPLY even though both are described alike.
	 */
	public static final String CODE_ERROR_APPLY_AGAIN = "ERROR_APPLY_AGAIN";// 重复申请
	public static final String CODE_ERROR_NO_LINK = "ERROR_NO_LINK";
	public static final String CODE_REPEAT_DO = "REPEAT_DO";
	public static final String CODE_UNDER_REVIEW = "UNDER_REVIEW";
	public static final String CODE_NO_JURISDICTION = "NO_JURISDICTION";// 没有权限
	// 请求地址
	public static final String APP_USER_PROTOCAL = "http://www.appportal.example/index.php?ac=describe_describes";//协议界面
	/**
	 * Like APP_USER_PROTOCAL just above, this is a whole address that already carries its own ac
	 * pair, whereas the AC_ values below hold only the pair.
	 */
	public static final String UPDATE_URL = "http://www.appportal.example/index.php?ac=index_getVersion";								//獲取最新更新地址
	/**
	 * Each AC_ value is a complete ac=name pair for one server action; unlike the PARAM_ prefixes,
	 * it leaves no open '=' to fill in.
	 */
	public static final String AC_USER_REGISTER = "ac=user_reg";
	public static final String AC_REGISTER_GET_CODE = "ac=user_getCode";
	public static final String AC_USER_SAVE = "ac=member_saveMyInfo";
	public static final String AC_INTRODUCE_POWER = "ac=enterprise_actionAuthorization";
	public static final String AC_USER_LOGOUT = "ac=user_loginout";
	public static final String AC_GET_MARK = "ac=member_markMember";
	public static final String AC_ENTERPRISE = "ac=serviceApp_getCompany";
	public static final String AC_MEMBER_BLACKPWD = "ac=user_blackPwd";
	public static final String AC_MEMBER_UPDATEPWD = "ac=user_updatePwd";
	public static final String AC_COMPANY_GETJOBLIST = "ac=serviceApp_getUserCompanyInfo";
	public static final String AC_USER_LOGIN = "ac=user_login";														//用户登录
	public static final String AC_GET_MEMBER = "ac=enterprise_getVIPList";												//获取核心圈成员列表
	public static final String AC_GET_MYMEMBER_LIST = "ac=member_getMyMemberList";												//获取好友列表
	public static final String AC_APPLY_AND_ATTENTION = "ac=serviceApp_companyMemberManage";
	public static final String AC_GET_MY_ATTENTION = "ac=enterprise_getMyFocusList";												//获取关注列表
	public static final String AC_BUSINESS_COLLET = "ac=serviceApp_collectNews";
	public static final String AC_ENTERPRISE_BUSINESS = "ac=serviceApp_getCompanyNews";
	public static final String AC_GET_MY_COLLECTION = "ac=news_getMyFavList";
	public static final String AC_ALL_NEWS_TYPE = "ac=news_getNewsSubType";
	/**
	 * Holds the same action text as AC_ENTERPRISE_BUSINESS, so the two constants ask for the same
	 * server action.
	 */
	public static final String AC_ALL_BUSS_ENTERPRISE = "ac=serviceApp_getCompanyNews";
	public static final String AC_ALL_BUSS_AND_PARTY = "ac=generalized_getNewsAndAction";
	public static final String AC_BUSINESS_POWER = "ac=news_actionAuthorization";
	public static final String AC_ACTIVITY_POWER = "ac=activity_actionAuthorization";
	public static final String AC_ACTIVITY_JOIN = "ac=smallFunction_signUpParty";
	public static final String AC_ACTIVITY_DETAIL = "ac=party_getPartyDetils";
	public static final String AC_ENTERPRISE_INFO = "ac=enterprise_getDetail";
	public static final String AC_ADD_SCAN = "ac=smallFunction_setPageViews";
	public static final String AC_TRANSFOR_MSG = "ac=message_sendMessage";
	public static final String AC_LEAVE_MSG = "ac=social_leaveMessage";
	public static final String AC_LEAVE_MSG_HISTORY = "ac=social_leaveMessageHistory";
	public static final String AC_LEAVE_MSG_FOR_ACTIVITY = "ac=social_followMessageHistory";
	public static final String AC_LEAVE_MSG_FOR_MYSELF = "ac=social_myLeaveMessageHistory";
	public static final String AC_GET_MSG_RECORD = "ac=member_getChatRecordList";
	public static final String AC_GET_MSG_PUSH = "ac=member_getPushLog";
	public static final String AC_GET_MEMBER_INFO = "ac=member_getMemberInfo";
	public static final String AC_BUSINESS = "ac=party_getNewsDetils";
	public static final String AC_APP_AVATAR_UPLOAD = "ac=AC_APP_AVATAR_UPLOAD";
	/**
	 * A whole address with its own ac pair, like UPDATE_URL, so it needs no AC_ value added to be
	 * complete.
	 */
	public static final String APP_UPLOAD_UPFACE = "http://img.appservice.example/index.php?ac=uploadimg_upface";
}
