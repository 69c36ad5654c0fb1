/*
 * Home tab showing a CCMiduViewPagerImage banner. The banner is filled with the images listed by
 * StringUtil.getGunList, has dots along its bottom edge and plays on its own.
 */
package melmetra.rd.com.melmetra.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import melmetra.rd.com.melmetra.R;
import melmetra.rd.com.melmetra.util.StringUtil;
import zline.view.CCMiduViewPagerImage;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

    /**
     * Both parameters are ignored, and the fragment carries no arguments.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        CCMiduViewPagerImage banner = (CCMiduViewPagerImage) view.findViewById(R.id.banner);
        // The density is cut to a whole number, so at 1.5 the margins below become 8, 6 and 10
        // pixels, and below 1.0 they become 0.
        int dp = (int) getResources().getDisplayMetrics().density;
        banner.configRGMargin(R.drawable.dot, 8 * dp, 6 * dp, 10 * dp);
        banner.configRGGravity(CCMiduViewPagerImage.RG_BOTTOM);
        List<String> urls = new ArrayList<String>();
        for (int id : StringUtil.getGunList()) {
            urls.add("drawable://" + id);
        }
        banner.setDatas(urls);
        banner.setAutoPlay(true);
        return view;
    }
}
