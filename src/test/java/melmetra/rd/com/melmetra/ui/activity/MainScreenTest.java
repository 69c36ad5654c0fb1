/*
 * Robolectric tests of the start flow and main screen. They cover the guide shown on first launch,
 * the status bar tint, tab switching in NewMainActivity, the home banner, the web tabs and the
 * double-back exit. Most tests go through laterLaunch, which sets the guide preference to false
 * before building the activity and then runs the main looper so that posted work settles. find and
 * shownTab walk the view tree to reach the visible tab and the widgets inside it.
 */
package melmetra.rd.com.melmetra.ui.activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioGroup;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import melmetra.rd.com.melmetra.MelmetraApplication;
import melmetra.rd.com.melmetra.R;
import melmetra.rd.com.melmetra.util.SharedPreferencesUtils;
import zline.view.CCMiduViewPagerImage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** A launch after the guide has been seen. */
    private NewMainActivity laterLaunch() {
        // Without this the activity sees a first launch, finishes and hands on to the guide, as
        // firstLaunchOpensTheGuideOnce shows.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "guide", false);
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // setup only drives the lifecycle, and idling runs posted work such as fragment
        // transactions so that the tabs exist when the test looks.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * This is a depth-first search that checks the view itself before its children. It returns the
     * first view of the type, or null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of the tab shown now: of the fragments in ly_content, the one visible. */
    private static View shownTab(Activity activity) {
        // Tab views stay in ly_content once added and are hidden rather than removed, which is why
        // the tests compare them by identity and count the children.
        ViewGroup content = (ViewGroup) activity.findViewById(R.id.ly_content);
        View shown = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getVisibility() == View.VISIBLE) {
                // Fails as soon as a second visible child turns up; if no child is visible, the
                // method returns null.
                assertNull("one tab at a time", shown);
                shown = content.getChildAt(i);
            }
        }
        return shown;
    }

    @Test
    public void startSetsUpTheAppAndTintsTheStatusBar() {
        // Robolectric creates the manifest's Application, so its onCreate has already run and set
        // up ImageLoader.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MelmetraApplication);
        assertTrue(ImageLoader.getInstance().isInited());
        NewMainActivity activity = laterLaunch();
        int tint = activity.getResources().getColor(R.color.wxcolor);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        boolean tinted = false;
        for (int i = 0; i < decor.getChildCount(); i++) {
            // Any direct child of the decor view with a ColorDrawable background in wxcolor counts
            // as the tint; one match is enough.
            tinted |= decor.getChildAt(i).getBackground() instanceof ColorDrawable
                    && ((ColorDrawable) decor.getChildAt(i).getBackground()).getColor() == tint;
        }
        assertTrue(tinted);
    }

    @Test
    public void firstLaunchOpensTheGuideOnce() {
        // No guide value has been stored in this fresh test, so this is a first launch: the
        // activity finishes and starts WhatsnewPagesActivity.
        NewMainActivity first = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        assertTrue(first.isFinishing());
        assertEquals(WhatsnewPagesActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // The first launch recorded the guide as seen, so a second build in the same test stays
        // open and starts nothing.
        NewMainActivity later = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        assertFalse(later.isFinishing());
        assertNull(shadowOf(later).getNextStartedActivity());
    }

    @Test
    public void guideShowsFourPagesAndItsButtonOpensTheMainScreen() {
        WhatsnewPagesActivity guide = Robolectric.buildActivity(WhatsnewPagesActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.lbrows_pages);
        // The loop visits all four pages and collects the ll_bg colour of every page the pager
        // holds, neighbours included.
        assertEquals(4, pager.getAdapter().getCount());
        Set<Integer> colours = new HashSet<Integer>();
        for (int page = 0; page < 4; page++) {
            pager.setCurrentItem(page, false);
            // Idling lets the pending page change run before the children are read.
            ShadowLooper.idleMainLooper();
            for (int i = 0; i < pager.getChildCount(); i++) {
                colours.add(((ColorDrawable) pager.getChildAt(i).findViewById(R.id.ll_bg).getBackground()).getColor());
            }
        }
        Set<Integer> expected = new HashSet<Integer>();
        for (int colour : new int[]{R.color.guide1, R.color.guide2, R.color.guide3, R.color.guide4}) {
            expected.add(guide.getResources().getColor(colour));
        }
        // Equal sets mean each guide colour appeared and no other colour did; neither order nor
        // counts are compared.
        assertEquals(expected, colours);

        guide.findViewById(R.id.mfsyButton).performClick();
        assertTrue(guide.isFinishing());
        assertEquals(NewMainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsSwitchTheContentAndKeepEachFragment() {
        NewMainActivity activity = laterLaunch();
        View home = shownTab(activity);
        assertTrue(activity.txt_home.isSelected());
        assertNotNull(find(home, CCMiduViewPagerImage.class));

        // Each label click switches the shown tab, and the selected state moves to that label.
        activity.txt_order.performClick();
        ShadowLooper.idleMainLooper();
        View order = shownTab(activity);
        // A different view instance shows that the order tab has its own fragment.
        assertNotSame(home, order);
        assertTrue(activity.txt_order.isSelected());
        assertFalse(activity.txt_home.isSelected());

        activity.txt_help.performClick();
        // Help is clicked without idling; only the state after the home click is checked.
        activity.txt_home.performClick();
        ShadowLooper.idleMainLooper();
        // assertSame proves the home view was kept and shown again, not rebuilt.
        assertSame(home, shownTab(activity));
        assertTrue(activity.txt_home.isSelected());
        assertFalse(activity.txt_help.isSelected());

        activity.txt_order.performClick();
        ShadowLooper.idleMainLooper();
        assertSame(order, shownTab(activity));
        // Three children after visiting home, order and help means each tab's view was created
        // once.
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.ly_content)).getChildCount());
    }

    @Test
    public void homeBannerShowsTheImagesWithDotsAndAdvances() throws InterruptedException {
        // The time is taken before launch so that the wait below counts from about when the banner
        // starts playing.
        long start = System.currentTimeMillis();
        CCMiduViewPagerImage banner = find(shownTab(laterLaunch()), CCMiduViewPagerImage.class);
        assertEquals(Arrays.asList("drawable://" + R.drawable.banner, "drawable://" + R.drawable.banner2),
                banner.getAdapter().getDatas());
        RadioGroup dots = find(banner, RadioGroup.class);
        assertEquals(2, dots.getChildCount());
        assertEquals(dots.getChildAt(0).getId(), dots.getCheckedRadioButtonId());

        // Waits until about 3.3 s after the start; the test relies on exactly one autoplay step
        // having been posted by then, which the idle then runs.
        Thread.sleep(Math.max(0, start + 3300 - System.currentTimeMillis()));
        ShadowLooper.idleMainLooper();
        // The pager moved from item 0 to item 1, and the checked dot followed it.
        assertEquals(1, banner.getViewPager().getCurrentItem());
        assertEquals(dots.getChildAt(1).getId(), dots.getCheckedRadioButtonId());
    }

    /**
     * Each web tab is checked through the last url its WebView was asked to load, as recorded by
     * Robolectric's shadow.
     */
    @Test
    public void orderAndHelpTabsLoadTheirPages() {
        NewMainActivity activity = laterLaunch();
        activity.txt_order.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("http://portal.example/android/weibi/buy_list.htm",
                shadowOf(find(shownTab(activity), WebView.class)).getLastLoadedUrl());
        activity.txt_help.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("http://portal.example/mobile/android2/help.html",
                shadowOf(find(shownTab(activity), WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void backTwiceWithinThreeSecondsCloses() throws InterruptedException {
        NewMainActivity activity = laterLaunch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed: it shows the toast and leaves the activity open.
        assertTrue(activity.dispatchKeyEvent(back));
        assertEquals("再按一下退出app", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // 3.3 s is past the 3 s window, so the next press counts as a first press again.
        Thread.sleep(3300);
        // Clearing the toasts makes sure the next assertion sees a new toast and not the earlier
        // one.
        ShadowToast.reset();
        activity.dispatchKeyEvent(back);
        assertEquals("after 3 s the count starts again", "再按一下退出app", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // A second press inside the window finishes the activity.
        activity.dispatchKeyEvent(back);
        assertTrue(activity.isFinishing());
    }
}
