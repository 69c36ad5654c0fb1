/*
 * Tests the StringUtil helpers: the status labels and their index lookup, the text checks, the
 * home banner's image list and the paths for new pictures.
 */
package melmetra.rd.com.melmetra.util;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import melmetra.rd.com.melmetra.R;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {

    @Test
    public void statusListAndIndexAgree() {
        // Every label maps back to its own position, so the list and the index lookup agree.
        for (String status : StringUtil.getMyLoadList()) {
            assertEquals(status, StringUtil.getMyLoadList().get(StringUtil.getMyLoadIndex(status)));
        }
        assertEquals(Arrays.asList("已审核", "待审核"), StringUtil.getMyLoadList());
        // A label that is not in the list maps to 0 instead of failing.
        assertEquals("unknown labels fall back to 0", 0, StringUtil.getMyLoadIndex("已拒绝"));
    }

    @Test
    public void textHelpers() {
        assertTrue(StringUtil.IsFirst("我要上传") && StringUtil.IsFirst("我的上传") && StringUtil.IsFirst("在线模板"));
        assertFalse(StringUtil.IsFirst("首页"));
        // Null and whitespace-only text count as empty; text with any other character does not,
        // even when surrounded by spaces.
        assertTrue(StringUtil.isEmpty(null) && StringUtil.isEmpty(" \t\n"));
        assertFalse(StringUtil.isEmpty(" a "));
        assertTrue(StringUtil.isNotEmpty(" a "));
        assertFalse(StringUtil.isNotEmpty(null) || StringUtil.isNotEmpty("  "));
        assertEquals(Arrays.asList(R.drawable.banner, R.drawable.banner2), StringUtil.getGunList());
        // Null gives back an empty string rather than throwing.
        assertEquals("", StringUtil.getString(null));
        // This only checks that a short input throws nothing; the result is not compared.
        StringUtil.getString("ab"); // the loop stays inside the string
        assertTrue(OSUtils.hasGingerbread());
    }

    @Test
    public void newPicturePathsAreInTheImageCacheFolder() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File named = new File(StringUtil.getNewPicPath(activity, "a.png"));
        assertEquals("a.png", named.getName());
        assertTrue(named.getParentFile().isDirectory());
        assertEquals("without external storage, the app's cache folder", activity.getCacheDir(), named.getParentFile());
        // Without a name, the file is named with digits followed by .JPEG and placed in the same
        // folder.
        File timed = new File(StringUtil.getNewPicPath(activity));
        assertEquals(named.getParentFile(), timed.getParentFile());
        assertTrue(timed.getName().matches("\\d+\\.JPEG"));
    }
}
