package com.zenneno.memory.ui.login;

import com.zenneno.memory.event.LoginEvent;
import com.zenneno.memory.util.ShareUtils;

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
  }

  @Override
  public void onSuccess(LoginEvent loginEvent) {
    activity.setLoading(false);
    activity.presenter.getServerApi().processLoginEvent(loginEvent);
  }
}
