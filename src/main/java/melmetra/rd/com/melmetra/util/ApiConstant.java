/*
 * Gathers the server addresses, the action names sent as the get parameter, the two signing keys
 * and the fixed request values that PingRequest reads when it builds URLs and parameter maps. The
 * final fields are compile-time constants. The non-final public static Strings can be reassigned
 * by other code at run time, and PingRequest reads HTTPREQUESTPARAM_NAME_VALUE afresh on each
 * call.
 */
package melmetra.rd.com.melmetra.util;

public class ApiConstant {

	public final static String API_site = "http://app1.portal.example";
	/**
	 * PingRequest sends this as site and replaces it with "app2" inside API_BASE for goods and
	 * publish-type requests, so it must remain a substring of API_BASE for that switch to change
	 * the address.
	 */
	public final static String API_app = "app1";
	public static final String API_BASE = "https://app1.portal.example/ashx/api.ashx";
	/**
	 * con_str compares get against its own literals "goods_list", "publish_type", "up_pic_user"
	 * and "chat_pay", so renaming these values here sends such requests to API_BASE instead of
	 * their special hosts.
	 */
	public static final String API_GOODSLIST = "goods_list";
	public static final String API_HISGOODSLIST = "his_goods_list";

	public static final String API_MESSAGELIST = "message_list";
	public static final String API_PUBLISH_ITEM = "publish_item";
	public static final String API_PUBLISH_TYPE = "publish_type";
	public static final String API_PUBLISH_PRODUCT = "publish_content";
	public static final String API_MESSAGEPOST = "message_submit";

	public static final String API_MYINFO = "my_info";

	//上传头像
	public static final String API_UPLOADICON = "up_pic_user";
	//上传照片
	public static final String API_UPLOADPIC = "up_pic";

	public static final String API_GOODSDETAIL = "goods_detail";

	public static final String API_GOODSBUY = "goods_buy";

	public static final String API_SALELIST = "my_salelist";
	public static final String API_SALESHIP = "my_saleupdate";
	public static final String API_SALEDETAIL = "my_saledetail";

	public static final String API_BILLLIST = "my_billlist";
	public static final String API_BUYLIST = "my_message";
	public static final String API_BUYDETAIL = "my_buydetail";
	public static final String API_BUYCANCEL = "my_buyupdate";

	public static final String API_CHATLIST = "chat_list";
	public static final String API_CHATSUBMIT = "chat_submit";
	public static final String API_CHATPAY = "chat_pay";

	public static final String GOOD_COMMENT = "comment_list";

	public static final String API_RELATIVEGOODSLIST = "relative_goods_list";

	//发布列表
	public static final String API_PUBLISHLIST = "my_publishlist";
	//发布下架/上架
	public static final String API_PUBLISHUPDATE = "my_publishupdate";
	//发布删除
	public static final String API_PUBLISHDELETE = "my_publishdelete";


	public static final String API_UPDATEINFO = "update_info";
	public static final String API_JIFEN = "https://jifen.partner.example/ashx/jifen.ashx?get=up_jifen";
	
	public static final String APKPACKAGE = "apkpackage";

	public static final String GOOD_FORUMCOMMENT = "bbs_list";

	public static final String FORUMCOMMENT_ADD = "bbs_add";

	/**
	 * Each request body gets one of these keys appended before hashing, giving md5 and md6;
	 * changing either changes every signature that PingRequest produces.
	 */
	public static final String _MD5 = "YOUR_MD5_KEY";
	public static final String _MD6 = "YOUR_MD6_KEY";

	public static final String HTTPREQUESTPARAM_KEY = "jifen";
	public static final String HTTPREQUESTPARAM_KEY2 = "one";
	public static final String HTTPREQUESTPARAM_KEY3 = "dir";
	
	/**
	 * Sent as v on every request that PingRequest builds.
	 */
	public static String HTTPREQUESTPARAM_NAME_VALUE = "12516";
	public static String HTTPREQUESTPARAM_NAME_VALUE2 = "12516";
	public static String HTTPREQUESTPARAM_NAME_VALUE3 = "发现一";
	public static String publish_type_VALUE = "1166";


	public static String JFQ_APPX_ID = "a";
	public static String JFQ_APPX_KEY ="a";
	public static String JFQ_APPX_ISOPEN = "1";

	//闪屏广告是否显示
	public static String START_PAGE_ISOPEN = "1";

	public static String JFQ_YOUMI_ID = "a";
	public static String JFQ_YOUMI_KEY ="a";


	public static String JFQ_QUMI_ID = "a";
	public static String JFQ_QUMI_KEY ="a";

	public static String JFQ_DIANJOY_KEY = "a";
	public static String JFQ_WAPS_KEY = "a";
	public static String JFQ_D7_KEY = "a";

	public static String JFQ_MOPAN_ID = "a";
	public static String JFQ_MOPAN_KEY ="a";




}
