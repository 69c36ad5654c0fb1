/*
 * Hosts three tabs, each a TextView that swaps fragments inside ly_content: a tab's fragment is
 * created and added on its first click, then hidden or shown on later clicks. On creation it also
 * sends a first launch, tracked by the "guide" preference, to WhatsnewPagesActivity and finishes
 * itself. It makes the status bar translucent from KitKat on and tints it. Back is intercepted so
 * that exiting needs two presses within interval milliseconds, with a Timer thread resetting the
 * shared press counter.
 */
package melmetra.rd.com.melmetra.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import melmetra.rd.com.melmetra.R;
import melmetra.rd.com.melmetra.fragment.HomeFragment;
import melmetra.rd.com.melmetra.fragment.OrderFragment;
import melmetra.rd.com.melmetra.util.SharedPreferencesUtils;

import java.util.Timer;
import java.util.TimerTask;

public class NewMainActivity extends FragmentActivity implements View.OnClickListener {
    private FragmentManager fManager;
    private Fragment homeFragment;
    private Fragment orderFragment;
    private Fragment helpFragment;
    TextView txt_home,txt_order,txt_help;
    /**
     * The Timer thread started in onKeyDown writes this back to 0, hence volatile.
     */
    private volatile int keyBackClickCount = 0;
    private int interval = 3000;
    public static boolean isForeground = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newmain);
        fManager = getSupportFragmentManager();

        txt_home= (TextView) findViewById(R.id.txt_home);
        txt_order= (TextView) findViewById(R.id.txt_order);
        txt_help= (TextView) findViewById(R.id.txt_help);

        txt_home.setOnClickListener(this);
        txt_order.setOnClickListener(this);
        txt_help.setOnClickListener(this);

        // Runs onClick for the home tab so its fragment is shown before any input, even on a first
        // launch that finishes just below.
        txt_home.performClick();


        // Writing false before starting the guide lets the guide's button relaunch this activity
        // without being sent back to the guide.
        boolean isfirst = (Boolean) SharedPreferencesUtils.getParam(this,"guide",true);
        if(isfirst) {
            SharedPreferencesUtils.setParam(this,"guide",false);
            startActivity(new Intent(NewMainActivity.this,
                    WhatsnewPagesActivity.class));
            // finish() does not return, so the status bar setup below still runs on this closing
            // instance.
            finish();
            overridePendingTransition(android.R.anim.fade_in,
                    android.R.anim.fade_out);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }

        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        // enable status bar tint
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.wxcolor);
    }
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The changed flags only apply once the params are handed back to the window.
        win.setAttributes(winParams);
    }

    private String permissionInfo;
    private final int SDK_PERMISSION_REQUEST = 127;

    private void setSelected(){
        txt_home.setSelected(false);
        txt_order.setSelected(false);
        txt_help.setSelected(false);
    }
    /**
     * Fragments are created lazily, so tabs never opened are still null and are skipped.
     */
    private void hideAllFragment(FragmentTransaction fragmentTransaction){
        if (homeFragment!=null)
            fragmentTransaction.hide(homeFragment);
        if (orderFragment!=null)
            fragmentTransaction.hide(orderFragment);
        if (helpFragment!=null)
            fragmentTransaction.hide(helpFragment);
    }

    @Override
    public void onClick(View v) {
        // All created fragments are hidden first, so after commit only the clicked tab's fragment
        // is visible.
        FragmentTransaction fTransaction = fManager.beginTransaction();
        hideAllFragment(fTransaction);
        switch (v.getId()) {
            case R.id.txt_home:
                setSelected();
                txt_home.setSelected(true);
                if (homeFragment==null) {
                    // Created and added once; later clicks reuse this instance through show().
                    homeFragment = HomeFragment.newInstance("1","1");
                    fTransaction.add(R.id.ly_content, homeFragment);
                }
                else
                    fTransaction.show(homeFragment);
                break;
            case R.id.txt_order:
                setSelected();
                txt_order.setSelected(true);
                if (orderFragment==null) {
                    orderFragment = OrderFragment.newInstance("http://portal.example/android/weibi/buy_list.htm","1");
                    fTransaction.add(R.id.ly_content, orderFragment);
                }
                else
                    fTransaction.show(orderFragment);
                break;
            case R.id.txt_help:
                setSelected();
                txt_help.setSelected(true);
                if (helpFragment==null) {
                    // The help tab reuses OrderFragment with another page address.
                    helpFragment = OrderFragment.newInstance("http://portal.example/mobile/android2/help.html","1");
                    fTransaction.add(R.id.ly_content, helpFragment);
                }
                else
                    fTransaction.show(helpFragment);
                break;
            default:
                break;
        }
        // Allows the commit even after the activity state has been saved; the change can then be
        // lost on restore.
        fTransaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are always reported as handled, so the default back action never runs;
        // other keys go to the superclass.
        boolean handled=true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //按两次返回键退出
            switch (keyBackClickCount++) {
                // The switch sees the count before it is incremented: the first press sees 0,
                // shows the toast and schedules a reset after interval ms; a second press inside
                // that window sees 1 and finishes. Higher counts match no case.
                case 0:
                    Toast.makeText(this, "再按一下退出app", Toast.LENGTH_LONG).show();
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            keyBackClickCount=0;
                            // Cancelling stops this Timer's thread once its single task has run.
                            timer.cancel();
                        }
                    }, interval);
                    break;
                case 1:
                    finish();
                    break;
            }
        } else {
            handled= super.onKeyDown(keyCode,event);
        }
        return handled;
    }
}
