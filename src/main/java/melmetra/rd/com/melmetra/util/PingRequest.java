/*
 * Builds signed requests for the server, either as a full GET URL (con_str, con2_str) or as a
 * parameter map (con, the con2 overloads, feedback1, update). The get/body builders list the
 * body's parameter names in val and hash the body with the two ApiConstant keys into md5 and md6.
 * Every builder adds pc, uid and v. Maps are MineHashMaps, so null or empty values, such as an
 * unset deviceId or a failed package lookup, are left out instead of being sent empty.
 */
package melmetra.rd.com.melmetra.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import melmetra.rd.com.melmetra.entity.UserEntity;

import java.util.HashMap;
import java.util.Map;

public class PingRequest {

	public static final String url = ApiConstant.API_BASE;
	public static final String url_jifen = "https://jifen.partner.example/ashx/jifen.ashx";

	public static final String url_icon = "https://icon.partner.example/ashx/icon.ashx";

	public static final String url_wenjian = "https://wenjian.partner.example/ashx/wenjian.ashx";

	public static final String url_message = "https://message.partner.example/ashx/message.ashx";

	public static final String url_pay = "https://pay.payment.example/ashx/pay.ashx";

	/**
	 * This is the map key under which con2, feedback1 and update store the target address, so that
	 * entry's key is whatever this field holds at call time, null by default.
	 */
	public static String URL;

	/**
	 * Sent as pc1 by the map builders; while it is null, MineHashMap drops it.
	 */
	public static String deviceId;

	public static String con_str(String get, String body) {
		String val = "get";
		// Index 0 is skipped: for body "get=x&a=1&b=2" the loop yields val "get|a|b", naming only
		// the later parameters.
		String[] values = body.split("&");
		for (int i = 1; i < values.length; i++) {
			String[] memberlist = values[i].split("=");
			val = val + "|" + memberlist[0];
		}

		StringBuilder url = new StringBuilder();
		if ("chat_pay".equals(get)) {
			url.append(PingRequest.url_pay);
		}else if ("up_file".equals(get)) {
			url.append(PingRequest.url_wenjian);
		} else if ("up_pic_user".equals(get)) {
			url.append(PingRequest.url_icon);
		} else if ("new_message".equals(get)) {
			url.append(PingRequest.url_message);
		} else if ("goods_list".equals(get) || get.indexOf("publish_type") > -1) {
			// indexOf matches publish_type anywhere in get; both cases use API_BASE with its
			// API_app text replaced by "app2".
			url.append(ApiConstant.API_BASE.replace(ApiConstant.API_app,
					"app2"));
		} else {
			url.append(ApiConstant.API_BASE);
		}
		// The body itself is not appended; the URL carries only its parameter names and the two
		// uppercased digests of body plus each key.
		url.append("?get=").append(get)
				.append("&val=").append(val)
				.append("&md5=")
				.append(StringUtils.MD5(body + ApiConstant._MD5).toUpperCase())
				.append("&md6=").append(StringUtils.MD5(body + ApiConstant._MD6)
				.toUpperCase())
				.append("&pc=").append(StringUtils.getParamPc())
				.append("&uid=").append(UserEntity.get().id + "")
				.append("&v=").append(ApiConstant.HTTPREQUESTPARAM_NAME_VALUE)
				.append("&site=").append(ApiConstant.API_app);
		return url.toString();
	}

	/**
	 * Works like con_str but always targets API_BASE and takes pc from getParamPc2.
	 */
	public static String con2_str(String get, String body) {
		String val = "get";
		String[] values = body.split("&");
		for (int i = 1; i < values.length; i++) {
			String[] memberlist = values[i].split("=");
			val = val + "|" + memberlist[0];
		}
		StringBuilder url = new StringBuilder();
		url.append(ApiConstant.API_BASE).append("?get=").append(get)
				.append("&val=").append(val).append("&md5=")
				.append(StringUtils.MD5(body + ApiConstant._MD5).toUpperCase())
				.append("&md6=")
				.append(StringUtils.MD5(body + ApiConstant._MD6).toUpperCase())
				.append("&pc=").append(StringUtils.getParamPc2())
				.append("&uid=").append(UserEntity.get().id + "")
				.append("&v=").append(ApiConstant.HTTPREQUESTPARAM_NAME_VALUE)
				.append("&site=").append(ApiConstant.API_app);
		return url.toString();
	}

	public static Map<String, String> con(String get, String body) {
		HashMap<String, String> map = new MineHashMap();
		String val = "get";
		// get carries the action and its own parameters: "a&b=2&c" gives get=a and b=2, while c
		// gets an empty value that MineHashMap removes. A pair like "x=1=2" keeps only 1.
		String[] values = get.split("&");
		for (int i = 1; i < values.length; i++) {
			String[] memberlist = values[i].split("=");
			if (memberlist.length > 1) {
				map.put(memberlist[0], memberlist[1]);
			} else {
				map.put(memberlist[0], "");
			}
		}
		String[] values2 = body.split("&");
		for (int i = 1; i < values2.length; i++) {
			String[] memberlist = values2[i].split("=");
			val = val + "|" + memberlist[0];
		}
		// These fixed keys are put after the parsed pairs, so they override any parameter of the
		// same name carried in get.
		map.put("get", values[0]);
		map.put("val", val);
		map.put("pc1", deviceId);
		map.put("md5", StringUtils.MD5(body + ApiConstant._MD5).toUpperCase());
		map.put("md6", StringUtils.MD5(body + ApiConstant._MD6).toUpperCase());
		map.put("pc", StringUtils.getParamPc());
		map.put("uid", UserEntity.get().id + "");
		map.put("v", ApiConstant.HTTPREQUESTPARAM_NAME_VALUE);
		map.put("site", ApiConstant.API_app);
		System.out.println("map:" + map);
		return map;
	}

	public static Map<String, String> con2(String get, String body, int id, String openurl) {
		HashMap<String, String> map = new MineHashMap();
		// Unlike the other con2, this one always targets API_BASE, adds id and openurl, and sends
		// no site.
		map.put(URL, ApiConstant.API_BASE);
		String val = "get";
		String[] values = get.split("&");
		for (int i = 1; i < values.length; i++) {
			String[] memberlist = values[i].split("=");
			if (memberlist.length > 1) {
				map.put(memberlist[0], memberlist[1]);
			} else {
				map.put(memberlist[0], "");
			}
		}
		String[] values2 = body.split("&");
		for (int i = 1; i < values2.length; i++) {
			String[] memberlist = values2[i].split("=");
			val = val + "|" + memberlist[0];
		}
		map.put("get", values[0]);
		map.put("id", id + "");
		map.put("val", val);
		map.put("pc1", deviceId);
		map.put("openurl", openurl);
		map.put("md5", StringUtils.MD5(body + ApiConstant._MD5).toUpperCase());
		map.put("md6", StringUtils.MD5(body + ApiConstant._MD6).toUpperCase());
		map.put("pc", StringUtils.getParamPc());
		map.put("uid", UserEntity.get().id + "");
		map.put("v", ApiConstant.HTTPREQUESTPARAM_NAME_VALUE);
		System.out.println("map:" + map);
		return map;
	}

	public static Map<String, String> con2(String get, String body) {
		HashMap<String, String> map = new MineHashMap();
		// Requests whose get contains miaozhuan_submit or share_submit go to the url_jifen host;
		// all others go to API_BASE.
		if (get.indexOf("miaozhuan_submit") > -1
				|| get.indexOf("share_submit") > -1) {
			map.put(URL, PingRequest.url_jifen);
		} else {
			map.put(URL, ApiConstant.API_BASE);
		}

		String val = "get";
		String[] values = get.split("&");
		for (int i = 1; i < values.length; i++) {
			String[] memberlist = values[i].split("=");
			if (memberlist.length > 1) {
				map.put(memberlist[0], memberlist[1]);
			} else {
				map.put(memberlist[0], "");
			}
		}
		String[] values2 = body.split("&");
		for (int i = 1; i < values2.length; i++) {
			String[] memberlist = values2[i].split("=");
			val = val + "|" + memberlist[0];
		}
		map.put("get", values[0]);
		map.put("val", val);
		map.put("pc1", deviceId);
		map.put("md5", StringUtils.MD5(body + ApiConstant._MD5).toUpperCase());
		map.put("md6", StringUtils.MD5(body + ApiConstant._MD6).toUpperCase());
		map.put("pc", StringUtils.getParamPc2());
		map.put("uid", UserEntity.get().id + "");
		map.put("v", ApiConstant.HTTPREQUESTPARAM_NAME_VALUE);
		map.put("site", ApiConstant.API_app);
		return map;
	}

	public static Map<String, String> feedback1(String content) {

		HashMap<String, String> map = new MineHashMap();
		map.put(URL, ApiConstant.API_BASE);
		map.put("get", "feedback");
		map.put("content", content);
		return appendMap(map);
	}

	public static Map<String, String> update(Activity act) {

		HashMap<String, String> map = new MineHashMap();
		map.put(URL, "https://m.partner.example/ashx/weiqian.ashx");
		map.put("get", "update");
		map.put("name", getPackName(act));
		map.put("version", getversion(act));
		return appendMap(map);
	}

	public static String getPackName(Activity act) {
		// Returns "" if the lookup fails, and update then omits name because MineHashMap drops
		// empty values.
		String packageName = "";
		PackageManager packageManager = act.getPackageManager();
		PackageInfo packageInfo;
		try {
			packageInfo = packageManager.getPackageInfo(act.getPackageName(),
					0);
			packageName = packageInfo.packageName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return packageName;
	}

	public static String getversion(Activity act) {
		// Uses the same "" fallback, which drops version from the update request.
		String versionName = "";
		PackageManager packageManager = act.getPackageManager();
		PackageInfo packageInfo;
		try {
			packageInfo = packageManager.getPackageInfo(act.getPackageName(),
					0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionName;
	}

	/**
	 * Adds the shared pc, uid and v fields only; it adds no md5, md6, val or site.
	 */
	private static Map<String, String> appendMap(HashMap<String, String> map) {

		map.put("pc", StringUtils.getParamPc());
		map.put("uid", UserEntity.get().id + "");
		map.put("v", ApiConstant.HTTPREQUESTPARAM_NAME_VALUE);

		return map;
	}

}
