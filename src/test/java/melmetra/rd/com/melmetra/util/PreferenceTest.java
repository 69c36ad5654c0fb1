/*
 * Tests that Preference stores a UserEntity field by field and gives it back. It also tests that
 * the three debug and log flags start false and change independently.
 */
package melmetra.rd.com.melmetra.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import melmetra.rd.com.melmetra.entity.UserEntity;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PreferenceTest {

    @Test
    public void savedUserComesBack() {
        // Nothing has been saved yet, so the user read back has id 0.
        assertEquals(0, UserEntity.get().id);
        UserEntity user = new UserEntity();
        // 1 << 33 does not fit in an int, so the id must be kept as a long to come back equal. The
        // Chinese texts check that non-ASCII strings survive.
        user.id = 1L << 33;
        user.name = "张三";
        user.phone = "13800000000";
        user.address = "北京";
        Preference.setUserEntity(user);

        UserEntity saved = UserEntity.get();
        assertEquals(user.id, saved.id);
        assertEquals(user.name, saved.name);
        assertEquals(user.phone, saved.phone);
        assertEquals(user.address, saved.address);
    }

    @Test
    public void flagsDefaultToFalseAndKeepWhatIsSet() {
        // Flipping two flags and then the others in turn checks that each setter changes only its
        // own flag.
        assertFalse(Preference.getIsDebug() || Preference.getIsStorageLog() || Preference.getIsStorageDBLog());
        Preference.setIsDebug(true);
        Preference.setIsStorageDBLog(true);
        assertTrue(Preference.getIsDebug());
        assertFalse(Preference.getIsStorageLog());
        assertTrue(Preference.getIsStorageDBLog());
        Preference.setIsStorageLog(true);
        Preference.setIsDebug(false);
        assertTrue(Preference.getIsStorageLog());
        assertFalse(Preference.getIsDebug());
    }
}
