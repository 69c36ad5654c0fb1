/*
 * Checks that SharedPreferencesUtils keeps Boolean, Long and String values under their own keys
 * and returns the default before anything is saved. It also checks that storing null removes the
 * key.
 */
package melmetra.rd.com.melmetra.util;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilsTest {

    @Test
    public void keepsEachValueByItsTypeAndGivesTheDefaultElse() {
        Context context = RuntimeEnvironment.getApplication();
        // Each row holds a key, the value to store and a default. 1 << 40 needs a long, and the
        // default's type chooses the getter.
        Object[][] values = {{"b", true, false}, {"l", 1L << 40, 0L}, {"s", "text", "none"}};
        for (Object[] value : values) {
            assertEquals(value[2], SharedPreferencesUtils.getParam(context, (String) value[0], value[2]));
            SharedPreferencesUtils.setParam(context, (String) value[0], value[1]);
            assertEquals(value[1], SharedPreferencesUtils.getParam(context, (String) value[0], value[2]));
        }
        // Null reaches putString as null, which removes the key, so the default comes back.
        SharedPreferencesUtils.setParam(context, "s", null);
        assertEquals("none", SharedPreferencesUtils.getParam(context, "s", "none"));
    }
}
