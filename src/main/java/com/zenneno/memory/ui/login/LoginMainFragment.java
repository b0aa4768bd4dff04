/*
 * Shows the first sign-in screen with buttons for two third-party sign-ins, phone sign-in and
 * closing. The third-party buttons post a LoginEvent that LoginActivity picks up; the phone button
 * asks the host to switch fragments.
 */
package com.zenneno.memory.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenneno.memory.R;
import com.zenneno.memory.event.LoginEvent;
import com.zenneno.memory.ui.component.DialogFragment;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class LoginMainFragment extends DialogFragment
    implements View.OnClickListener {
  @Inject
  public LoginMainFragment() {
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
    View v = inflater.inflate(R.layout.login_main_view, container, false);

    // The click listener is set on each of the four buttons so onClick can route by view id.
    v.findViewById(R.id.bnLoginQQ).setOnClickListener(this);
    v.findViewById(R.id.bnLoginWeibo).setOnClickListener(this);
    v.findViewById(R.id.bnLoginPhone).setOnClickListener(this);
    v.findViewById(R.id.bnClose).setOnClickListener(this);

    initViews();
    // Uses a literal title instead of a string resource.
    getActivity().setTitle("登录");
    return v;
  }

  /**
   * The cast means this fragment only works when hosted by LoginActivity.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.bnLoginQQ:
        postQqLoginEvent();
        break;
      case R.id.bnLoginWeibo:
        postWeiboLoginEvent();
        break;
      case R.id.bnLoginPhone:
        ((LoginActivity) getActivity()).showPhoneFragment(true);
        break;
      case R.id.bnClose:
        getActivity().finish();
        break;
      default:
        break;
    }
  }

  /**
   * Posts a LoginEvent built from code 2; postQqLoginEvent does the same with code 3, and
   * LoginActivity sends any code other than 0 through the privacy check.
   */
  private void postWeiboLoginEvent() {
    LoginEvent event = new LoginEvent(2);
    EventBus.getDefault().post(event);
  }

  private void postQqLoginEvent() {
    LoginEvent event = new LoginEvent(3);
    EventBus.getDefault().post(event);
  }
}
