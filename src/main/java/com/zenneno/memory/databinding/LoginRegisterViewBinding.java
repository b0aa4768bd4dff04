/*
 * Exposes the login and register screen's views as public final fields: a close button, username,
 * password and captcha inputs, a captcha button, a register button and the user protocol text. A
 * subclass supplies all seven once through the constructor and each argument is stored, so the
 * fields are fixed for the binding's life.
 */
package com.zenneno.memory.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LoginRegisterViewBinding extends ViewDataBinding {
  public final Button bnClose;

  public final Button buttonCaptcha;

  public final Button buttonRegister;

  public final EditText editCaptcha;

  public final EditText editPassword;

  public final EditText editUsername;

  public final TextView textUserProtocol;

  protected LoginRegisterViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bnClose, Button buttonCaptcha, Button buttonRegister, EditText editCaptcha,
      EditText editPassword, EditText editUsername, TextView textUserProtocol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bnClose = bnClose;
    this.buttonCaptcha = buttonCaptcha;
    this.buttonRegister = buttonRegister;
    this.editCaptcha = editCaptcha;
    this.editPassword = editPassword;
    this.editUsername = editUsername;
    this.textUserProtocol = textUserProtocol;
  }
}
