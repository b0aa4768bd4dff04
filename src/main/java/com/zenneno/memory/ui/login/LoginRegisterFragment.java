/*
 * Form for registering, resetting a password or binding a phone, chosen by regMode. The user first
 * requests a captcha, which stores the server's Captcha and counts down on the button until it
 * expires; only then can the form be sent. A valid form is posted as a RegisterEvent carrying the
 * captcha session id and mode, which LoginActivity sends to the server.
 */
package com.zenneno.memory.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zenneno.memory.R;
import com.zenneno.memory.databinding.LoginRegisterViewBinding;
import com.zenneno.memory.event.RegisterEvent;
import com.zenneno.memory.ui.component.DialogFragment;
import com.zenneno.memory.ui.component.WebViewActivity;
import com.zenneno.memory.util.StrUtils;
import com.zenneno.memory.util.ToastUtils;

import de.greenrobot.event.EventBus;

import io.swagger.client.model.Captcha;
import io.swagger.client.model.PostCaptchaApiResp;

import javax.inject.Inject;

import rx.Observer;

public class LoginRegisterFragment extends DialogFragment
    implements View.OnClickListener, LoginContract.FragmentView {
  private LoginRegisterViewBinding binding;
  private LoginContract.Presenter presenter;
  /**
   * REGISTER unless setRegMode is called before onViewCreated reads it.
   */
  private RegisterEvent.RegMode regMode = RegisterEvent.RegMode.REGISTER;
  /**
   * Read only in the reset-password branch of onViewCreated.
   */
  private String presetPhone = null;
  /**
   * Stays null until a captcha request succeeds; submitRegister refuses to post without it.
   */
  private Captcha captcha;
  /**
   * Bound to the looper of the thread that builds the fragment; countdown steps are posted to it.
   */
  Handler handler = new Handler();

  @Inject
  public LoginRegisterFragment() {
  }

  private void openPrivacyPolicy() {
    startActivity(WebViewActivity.newIntent("https://www.memory-app.example/memory/privacy.php"));
  }

  /**
   * Each step runs one second later and reschedules itself with one less: from 60, the button
   * reads 60 after one second and 1 after sixty, and at second 61 it turns back on with its send
   * text.
   */
  private void startCaptchaCountdown(final int seconds) {
    if (handler == null) {
      return;
    }

    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (seconds > 0) {
          LoginRegisterFragment.this.binding.buttonCaptcha.setText(
              String.format(LoginRegisterFragment.this.getResources().getString(R.string.format_signin_captcha_retry_in), seconds));
          LoginRegisterFragment.this.startCaptchaCountdown(seconds - 1);
        } else {
          LoginRegisterFragment.this.binding.buttonCaptcha.setEnabled(true);
          LoginRegisterFragment.this.binding.buttonCaptcha.setText(R.string.signin_captcha_send);
        }
      }
    }, 1000L);
  }

  /**
   * Validates the phone number in the same order as submitRegister, then disables the button so
   * the captcha cannot be requested twice while waiting.
   */
  private void requestCaptcha() {
    String username = this.binding.editUsername.getText().toString().trim();
    if (username.length() == 0) {
      ToastUtils.show(getActivity(), R.string.hint_username);
      this.binding.editUsername.requestFocus();
    } else if (!StrUtils.checkPhoneNum(username)) {
      ToastUtils.show(getActivity(), R.string.hint_username_phone);
      this.binding.editUsername.requestFocus();
    } else {
      this.binding.buttonCaptcha.setEnabled(false);
      this.binding.buttonCaptcha.setText(R.string.signin_captcha_sending);

      this.presenter
          .getServerApi()
          .requestCaptchaAsyn(username)
          .subscribe(new Observer<PostCaptchaApiResp>() {
            @Override
            public void onNext(PostCaptchaApiResp response) {
              // A reply without a captcha is treated like an error, so the user sees the failure
              // toast and the button comes back.
              Captcha captcha = response.getCaptcha();
              if (captcha != null) {
                LoginRegisterFragment.this.captcha = captcha;
                // The server's expiry time drives the countdown, so the button stays off until the
                // captcha expires.
                LoginRegisterFragment.this.startCaptchaCountdown(captcha.getExpireIn().intValue());
              } else {
                onError(null);
              }
            }

            @Override
            public void onError(Throwable e) {
              ToastUtils.show(LoginRegisterFragment.this.getActivity(), R.string.signin_captcha_fail);
              // A zero countdown turns the button back on, so the captcha can be asked for again.
              LoginRegisterFragment.this.startCaptchaCountdown(0);
            }

            @Override
            public void onCompleted() {
            }
          });
    }
  }

  /**
   * Checks the form in order and stops at the first problem: phone empty, phone format, password
   * empty, password format, captcha requested, captcha code empty.
   */
  private void submitRegister() {
    String username = this.binding.editUsername.getText().toString().trim();
    if (username.length() == 0) {
      ToastUtils.show(getActivity(), R.string.hint_username);
      this.binding.editUsername.requestFocus();
      return;
    }

    if (!StrUtils.checkPhoneNum(username)) {
      ToastUtils.show(getActivity(), R.string.hint_username_phone);
      this.binding.editUsername.requestFocus();
      return;
    }

    // Unlike LoginPhoneFragment, the password is trimmed here before its checks.
    String password = this.binding.editPassword.getText().toString().trim();
    if (password.length() == 0) {
      ToastUtils.show(getActivity(), R.string.hint_password);
      this.binding.editPassword.requestFocus();
      return;
    }

    if (!StrUtils.checkPassword(password)) {
      ToastUtils.show(getActivity(), R.string.hint_password_format);
      this.binding.editPassword.requestFocus();
      return;
    }

    if (captcha == null) {
      ToastUtils.show(getActivity(), R.string.hint_capcha_not_send);
      return;
    }

    String captchaCode = this.binding.editCaptcha.getText().toString().trim();
    if (captchaCode.length() == 0) {
      ToastUtils.show(getActivity(), R.string.hint_capcha);
      this.binding.editCaptcha.requestFocus();
      return;
    }

    // The session id ties the typed code to the captcha requested earlier.
    RegisterEvent event = new RegisterEvent(username, password, captchaCode, captcha.getSessionid());
    // The mode goes with the event so LoginActivity can decide on success whether to sign in or
    // just close.
    event.regMode = regMode;
    EventBus.getDefault().post(event);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.textUserProtocol:
        openPrivacyPolicy();
        break;
      case R.id.buttonCaptcha:
        requestCaptcha();
        break;
      case R.id.buttonRegister:
        submitRegister();
        break;
      case R.id.bnClose:
        ((LoginActivity) getActivity()).finishIfNoFragment();
        break;
      default:
        break;
    }
  }

  /**
   * Called by the host before the form is shown: the mode, and for a reset the phone to prefill.
   */
  public void setRegMode(RegisterEvent.RegMode regMode, String presetPhone) {
    this.regMode = regMode;
    this.presetPhone = presetPhone;
  }

  public void setPresenter(LoginContract.Presenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // The presenter comes from the host, so this fragment must be attached to LoginActivity.
    LoginActivity activity = (LoginActivity) this.getActivity();
    this.setPresenter(activity.getPresenter());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.login_register_view, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    // The countdown stops with the view it updates.
    handler.removeCallbacksAndMessages(null);
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Sets the title and button text for the mode; reset and bind clear the password and captcha
    // fields, and only reset hides the protocol link and may prefill the phone.
    if (regMode == RegisterEvent.RegMode.REGISTER) {
      getActivity().setTitle(R.string.register);
      this.binding.buttonRegister.setText(R.string.register);
    } else if (regMode == RegisterEvent.RegMode.RESET_PASSWORD) {
      getActivity().setTitle(R.string.reset_password);
      this.binding.buttonRegister.setText(R.string.reset_password);
      this.binding.textUserProtocol.setVisibility(View.INVISIBLE);
      this.binding.editCaptcha.setText("");
      this.binding.editPassword.setText("");
      if (this.presetPhone != null) {
        this.binding.editUsername.setText(this.presetPhone);
      }
    } else if (regMode == RegisterEvent.RegMode.BIND_PHONE) {
      getActivity().setTitle(R.string.me_info_phone_bind);
      this.binding.buttonRegister.setText(R.string.me_info_phone_bind);
      this.binding.editCaptcha.setText("");
      this.binding.editPassword.setText("");
    }

    this.binding.buttonCaptcha.setOnClickListener(this);
    this.binding.buttonRegister.setOnClickListener(this);
    this.binding.textUserProtocol.setOnClickListener(this);
    this.binding.bnClose.setOnClickListener(this);
  }
}
