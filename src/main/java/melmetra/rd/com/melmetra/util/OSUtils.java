package melmetra.rd.com.melmetra.util;

import android.os.Build;

public class OSUtils {

  /**
   * Determine if current platform is Gingerbread or later.
   *
   * @return True if current platform version is Gingerbread or later
   */
  public static boolean hasGingerbread() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
  }
}
