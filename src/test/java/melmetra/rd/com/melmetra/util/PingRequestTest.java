/*
 * Tests how PingRequest builds request urls and parameter maps. It covers the host chosen by the
 * get name, the val list of body keys, the md5 and md6 signatures, the pc, uid, v and site
 * parameters, and how MineHashMap drops empty values. Before each test a user with id 42 is saved
 * through Preference, which the requests read back as uid.
 */
package melmetra.rd.com.melmetra.util;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import melmetra.rd.com.melmetra.entity.UserEntity;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PingRequestTest {
    /**
     * The body's keys, in order and joined with |, become val: here get|page|size.
     */
    private static final String BODY = "get=goods_list&page=1&size=20";
    /**
     * The signatures expected for BODY are compared verbatim, so any change in what is signed
     * changes them.
     */
    private static final String MD5 = "B0C421A21BD6F1ABD2C34AAF3BEF79F3";
    private static final String MD6 = "29DC69BF27E67092AB3E44A5BBD65DCF";

    @Before
    public void saveUser() {
        UserEntity user = new UserEntity();
        user.id = 42;
        Preference.setUserEntity(user);
    }

    @Test
    public void conStrSignsTheBodyForTheSavedUser() {
        assertEquals("https://app1.portal.example/ashx/api.ashx?get=my_info&val=get|page|size&md5=" + MD5
                + "&md6=" + MD6 + "&pc=jifen12516&uid=42&v=12516&site=app1", PingRequest.con_str("my_info", BODY));
        // The second pc variant is read from ApiConstant at each call, so changing the static
        // value shows in con2_str. The finally block restores it for the other tests.
        ApiConstant.HTTPREQUESTPARAM_NAME_VALUE2 = "777";
        try {
            assertEquals("https://app1.portal.example/ashx/api.ashx?get=goods_list&val=get|page|size&md5=" + MD5
                    + "&md6=" + MD6 + "&pc=one777&uid=42&v=12516&site=app1", PingRequest.con2_str("goods_list", BODY));
        } finally {
            ApiConstant.HTTPREQUESTPARAM_NAME_VALUE2 = "12516";
        }
    }

    @Test
    public void conStrPicksTheHostByGet() {
        // Each row pairs a get name with the host its url must start with; goods_detail expects
        // ApiConstant.API_BASE.
        String[][] hosts = {
                {"chat_pay", PingRequest.url_pay}, {"up_file", PingRequest.url_wenjian},
                {"up_pic_user", PingRequest.url_icon}, {"new_message", PingRequest.url_message},
                {"goods_list", "https://app2.portal.example/ashx/api.ashx"},
                {"my_publish_type", "https://app2.portal.example/ashx/api.ashx"},
                {"goods_detail", ApiConstant.API_BASE},
        };
        for (String[] host : hosts) {
            assertTrue("payment and API requests go over TLS: " + host[1], host[1].startsWith("https://"));
            // The body get=x has a single key, so val is just get.
            assertTrue(host[0], PingRequest.con_str(host[0], "get=x").startsWith(host[1] + "?get=" + host[0] + "&val=get&"));
        }
    }

    @Test
    public void conMapsSplitGetAndDropEmptyValues() {
        // Extra pairs after the get name go into the map: id=5 is kept, while note with an empty
        // value and flag with no value are left out.
        Map<String, String> map = PingRequest.con("goods_detail&id=5&note=&flag", BODY);
        assertEquals("goods_detail", map.get("get"));
        assertEquals("5", map.get("id"));
        assertFalse(map.containsKey("note") || map.containsKey("flag") || map.containsKey("pc1"));
        // val and the signatures come from BODY, not from the extra pairs in the get argument.
        assertEquals("get|page|size", map.get("val"));
        assertEquals(MD5, map.get("md5"));
        assertEquals(MD6, map.get("md6"));
        assertEquals("jifen12516", map.get("pc"));
        assertEquals("42", map.get("uid"));
        assertEquals("app1", map.get("site"));

        // con2 uses the second pc variant, so pc here is one12516 rather than jifen12516.
        map = PingRequest.con2("miaozhuan_submit&task=3", BODY);
        assertEquals("https://jifen.partner.example/ashx/jifen.ashx", map.get(PingRequest.URL));
        assertEquals("3", map.get("task"));
        assertEquals("one12516", map.get("pc"));
        assertEquals(ApiConstant.API_BASE, PingRequest.con2("goods_detail", BODY).get(PingRequest.URL));

        // The four-argument con2 adds id and openurl, uses the first pc variant and sends no site.
        map = PingRequest.con2("share_list", BODY, 9, "http://page.example/a");
        assertEquals("9", map.get("id"));
        assertEquals("http://page.example/a", map.get("openurl"));
        assertEquals("jifen12516", map.get("pc"));
        assertFalse(map.containsKey("site"));
    }

    @Test
    public void feedbackAndUpdateCarryTheirFieldsAndTheUser() {
        // An empty feedback text leaves out the content key, but uid is still added.
        Map<String, String> map = PingRequest.feedback1("");
        assertEquals("feedback", map.get("get"));
        assertFalse(map.containsKey("content"));
        assertEquals("42", map.get("uid"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // update takes the package name and version name from this context, which under
        // Robolectric are the app's package and 1.0.
        map = PingRequest.update(activity);
        assertEquals("https://m.partner.example/ashx/weiqian.ashx", map.get(PingRequest.URL));
        assertEquals("melmetra.rd.com.melmetra", map.get("name"));
        assertEquals("1.0", map.get("version"));
        assertEquals("jifen12516", map.get("pc"));
    }

    @Test
    public void mineHashMapDropsEmptyValues() {
        MineHashMap map = new MineHashMap();
        map.put("a", "1");
        // An empty value removes the earlier 1 instead of replacing it, so a ends up absent.
        map.put("a", "");
        map.put("b", (String) null);
        // Values that are not strings are stored as their text, so 3 reads back as "3".
        map.put("c", 3);
        assertFalse(map.containsKey("a") || map.containsKey("b"));
        assertEquals("3", map.get("c"));
    }
}
