/*
 * Tab that shows a web page in a WebView it builds in code, with JavaScript on. The url travels
 * from newInstance to onCreateView through the fragment's arguments Bundle, so it survives the
 * fragment being recreated.
 */
package melmetra.rd.com.melmetra.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A tab that shows the web page at the url given to newInstance.
 */
public class OrderFragment extends Fragment {
    private static final String ARG_URL = "url";

    /**
     * The second parameter is not stored.
     */
    public static OrderFragment newInstance(String url, String param2) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links load inside this view instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // The fragment must be created through newInstance, because otherwise getArguments returns
        // null here.
        webView.loadUrl(getArguments().getString(ARG_URL));
        return webView;
    }
}
