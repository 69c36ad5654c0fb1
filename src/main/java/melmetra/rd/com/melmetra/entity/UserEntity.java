package melmetra.rd.com.melmetra.entity;

import melmetra.rd.com.melmetra.util.Preference;

public class UserEntity {
	public long id;
	public String name;
	public String phone;
	public String address;

	/**
	 * The saved user, read anew on each call.
	 */
	public static UserEntity get() {
		return Preference.getUserEntity();
	}
}
