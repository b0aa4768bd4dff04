/*
 * Hosts the user screens. It reads a user id and a fragment key from its intent, hands the id to
 * the injected presenter, and swaps in one of five lazily injected fragments. The presenter is
 * attached in onCreate before loadUser runs. showCurrentFragment, part of the view contract, picks
 * the fragment from the key and from whether the user is the current one. Fragments fetch the
 * presenter through getPresenter while attaching. Logout events arrive over EventBus only between
 * onStart and onStop, and the activity finishes after either a success or a failure.
 */
package com.zenneno.memory.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.github.kevinsawicki.wishlist.ViewUtils;
import com.zenneno.memory.R;
import com.zenneno.memory.databinding.ActivityFragmentHostBinding;
import com.zenneno.memory.event.LogoutEvent;
import com.zenneno.memory.ui.component.BaseActivity;
import com.zenneno.memory.ui.component.WebViewActivity;
import com.zenneno.memory.util.ToastUtils;

import dagger.Lazy;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class UserActivity extends BaseActivity implements UserContract.View {
    /**
     * Lazy creates a fragment on its first get and returns that same instance afterwards, so
     * unused screens are never built.
     */
    @Inject
    Lazy<UserPostListFragment> postListFragmentProvider;
    @Inject
    Lazy<UserFragment> userFragmentProvider;
    @Inject
    Lazy<UserMeFragment> meFragmentProvider;
    @Inject
    Lazy<UserMeMessageFragment> meMessageFragmentProvider;
    @Inject
    Lazy<UserMessageFragment> messageFragmentProvider;
    @Inject
    UserPresenter presenter;
    private ActivityFragmentHostBinding binding;

    /**
     * fragmentName selects the fragment in showCurrentFragment. Any value other than the post or
     * message key opens a profile screen.
     */
    public static Intent createIntent(long userId, String fragmentName) {
        Intent intent = new Intent("com.zenneno.memory.intent.user.activity");
        // Both extras are read back under these same keys in onCreate and showCurrentFragment.
        intent.putExtra("com.zenneno.memory.extra.user.id", userId);
        intent.putExtra("com.zenneno.memory.extra.user.fragment", fragmentName);

        return intent;
    }

    @Override
    public void close() {
        finish();
    }

    private void handleBackPress() {
        // Back first pops a stacked fragment; at the root, pending profile edits are saved and the
        // activity stays open on this press.
        if (!popFragment()) {
            if (presenter.isProfileChanged()) {
                presenter.saveProfile();
            } else {
                finish();
            }
        }
    }

    @Override
    public void showCurrentFragment() {
        String fragment = getExtraValue("com.zenneno.memory.extra.user.fragment");
        // Keys are matched ignoring case.
        if (fragment.equalsIgnoreCase("com.zenneno.memory.extra.user.fragment.post")) {
            // For the current user only the title differs; the same post list fragment is shown
            // for everyone.
            if (presenter.isCurrentUser()) {
                setTitle(R.string.me_topic);
            }

            showFragment(postListFragmentProvider.get(), false);
        } else if (fragment.equalsIgnoreCase("com.zenneno.memory.extra.user.fragment.message")) {
            if (presenter.isCurrentUser()) {
                // The current user gets the fragment that labels each message with the other
                // party, and anyone else gets the messageFragmentProvider fragment.
                showFragment(meMessageFragmentProvider.get(), false);

                setTitle(R.string.me_message);
            } else {
                showFragment(messageFragmentProvider.get(), false);
            }
        } else if (presenter.isCurrentUser()) {
            showFragment(meFragmentProvider.get(), false);
        } else {
            // show other user's home
            showFragment(userFragmentProvider.get(), false);
        }
    }

    public UserContract.Presenter getPresenter() {
        return presenter;
    }

    public void openMessages() {
        // Called from UserFragment's chat menu item.
        showFragment(messageFragmentProvider.get(), true);
    }

    @Override
    public void setLoading(Boolean loading) {
        ViewUtils.setGone(binding.pbLoading, !loading);
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features are set before super.onCreate, because requestFeature must run before
        // content is set.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_host);
        setSupportActionBar(binding.toolbar);

        // Attached before setUserId and loadUser, so the presenter has a view when loading starts.
        presenter.attachView(this);
        Long userId = getExtraValue("com.zenneno.memory.extra.user.id");
        // Without the id extra, setUserId is skipped.
        if (userId != null) {
            presenter.setUserId(userId);
        }

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        presenter.loadUser();
    }

    /**
     * Shows the spinner, hands the event to the presenter and clears web cookies; the Success or
     * Failure handlers below close the activity.
     */
    public void onEventMainThread(LogoutEvent logoutEvent) {
        setLoading(true);
        presenter.onLogout(logoutEvent);

        WebViewActivity.clearCookies(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            handleBackPress();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registered only while started, so events posted while the activity is stopped are not
        // delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void onEventMainThread(LogoutEvent.Success success) {
        setLoading(false);
        finish();
    }

    public void onEventMainThread(LogoutEvent.Failure failure) {
        setLoading(false);
        finish();
    }

    @Override
    public void showToast(int baseHint, String extraHint) {
        ToastUtils.show(this, this.getResources().getString(baseHint) + extraHint);
    }

    public void setUploadProgress(double progress) {
        // progress is a fraction: 0.42 sets the bar to 42, and 1.0 or more hides the bar instead.
        if (progress >= 1.0) {
            setLoading(false);
        } else {
            setLoading(true);
            binding.pbLoading.setProgress((int) (progress * 100));
        }
    }

    @Override
    public Activity getActivity() { return this; }
}
