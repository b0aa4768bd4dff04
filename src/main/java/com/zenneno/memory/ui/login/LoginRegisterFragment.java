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

import de.greenrobot.event.c;

import io.swagger.client.model.Captcha;
import io.swagger.client.model.PostCaptchaApiResp;

import javax.inject.Inject;

import r.d;

/**
 * Shared form for register, reset password and phone binding, chosen by regMode (REGISTER by
 * default). A captcha must be requested before submitting.
 */
public class LoginRegisterFragment extends DialogFragment
    implements View.OnClickListener, LoginContract.FragmentView {
  private LoginRegisterViewBinding binding;
  private LoginContract.Presenter presenter;
  private RegisterEvent.RegMode regMode = RegisterEvent.RegMode.REGISTER;
  private String presetPhone = null;
  private io.swagger.client.model.Captcha captcha;
  Handler handler = new Handler();

  @Inject
  public LoginRegisterFragment() {
  }

  private void openPrivacyPolicy() {
    startActivity(WebViewActivity.newIntent("https://www.memory-app.example/memory/privacy.php"));
  }

  /**
   * Reschedules itself once a second. With seconds = 60 the button label updates 60 times, then
   * the button is re-enabled about 61 seconds after the first call.
   */
  private void startCaptchaCountdown(final int seconds) {
    if (handler == null) {
      return;
    }

    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (seconds > 0) {
          LoginRegisterFragment.this.binding.captchaButton.setText(
              String.format(LoginRegisterFragment.this.E().getString(R.string.format_signin_captcha_retry_in), seconds));
          LoginRegisterFragment.this.startCaptchaCountdown(seconds - 1);
        } else {
          LoginRegisterFragment.this.binding.captchaButton.setEnabled(true);
          LoginRegisterFragment.this.binding.captchaButton.setText(R.string.signin_captcha_send);
        }
      }
    }, 1000L);
  }

  /**
   * Uses the same phone checks as submitRegister. The button is disabled before the request so the
   * captcha is not sent twice. Only the countdown turns it back on.
   */
  private void requestCaptcha() {
    String username = this.binding.usernameEdit.getText().toString().trim();
    if (username.length() == 0) {
      ToastUtils.show(g(), R.string.hint_username);
      this.binding.usernameEdit.requestFocus();
    } else if (!StrUtils.checkPhoneNum(username)) {
      ToastUtils.show(g(), R.string.hint_username_phone);
      this.binding.usernameEdit.requestFocus();
    } else {
      this.binding.captchaButton.setEnabled(false);
      this.binding.captchaButton.setText(R.string.signin_captcha_sending);

      this.presenter
          .getServerApi()
          .requestCaptchaAsyn(username)
          .a(new d<PostCaptchaApiResp>() {
            @Override
            public void onNext(PostCaptchaApiResp response) {
              Captcha captcha = response.getCaptcha();
              if (captcha != null) {
                LoginRegisterFragment.this.captcha = captcha;
                // The countdown length comes from the captcha expiry and is treated as seconds.
                LoginRegisterFragment.this.startCaptchaCountdown(captcha.getExpireIn().intValue());
              }
            }

            @Override
            public void onError(Throwable e) {
              ToastUtils.show(LoginRegisterFragment.this.g(), R.string.signin_captcha_fail);
            }

            @Override
            public void onCompleted() {
            }
          });
    }
  }

  /**
   * Checks run in this order: phone present and valid, password present and well formed, captcha
   * requested, code entered. The first failure shows a hint and stops. The password is trimmed
   * here.
   */
  private void submitRegister() {
    String username = this.binding.usernameEdit.getText().toString().trim();
    if (username.length() == 0) {
      ToastUtils.show(g(), R.string.hint_username);
      this.binding.usernameEdit.requestFocus();
      return;
    }

    if (!StrUtils.checkPhoneNum(username)) {
      ToastUtils.show(g(), R.string.hint_username_phone);
      this.binding.usernameEdit.requestFocus();
      return;
    }

    String password = this.binding.passwordEdit.getText().toString().trim();
    if (password.length() == 0) {
      ToastUtils.show(g(), R.string.hint_username);
      this.binding.passwordEdit.requestFocus();
      return;
    }

    if (!StrUtils.checkPassword(password)) {
      ToastUtils.show(g(), R.string.hint_password_format);
      this.binding.passwordEdit.requestFocus();
      return;
    }

    if (captcha == null) {
      ToastUtils.show(g(), R.string.hint_capcha_not_send);
      return;
    }

    String capcha = this.binding.captchaEdit.getText().toString().trim();
    if (capcha.length() == 0) {
      ToastUtils.show(g(), R.string.hint_capcha);
      this.binding.captchaEdit.requestFocus();
      return;
    }

    // Pairs the typed code with the sessionid from the latest captcha response.
    RegisterEvent event = new RegisterEvent(username, password, capcha, captcha.getSessionid());
    // LoginActivity uses regMode on success to decide between logging in and finishing.
    event.regMode = regMode;
    de.greenrobot.event.c.b().a(event);
  }

  @Override
  public void c(Bundle savedInstanceState) {
    super.c(savedInstanceState);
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
        ((LoginActivity) g()).finishIfNoFragment();
        break;
      default:
        break;
    }
  }

  public void setPresenter(LoginContract.Presenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // Presenter is taken from the host here. requestCaptcha depends on it being set.
    LoginActivity activity = (LoginActivity) this.g();
    this.setPresenter(activity.getPresenter());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.login_register_view, container, false);
    return binding.c();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The title and button follow regMode. Reset and bind both clear the captcha and password
    // fields. Reset also hides the protocol text and prefills presetPhone when set.
    if (regMode == RegisterEvent.RegMode.REGISTER) {
      g().setTitle(R.string.register);
      this.binding.registerButton.setText(R.string.register);
    } else if (regMode == RegisterEvent.RegMode.RESET_PASSWORD) {
      g().setTitle(R.string.reset_password);
      this.binding.registerButton.setText(R.string.reset_password);
      this.binding.protocolText.setVisibility(View.INVISIBLE);
      this.binding.captchaEdit.setText("");
      this.binding.passwordEdit.setText("");
      if (this.presetPhone != null) {
        this.binding.usernameEdit.setText(this.presetPhone);
      }
    } else if (regMode == RegisterEvent.RegMode.BIND_PHONE) {
      g().setTitle(R.string.me_info_phone_bind);
      this.binding.registerButton.setText(R.string.me_info_phone_bind);
      this.binding.captchaEdit.setText("");
      this.binding.passwordEdit.setText("");
    }

    this.binding.captchaButton.setOnClickListener(this);
    this.binding.registerButton.setOnClickListener(this);
    this.binding.protocolText.setOnClickListener(this);
    this.binding.closeButton.setOnClickListener(this);
  }
}
