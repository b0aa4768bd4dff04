/*
 * Shows the phone and password sign-in form and routes its buttons. A valid form is posted as a
 * LoginEvent with username and password, which LoginActivity sends to the server; the other
 * buttons call the host activity to reset the password, register, go back to the main fragment or
 * close.
 */
package com.zenneno.memory.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zenneno.memory.R;
import com.zenneno.memory.event.LoginEvent;
import com.zenneno.memory.ui.component.DialogFragment;
import com.zenneno.memory.util.ToastUtils;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class LoginPhoneFragment extends DialogFragment
    implements View.OnClickListener {
  @Inject
  public LoginPhoneFragment() {
  }

  /**
   * Set in onCreateView, so submitLogin can only run once the view exists.
   */
  private EditText usernameField;
  private EditText passwordField;

  /**
   * Checks the form in order and stops at the first problem, focusing the field and showing its
   * hint.
   */
  private void submitLogin() {
    // The username is trimmed, so "  138 " is sent as "138" and all-space input counts as empty.
    String username = usernameField.getText().toString().trim();
    if (TextUtils.isEmpty(username)) {
      usernameField.requestFocus();
      ToastUtils.show(getActivity(), R.string.hint_username);
      return;
    }

    // The password is not trimmed: "  " has length 2 and is accepted, unlike in
    // LoginRegisterFragment.
    String password = passwordField.getText().toString();
    if (password.length() == 0) {
      passwordField.requestFocus();
      ToastUtils.show(getActivity(), R.string.hint_password);
    } else {
      LoginEvent event = new LoginEvent(username, password);
      EventBus.getDefault().post(event);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  private void initViews() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.login_withusername_view, container, false);

    usernameField = v.findViewById(R.id.editUsername);

    passwordField = v.findViewById(R.id.editPassword);
    passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        // Submits on the Done action or on any key-down event, such as Enter from a hardware
        // keyboard.
        if (actionId == EditorInfo.IME_ACTION_DONE ||
            keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
          submitLogin();
        }
        // Returning true for every action marks it as handled, including ones that did not submit.
        return true;
      }
    });

    v.findViewById(R.id.bnLogin).setOnClickListener(this);
    v.findViewById(R.id.bnResetPwd).setOnClickListener(this);
    v.findViewById(R.id.bnLoginSNS).setOnClickListener(this);
    v.findViewById(R.id.bnToRegister).setOnClickListener(this);
    v.findViewById(R.id.bnClose).setOnClickListener(this);

    initViews();
    getActivity().setTitle(R.string.login);
    return v;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.bnLogin:
        submitLogin();
        break;
      case R.id.bnResetPwd:
        ((LoginActivity) getActivity()).openResetPassword(null, true);
        break;
      case R.id.bnLoginSNS:
        ((LoginActivity) getActivity()).showMainFragment(true);
        break;
      case R.id.bnToRegister:
        ((LoginActivity) getActivity()).openRegisterPage(true);
        break;
      case R.id.bnClose:
        getActivity().finish();
        break;
      default:
        break;
    }
  }
}
