/*
 * Shows a horizontally paged carousel of images loaded from URL strings, with an optional row of
 * radio-button dots that marks the current page and an optional timer that advances the pages. The
 * outer layout owns a MineViewPager and an ImagePageAdapter. setDatas hands the URLs to the
 * adapter, which builds one ImageView per page through the shared ImageLoader, and then rebuilds
 * the dots. Every page change, whether from a swipe, setCurrentItem or the timer, checks the dot
 * at the same index. The indicator must be set up with configRGMargin before configRGGravity or
 * setDatas, and the auto-play timer stops on detach and restarts on attach.
 */
package zline.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import melmetra.rd.com.melmetra.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CCMiduViewPagerImage extends RelativeLayout {
    public CCMiduViewPagerImage(Context context) {
        super(context);
        init(context);
    }

    public CCMiduViewPagerImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CCMiduViewPagerImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public ImagePageAdapter getAdapter() {
        return adapter;
    }

    private Activity context;
    private MineViewPager viewPager;
    private RelativeLayout.LayoutParams layout_params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    private ImagePageAdapter adapter;
    private RadioGroup.LayoutParams radio_params;
    private RadioGroup radioGroup;
    private int radioButtonDrawable;
    private boolean isSrc = false;

    private void init(Context context) {
        // The context must be an Activity, or this cast throws ClassCastException; it is kept so
        // image and dot views can be built later.
        this.context = (Activity) context;
        adapter = new ImagePageAdapter();
        viewPager = new MineViewPager(context);
        // Default gap of 4 pixels between pages, which setSpacing can replace.
        viewPager.setPageMargin(4);
        addView(viewPager, layout_params);
        viewPager.setAdapter(adapter);
        // The dot group is only created here and joins the layout in configRGMargin, so its layout
        // params exist only after that call.
        radioGroup = new RadioGroup(context);
        radioGroup.setOrientation(RadioGroup.HORIZONTAL);
    }

    public void setSpacing(int spacing) {
        viewPager.setPageMargin(spacing);
    }

    /**
     * Position codes accepted by configRGGravity; any other value adds no rule.
     */
    public static final int RG_LEFT_BOTTOM = 0xc9;
    public static final int RG_RIGHT_BOTTOM = 0xca;
    public static final int RG_BOTTOM = 0xcb;
    public static final int RG_LEFT_TOP = 0xcc;
    public static final int RG_TOP = 0xcd;
    public static final int RG_RIGHT_TOP = 0xce;

    /**
     * Places the dot group by adding RelativeLayout rules to its current params, so configRGMargin
     * must have run first or the params are null. Rules are only added, so a second call keeps the
     * earlier ones. A RelativeLayout child sits at the top-left by default, so RG_LEFT_BOTTOM adds
     * only ALIGN_PARENT_BOTTOM, and RG_LEFT_TOP matches no case and leaves the group in that
     * corner.
     */
    public void configRGGravity(int position) {
        LayoutParams params = (LayoutParams) radioGroup.getLayoutParams();
        params.alignWithParent = true;

        switch (position) {
            case RG_BOTTOM:
                params.addRule(ALIGN_PARENT_BOTTOM);
                params.addRule(CENTER_HORIZONTAL);
                break;
            case RG_LEFT_BOTTOM:
                params.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case RG_RIGHT_BOTTOM:
                params.addRule(ALIGN_PARENT_BOTTOM);
                params.addRule(ALIGN_PARENT_RIGHT);
                break;
            case RG_TOP:
                params.addRule(CENTER_HORIZONTAL);
                break;
            case RG_RIGHT_TOP:
                params.addRule(ALIGN_PARENT_RIGHT);
                break;
        }

        updateViewLayout(radioGroup, params);
    }

    /**
     * Adds the dot group to this layout, so it must run only once; a second addView of the same
     * child throws IllegalStateException. margin_eage goes on all four sides of the group. Each
     * dot that setDatas makes later gets a square radio_size box, margin_radio on its left and
     * radioButtonDrawable as its image. For example, radio_size 20 and margin_radio 8 give 20 by
     * 20 dots spaced 8 pixels apart.
     */
    public void configRGMargin(int radioButtonDrawable, int margin_eage, int margin_radio, int radio_size) {
        addView(radioGroup);
        LayoutParams params = (LayoutParams) radioGroup.getLayoutParams();
        params.alignWithParent = true;
        this.radioButtonDrawable = radioButtonDrawable;
        params.setMargins(margin_eage, margin_eage, margin_eage, margin_eage);
        updateViewLayout(radioGroup, params);

        radio_params = new RadioGroup.LayoutParams(radio_size, radio_size);
        radio_params.setMargins(margin_radio, 0, 0, 0);
    }

    /**
     * A null list is treated as empty, which leaves no pages and no dots. One dot is built per
     * URL, so dots and pages share indexes. The dots can't be clicked, so only the pager changes
     * which one is checked.
     */
    public void setDatas(List<String> urls) {
        if (urls == null)
            urls = new ArrayList<String>();

        adapter.setDatas(urls);
        radioGroup.removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            RadioButton radio = new RadioButton(context);
            radio.setButtonDrawable(radioButtonDrawable);
            radio.setClickable(false);
            radioGroup.addView(radio, radio_params);
        }

        // Once the new dots exist, page 0 is reported to the pager's listener so the first dot is
        // checked; the adapter's own jump to page 0 runs earlier, before the dots are rebuilt.
        if (urls != null && urls.size() > 0) {
            if (viewPager.listener != null) {
                viewPager.listener.onPageSelected(0);
            }
        }
    }

    /**
     * Receives page taps with the page index as the position; the parent and view arguments are
     * null and the id is 0.
     */
    AdapterView.OnItemClickListener onItemClickLister;

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickLister) {
        this.onItemClickLister = onItemClickLister;
    }

    /**
     * Adds a full-width image along the bottom edge, as tall as its background. Children added
     * later draw on top, so calling this after configRGMargin puts the shadow over the dots, and
     * calling it before puts it under them.
     */
    public void configShadow(int resouceId) {
        ImageView im = new ImageView(context);
        LayoutParams iv_p = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        iv_p.addRule(ALIGN_PARENT_BOTTOM);
        im.setLayoutParams(iv_p);
        im.setBackgroundResource(resouceId);
        addView(im);
    }

    /**
     * Runs the auto-play task on its own background thread; it is null while auto-play is off or
     * the view is detached.
     */
    Timer timer;
    /**
     * Kept across detach so onAttachedToWindow can restart the timer with the same period.
     */
    private int autoPlayInterval;
    private boolean destroyListeners = false;

    /**
     * 配置图片加载方式
     */
    public void configImageMethod(boolean isSrc, Bitmap loadingBitmap) {
        // Both values are only stored here; the adapter reads isSrc each time it makes a page.
        this.isSrc = isSrc;
        this.loadingBitmap = loadingBitmap;
    }

    /**
     * 设置轮播
     */
    public void setAutoPlay(boolean autoPlay) {
        // true means a 3000 ms period, and false stops any running timer.
        if (autoPlay) {
            setAutoPlay(3000);
        } else {
            setAutoPlay(0);
        }
    }

    private Bitmap loadingBitmap = null;

    /**
     * 自动播放
     */
    public void setAutoPlay(int interval) {
        // Stored even when zero, so a later attach does not restart auto-play after it was turned
        // off.
        autoPlayInterval = interval;

        if (!destroyListeners) {
            destroyListeners = true;
        }

        // The previous timer is cancelled first, so a second call replaces the period instead of
        // adding another timer; a period of zero or less leaves auto-play off.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (interval > 0) {
            timer = new Timer();
            // The task first fires one period after scheduling and then once every period. It runs
            // off the UI thread, so it only works out the next index and posts the page change to
            // the pager. With 3 URLs, page 2 becomes index 3, which equals the size and wraps to
            // 0. With no URLs, 0 < 0 fails and nothing is posted.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (viewPager != null) {
                        int index = viewPager.getCurrentItem();
                        if (index < adapter.getDatas().size()) {
                            index++;
                            if (index == adapter.getDatas().size()) {
                                index = 0;
                            }
                            final int sIndex = index;
                            viewPager.post(new Runnable() {
                                @Override
                                public void run() {
                                    viewPager.setCurrentItem(sIndex);
                                }
                            });
                        }
                    }
                }
            }, interval, interval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the auto-play that onDetachedFromWindow stopped, using the stored period.
        if (timer == null && autoPlayInterval > 0) {
            setAutoPlay(autoPlayInterval);
        }
    }

    /**
     * The timer thread would keep this view and its activity alive, so it stops off screen.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * ViewPager that keeps the dot row in step with the current page, however the page changes.
     */
    class MineViewPager extends ViewPager {
        OnPageChangeListener listener;

        public MineViewPager(Context context) {
            super(context);

            // This default listener goes through the overridden setter below, so it is wrapped as
            // well and stored as listener, which setDatas calls to check the first dot.
            setOnPageChangeListener(new OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    if (radioGroup != null && radioGroup.getChildCount() > 0) {
                        RadioButton radio = (RadioButton) radioGroup.getChildAt(position);
                        if (radio != null) {
                            radio.setChecked(true);
                        }
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

        }

        /**
         * Wraps any listener so the dot at the selected index is checked after that listener runs;
         * only page selection is passed on, not scroll events. A caller's listener replaces the
         * default one, and the wrapper keeps the indicator working.
         */
        @Override
        public void setOnPageChangeListener(final OnPageChangeListener listener) {
            super.setOnPageChangeListener(new OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    if (listener != null) {
                        listener.onPageSelected(position);
                    }

                    // getChildAt returns null when no dot has that index, for example before
                    // configRGMargin or setDatas, hence the null check.
                    RadioButton radio = (RadioButton) radioGroup.getChildAt(position);
                    if (radio != null) {
                        radio.setChecked(true);
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            this.listener = listener;
        }

        @Override
        public void setCurrentItem(int item) {
            // Checks the dot before moving, so programmatic jumps, including the timer's, update
            // the indicator directly.
            RadioButton radio = (RadioButton) radioGroup.getChildAt(item);
            if (radio != null) {
                radio.setChecked(true);
            }
            super.setCurrentItem(item);
        }

    }

    /**
     * Turns the URL list into one ImageView page per index. It keeps weak references to the views
     * it builds, so a page can be shown again with the same view as long as that view has not been
     * garbage collected.
     */
    public class ImagePageAdapter extends PagerAdapter {
        List<String> urls = new ArrayList<String>();

        public void setDatas(List<String> urls) {
            if (urls == null) {
                // Clears the list in place and drops the view cache; with a count of 0, no page is
                // built.
                this.urls.clear();
                weak_views = null;
                notifyDataSetChanged();
            } else {
                // The adapter keeps its own copy, so the caller's list is never cleared, and
                // passing the adapter's own list back keeps its URLs.
                this.urls = new ArrayList<String>(urls);
                // A fresh array drops every cached view, so the next instantiateItem calls build
                // new views with the current click listener.
                weak_views = new WeakReference[this.urls.size()];
                notifyDataSetChanged();

                if (urls != null && urls.size() > 0) {
                    viewPager.setCurrentItem(0);
                }

            }
        }

        public List<String> getDatas() {
            return urls;
        }

        WeakReference<ImageView>[] weak_views;
        private ImageLoader imageLoader = ImageLoader.getInstance();
        private DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.demo) // 设置图片在下载期间显示的图片
                .showImageOnFail(R.drawable.demo) // 设置图片加载/解码过程中错误时候显示的图片
                .showImageForEmptyUri(R.drawable.demo)// 设置图片Uri为空或是错误的时候显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .build();

        /**
         * One listener is shared by all pages, so its record of URLs already shown covers the
         * whole adapter.
         */
        private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

        @Override
        public void destroyItem(View container, int position, Object object) {
            // The page itself is removed, since the cached views may already be reset for new data.
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public Object instantiateItem(final View container, final int position) {
            View item;
            // The cache is indexed by page position and was sized to the URL count in setDatas.
            WeakReference<ImageView> weakItem = weak_views[position];

            // A cached view that is still alive is reloaded and put back into the pager; it keeps
            // the click listener it got when first built, together with that first position.
            if (weakItem != null && weakItem.get() != null) {
                if (isSrc) {
                    imageLoader.displayImage(urls.get(position), weakItem.get(), options, animateFirstListener);
                } else {
                    imageLoader.displayImage(urls.get(position), weakItem.get(), options, animateFirstListener);
                }
                ((ViewPager) container).addView(weakItem.get());
                item = weakItem.get();
            } else {
                ImageView imageView = new ImageView(context);
                item = imageView;
                if (isSrc) {
                    imageLoader.displayImage(urls.get(position), imageView, options, animateFirstListener);
                } else {
                    imageLoader.displayImage(urls.get(position), imageView, options, animateFirstListener);
                }
                weak_views[position] = new WeakReference<ImageView>(imageView);
                ((ViewPager) container).addView(imageView);
                // The tap listener is attached only if a listener was set before this view was
                // built; setting one later affects only views built after that.
                if (onItemClickLister != null) {
                    imageView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            onItemClickLister.onItemClick(null, null, position, 0);
                        }
                    });
                }
            }
            return item;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is rebuilt when setDatas gives new data.
            return POSITION_NONE;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null keeps no adapter state across a restore, so pages come only from
            // setDatas.
            return null;
        }

        /**
         * Fades an image in over 500 ms the first time its URL finishes loading; later loads of
         * the same URL appear without the fade. The URL list only grows and is searched linearly,
         * and its synchronized wrapper locks the list for each add and each contains call.
         */
        private class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
            final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // A null bitmap gets no fade and is not recorded, so a later successful load of
                // that URL still fades in.
                if (loadedImage != null) {
                    ImageView imageView = (ImageView) view;
                    boolean firstDisplay = !displayedImages.contains(imageUri);
                    if (firstDisplay) {
                        FadeInBitmapDisplayer.animate(imageView, 500);
                        displayedImages.add(imageUri);
                    }
                }
            }
        }
    }
}
