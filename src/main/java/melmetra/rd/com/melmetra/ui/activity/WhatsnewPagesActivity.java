/*
 * Shows a full-screen, four-page guide in a ViewPager: three pages come from one layout and are
 * filled in a loop, and the last page has a button that opens NewMainActivity and closes the
 * guide. All pages are inflated up front, and the adapter only attaches and detaches those same
 * views.
 */
package melmetra.rd.com.melmetra.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import melmetra.rd.com.melmetra.R;

import java.util.ArrayList;

public class WhatsnewPagesActivity extends Activity implements View.OnClickListener {

	ViewPager mViewPager;
	private ArrayList<View> pageViews;
	private Button loginButton;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.whatnewpage_layout);

		mViewPager = (ViewPager) findViewById(R.id.lbrows_pages);

		LayoutInflater inflater = getLayoutInflater();
		pageViews = new ArrayList<View>();

		for (int i = 0; i < 3; i++) {

			View v = inflater.inflate(R.layout.viewpager01,
					null);

			LinearLayout ll_bg = (LinearLayout) v.findViewById(R.id.ll_bg);
			ImageView iv_img = (ImageView) v.findViewById(R.id.iv_img);
			// Picks images and colours by adding i to the first resource ID, so defoult_1 to
			// defoult_3 and guide1 to guide3 must have consecutive generated IDs in that order.
			iv_img.setImageResource(R.mipmap.defoult_1 + i);
			ll_bg.setBackgroundColor(getResources().getColor(R.color.guide1 + i));


			pageViews.add(v);

		}


		View v = inflater.inflate(R.layout.viewpager02,
				null);

		RelativeLayout ll_bg = (RelativeLayout) v.findViewById(R.id.ll_bg);
		ll_bg.setBackgroundColor(getResources().getColor(R.color.guide4));

		ImageView iv_img = (ImageView) v.findViewById(R.id.iv_img);
		iv_img.setImageResource(R.mipmap.defoult_4);

		loginButton = (Button) v.findViewById(R.id.mfsyButton);
		loginButton.setOnClickListener(this);
		pageViews.add(v);

		mViewPager.setAdapter(new NavigationPageAdapter());
		mViewPager.setCurrentItem(0);


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.mfsyButton:
				Intent intent = new Intent(this,NewMainActivity.class);
				startActivity(intent);
				// NewMainActivity has already set the guide flag to false, so the new instance
				// stays on its tabs instead of returning here.
				finish();
				break;
			default:
				break;

		}

	}

	class NavigationPageAdapter extends PagerAdapter {

		@Override public int getCount() {
			return pageViews.size();
		}

		@Override public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as its key, so an identity comparison
			// is enough.
			return view == object;
		}

		@Override public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position));
			return pageViews.get(position);
		}

		@Override public void destroyItem(View container, int position,
			Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

	}
}
