/*
 * Holds the state behind the user screens: the id of the viewed user, the loaded User, and an
 * editable NewUser copy of the profile when that user is the signed-in account. setUserId and
 * attachView come before loadUser, which fetches the user, stores it and asks the view to show its
 * fragment; fragments read the id, user and ServerApi through the getters. A 401 on load starts an
 * access-token refresh whose outcome leads to signing out, a retry dialog or another load.
 * saveProfile patches only when the edited copy differs from the loaded user and stores the result
 * on the active account.
 */
package com.zenneno.memory.ui.user;

import android.content.DialogInterface;

import com.zenneno.memory.R;
import com.zenneno.memory.event.LogoutEvent;
import com.zenneno.memory.model.Account;
import com.zenneno.memory.model.BatchFileUploader;
import com.zenneno.memory.model.ServerApi;
import com.zenneno.memory.model.resource.AccountDataManager;
import com.zenneno.memory.ui.component.LightAlertDialog;
import com.zenneno.memory.util.AlertUtils;

import io.swagger.client.model.NewUser;
import io.swagger.client.model.Resource;
import io.swagger.client.model.User;

import javax.inject.Inject;

import rx.Observer;

import retrofit2.adapter.rxjava.HttpException;

public class UserPresenter implements UserContract.Presenter {

    /**
     * 0 means no user is chosen; loadUser does nothing while it is 0.
     */
    private long userId = 0;
    private UserContract.View view;
    private User user;
    /**
     * Edited profile fields; starts empty and is replaced by a copy of the loaded user whenever
     * that user is the current one.
     */
    private NewUser newUser = new NewUser();
    private AccountDataManager accountManager;
    private ServerApi serverApi;
    private BatchFileUploader uploader;

    @Inject
    public UserPresenter(AccountDataManager accountManager, ServerApi serverApi, BatchFileUploader uploader) {
        this.accountManager = accountManager;
        this.serverApi = serverApi;
        this.uploader = uploader;
    }

    /**
     * Copies the editable profile fields of the loaded user into a fresh NewUser. It returns null
     * unless the viewed user is the signed-in one and has been loaded.
     */
    private NewUser buildNewUser() {
        if (isCurrentUser()) {
            User user = getUser();
            if (user != null) {
                NewUser newUser = new NewUser();
                Resource avatarUrl = user.getAvatarUrl();
                // Avatar fields are copied only when the user has an avatar resource: its original
                // URL and OSS object.
                if (avatarUrl != null) {
                    newUser.setAvatarUrl(avatarUrl.getOriginalUrl());
                    newUser.setOssObject(avatarUrl.getOssObject());
                }
                newUser.setCity(user.getCity());
                newUser.setDisplayname(user.getDisplayname());
                newUser.setSex(user.getSex());
                newUser.setSignature(user.getSignature());
                newUser.setPhone(user.getPhone());
                return newUser;
            }
        }
        return null;
    }

    /**
     * Retry calls loadUser again; cancel closes the view.
     */
    private void showLoadFailedDialog() {
        LightAlertDialog.Builder.create(view.getActivity())
                .setTitle(R.string.failed_to_load)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        loadUser();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        view.close();
                    }
                }).show();
    }

    private void showAutoSignInFailedDialog() {
        LightAlertDialog.Builder.create(view.getActivity())
                .setTitle(R.string.failed_to_auto_signin)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        loadUser();
                    }
                })
                .setNegativeButton(R.string.re_signin, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Re-sign-in first replaces the active account with an empty Account, then
                        // shows the login prompt.
                        accountManager.setActiveAccount(new Account());
                        AlertUtils.showNeedLogin(view.getActivity());
                    }})
                .show();
    }

    /**
     * Nothing is sent when isProfileChanged is false. Success and failure both close the view; on
     * failure a toast shows the error text first.
     */
    public void saveProfile() {
        if (!isProfileChanged())
            return;

        serverApi.patchMe(newUser).subscribe(new Observer<User>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showToast(R.string.me_info_modify_failed, e.toString());
                view.close();
            }

            @Override
            public void onNext(User user) {
                // The returned user becomes the active account's me, and the account is passed
                // back to setActiveAccount.
                Account account = accountManager.getActiveAccount();
                account.setMe(user);
                accountManager.setActiveAccount(account);
                view.close();
            }
        });
    }

    @Override
    public NewUser getNewUser() {
        return newUser;
    }

    @Override
    public long getUserId() {
        return userId;
    }

    @Override
    public Boolean isPhoneBound() {
        // Bound when the active account's username equals its phone, ignoring case: username
        // 5550100 with phone 5550100 gives true. No account, or a null username or phone, gives
        // false.
        Account account = accountManager.getActiveAccount();
        if (account != null)
            return (account.getUsername() != null && account.getPhone() != null && account.getUsername().equalsIgnoreCase(account.getPhone()));
        else
            return false;
    }

    /**
     * Compares the edited copy with a fresh copy of the loaded user through their toString output.
     */
    public Boolean isProfileChanged() {
        // Short-circuit order matters: once isCurrentUser and user are checked, buildNewUser
        // cannot return null. A change only in letter case counts as a change.
        return isCurrentUser() && user != null && newUser != null && !newUser.toString().equals(buildNewUser().toString());
    }

    public Boolean isCurrentUser() {
        // When the viewed id and the active user id are both 0, as before setUserId with no one
        // signed in, this is true as well.
        return userId == accountManager.getActiveUserId();
    }

    public void loadUser() {
        if (userId != 0) {
            // Each callback path below sets loading back to false.
            view.setLoading(true);
            serverApi.getUser(userId).subscribe(new Observer<User>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(final Throwable error) {
                    view.setLoading(false);

                    // Errors that are not HTTP errors show the load-failed dialog; HTTP errors
                    // with a code other than 401 show no dialog.
                    if (error instanceof HttpException) {
                        if (((HttpException) error).code() == 401) {
                            final Account account = accountManager.getActiveAccount();
                            // After the refresh the callback checks the account's tokens: no
                            // refresh token clears the account and asks for login, a refresh token
                            // without an access token offers the auto sign-in dialog, and
                            // otherwise the user is loaded again.
                            serverApi.refreshAccessToken(account, new Runnable() {
                                @Override
                                public void run() {
                                    if (account.getRefreshToken() == null) {
                                        accountManager.setActiveAccount(new Account());
                                        AlertUtils.showNeedLogin(view.getActivity());
                                    } else if (account.getAccessToken() == null) {
                                        // No dialog is shown for an activity that is finishing.
                                        if (view.getActivity().isFinishing())
                                            return;

                                        showAutoSignInFailedDialog();
                                    } else {
                                        // The token was refreshed: load the user again.
                                        loadUser();
                                    }
                                }
                            });
                        }
                    } else {
                        showLoadFailedDialog();
                    }
                }

                @Override
                public void onNext(final User user) {
                    // Stored before buildNewUser runs, because it reads this field through
                    // getUser; in the other order it would copy the previous user or return null.
                    UserPresenter.this.user = user;

                    if (isCurrentUser()) {
                        // Keeps the active account's me in step, and newUser restarts as an
                        // unchanged copy, so isProfileChanged stays false until a field is edited.
                        accountManager.getActiveAccount().setMe(user);
                        newUser = buildNewUser();
                    }

                    view.setLoading(false);
                    view.showCurrentFragment();
                }
            });
        }
    }

    public void setUserId(final long userId) {
        this.userId = userId;
    }

    @Override
    public BatchFileUploader getBatchUploader() {
        return uploader;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Boolean isLoggedIn() {
        // An active user id of 0 means nobody is signed in.
        return 0L != accountManager.getActiveUserId();
    }

    public void attachView(UserContract.View view) {
        this.view = view;
    }

    @Override
    public ServerApi getApi() {
        return serverApi;
    }

    @Override
    public Boolean isSelf(long userId) {
        // Compares the given id with the signed-in user, not with the viewed userId.
        long myId = accountManager.getActiveUserId();
        return (userId == myId);
    }

    public void onLogout(LogoutEvent event) {
        serverApi.processLogoutEvent(event);
    }
}
