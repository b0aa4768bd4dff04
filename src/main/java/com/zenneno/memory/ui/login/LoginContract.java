/*
 * Ties the sign-in pieces together: the presenter exposes ServerApi, the view can be told to
 * finish, and fragment views take a presenter.
 */
package com.zenneno.memory.ui.login;

import com.zenneno.memory.model.ServerApi;
import com.zenneno.memory.ui.BasePresenter;
import com.zenneno.memory.ui.BaseView;

public interface LoginContract {

  interface Presenter extends BasePresenter {
    ServerApi getServerApi();
  };

  interface View {
    void finishLogin();
  };

  interface FragmentView extends BaseView<Presenter> { };
}
