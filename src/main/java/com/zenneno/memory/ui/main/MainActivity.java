/*
 * Hosts the main screen: a toolbar, a loading bar, a navigation drawer and the tabbed
 * MainTabFragment. On create it attaches itself to the injected MainPresenter and asks it to load
 * accounts. The presenter then calls back into setLoading to toggle the progress bar, and into
 * refreshNavigation, which sets up the drawer once, shows the tabs and checks privacy consent.
 * While started, it listens on the EventBus for login and logout results to refresh the drawer.
 * Launch and new intents are routed to handleDeepLink.
 */
package com.zenneno.memory.ui.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.zenneno.memory.R;
import com.zenneno.memory.databinding.ActivityMainBinding;
import com.zenneno.memory.event.InitEvent;
import com.zenneno.memory.event.LoginEvent;
import com.zenneno.memory.event.LogoutEvent;
import com.zenneno.memory.model.UmengApi;
import com.zenneno.memory.ui.component.BaseActivity;
import com.zenneno.memory.ui.component.LightAlertDialog;
import com.zenneno.memory.ui.component.WebView;
import com.zenneno.memory.ui.component.WebViewActivity;
import com.zenneno.memory.ui.component.nav.NavigationDrawerAdapter;
import com.zenneno.memory.ui.component.nav.NavigationDrawerFragment;
import com.zenneno.memory.ui.user.UserActivity;
import com.zenneno.memory.util.AlertUtils;
import com.zenneno.memory.util.PreferenceUtils;
import com.zenneno.memory.util.ToastUtils;

import javax.inject.Inject;

import dagger.Lazy;
import de.greenrobot.event.EventBus;

/**
 * The main activity.
 */
public class MainActivity extends BaseActivity
        implements
        NavigationDrawerFragment.NavigationDrawerCallbacks,
        MainContract.View {
    /**
     * The view must be attached, as done in onCreate, before refreshAccounts is called, because
     * the presenter reads the view there.
     */
    @Inject
    MainPresenter presenter;
    /**
     * Fragment managing the behaviors, interactions and presentation of the navigation drawer.
     */
    private NavigationDrawerFragment navigationFragment;
    /**
     * Created by the first refreshNavigation call and null until then, so onStart and the event
     * handlers check it before refreshing.
     */
    private NavigationDrawerAdapter navigationAdapter;
    private ActivityMainBinding binding;

    /**
     * Dagger's Lazy creates the tab fragment on its first get() and returns that same instance
     * afterwards, so repeated refreshNavigation calls show one fragment.
     */
    @Inject
    Lazy<MainTabFragment> tabFragmentProvider;

    /**
     * Click navigation item.
     *
     * @param position item position
     */
    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // Entries whose id is -1 are ignored before the position switch.
        if (navigationAdapter.getItem(position).getId() == -1) {
            return;
        }
        // Positions 1 and 2 open the user screen on the message or post fragment and need a
        // signed-in user. Position 3 sends feedback, 4 opens settings, and any other position does
        // nothing.
        switch (position) {
            case 1: {
                if (presenter.hasActiveUser()) {
                    startActivity(UserActivity.createIntent(presenter.getActiveUserId(), "com.zenneno.memory.extra.user.fragment.message"));
                } else {
                    AlertUtils.showNeedLogin(this);
                }
            }
            break;
            case 2: {
                if (presenter.hasActiveUser()) {
                    startActivity(UserActivity.createIntent(presenter.getActiveUserId(), "com.zenneno.memory.extra.user.fragment.post"));
                } else {
                    AlertUtils.showNeedLogin(this);
                }
            }
            break;
            case 3: {
                sendFeedback();
            }
            break;
            case 4: {
                startActivity(SettingActivity.createIntent(this));
            }
            break;
        }
    }

    @Override
    public void refreshNavigation() {
        // The drawer is set up only on the first call; later calls just refresh its entries.
        if (null == navigationAdapter) {
            navigationAdapter = new NavigationDrawerAdapter(this);
            navigationFragment.setUp(R.id.navigation_drawer, findViewById(R.id.drawer_layout), navigationAdapter);
        }
        navigationAdapter.refresh();
        // The presenter calls this after each account activation, so the tabs are shown and
        // consent is checked again each time.
        showFragment(tabFragmentProvider.get(), false);

        showPrivacyDialog();
    }

    @Override
    public AssetManager getAssets() {
        AssetManager assetManager;
        // On API 21 and 22 the asset manager comes from getResources(); other levels use the
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            assetManager = getResources().getAssets();
        } else {
            assetManager = super.getAssets();
        }
        return assetManager;
    }

    /**
     * UmengApi.setup runs only once consent is stored. Until then every call shows the consent
     * dialog, and declining just dismisses it, so the next call asks again.
     */
    public void showPrivacyDialog() {
        SharedPreferences sp = PreferenceUtils.getCodePreferences(this);
        boolean agreed = sp.getBoolean("privacy_accepted", false);

        Dialog dialog;
        if (agreed) {
            UmengApi.setup(this);
        } else {
            dialog = LightAlertDialog.Builder.create(this)
                    .setTitle(R.string.privacy)
                    .setMessage(getResources().getText(R.string.privacy_html))
                    .setIconAttribute(android.R.attr.alertDialogIcon)
                    .setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The consent flag is saved before setup, so later calls skip the
                            // dialog.
                            PreferenceUtils.save(sp.edit().putBoolean("privacy_accepted", true));
                            UmengApi.setup(MainActivity.this);
                        }
                    })
                    .setNegativeButton(R.string.decline, null)
                    .show();
            // The message is HTML text from resources, and a link movement method makes its links
            // tappable.
            TextView value = dialog.findViewById(android.R.id.message);
            if (null != value) {
                value.setMovementMethod(LinkMovementMethod.getInstance());
                value.setClickable(true);
            }
        }
    }

    /**
     * Get presenter
     *
     * @return presenter
     */
    public MainContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void onBackPressed() {
        // Back never falls through to the default handling: the activity finishes only when
        // quitting is confirmed.
        LightAlertDialog.Builder.create(this)
                .setTitle(R.string.quit_confirm)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setPositiveButton(R.string.quit,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                finish();
                            }
                        }).setNegativeButton(R.string.cancel, null).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("MainActivity", "onCreate");
        super.onCreate(savedInstanceState);

        // The binding is kept for setLoading, which toggles its progress bar.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        setSupportActionBar(binding.toolbar);

        // Attached before refreshAccounts below, because that call reads this view.
        presenter.attachView(this);

        // Set up the drawer.
        navigationFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);

        EventBus.getDefault().post(new InitEvent(this));
        UmengApi.checkUpdate(this);

        // Passing true makes the account loader run even when the server API reports no needed
        // refresh.
        presenter.refreshAccounts(true);

        WebView.checkWebViewAvailable(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        Log.i("MainActivity", "onDestroy");
        super.onDestroy();
    }

    public void onEventMainThread(LoginEvent.Success event) {
        if (null != navigationAdapter) {
            navigationAdapter.refresh();
        }
    }

    @Override
    public void onLowMemory() {
        Log.i("MainActivity", "onLowMemory");
        super.onLowMemory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i("MainActivity", "onNewIntent");
        super.onNewIntent(intent);

        if (null != intent) {
            handleDeepLink(intent.getData());
        }
    }

    @Override
    protected void onRestart() {
        Log.i("MainActivity", "onRestart");
        super.onRestart();
    }

    @Override
    protected void onResume() {
        Log.i("MainActivity", "onResume");
        super.onResume();

        // Passing false reloads accounts only when the server API says the active account needs a
        // refresh. The presenter also returns early while a load is running, so this does not
        // restart the load begun in onCreate.
        presenter.refreshAccounts(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.i("MainActivity", "onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        Log.i("MainActivity", "onStart");
        super.onStart();

        // Paired with onStop, so login and logout events arrive only while the activity is
        // started.
        EventBus.getDefault().register(this);

        if (null != navigationAdapter) {
            navigationAdapter.refresh();
        }

        Intent intent = getIntent();
        if (null != intent) {
            // The launch intent's link is handled on the first start only: its data is then
            // cleared. New intents are handled in onNewIntent.
            handleDeepLink(intent.getData());
            intent.setData(null);
        }
    }

    @Override
    protected void onStop() {
        Log.i("MainActivity", "onStop");

        EventBus.getDefault().unregister(this);

        super.onStop();
    }

    public void onEventMainThread(LoginEvent.Failure event) {
        Log.i("MainActivity", "onEventMainThread LoginEvent.Failure");
        // The failure reason from the event is appended to the localized prefix.
        ToastUtils.show(this, getResources().getString(R.string.signin_failed_with_reason) + event.message);
    }

    public void onEventMainThread(LogoutEvent.Success event) {
        if (null != navigationAdapter) {
            navigationAdapter.refresh();
        }

        // Cookies are cleared after logout whether it succeeded or failed, as in the failure
        // handler below.
        WebViewActivity.clearCookies(this);
    }

    public void onEventMainThread(LogoutEvent.Failure event) {
        if (null != navigationAdapter) {
            navigationAdapter.refresh();
        }

        WebViewActivity.clearCookies(this);
    }

    @Override
    public void setLoading(Boolean loading) {
        // The progress bar is gone whenever loading is false.
        com.github.kevinsawicki.wishlist.ViewUtils.setGone(binding.pbLoading, !loading);
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }
}
