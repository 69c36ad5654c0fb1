/*
 * Tests CCMiduViewPagerImage, an image pager with a RadioGroup of dots. It covers where each
 * gravity code puts the dots, which position a click reports, replacing the data and autoplay with
 * its timer. Each test builds a fresh banner with two drawable images, makes it an activity's
 * content view and idles the main looper so that the pages and dots exist. Autoplay steps come
 * from a timer thread posting to the main looper, so awaitItem alternates sleeping and idling
 * until the expected page shows.
 */
package zline.view;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import melmetra.rd.com.melmetra.R;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CCMiduViewPagerImageTest {
    private Activity activity;

    @Before
    public void setUp() {
        // A plain Activity hosts the banner, so no layout from the app is involved.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A banner on screen with its dots (edge margin 5, dot margin 3, dot size 10) and two images. */
    private CCMiduViewPagerImage banner(AdapterView.OnItemClickListener listener) {
        CCMiduViewPagerImage banner = new CCMiduViewPagerImage(activity);
        // These pixel values are read back from the layout params in
        // gravityCodesPlaceTheDotsWithTheirMargins.
        banner.configRGMargin(R.drawable.dot, 5, 3, 10);
        banner.setOnItemClickListener(listener);
        banner.setDatas(Arrays.asList("drawable://" + R.drawable.banner, "drawable://" + R.drawable.banner2));
        // Attaching to the window matters, because attaching and detaching start and stop the
        // timer, as the autoplay test shows.
        activity.setContentView(banner);
        ShadowLooper.idleMainLooper();
        return banner;
    }

    private static RadioGroup dots(CCMiduViewPagerImage banner) {
        // The dots are the banner's second child, after the pager.
        return (RadioGroup) banner.getChildAt(1);
    }

    /** Runs what the timer thread posts until the pager shows item, for up to two seconds. */
    private static void awaitItem(CCMiduViewPagerImage banner, int item) throws InterruptedException {
        // 40 tries of 50 ms give the two-second bound; if time runs out, the assert below reports
        // the item actually shown.
        for (int i = 0; i < 40 && banner.getViewPager().getCurrentItem() != item; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(item, banner.getViewPager().getCurrentItem());
    }

    @Test
    public void gravityCodesPlaceTheDotsWithTheirMargins() {
        // Each row is a gravity code followed by the RelativeLayout verbs it must set, in
        // ascending verb order because the found list is built by scanning the rules by index.
        // RG_LEFT_TOP and code 0 set no rules.
        int[][] rules = {
                {CCMiduViewPagerImage.RG_BOTTOM, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL},
                {CCMiduViewPagerImage.RG_LEFT_BOTTOM, RelativeLayout.ALIGN_PARENT_BOTTOM},
                {CCMiduViewPagerImage.RG_RIGHT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM},
                {CCMiduViewPagerImage.RG_TOP, RelativeLayout.CENTER_HORIZONTAL},
                {CCMiduViewPagerImage.RG_RIGHT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT},
                {CCMiduViewPagerImage.RG_LEFT_TOP},
                {0},
        };
        for (int[] expected : rules) {
            CCMiduViewPagerImage banner = banner(null);
            banner.configRGGravity(expected[0]);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dots(banner).getLayoutParams();
            List<Integer> set = new ArrayList<Integer>();
            for (int verb = 0; verb < params.getRules().length; verb++) {
                if (params.getRules()[verb] != 0) {
                    set.add(verb);
                }
            }
            List<Integer> want = new ArrayList<Integer>();
            for (int i = 1; i < expected.length; i++) {
                want.add(expected[i]);
            }
            assertEquals("code " + expected[0], want, set);
            // The edge margin goes to the left and bottom for every code, including right and top
            // placements.
            assertEquals(5, params.leftMargin);
            assertEquals(5, params.bottomMargin);
        }
        // Each dot is sized by the dot size and spaced by the dot margin, here read from the
        // second dot.
        RadioGroup.LayoutParams dot = (RadioGroup.LayoutParams) dots(banner(null)).getChildAt(1).getLayoutParams();
        assertEquals(10, dot.width);
        assertEquals(3, dot.leftMargin);
    }

    @Test
    public void clickingAnImageReportsItsPosition() {
        final int[] clicked = {-1};
        CCMiduViewPagerImage banner = banner(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clicked[0] = position;
            }
        });
        // The click goes to the view the adapter keeps in weak_views for position 1; matching by
        // identity skips any neighbour page the pager also holds.
        banner.getViewPager().setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < banner.getViewPager().getChildCount(); i++) {
            View page = banner.getViewPager().getChildAt(i);
            if (page == banner.getAdapter().weak_views[1].get()) {
                page.performClick();
            }
        }
        // The listener receives the data position, 1.
        assertEquals(1, clicked[0]);
    }

    @Test
    public void newDataReplacesThePagesAndTheSameListKeepsItsUrls() {
        CCMiduViewPagerImage banner = banner(null);
        List<String> urls = new ArrayList<String>(Arrays.asList("drawable://" + R.drawable.demo));
        // A one-url list rebuilds the pages: the pager then has one child, the adapter's view for
        // position 0.
        banner.setDatas(urls);
        ShadowLooper.idleMainLooper();
        assertEquals(1, banner.getViewPager().getChildCount());
        assertSame(banner.getAdapter().weak_views[0].get(), banner.getViewPager().getChildAt(0));

        // The same list, now with two urls, is passed again, and the banner builds two pages and
        // two dots. The caller's list keeps its size of 2.
        urls.add("drawable://" + R.drawable.banner);
        banner.setDatas(urls);
        ShadowLooper.idleMainLooper();
        assertEquals(2, urls.size());
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(2, dots(banner).getChildCount());
        assertEquals(2, banner.getViewPager().getChildCount());

        // Passing the adapter's own list back keeps its two entries rather than clearing them.
        banner.setDatas(banner.getAdapter().getDatas());
        assertEquals(2, banner.getAdapter().getCount());
    }

    @Test
    public void autoplayWrapsToTheFirstImageAndStopsWhenOff() throws InterruptedException {
        CCMiduViewPagerImage banner = banner(null);
        // With a 100 ms interval the item moves from 0 to 1 and then wraps back to 0, and the
        // checked dot follows each step.
        banner.setAutoPlay(100);
        awaitItem(banner, 1);
        assertEquals(dots(banner).getChildAt(1).getId(), dots(banner).getCheckedRadioButtonId());
        awaitItem(banner, 0);
        assertEquals(dots(banner).getChildAt(0).getId(), dots(banner).getCheckedRadioButtonId());

        // Replacing the content view detaches the banner, which sets timer to null; attaching it
        // again creates a new timer.
        activity.setContentView(new View(activity));
        assertNull("leaving the window stops the timer", banner.timer);
        activity.setContentView(banner);
        assertNotNull("coming back starts it again", banner.timer);

        // With autoplay off, 250 ms, more than two intervals, pass without the item changing.
        banner.setAutoPlay(false);
        Thread.sleep(250);
        ShadowLooper.idleMainLooper();
        assertEquals(0, banner.getViewPager().getCurrentItem());
    }
}
