/*
 * Obtains the backend auth token by asking AccountManager for an account of the app's own type,
 * blocking the calling thread until the request resolves.
 */
package com.nordalor.tyretracker.authenticator;

import android.accounts.AccountManager;
import android.accounts.AccountsException;
import android.app.Activity;

import java.io.IOException;

/**
 * Provides access to API key to authenticate with remote backend
 */
public class ApiKeyProvider {

    private AccountManager accountManager;

    public ApiKeyProvider(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    public String getAuthKey(Activity activity) throws AccountsException, IOException {
        // Passing the activity lets AccountManager launch sign-in when no account exists;
        // getResult() blocks until a token or an exception arrives.
        return accountManager.getAuthTokenByFeatures("com.nordalor.tyretracker", "com.nordalor.tyretracker", new String[0], activity,
            null, null, null, null)
            .getResult()
            .getString(AccountManager.KEY_AUTHTOKEN);
    }
}
