package com.zenneno.memory.ui.login;

import com.zenneno.memory.R;
import com.zenneno.memory.event.LoginEvent;
import com.zenneno.memory.util.ShareUtils;
import com.zenneno.memory.util.ToastUtils;

/**
 * Clears loading whichever way code generation ends. On success, the event goes to the server API
 * like a code-0 login.
 */
class LoginCodeCallback implements ShareUtils.GenerateLoginCodeResult {
  final LoginActivity activity;

  LoginCodeCallback(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFail() {
    activity.setLoading(false);
    // An error or a cancel of the platform's sign-in ends here; the user is told it failed.
    ToastUtils.show(activity, R.string.signin_failed);
  }

  @Override
  public void onSuccess(LoginEvent loginEvent) {
    activity.setLoading(false);
    activity.presenter.getServerApi().processLoginEvent(loginEvent);
  }
}
