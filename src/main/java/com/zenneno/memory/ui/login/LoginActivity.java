/*
 * Hosts the sign-in screens and carries out sign-in and registration through events. Fragments and
 * other screens post LoginEvent and RegisterEvent on the default EventBus; this activity receives
 * them while started, shows a progress bar and hands them to the presenter's ServerApi. Server
 * replies come back as Success or Failure events that show toasts or close the activity. The
 * purpose extra chooses the start screen, and third-party sign-in runs only after the privacy
 * dialog has been accepted once.
 */
package com.zenneno.memory.ui.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.zenneno.memory.R;
import com.zenneno.memory.databinding.ActivityFragmentHostBinding;
import com.zenneno.memory.event.LoginEvent;
import com.zenneno.memory.event.RegisterEvent;
import com.zenneno.memory.model.ServerApi;
import com.zenneno.memory.model.UmengApi;
import com.zenneno.memory.ui.component.BaseActivity;
import com.zenneno.memory.ui.component.LightAlertDialog;
import com.zenneno.memory.ui.component.WebViewActivity;
import com.zenneno.memory.util.PreferenceUtils;
import com.zenneno.memory.util.ShareUtils;
import com.zenneno.memory.util.SystemUtils;
import com.zenneno.memory.util.ToastUtils;

import javax.inject.Inject;

import dagger.Lazy;
import de.greenrobot.event.EventBus;

public class LoginActivity extends BaseActivity implements LoginContract.View {
  /**
   * Puts purpose 0, which matches neither 1 nor 2 in onCreate, so the activity opens on the main
   * sign-in fragment.
   */
  public static void start(Activity activity) {
    Intent intent = new Intent(activity, LoginActivity.class);
    intent.putExtra("com.zenneno.memory.extra.login.perpose", 0);
    activity.startActivity(intent);
  }

  /**
   * Builds an intent by action string rather than by class; purpose 2 makes onCreate take the
   * reset-password branch and pass the phone along.
   */
  public static Intent createResetPasswordIntent(String presetPhone) {
    Intent intent = new Intent("com.zenneno.memory.intent.login");
    intent.putExtra("com.zenneno.memory.extra.login.perpose", 2);
    intent.putExtra("com.zenneno.memory.extra.login.phone", presetPhone);
    return intent;
  }

  /**
   * Purpose 1 makes onCreate take the bind-phone branch.
   */
  public static Intent createBindPhoneIntent() {
    Intent intent = new Intent("com.zenneno.memory.intent.login");
    intent.putExtra("com.zenneno.memory.extra.login.perpose", 1);
    return intent;
  }

  /**
   * Filled by LoginActivity_MembersInjector and must be set before onCreate runs, since onCreate
   * calls attachView on it.
   */
  @Inject
  LoginPresenter presenter;

  /**
   * With dagger.Lazy the fragment is built on the first get and the same instance comes back on
   * later calls, so each fragment is made at most once per activity.
   */
  @Inject
  Lazy<LoginMainFragment> mainFragmentProvider;

  @Inject
  Lazy<LoginPhoneFragment> phoneFragmentProvider;

  public void showPhoneFragment(boolean animation) {
    showFragment(phoneFragmentProvider.get(), animation);
  }

  public void showMainFragment(boolean animation) {
    showFragment(mainFragmentProvider.get(), animation);
  }

  /**
   * Registration happens in a web page; the phone sign-in fragment is shown behind it without
   * animation, so it is what remains once that page is closed.
   */
  public void openRegisterPage(boolean animation) {
    startActivity(WebViewActivity.newIntent(ServerApi.genUrl("/api/account/registerphone/")));
    showPhoneFragment(false);
  }

  public void openResetPassword(String phoneNum, boolean animation) {
    startActivity(WebViewActivity.newIntent(ServerApi.genUrl("/api/account/resetpasswordphone/")));
    showPhoneFragment(false);
  }

  public void openBindPhone(boolean animation) {
    startActivity(WebViewActivity.newIntent(ServerApi.genUrl("/api/account/bindphone/")));
    showPhoneFragment(false);
  }

  public LoginContract.Presenter getPresenter() {
    return presenter;
  }

  /**
   * popFragment returning false means there was nothing to go back to, so the activity closes
   * instead.
   */
  public void finishIfNoFragment() {
    if (!popFragment()) {
      finish();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int responseCode, Intent data) {
    super.onActivityResult(requestCode, responseCode, data);
    // Every activity result is also handed to ShareUtils, whatever the request code.
    ShareUtils.onLoginActivityResult(this, requestCode, responseCode, data);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    Log.i("LoginActivity", "onCreate");
    super.onCreate(savedInstanceState);
    // binding must be set here before setLoading, which reads binding.pbLoading.
    binding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_host);
    setSupportActionBar(binding.toolbar);
    // The presenter needs this view before any LoginEvent.Success arrives, because onLoginFinished
    // calls finishLogin on it.
    presenter.attachView(this);

    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setHomeButtonEnabled(true);
    actionBar.hide();

    setLoading(false);

    // A missing extra gives null and falls to the last branch; for example start() stores 0, so
    // the title becomes login and the main fragment is shown.
    Integer purpose = this.getExtraValue("com.zenneno.memory.extra.login.perpose");
    if (purpose != null && purpose.intValue() == 1) {
      this.setTitle(R.string.me_info_phone_bind);
      openBindPhone(false);
    } else if (purpose != null && purpose.intValue() == 2) {
      this.setTitle(R.string.reset_password);
      openResetPassword(
          this.getExtraValue("com.zenneno.memory.extra.login.phone"), false);
    } else {
      this.setTitle(R.string.login);
      showMainFragment(false);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    Log.i("LoginActivity", "onDestroy");
  }

  /**
   * Shows the progress bar and hides the keyboard, then picks a path by event.code.
   */
  public void onEventMainThread(LoginEvent event) {
    Log.i("LoginActivity", "onEventMainThread LoginEvent");
    setLoading(true);
    SystemUtils.hideSoftInput(this);
    // Code 0 goes straight to the server; any other code first needs privacy consent and a login
    // code from ShareUtils, which LoginCodeCallback then forwards to processLoginEvent.
    if (event.code == 0) {
      presenter.getServerApi().processLoginEvent(event);
    } else {
      checkPrivacyThenRun(() -> {
        ShareUtils.generateLoginCode(this, event, new LoginCodeCallback(this));
      });
    }
    // Runs right after the request is dispatched on both paths, even while the privacy dialog is
    // still open.
    WebViewActivity.clearCookies(this);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onPause() {
    Log.i("LoginActivity", "onPause");
    super.onPause();
  }

  @Override
  protected void onResume() {
    Log.i("LoginActivity", "onResume");
    super.onResume();
  }

  @Override
  protected void onStart() {
    Log.i("LoginActivity", "onStart");
    super.onStart();
    // Events are only received between onStart and onStop; anything posted while the activity is
    // stopped does not reach these handlers.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onStop() {
    Log.i("LoginActivity", "onStop");
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  /**
   * Posted by LoginRegisterFragment.submitRegister; the reply comes back as RegisterEvent.Success
   * or Failure.
   */
  public void onEventMainThread(RegisterEvent event) {
    setLoading(true);
    SystemUtils.hideSoftInput(this);
    presenter.getServerApi().processRegisterEvent(event);
  }

  private ActivityFragmentHostBinding binding;

  /**
   * Hides pbLoading when loading is false and shows it when true; the argument is a boxed Boolean
   * that is unboxed by the negation.
   */
  public void setLoading(Boolean loading) {
    com.github.kevinsawicki.wishlist.ViewUtils.setGone(binding.pbLoading, !loading);
  }

  @Override
  public void finishLogin() {
    finish();
  }

  /**
   * Runs action at once if the stored privacy_accepted flag is true; otherwise it asks first, and
   * action runs only if the user agrees.
   */
  public void checkPrivacyThenRun(final Runnable action) {
    final SharedPreferences prefs =
        PreferenceUtils.getCodePreferences(this);
    if (prefs.getBoolean("privacy_accepted", false)) {
      action.run();
      return;
    }

    // Must call show() prior to fetching text view
    TextView textView = LightAlertDialog.Builder.create(this)
        .setTitle(R.string.privacy)
        .setMessage(this.getResources().getText(R.string.privacy_html))
        .setIconAttribute(android.R.attr.alertDialogIcon)
        .setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Saving the flag makes later calls skip the dialog; UmengApi is set up only once
            // consent is given, before the action runs.
            PreferenceUtils.save(prefs.edit().putBoolean("privacy_accepted", true));
            UmengApi.setup(LoginActivity.this);
            action.run();
          }
        })
        .setNegativeButton(R.string.decline, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Declining drops the action and only hides the progress bar that onEventMainThread
            // turned on.
            LoginActivity.this.setLoading(false);
          }
        }).show().findViewById(android.R.id.message);
    if (textView != null) {
      // Makes links in the HTML privacy text respond to taps; the null check covers a dialog
      // without the standard message view.
      textView.setMovementMethod(LinkMovementMethod.getInstance());
      textView.setClickable(true);
    }
  }

  public void onEventMainThread(LoginEvent.Success event) {
    Log.i("LoginActivity", "onEventMainThread LoginEvent.Success");

    setLoading(false);
    // Through the presenter this ends in finishLogin, which closes the activity.
    presenter.onLoginFinished();
  }

  public void onEventMainThread(LoginEvent.Failure event) {
    Log.i("LoginActivity", "onEventMainThread LoginEvent.Failure");

    // Calls ShareUtils.onLogout, then shows the localized failure prefix followed by the server
    // message.
    ShareUtils.onLogout();
    setLoading(false);
    String signinFailed = getResources().getString(R.string.signin_failed_with_reason);
    ToastUtils.show(this, signinFailed + event.message);
  }

  public void onEventMainThread(RegisterEvent.Failure event) {
    String signinFailed = getResources().getString(R.string.signin_failed_with_reason);
    ToastUtils.show(this, signinFailed + event.message);
    setLoading(false);
  }

  public void onEventMainThread(RegisterEvent.Success event) {
    ToastUtils.show(this, getResources().getString(R.string.signin_success));
    setLoading(false);

    // event.data carries the original RegisterEvent, so its mode, username and password are known
    // here.
    final RegisterEvent registerEvent = (RegisterEvent) event.data;
    // After registering or resetting, the same credentials are used to sign in, and the later
    // LoginEvent.Success closes the screen; a phone bind closes at once.
    if (registerEvent.regMode != RegisterEvent.RegMode.BIND_PHONE) {
      final String username = registerEvent.username;
      final String password = registerEvent.password;
      LoginEvent loginEvent = new LoginEvent(username, password);
      presenter.getServerApi().processLoginEvent(loginEvent);
      WebViewActivity.clearCookies(this);
    } else {
      finish();
    }
  }
}
