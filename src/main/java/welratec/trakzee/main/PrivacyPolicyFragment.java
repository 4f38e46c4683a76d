/*
 * Shows the privacy policy page in a WebView inside a fragment. initViews sets the action bar
 * title. It then either shows a progress indicator and configures and loads the web view, or asks
 * for permission instead. The WebViewClient hides that indicator once the page finishes. Views are
 * looked up through a per-fragment cache that onDestroyView clears, so lookups after the view is
 * rebuilt reach the new hierarchy.
 */
package welratec.trakzee.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.trackindia.trackworld.R;

import java.util.HashMap;

import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;
import welratec.trakzee.extra.AppConfig;
import welratec.trakzee.widget.BaseFragment;

@SuppressLint({"SetJavaScriptEnabled"})
public final class PrivacyPolicyFragment extends BaseFragment {
    // Lazily created map from view id to the View found for it; emptied by releaseViews.
    private HashMap viewCache;


    private final void setupWebView() {
        WebView webView = (WebView)this.getCachedView(ViewIds.web_view);
        Intrinsics.checkExpressionValueIsNotNull(webView, "web_view");
        // The client is installed here, before loadPrivacyPolicy runs, so its onPageFinished turns
        // off the progress shown in initViews.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Intrinsics.checkParameterIsNotNull(view, "view");
                Intrinsics.checkParameterIsNotNull(url, "url");
                super.onPageFinished(view, url);
                PrivacyPolicyFragment.this.setProgressVisible(false);
            }
        });
        webView = (WebView)this.getCachedView(ViewIds.web_view);
        Intrinsics.checkExpressionValueIsNotNull(webView, "web_view");
        WebSettings settings = webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, "web_view.settings");
        settings.setJavaScriptEnabled(true);
        webView = (WebView)this.getCachedView(ViewIds.web_view);
        Intrinsics.checkExpressionValueIsNotNull(webView, "web_view");
        webView.setHorizontalScrollBarEnabled(false);
    }

    private final void loadPrivacyPolicy() {
        ((WebView)this.getCachedView(ViewIds.web_view)).loadUrl(AppConfig.getPrivacyPolicyUrl());
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(rootView, "rootView");
        String title = this.getString(R.string.drawer_9999);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.drawer_9999)");
        this.setActionBarTitle(title);
        if (this.hasPermission()) {
            this.setProgressVisible(true);
            this.setupWebView();
            this.loadPrivacyPolicy();
        } else {
            this.requestPermission();
        }
    }

    // Returns the cached view for id, or finds it in the fragment's root view and caches the
    // result. When the fragment has no view, it returns null and caches nothing.
    public View getCachedView(int id) {
        if (this.viewCache == null)
            this.viewCache = new HashMap();
        HashMap cache = this.viewCache;
        View view = (View) cache.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null)
                return null;

            view = rootView.findViewById(id);
            cache.put(id, view);
        }

        return view;
    }

    @Override
    public void releaseViews() {
        HashMap cache = this.viewCache;
        if (cache != null)
            cache.clear();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    public void onDestroyView() {
        // Clearing after the superclass teardown drops references to the old view hierarchy, so a
        // later getCachedView searches the recreated views.
        super.onDestroyView();
        this.releaseViews();
    }

}
