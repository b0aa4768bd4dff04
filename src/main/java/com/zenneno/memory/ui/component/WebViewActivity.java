/*
 * Hosts a web view under a toolbar. onCreate enables JavaScript and DOM storage, sends page events
 * to a spinner, a WebProgress bar and the activity title, then loads the URL from the intent
 * extra. When the active account's token needs a refresh, loading waits for refreshAccessToken's
 * callback; otherwise it starts at once. loadPage puts a bearer Authorization header on that first
 * request only. Back walks page history, and onDestroy releases the web view.
 */
package com.zenneno.memory.ui.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.zenneno.memory.R;
import com.zenneno.memory.databinding.ActivityWebViewBinding;
import com.zenneno.memory.model.Account;
import com.zenneno.memory.model.ServerApi;
import com.zenneno.memory.model.resource.AccountDataManager;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Shows a page of the server (register, reset password, bind phone, privacy) or any other URL.
 * The first request carries the signed-in account's token; the pages then keep their own cookies,
 * which clearCookies drops on login and logout.
 */
public class WebViewActivity extends BaseActivity {
    /**
     * Key of the URL extra; newIntent writes it and onCreate reads it back.
     */
    private static final String EXTRA_URL = "com.zenneno.memory.extra.web.url";

    @Inject
    AccountDataManager accountDataManager;

    @Inject
    ServerApi serverApi;

    private ActivityWebViewBinding binding;

    /**
     * Intent that opens the URL in this activity.
     */
    public static Intent newIntent(String url) {
        Intent intent = new Intent();
        // The component is named by package and class name, so building the intent needs no
        // Context.
        intent.setClassName("com.zenneno.memory", WebViewActivity.class.getName());
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    /**
     * Drops the cookies of every page shown, so no page keeps the session of another account.
     */
    public static void clearCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        // The null callback means no one is told when removal ends; flush then writes the cookie
        // store to persistent storage so the cleared state outlasts the process.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates the layout and binds its views; toolbar, webContent, pbLoading and progress all
        // come from this binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        WebSettings settings = binding.webContent.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        // Links stay in this view.
        binding.webContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The spinner shows from the start of each navigation until onPageFinished hides
                // it again.
                binding.pbLoading.setVisibility(android.view.View.VISIBLE);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                super.onPageFinished(view, url);
                binding.pbLoading.setVisibility(android.view.View.GONE);
            }
        });
        binding.webContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                // Passes 0 to 100 straight on; the bar hides itself once this reaches 100.
                binding.progress.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                // The activity title follows each page's own title.
                setTitle(title);
            }
        });

        final String url = getIntent().getStringExtra(EXTRA_URL);
        // May be null when nobody is signed in; loadPage then sends no Authorization header.
        final Account account = accountDataManager.getActiveAccount();
        // A token that has run out is refreshed first, so the page opens signed in.
        if (serverApi.needRefresh(account)) {
            // The page loads only inside the refresh callback, with the same account object; url
            // and account are final so the anonymous Runnable can capture them.
            serverApi.refreshAccessToken(account, new Runnable() {
                @Override
                public void run() {
                    loadPage(url, account);
                }
            });
        } else {
            loadPage(url, account);
        }
    }

    private void loadPage(String url, Account account) {
        // The callback can arrive after the activity has begun closing, so nothing loads then; a
        // missing URL extra also loads nothing.
        if (isFinishing() || url == null)
            return;

        Map<String, String> headers = new HashMap<>();
        // A header is added only when there is both an account and a token; loadUrl applies these
        // headers to this one request, not to later navigations inside the page.
        if (account != null && account.getAccessToken() != null)
            headers.put("Authorization", "Bearer " + account.getAccessToken());
        binding.webContent.loadUrl(url, headers);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow just closes the activity rather than starting a parent
            // activity.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history before it leaves.
        if (binding.webContent.canGoBack())
            binding.webContent.goBack();
        else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the web view's internal state; the view must not be used after this.
        binding.webContent.destroy();
        super.onDestroy();
    }
}
