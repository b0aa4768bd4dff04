/*
 * Presenter that gives the sign-in screens the ServerApi and tells the attached view when sign-in
 * is done.
 */
package com.zenneno.memory.ui.login;

import com.zenneno.memory.model.BatchFileUploader;
import com.zenneno.memory.model.ServerApi;
import com.zenneno.memory.model.resource.AccountDataManager;

import javax.inject.Inject;

public class LoginPresenter implements LoginContract.Presenter {
  private ServerApi serverApi;
  private LoginContract.View view;

  @Inject
  public LoginPresenter(AccountDataManager accountDataManager, ServerApi serverApi,
                        BatchFileUploader fileUploader) {
    // Of the three injected values only serverApi is kept.
    this.serverApi = serverApi;
  }

  public void attachView(LoginContract.View view) {
    this.view = view;
  }

  /**
   * attachView must have run first, or view is null here.
   */
  public void onLoginFinished() {
    this.view.finishLogin();
  }

  @Override
  public ServerApi getServerApi() {
    return serverApi;
  }
}
