/*
 * Drives MainActivity's account state. A loader reads the stored accounts, and the first one gets
 * its access token refreshed. The resulting tokens decide whether that account is activated, the
 * user is asked to sign in, or a retry dialog is shown. Activating an account stores it in
 * AccountDataManager, posts a navigation refresh to the view and reports the device to the server.
 * attachView must be called before refreshAccounts or any loader callback, because they all reach
 * the activity through the view.
 */
package com.zenneno.memory.ui.main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.zenneno.memory.R;
import com.zenneno.memory.model.Account;
import com.zenneno.memory.model.BatchFileUploader;
import com.zenneno.memory.model.ServerApi;
import com.zenneno.memory.model.helper.BaseLoader;
import com.zenneno.memory.model.resource.AccountDataManager;
import com.zenneno.memory.ui.component.LightAlertDialog;
import com.zenneno.memory.util.AlertUtils;

import io.swagger.client.model.Post;
import io.swagger.client.model.User;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

/**
 * Presenter for {@link MainActivity}
 */
public class MainPresenter implements MainContract.Presenter,
        LoaderManager.LoaderCallbacks<List<Account>> {
    private MainContract.View view;
    private AccountDataManager accountManager;
    private ServerApi serverApi;
    /**
     * Set by refreshAccounts and read after a successful token refresh. When it is true, the
     * current user is fetched once and the flag is cleared.
     */
    private boolean refreshPending = false;

    /**
     * Create presenter
     *
     * @param accountManager account data manager
     * @param serverApi      service client
     */
    @Inject
    public MainPresenter(AccountDataManager accountManager, ServerApi serverApi,
                         BatchFileUploader batchFileUploader) {
        this.accountManager = accountManager;
        this.serverApi = serverApi;
    }

    @Override
    public long getActiveUserId() {
        return accountManager.getActiveUserId();
    }

    /**
     * Errors are dropped. The returned user is stored only if an active account exists when the
     * response arrives.
     */
    public void fetchCurrentUser() {
        serverApi.getMe().subscribe(new Observer<User>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(User u) {
                if (null == u) {
                    return;
                }

                if (null == accountManager.getActiveAccount()) {
                    return;
                }
                accountManager.getActiveAccount().setMe(u);
            }
        });
    }

    public void refreshAccounts(Boolean refreshPending) {
        // Any running loader makes this a no-op, so a second request while one load is in progress
        // starts nothing.
        if (view.getActivity().getSupportLoaderManager().hasRunningLoaders())
            return;

        this.refreshPending = refreshPending;

        // A forced call always loads. Otherwise a load starts only when the server API says the
        // active account needs refreshing; for example, refreshAccounts(false) with a fresh token
        // starts nothing.
        if (this.refreshPending || serverApi.needRefresh(accountManager.getActiveAccount())) {
            view.setLoading(true);
            // Id 0 is the only loader this presenter uses.
            view.getActivity().getSupportLoaderManager().initLoader(0, null, this);
        }
    }

    public void attachView(MainContract.View view) {
        this.view = view;
    }

    @Override
    public ServerApi getServerApi() {
        return serverApi;
    }

    @Override
    public Loader<List<Account>> onCreateLoader(int id, Bundle args) {
        return new BaseLoader<List<Account>>(view.getActivity()) {

            @Override
            public List<Account> load() {
                // On an IOException this empty list is returned, and onLoadFinished then activates
                // a blank account.
                List<Account> accounts = Collections.emptyList();
                try {
                    // The database is prepared before users are read from it.
                    accountManager.prepareDb(view.getActivity().getApplicationContext());
                    accounts = accountManager.getUsers();
                } catch (IOException e) {
                    Log.e("MainPresenter", "Exception loading account", e);
                }

                return accounts;
            }
        };
    }

    @Override
    public Boolean hasActiveUser() {
        // An active user id of 0 means no one is signed in.
        return 0L != accountManager.getActiveUserId();
    }

    private void activateAccount(final Account account) {
        accountManager.setActiveAccount(account);
        // A Handler made here posts to the calling thread's looper, so the navigation refresh runs
        // after the current callback returns rather than inside it.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                view.refreshNavigation();
            }
        });

        serverApi.reportDevice(true);
    }

    @Override
    public void onLoadFinished(Loader<List<Account>> loader, List<Account> data) {
        // Only the first loaded account is tried; an empty list activates a blank account instead.
        view.setLoading(false);
        if (!data.isEmpty()) {
            final Account account = data.get(0);
            if (null != account) {
                // After the refresh attempt, the callback picks one of three outcomes from the
                // account's tokens.
                serverApi.refreshAccessToken(account, new Runnable() {
                    @Override
                    public void run() {
                        // With no refresh token the account cannot sign in automatically, so a
                        // blank account is activated and the user is asked to sign in.
                        if (null == account.getRefreshToken()) {
                            activateAccount(new Account());
                            AlertUtils.showNeedLogin(view.getActivity());
                        } else if (account.getAccessToken() == null) {
                            // The dialog is not shown once the activity is finishing.
                            if (view.getActivity().isFinishing()) {
                                return;
                            }

                            LightAlertDialog.Builder.create(view.getActivity())
                                    .setTitle(R.string.failed_to_auto_signin)
                                    .setIconAttribute(android.R.attr.alertDialogIcon)
                                    .setPositiveButton(R.string.retry,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Retry forces a new load, which reads the accounts
                                                    // again and repeats the token refresh.
                                                    refreshAccounts(true);
                                                }
                                            })
                                    .setNegativeButton(R.string.re_signin, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            activateAccount(new Account());
                                            AlertUtils.showNeedLogin(view.getActivity());
                                        }
                                    })
                                    .show();
                        } else {
                            // Both tokens are present, so this account becomes active.
                            activateAccount(account);

                            if (null == account.getAccessToken()) {
                                AlertUtils.showNeedLogin(view.getActivity());
                            } else {
                                // Refresh after activation.
                                if (refreshPending) {
                                    MainPresenter.this.fetchCurrentUser();
                                    // Cleared so that later activations without a forced refresh
                                    // do not fetch the user again.
                                    refreshPending = false;
                                }
                            }
                        }
                    }
                });
            }
        } else {
            activateAccount(new Account());
        }

        // Destroyed right after handling, so the next initLoader(0) creates a fresh loader instead
        // of handing back this result again.
        view.getActivity().getSupportLoaderManager().destroyLoader(loader.getId());
    }

    @Override
    public void onLoaderReset(Loader<List<Account>> loader) {
    }

    @Override
    public Boolean blessPost(Post post) {
        // Returns true only when a request was sent; a null post or one already marked blessed
        // returns false.
        Boolean ret = false;
        if (post != null) {
            if (post.isBlessed()) {
                return ret;
            }
            else {
                serverApi.blessPostAsyn(post);
                // The post is marked blessed locally as soon as the async request starts, without
                // waiting for the server. A second call for the same post therefore returns false.
                post.setBlessed(true);
                ret = true;
            }
        }
        return ret;
    }
}
