package com.zenneno.memory.ui.component.dagger;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.os.Bundle;

/**
 * Reports exactly one outcome to the AccountManager caller that started this activity:
 * resultBundle if set, otherwise a cancellation.
 */
public class ActionBarAccountAuthenticatorActivity extends DaggerActionBarActivity {

    private AccountAuthenticatorResponse authenticatorResponse = null;
    private Bundle resultBundle = null;

    /**
     * Sets the result that finish() sends back to the AccountManager caller.
     */
    public final void setAccountAuthenticatorResult(Bundle result) {
        resultBundle = result;
    }

    /**
     * Retrieves the AccountAuthenticatorResponse from the intent.
     * @param icicle the save instance data of this Activity, may be null
     */
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        authenticatorResponse = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        // A missing extra means AccountManager did not start this activity, so no result is
        // reported later.
        if (authenticatorResponse != null) authenticatorResponse.onRequestContinued();
    }

    @Override
    public void finish() {
        if (authenticatorResponse != null) {
            // send the result bundle back if set, otherwise send an error.
            if (resultBundle != null) {
                authenticatorResponse.onResult(resultBundle);
            } else {
                authenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }
            // Cleared so a second finish() call cannot report a second outcome.
            authenticatorResponse = null;
        }
        super.finish();
    }
}
