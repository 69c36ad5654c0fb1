/*
 * Reads and writes a user's id, name, phone and address, plus three logging flags, through
 * PreferenceUtils under fixed keys; each flag reads as false when no value has been stored.
 */
package melmetra.rd.com.melmetra.util;

import melmetra.rd.com.melmetra.entity.UserEntity;

public class Preference {
	private static final String KEY_USER_PHONE = "user_phone";
	private static final String KEY_USER_ADDR = "user_addr";
	private static final String KEY_USER_NAME = "user_name";
	private static final String KEY_USER_ID = "user_id";

	private static final String KEY_ISDEBUG = "isdebug";
	private static final String KEY_ISSTORAGELOG = "isstoragelog";
	private static final String KEY_ISSTORAGEDBLOG = "isstoragedblog";

	public static boolean getIsDebug() {
		return PreferenceUtils.getBoolean(KEY_ISDEBUG, false);
	}
	public static void setIsDebug(boolean value) {
		PreferenceUtils.putBoolean(KEY_ISDEBUG, value);
	}
	public static boolean getIsStorageLog() {
		return PreferenceUtils.getBoolean(KEY_ISSTORAGELOG, false);
	}
	public static void setIsStorageLog(boolean value) {
		PreferenceUtils.putBoolean(KEY_ISSTORAGELOG, value);
	}

	public static boolean getIsStorageDBLog() {
		return PreferenceUtils.getBoolean(KEY_ISSTORAGEDBLOG, false);
	}
	public static void setIsStorageDBLog(boolean value) {
		PreferenceUtils.putBoolean(KEY_ISSTORAGEDBLOG, value);
	}

	/**
	 * Builds a new UserEntity from the stored values on each call, so changes to it are not saved
	 * until it is passed to setUserEntity.
	 */
	public static UserEntity getUserEntity() {
		UserEntity model = new UserEntity();
		model.id = PreferenceUtils.getLong(KEY_USER_ID);
		model.name = PreferenceUtils.getString(KEY_USER_NAME);
		model.phone = PreferenceUtils.getString(KEY_USER_PHONE);
		model.address = PreferenceUtils.getString(KEY_USER_ADDR);

		return model;
	}
	/**
	 * Writes all four fields, so model must be non-null.
	 */
	public static void setUserEntity(UserEntity model) {
		PreferenceUtils.putLong(KEY_USER_ID, model.id);
		PreferenceUtils.putString(KEY_USER_NAME, model.name);
		PreferenceUtils.putString(KEY_USER_PHONE, model.phone);
		PreferenceUtils.putString(KEY_USER_ADDR, model.address);
	}
}
