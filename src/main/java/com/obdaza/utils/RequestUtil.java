/*
 * Holds the fixed strings and numbers used to build requests to one web service and to read its
 * replies: base addresses, full page addresses, query-string fragments, reply status codes and
 * "ac=" action selectors. Nothing is computed. Every member is a public static final compile-time
 * constant, so Java inlines the value into each class that references it, and a change needs those
 * classes recompiled. Page addresses ending in '=' or '_' take an id, cid or token appended
 * directly, so COMPANY_WAP_INDEX + "12" ends in "cid=12". No fragment carries '?' or '&', so a
 * full request joins a base address, fragments and separators.
 */
package com.obdaza.utils;

/**
 * 封装请求类
 */
public class RequestUtil {

	// =====================================服务器
	public static final String HOST = "www.service.example";
	/**
	 * Holds the standard PHP session cookie name, and its value is the same text as its own name.
	 * It names the session key rather than holding a session id. CODE_PHPSESSID_ERROR further down
	 * is a different string: it has a space where this style of name would use an underscore, so
	 * the two never compare equal.
	 */
	public static final String PHPSESSID = "PHPSESSID";
	/**
	 * Base address with scheme and trailing slash, while HOST above is the bare host name with
	 * neither. The page-address constants below repeat this same prefix as separate literals
	 * instead of building on this one. Moving the service therefore means editing each of them as
	 * well as this constant, HOST, APP_HOST_URL and APP_UPLOAD_FILE_URL.
	 */
	public static final String HOST_URL = "http://www.service.example/";
	/**
	 * Endpoint script for the "ac=" action fragments below. It holds no '?', so a query must
	 * insert one. For example, APP_HOST_URL + "?" + AC_USER_LOGIN ends in
	 * "api.php?ac=member_login". Each further fragment, such as PARAM_ANDROID or a token pair,
	 * then needs an '&' before it, giving a tail like "?ac=member_login&client=android".
	 */
	public static final String APP_HOST_URL = "http://www.service.example/api.php";
	/**
	 * Unlike APP_HOST_URL, this address already carries its own query with an ac action. Any extra
	 * parameter must therefore be joined with '&', never a second '?'. The member face upload uses
	 * a different host, in APP_UPLOAD_UPFACE further down, so the two upload addresses have to be
	 * kept up to date independently.
	 */
	public static final String APP_UPLOAD_FILE_URL = "http://www.service.example/index.php?ac=common_upfile";

	// =====================================页面地址
	/** 关于我们 */
	public static final String ABOUT_US = "http://www.service.example/index.php?ac=about_show&id=5";
	/** 用户协议 */
	public static final String APP_USER_PROTOCAL = "http://www.service.example/index.php?ac=about_show&id=3&client=android";
	/** 版本更新 */
	public static final String UPDATE_URL = "http://www.service.example/index.php?ac=index_getVersion";
	/** 企业、行业协会注册 */
	public static final String APP_COMPANY_ASSOCIATION_REG = "http://www.service.example/index.php?ac=index_wapReg";
	/** 企业管理，后面拼接token */
	public static final String APP_COMPANY_MANAGEMENT = "http://www.service.example/admin.php?ac=wapCompany_search&token=";
	/** 动态页面 */
	public static final String APP_DYNAMIC_URL = "http://www.service.example/news_";
	/** 会展介绍页面，后面拼接id */
	public static final String APP_EXHIBITION_INTRODUCE = "http://www.service.example/index.php?ac=index_exhibition&type=3&id=";
	/** 行业协会简介页面 */
	public static final String APP_INTRODUCE_URL_ASSOCIATION = "http://www.service.example/association_simple_";
	/** 企业简介页面 */
	public static final String APP_INTRODUCE_URL_COMPANY = "http://www.service.example/company_simple_";
	/** 会员卡说明页面，后面拼接cid */
	public static final String APP_MEMBER_CARD_DESRCIPTION = "http://www.service.example/index.php?ac=index_cardSay&cid=";
	/** 行业协会wap首页，后面拼接cid */
	public static final String ASSOCIATION_WAP_INDEX = "http://www.service.example/index.php?ac=association_indexShow&cid=";
	/** 企业wap首页，后面拼接cid */
	public static final String COMPANY_WAP_INDEX = "http://www.service.example/index.php?ac=company_show&cid=";
	/** 分支机构页面，后面拼接id */
	public static final String ENTERPRISE_SUBORDINATESHOW = "http://www.service.example/index.php?ac=index_subordinateshow&id=";
	/** 分享行业协会的地址 */
	public static final String sharedAssociationUrl = "http://www.service.example/association_";
	/** 分享企业的地址 */
	public static final String sharedEnterpriseUrl = "http://www.service.example/company_";

	/** 如果请求失败，返回的代码 */
	public static final String REQUEST_ERROR = "REQUEST_ERROR";
	/** SessionId */
	public static final String PARAM_TOKEN = "token=";
	/**
	 * Each PARAM_ fragment is a key plus '=', with no separator, so the value is appended
	 * directly. For example, PARAM_ACCOUNT + "abc" gives "account=abc". These constants do no
	 * escaping. Under URL query rules, a value containing '&', '=', '+' or a space must be
	 * percent-encoded before it is joined, or it would split into extra parameters.
	 */
	public static final String PARAM_ACCOUNT = "account=";
	/**
	 * Same shape as PARAM_ACCOUNT, so PARAM_PASSWORD + "xyz" gives "password=xyz". The reply codes
	 * defined below for password trouble are CODE_PASSWORD_ERROR, CODE_PASSWORD_NOT_NULL and
	 * CODE_PWDEMPTY. The last two are different strings that both carry an empty-password comment,
	 * so a check for one will not match the other.
	 */
	public static final String PARAM_PASSWORD = "password=";
	/**
	 * The constant is named for a telephone, but the key it writes into the query is "mobile".
	 * PARAM_TELEPHONE + "123" therefore gives "mobile=123". The reply codes defined for this field
	 * are CODE_MOBILEEMPTY, CODE_TELEPHONE_NOT_NULL and CODE_UNVALIDATEMOBILE, and each is a
	 * distinct string.
	 */
	public static final String PARAM_TELEPHONE = "mobile=";
	/** 客户端类型 */
	public static final String PARAM_ANDROID = "client=android";
	/**
	 * Uses a KEY_ prefix rather than PARAM_, but has the same shape: a key and '=' only. Java
	 * string concatenation turns an int into its decimal text, so KEY_PAGE + 3 gives "page=3".
	 * Joined with the size fragment, the two need an '&' between them, as in
	 * "page=3&page_size=10".
	 */
	public static final String KEY_PAGE = "page=";
	/**
	 * Pairs naturally with the int PAGE_SIZE below: KEY_PAGE_SIZE + PAGE_SIZE concatenates to
	 * "page_size=10". Because both are compile-time constants, Java may fold that join into a
	 * single literal in the referencing class. Editing PAGE_SIZE therefore takes effect there only
	 * after that class is recompiled.
	 */
	public static final String KEY_PAGE_SIZE = "page_size=";
	/**
	 * Key for an image size setting in the same key-plus-'=' form. Joined with SMALL_PHOTO_SIZE
	 * below, it gives "photo_size=60x60x90". Any other size value would be appended the same way,
	 * with no separator added by this constant.
	 */
	public static final String KEY_PHOTO_SIZE = "photo_size=";
	/**
	 * A value, not a key: it has no '=' and is a single text token including its 'x' separators.
	 * Nothing in this class splits it into numbers, so it travels exactly as written after
	 * KEY_PHOTO_SIZE.
	 */
	public static final String SMALL_PHOTO_SIZE = "60x60x90";
	/** 每页条数 */
	public static final int PAGE_SIZE = 10;

	/** 身份 */
	public static final int WORK_IDENTITY = 0;
	/** 工作经历 */
	public static final int WORK_EXPERIENCE = 1;
	/**
	 * Display label paired with the WORK_EXPERIENCE selector, written as Java Unicode escapes so
	 * the source file stays plain ASCII whatever encoding it is read in. The compiler turns the
	 * escapes into characters before anything else, so the runtime string is four characters long,
	 * not the escape text. WORK_IDENTITY has no matching label constant here.
	 */
	public static final String WORK_EXPERIENCE_STR = "\u5de5\u4f5c\u7ecf\u5386";

	/** ============================返回代码 */
	public static final String CODE_CLIENT_NOT_NULL = "CLIENT_NOT_NULL";
	/** 发送注册验证码的时候，如果用户已经存在，给的状态码 */
	public static final String CODE_ACCOUNT_HAVEREG = "ACCOUNT_HAVEREG";
	/** 企业id为空 */
	public static final String CODE_EMPTYCOMPANYID = "EMPTYCOMPANYID";
	/** 企业不存在 */
	public static final String CODE_COMPANYISNULL = "COMPANYISNULL";
	/** 如果用户已经注册 */
	public static final String CODE_HAVEREG = "HAVEREG";
	/** 如果密码错误 */
	public static final String CODE_PASSWORD_ERROR = "PASSWORD_ERROR";
	/** 如果验证码发送太频繁 */
	public static final String CODE_SENDTOOMUCH = "SENDTOOMUCH";
	/** 如果短信没有发送成功 */
	public static final String CODE_FAILED = "FAILED";
	/** 如果短信没有达到发送条件 */
	public static final String CODE_TOFASTSEND = "TOFASTSEND";
	/** 如果验证码错误 */
	public static final String CODE_CODEERROR = "CODEERROR";
	/** 如果SessionId错误。 */
	public static final String CODE_PHPSESSID_ERROR = "PHPSESSID ERROR";
	/** 成功 */
	public static final String CODE_SUCCESS = "SUCCESS";
	/** 如果密码为空 */
	public static final String CODE_PASSWORD_NOT_NULL = "PASSWORD_NOT_NULL";
	/** 如果密码为空 */
	public static final String CODE_PWDEMPTY = "PWDEMPTY";
	/** 如果手机号为空 */
	public static final String CODE_MOBILEEMPTY = "MOBILEEMPTY";
	/** 如果telephone 不匹配 */
	public static final String CODE_TELEPHONE_NOT_NULL = "TELEPHONE_NOT_NULL";
	/** 如果name为空 */
	public static final String CODE_NAMEEMPTY = "NAMEEMPTY";
	/** 如果用户没有登录 */
	public static final String CODE_NO_LOGIN = "NO_LOGIN";
	/** 如果请求需要登录，而用户未登录 */
	public static final String CODE_USERNOTLOGIN = "USERNOTLOGIN";
	/** 没有数据返回 */
	public static final String CODE_NO_DATA = "NO_DATA";
	/** 如果没有验证的手机号 */
	public static final String CODE_UNVALIDATEMOBILE = "UNVALIDATEMOBILE";
	/** 请求错误 */
	public static final String NETWORKNOTCONNECTED = "NetWorkNotConnected";
	/** 如果没有动态数据 */
	public static final String CODE_NO_DATAS = "NO_DATAS";
	/** 没有动态返回 */
	public static final String CODE_NO_NEWS_DATE = "NO_NEWS_DATE";
	/** 缺少企业id */
	public static final String CODE_ERROR_ID_EMPTY = "ERROR_ID_EMPTY";
	/** 无法关注 */
	public static final String CODE_ERROR_NO_ATTENTION = "ERROR_NO_ATTENTION";
	/** 不再次重复申请 */
	public static final String CODE_ERROR_APPLY_AGAIN = "ERROR_APPLY_AGAIN";
	/** 企业为空 */
	public static final String CODE_ERROR_NO_DATE = "ERROR_NO_DATE";
	/** 企业无相关链接 */
	public static final String CODE_ERROR_NO_LINK = "ERROR_NO_LINK";
	/** 重复操作 */
	public static final String CODE_REPEAT_DO = "REPEAT_DO";
	/** 没有粉丝 */
	public static final String CODE_NO_FANS_DATE = "NO_FANS_DATE";
	/** 不是注册用户 */
	public static final String CODE_USER_NOT_EXISTS = "USER_NOT_EXISTS";
	/** Token验证错误 */
	public static final String CODE_TOKEN_ERROR = "TOKEN_ERROR";
	/** 没有点亮地 */
	public static final String CODE_NOT_LIGHTEN_PLACE = "NOT_LIGHTEN_PLACE";
	/** 不能搜索自己 */
	public static final String CODE_CAN_LIGHTEN_SELF = "CAN_LIGHTEN_SELF";

	// ================================ 请求api命名空间
	/**
	 * 用户登录
	 */
	public static final String AC_USER_LOGIN = "ac=member_login";
	/** 检查登录状态 */
	public static final String AC_CHECK_LOGIN = "ac=member_checkLogin";
	/** 检查是否已申请关联企业 */
	public static final String AC_CHECK_RELEVANCE = "ac=member_haveApplyCompany";
	/** 用户退出 */
	public static final String AC_USER_LOGOUT = "ac=user_logout";
	/** 用户获取验证码 */
	public static final String AC_REGISTER_GET_CODE = "ac=member_getCode";
	/** 用户注册 */
	public static final String AC_REGISTER = "ac=member_reg";
	/** 获取用户动态列表 */
	public static final String AC_USER_HOME = "ac=user_home";
	/** 获取分享点炎名片列表(注意，此处只需要返回公开点炎名片) */
	public static final String AC_GET_MEMBER_CARDS_LIST = "ac=membercard_getCardList";
	/** 获取搜索关键词 */
	public static final String AC_MEMBER_KEYWORDS = "ac=member_keywords";
	/** 忘记密码、通过手机号码找回 */
	public static final String AC_MEMBER_BLACKPWD = "ac=member_blackPwd";
	/** 获取会员点炎 */
	public static final String AC_LIGHTEN_GET_NOW = "ac=company_getLightenPlace";
	/** 获取附近点炎，现在点炎的地点 */
	public static final String AC_LIGHTEN_GET_NEARLY = "ac=company_getNearCompanys";
	/** 获取会员所在公司企业点炎相关信息 */
	public static final String AC_MEMBER_GET_LIGHT_PLACE_INFO = "ac=lighten_getCompanys";
	/** 开启粉丝，开启点炎 */
	public static final String AC_MEMBER_LIGHT_ON_OFF = "ac=lighten_onOrOff";
	/** 更新用户信息 */
	public static final String AC_MEMBER_UPDATE = "ac=member_update";
	/** 验证验证码是否正确 */
	public static final String AC_MEMBER_CHECKCODE = "ac=member_checkCode";
	/** 更新用户密码 */
	public static final String AC_MEMBER_UPDATEPWD = "ac=member_updatePwd";
	/** 更新用户头像 */
	public static final String AC_MEMBER_UPDATEFACE = "ac=member_updateFace";
	/** 会员编辑其基本信息 */
	public static final String AC_MEMBER_EDIT = "ac=member_edit";
	/** 获取会员绑定的第三方账号信息 */
	public static final String AC_MEMBER_GETBINDINGMOBILE = "ac=member_getBindingMobile";
	/** 提交会员头像 */
	public static final String APP_UPLOAD_UPFACE = "http://img.images.example/index.php?ac=uploadimg_upface";
	/** 获得用户信息 */
	public static final String AC_MEMBER_GETUSERINFORMATION = "ac=member_getUserInformation";
	/** 获取用户关注的企业或会展及粉丝维基 */
	public static final String AC_MEMBER_MEMBERFOCUSBUSINESS = "ac=member_memberFocusBusiness";
	/** 会员查看好友动态 */
	public static final String AC_MEMBER_FRIENDDYNAMICLIST = "ac=member_friendDynamicList";
	/** 获取会员关注的行业协会或会展 */
	public static final String AC_MEMBER_MEMBERFOCUSASSOCIATION = "ac=member_memberFocusAssociation";
	/** 会员关注的企业、行业协会、会展的动态 */
	public static final String AC_MEMBER_MEMBEFOCUSBUSINESDYNAMICLIST = "ac=member_membeFocusBusinesDynamicList";
	/** 获取会员的收藏列表 */
	public static final String AC_MEMBER_MEMBERCOLLECT = "ac=trends_favNewsList";
	/** 获取会员的所在公司的协会或行业协会信息 */
	public static final String AC_MEMBER_MEMBERCOMPANYINFO = "ac=member_memberCompanyAssociationInfo";
	/** 获取推送消息 */
	public static final String AC_NOTIFICATION_GET_MSG = "ac=member_getPushLog";
	/** 用户扫描二维码，关注品牌企业 */
	public static final String AC_COMPANY_MESSAGEBYLINGHT = "ac=company_messageByLinght";
	/** 应用菜单-操作菜单 */
	public static final String AC_APPMENU_DOMENU = "ac=appmenu_doMenu";
	/** 应用菜单-其他菜单 */
	public static final String AC_APPMENU_OTHERMENUS = "ac=appmenu_otherMenus";
	/** 应用菜单-用户自定义菜单 */
	public static final String AC_APPMENU_USERCUSTOMIZEMENUS = "ac=appmenu_userCustomizeMenus";
	/** 点炎名片-会员名片列表 */
	public static final String AC_MEMBERCARD_GETMEMBERCARD = "ac=membercard_getMemberCard";
	/** 点炎名片-企业名片列表 */
	public static final String AC_MEMBERCARD_GETCOMPANYCARD = "ac=membercard_getCompanyCard";
	/** 点炎名片-分类列表 */
	public static final String AC_MEMBERCARD_GETCATEGORY = "ac=membercard_getCategory";
	/** 行业列表 */
	public static final String AC_TYPES_GETFOOINDUSTRY = "ac=types_getFooIndustry";
	/** 按主营栏目列表 */
	public static final String AC_TYPES_GETSONINDUSTRY = "ac=types_getsonIndustry";
	/** 点炎名片-行业相关企业 */
	public static final String AC_MEMBERCARD_GETCOMPANYLISTBYINDUSTRY = "ac=membercard_getCompanyListByIndustry";
	/** 点炎名片-标签相关企业 */
	public static final String AC_MEMBERCARD_GETCOMPANYLISTBYTAGS = "ac=membercard_getCompanyListByTags";
	/** 点炎名片-用户标签列表 */
	public static final String AC_MEMBERCARD_GETTAGSLIST = "ac=membercard_getTagsList";
	/** 点炎名片-我的投资 */
	public static final String AC_MEMBERCARD_ADDINTEGRALLOG = "ac=membercard_addIntegralLog";
	/** 点炎名片-点炎名片详情 */
	public static final String AC_MEMBERCARED_GET_DETAIL = "ac=membercard_getMemberCardData";
	/** 点炎名片-我的名片夹、我的收藏 */
	public static final String AC_MEMBERCARD_MYCARDLIST = "ac=membercard_addIntegralLog";
	/** 点炎名片-资质认证列表 */
	public static final String AC_COMPANY_GETIDENTIFICATIONLIST = "ac=company_getIdentificationList";
	/** 点炎名片-进入我的名片 */
	public static final String AC_MEMBERCARD_GETMEMBERCARDINFO = "ac=membercard_getMemberCardInfo";
	/** 点炎名片-会员积分兑换品 */
	public static final String AC_MEMBERCARD_BEFORESUBMIT = "ac=membercard_beforeSubmit";
	/** 搜索企业 */
	public static final String AC_COMPANY_SEARCHCOMPANY = "ac=company_searchCompany";
	/** 获取行业协会详细信息 */
	public static final String AC_ASSOCIATION_GET_BASIC_INFO = "ac=association_getAssociation";
	/** 获取行业协会相册列表 */
	public static final String AC_ASSOCIATION_GET_ALBUMS = "ac=association_getAssociationAlbum";
	/** 获取行业协会评论列表 */
	public static final String AC_ASSOCIATION_GET_COMMENTS = "ac=association_getAssociationComment";
	/** 获取行业协会粉丝列表 */
	public static final String AC_ASSOCIATION_GET_FANS = "ac=association_getAssociationFans";
	/** 获取行业协会相关企业列表 */
	public static final String AC_ASSOCIATION_GET_MEMBERS = "ac=association_getNewMemberList";
	/** 获取行业协会动态列表 */
	public static final String AC_ASSOCIATION_GET_DYNAMICS = "ac=association_getAssociationNews";
	/** 获取行业协会成员的合作动态 */
	public static final String AC_ASSOCIATION_GET_COPERAION_DYNAMICS = "ac=association_getTegetherByMember";
	/** 获取行业协会活动列表 */
	public static final String AC_ASSOCIATION_GET_PREFERENTIALS = "ac=association_getNewsByDiscount";
	/** 获取行业协会基本信息，当行业协会为我所在的行业协会时 */
	public static final String AC_ASSOCIATION_GETASSOCIATIONINDEX = "ac=association_getAssociationIndex";
	/** 获取新推荐的行业协会 */
	public static final String AC_ASSOCIATION_GET_NEW_COMMEND = "ac=association_getNewAssociation";
	/** 关注/取消关注行业协会 */
	public static final String AC_ASSOCIATION_FOCUS_OR_NO = "ac=association_getAssociationFocus";
	/** 关注/取消关注会展 */
	public static final String AC_EXHIBITION_FOCUS_OR_NO = "ac=exhibition_exhibitionOperation";
	/** 我的名片匹配行业协会 */
	public static final String AC_ASSOCIATION_GETCOMPANY = "ac=association_getCompany";
	/** 加入行业协会 */
	public static final String AC_ASSOCIATION_JOINASSOCIATION = "ac=association_joinAssociation";
	/** 行业协会-匹配查询申请加入行业协会 --加入行业协会时，获取可加入的分支机构 */
	public static final String AC_ALLIANCE_APPLY_INVITE = "ac=company_getAttentionJoin";
	/** 行业协会，获取行业协会下所有行业列表 */
	public static final String AC_ASSOCIATION_GETPARTYBYASSOCIATION = "ac=association_getPartyByAssociation";
	/** 行业协会，加入行业党支部 */
	public static final String AC_ASSOCIATION_JOINPARTY = "ac=association_joinParty";
	/** 退出行业协会 */
	public static final String AC_ASSOCIATION_QUITASSOCIATION = "ac=association_quitAssociation";
	/** 获取行业协会下所有行业相关企业列表 */
	public static final String AC_ASSOCIATION_GETMEMBERBYGROUP = "ac=association_getMemberByGroup";
	/** 获取行业协会下所有行业信息 */
	public static final String AC_ASSOCIATION_GETSIGNBYPARTY = "ac=association_getSignByParty";
	/** 行业协会-添加职务 */
	public static final String AC_ASSOCIATION_ADDPOSTS = "ac=association_addPosts";
	/** 行业协会，获取所有发布里列表 */
	public static final String AC_ASSOCIATION_GETPOSTSLIST = "ac=association_getPostsList";
	/** 行业协会-我的职务 */
	public static final String AC_ASSOCIATION_GETPOSTSBYMY = "ac=association_getPostsByMy";
	/** 行业协会-党建动态-动态评论列表 */
	public static final String AC_ASSOCIATION_GETCOMMENTBYPOSTS = "ac=association_getCommentByPosts";
	/** 行业协会-党建动态，赞 */
	public static final String AC_ASSOCIATION_OPERATIONPRAISES = "ac=association_operationPraises";
	/** 删除自己的动态评论 */
	public static final String AC_ASSOCIATION_DELETECOMMENTBYSELF = "ac=association_deleteCommentBySelf";
	/** 删除自己的动态 */
	public static final String AC_ASSOCIATION_DELETEPOSTSBYUSER = "ac=association_deletePostsByUser";
	/** 行业协会-党建动态，写评论 */
	public static final String AC_ASSOCIATION_COMMENTPOSTS = "ac=association_commentPosts";
	/** 搜索行业协会 */
	public static final String AC_ASSOCIATION_SEARCH = "ac=association_getSearch";
	/** 未关联时的搜索 */
	public static final String AC_UNRELEVANCE_SEARCH = "ac=association_searchAll";
	/** 评论行业协会 */
	public static final String AC_ASSOCIATION_COMMENT = "ac=association_setComment";
	/** 点击更多结果 */
	public static final String AC_ASSOCIATION_SEARCH_MORE = "ac=association_getMoreAssociation";
	/** 加入党支部 */
	public static final String AC_ASSOCIATION_ADDPARTY = "ac=association_addParty";
	/** 注销党支部 */
	public static final String AC_ASSOCIATION_CANCELPARTY = "ac=association_cancelParty";
	/** 新闻动态 */
	public static final String AC_COMPANY_GETNEWSFEED = "ac=company_getNewsfeed";
	/** 一起的动态 */
	public static final String AC_COMPANY_GETTOGETHERFEED = "ac=company_getTogetherFeed";
	/** 浓缩 */
	public static final String AC_COMPANY_GROOMNEWS = "ac=company_groomNews";
	/** 添加评论 */
	public static final String AC_COMPANY_INSERTNEWSLOG = "ac=company_insertNewsLog";
	/** 个人信息 */
	public static final String AC_COMPANY_GETCARDBYUID = "ac=company_getCardByUid";
	/** 关注企业，行业协会 */
	public static final String AC_COMPANY_MAKEFANS = "ac=company_makeFans";
	/** 企业信息 */
	public static final String AC_COMPANY_GETCOMPANYINFO = "ac=company_getCompanyInfo";
	/** 企业浏览量，回帖量 */
	public static final String AC_COMPANY_HOWLONGBETWEEN = "ac=company_howLongBetween";
	/** 申请会员开户 */
	public static final String AC_COMPANY_JOINCOMPANY = "ac=company_joinCompany";
	/** 企业动态 */
	public static final String AC_COMPANY_GETCOMPANYMESSAGE = "ac=company_getCompanyMessage";
	/** 议题 */
	public static final String AC_COMPANY_GETNEWSDETAILSBYID = "ac=company_getNewsDetailsById";
	/** 发布，点赞，回帖 */
	public static final String AC_COMPANY_SETMESSAGE = "ac=company_setMessage";
	/** 回帖列表 */
	public static final String AC_COMPANY_GETMESSAGELISTBYNEWSID = "ac=company_getMessageListByNewsId";
	/** 点赞列表 */
	public static final String AC_COMPANY_GETMESSAGEBYNEWSID = "ac=company_getMessageByNewsId";
	/** 分支机构名称 */
	public static final String AC_COMPANY_GETNAMEBYID = "ac=company_getNameById";
	/** 企业-全国搜索-搜索肯艾 */
	public static final String AC_COMPANY_GETCOMPANYLIST = "ac=company_getCompanylist";
	/** 企业-全国搜索-同行 */
	public static final String AC_COMPANY_GETTEGETHERCOMPANYDISCOUNT = "ac=company_getTegetherCompanyDiscount";
	/** 企业-全国搜索-品牌 */
	public static final String AC_COMPANY_GETCOMPANYDISCOUNT = "ac=company_getCompanyDiscount";
	/** 企业-全国搜索-取消关注 */
	public static final String AC_COMPANY_GETTEGETHERCOMPANYLIST = "ac=company_getTegetherCompanyList";
	/** 名片的同行企业列表 */
	public static final String AC_COMPANY_GETCARDTEGETHERCOMPANYLIST = "ac=company_getCardTegetherCompanyList";
	/** 兄弟企业列表 */
	public static final String AC_COMPANY_GETBROTHERSCOMPANYLIST = "ac=company_getBrothersCompanyList";
	/** 最新企业 */
	public static final String AC_COMPANY_GETNEWCOMAPNY = "ac=company_getNewComapny";
	/** 企业-全国搜索-关注请求词 */
	public static final String AC_COMPANY_GETCOMPANYBYLINK = "ac=company_getcompanybylink";
	/** 企业-全国搜索-粉丝 */
	public static final String AC_COMPANY_GETFANSBYCOMPANYID = "ac=company_getFansByCompanyid";
	/** 个人详情 */
	public static final String AC_COMPANY_GETWORKLOGBYFANS = "ac=company_getWorkLogByFans";
	/** 企业-全国搜索-同行绑定 */
	public static final String AC_COMPANY_SEARCHFANSNEWS = "ac=company_searchFansNews";
	/** 我关注的企业的动态 */
	public static final String AC_COMPANY_GETMYFANSNEWS = "ac=company_getMyFansNews";
	/** 我关注的行业协会的最新动态 */
	public static final String AC_COMPANY_GETMYFANSASSOCIATIONNEW = "ac=company_getMyFansAssociationNew";
	/** 企业浓缩 */
	public static final String AC_COMPANY_GETCOMPANYFRIEND = "ac=company_getCompanyFriend";
	/** 企业展台-企业浓缩 */
	public static final String AC_COMPANY_GETCOMPANYBRANCH = "ac=company_getCompanyBranch";
	/** 企业展台-分支机构 */
	public static final String AC_COMPANY_GETSUBORDINATEBYCOMID = "ac=company_getSubordinateByComId";
	/** 企业展台-添加分支机构 */
	public static final String AC_COMAPNY_GETBRANCHLIST = "ac=company_getBranchList";
	/** 企业展台-门店列表 */
	public static final String AC_COMAPNY_GETSHOPLIST = "ac=company_getShopList";
	/** 企业展台-相册 */
	public static final String AC_COMPANY_GETCOMPANYALBUM = "ac=company_getCompanyAlbum";
	/** 企业展台-认证列表 */
	public static final String AC_COMPANY_GETCOMPANY = "ac=company_getCompany";
	/** 企业展台-设置分组 */
	public static final String AC_COMPANY_SAVEGROUP = "ac=company_saveGroup";
	/** 企业展台-我的分组列表 */
	public static final String AC_CONTACT_GET_GROUPS = "ac=company_grouplist";
	/** 企业展台-人脉分享 */
	public static final String AC_COMPANY_GETCATEGORY = "ac=company_getCategory";
	/** 活动 */
	public static final String AC_COMPANY_GETMORENEWS = "ac=company_getMoreNews";
	/** 关注 */
	public static final String AC_COMPANY_FOLLOWBYMSG = "ac=company_followByMsg";
	/** 一起之后加载更多 */
	public static final String AC_COMPANY_GETMORECOMPANY = "ac=company_getMoreCompany";
	/** 获取生产标签 */
	public static final String AC_COMPANY_GETTAGSBYCOMPANY = "ac=company_getTagsByCompany";
	/** 获取职务 */
	public static final String AC_COMPANY_GETJOBLIST = "ac=company_getJobList";
	/** 用户名片列表 */
	public static final String AC_COMPANY_GETUSERCARDLIST = "ac=company_getUserCardList";
	/** 获得城市列表 */
	public static final String AC_TYPES_GETALL = "ac=types_getAllCitys";
	/** 企业-关注粉丝获得关注消息 */
	public static final String AC_COMPANY_GETFOLLOWLIST = "ac=company_getFollowList";
	/** ================= 点炎机制 ===================== */
	/** 企业-点炎详情 */
	public static final String AC_COMPANY_GET_INDEX_DETAIL = "ac=company_getCompanyIndex";
	/** 企业-点炎详情-新闻动态 */
	public static final String AC_COMPANY_GET_RUN_DETAIL = "ac=company_getCompanyRunData";
	/** 企业-加入的协会 */
	public static final String AC_COMPANY_GET_JOIN_ASSOCIATION_LIST = "ac=company_getJoinAssociationByCompany";
	/** 企业-所属员工 */
	public static final String AC_COMPANY_GET_STAFF_LIST = "ac=company_getCompanyUserList";
	/** 企业-联系人列表 */
	public static final String AC_CONTACT_GET_LIST = "ac=company_getFriendsList";
	/** 企业-根据电话号码获取用户信息 */
	public static final String AC_CONTACT_GET_CONTACT_DETAIL = "ac=company_getDateByMobile";
	/** 企业-同名片 */
	public static final String AC_COMPANY_GET_MEMBER_LIST = "ac=company_getUserCardList";
	/** 企业-亮点 */
	public static final String AC_COMPANY_GET_TAGS = "ac=company_tags_getlist";
	/** 企业-插入标签 */
	public static final String AC_COMPANY_POST_NEW_TAGS = "ac=company_tags_addTags";
	/** 获取在此地点亮的企业 */
	public static final String AC_COMPANY_GET_LIGHT_COMPANY_HERE = "ac=lighten_getLightenCompanysInCid";
	/** 获取企业点亮的地点 */
	public static final String AC_COMPANY_GET_THIS_LIGHT_PLACE = "ac=lighten_getLightenCompanysByCid";
	/** 获取合作动态 */
	public static final String AC_GET_COOPERATION_DYNAMIC = "ac=company_getYqfCompanyIdsByCid";
	/** 酒店-获取总价 */
	public static final String AC_GET_TOTAL_COST = "ac=hotel_getTotalCost";
	/** 企业-我的资产 */
	public static final String AC_GET_USER_PROPERTY = "ac=membercard_myAsset";
	/** 取区域列表 */
	public static final String AC_TYPES_GETAREAS = "ac=types_getAreas";
	/** 企业-加入新的分组 */
	public static final String AC_CONTACT_NEW_GROUP = "ac=company_saveGroup";
	/** 根据电话本查询已注册的联系人(文本类型) */
	public static final String AC_CONTACT_GET_LOCAL_LIST_ONSERVER = "ac=company_getPhoneUsers";
	/** 企业-通告，通过手机号获取会员打过招呼的消息 */
	public static final String AC_CONTACT_GET_MSG_HISTORIES = "ac=company_getChatRecodeList";
	/** 企业-通告，发送信息 */
	public static final String AC_CONTACT_SEND_MSG = "ac=company_speakByMessage";
	/** 企业-通告，根据电话号码搜索联系人 */
	public static final String AC_CONTACT_SEARCH = "ac=company_searchFriendsBy";
	/** 企业-通告，移动联系人到分组 */
	public static final String AC_CONTACT_MOVE_GROUP = "ac=company_moveFriendsGroup";
	/** 企业-通告，删除联系人 */
	public static final String AC_CONTACT_DELETE = "ac=company_deleteFriends";
	/** 企业-通告，申请加为好友 */
	public static final String AC_CONTACT_ADD_CONTACT_APPLY = "ac=company_addFriends";
	/** 企业-通告，审核 */
	public static final String AC_CONTACT_ADD_CONTACT_AUDIT = "ac=company_addreview";
	/** 企业-通告，按最新的申请列表 */
	public static final String AC_CONTACT_ADD_CONTACT_AUDIT_LIST = "ac=company_newUsersOnline";
	/** 企业-通告，是否有最新的申请 */
	public static final String AC_CONTACT_ADD_IF_NEW_APPLY = "ac=company_getNewUsersCount";
	/** 企业-通告，获取是否有未读信息 */
	public static final String AC_CONTACT_GET_MSG_NOT_READ = "ac=company_getNoReadChatCode";

	/** 获取推荐酒店 */
	public static final String AC_EXHIBITION_GET_COMMEND_HOTELS = "ac=exhibition_exhibitionRecommend";
	/** 获取周边服务-按距离升序排列 */
	public static final String AC_GET_SURROUNDING_SERVICE = "ac=hotel_getServiceCompanys";

	/** 酒店-获取不同房型列表 */
	public static final String AC_HOTEL_GET_ROOM_TYPE = "ac=hotel_getHotelRoomTypeList";
	/** 酒店-提交订单 */
	public static final String AC_HOTEL_ORDER_SUBMIT = "ac=hotel_saveOrder";
	/** 酒店-获得订单 */
	public static final String AC_MEMBER_GET_ORDER_LIST = "ac=hotel_getOrderByUid";
	/** 酒店-取消订单 */
	public static final String AC_MEMBER_ORDER_CANCEL = "ac=hotel_cancelOrder";
	/** 酒店-删除常住酒店列表中的某项 */
	public static final String AC_HOTEL_LIVED_HOTEL_DELETE = "ac=hotel_delOftenInHotelList";
	/** 酒店-获得常住酒店列表 */
	public static final String AC_HOTEL_USERHOMEOFTENINHOTELLIST = "ac=hotel_userHomeOftenInHotelList";
	/** 根据会展获取酒店信息 */
	public static final String AC_SEARCH_HOTEL = "ac=hotel_getHotelList";
	/** 酒店-取城市列表 */
	public static final String AC_TYPES_GETCITY = "ac=types_getCity";
	/**
	 * Like every AC_ value, this is a complete "ac=" pair naming one server action, with no '?' or
	 * '&'. It differs from AC_TYPES_GETCITY above only in the action name. Any pid value therefore
	 * goes in its own fragment after an '&' rather than inside this string.
	 */
	public static final String AC_TYPES_GETCITYBYPID = "ac=types_getCityByPid";
	/**
	 * One of a group of separate region lookup actions: AC_TYPES_GETPROVINCES,
	 * AC_TYPES_GETCITYBYPID, AC_TYPES_GETCITY, AC_TYPES_GETAREAS and AC_TYPES_GETALL. Each sends a
	 * different ac value, and none embeds a parameter. Swapping one for another silently selects a
	 * different server action instead of failing.
	 */
	public static final String AC_TYPES_GETPROVINCES = "ac=types_getProvinces";
	/** ========================== 用户行为收集 ============================= */
	public static final String AC_INTEGRAL_ADDINTEGRALLOG = "ac=integral_addIntegralLog";

	// ========================== 酒店团购板块 ===================
	public static final String AC_HOTEL_HOME = "ac=hotel_hotelHome";
	/** 酒店-收藏列表 */
	public static final String AC_FAVOURATE_HOTELS = "ac=hotel_favHotelList";
	/** 酒店-常住 */
	public static final String AC_HOTEL_GETOFTENINHOTELLIST = "ac=hotel_getOftenInHotelList";
	/** 酒店-酒店列表 */
	public static final String AC_HOTEL_GETHOTELLIST = "ac=hotel_getHotelList";
	/** 一起的企业列表 */
	public static final String AC_GETTOGETHERCOMPANYLIST = "ac=company_getTogetherCompanyList";
	/** 酒店收藏 */
	public static final String AC_HOTEL_FAVOURITE = "ac=hotel_favHotel";

	// =====================会展相关接口

	/** 发现会展 */
	public static final String AC_DISCOVERY_EXHIBITIONS = "ac=exhibition_discovery";
	/** 会展推荐/搜索/更多接口 */
	public static final String AC_EXHIBITION_KEY_SEARCH = "ac=exhibition_exhibitionSearch";
	/**
	 * Falls under the search/more comment above together with AC_EXHIBITION_KEY_SEARCH, yet it is
	 * a distinct action string. A load-more request and a keyword search therefore send different
	 * ac values, even though the same comment covers both.
	 */
	public static final String AC_EXHIBITION_MORE = "ac=exhibition_getMoreExhibitionInfo";
	/**
	 * Separate from AC_EXHIBITION_GET_BASIC, which selects exhibition_exhibitionIntroduction, and
	 * from APP_EXHIBITION_INTRODUCE, which is a full page address rather than an action fragment.
	 * Only this one is meant to follow APP_HOST_URL plus '?', in the way the other AC_ values are.
	 */
	public static final String AC_EXHIBITION_GET_DATA = "ac=exhibition_getExhibitionInfo";
	/** 会展粉丝接口 */
	public static final String AC_EXHIBITION_GET_FANS = "ac=exhibition_exhibitionFens";
	/** 会展发布者粉丝接口 */
	public static final String AC_EXHIBITION_GET_PUBLISHER_FANS = "ac=exhibition_exhibitionHostFens";
	/** 参展商列表接口 */
	public static final String AC_EXHIBITION_EXHIBTORS_LIST = "ac=exhibition_JoinExhibitionBusinessList";
	/** 点炎记录接口 */
	public static final String AC_EXHIBITION_GET_LEGHTE_COMPANY = "ac=lighten_getLightenCompany";
	/** 会展介绍接口 */
	public static final String AC_EXHIBITION_GET_BASIC = "ac=exhibition_exhibitionIntroduction";
	/** 会展评论接口 */
	public static final String AC_EXHIBITION_GET_COMMENTS = "ac=exhibition_exhibitionCommentList";
	/** 评论提交接口 */
	public static final String AC_EXHIBITION_MAKE_COMMENT = "ac=exhibition_exhibitionComment";
	/** 会展日程接口 */
	public static final String AC_EXHIBITION_SCHEDULE = "ac=exhibition_exhibitionSchedule";
	/** 再次转发会展接口 */
	public static final String AC_EXHIBITION_RESEND = "ac=exhibition_exhibitionRetransmission";
	/** 会展分享接口 */
	public static final String AC_EXHIBITION_SHARE = "ac=exhibition_exhibitionInfoShare";

	// =========================咨询biz系统
	/** Wap消息个性化设置 */
	public static final String AC_PERSONALIZATION_SETTING = "ac=company_setRestartWap";
	/** 获取Wap消息个性化设置 */
	public static final String AC_GET_PERSONALIZATION_SETTING = "ac=company_getRestartWap";
	/** 动态的转发添加评论，评论列表 */
	public static final String AC_DYNAMIC_COMMENT_SUBMIT = "ac=trends_setMessage";
	/**
	 * Covered, together with AC_DYNAMIC_COMMENT_SUBMIT, by the comment above. Its action name
	 * differs from AC_COMPANY_GETMESSAGEBYNEWSID only in the trends_ prefix versus company_.
	 * Choosing the wrong one of the two sends a request to the other group of actions, with
	 * everything else in the request unchanged.
	 */
	public static final String AC_DYNAMIC_COMMENT_LIST = "ac=trends_getMessageByNewsId";
	/** 收藏，转发 */
	public static final String AC_DYNAMIC_FAVOURITE = "ac=trends_favNews";
	/**
	 * Covered, together with AC_DYNAMIC_FAVOURITE, by the comment above. It is separate from
	 * AC_EXHIBITION_RESEND, which carries an exhibition_ action, and from AC_MEMBER_MEMBERCOLLECT,
	 * whose value trends_favNewsList is the list action sharing its trends_favNews stem with
	 * AC_DYNAMIC_FAVOURITE.
	 */
	public static final String AC_DYNAMIC_RETRANSMISSION = "ac=trends_transmit";

}
