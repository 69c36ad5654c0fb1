package melmetra.rd.com.melmetra.util;

import java.math.BigInteger;
import java.security.MessageDigest;

public class StringUtils {

	/**
	 * The lower-case hex MD5 of the string's UTF-8 bytes.
	 */
	public static String MD5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The pc request parameter, read from ApiConstant at each call since its value can change at run time.
	 */
	public static String getParamPc() {
		return ApiConstant.HTTPREQUESTPARAM_KEY + ApiConstant.HTTPREQUESTPARAM_NAME_VALUE;
	}

	public static String getParamPc2() {
		return ApiConstant.HTTPREQUESTPARAM_KEY2 + ApiConstant.HTTPREQUESTPARAM_NAME_VALUE2;
	}
}
