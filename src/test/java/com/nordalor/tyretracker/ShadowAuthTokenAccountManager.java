/*
 * Hands the app an auth token on request. If an account of the type already exists it is used
 * directly; otherwise the login screen from BootstrapAccountAuthenticator.addAccount is started on
 * the UI thread, and the returned future waits for the account. The future does all its work in
 * getResult, polling the AccountManager every 20 ms on the caller's thread for the first account
 * of the type that holds a token of the requested type.
 */
package com.nordalor.tyretracker;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.nordalor.tyretracker.authenticator.BootstrapAccountAuthenticator;

import java.util.concurrent.TimeUnit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

/**
 * The host's part of AccountManager.getAuthTokenByFeatures, which Robolectric does not fake: with an
 * account of the type it answers that account's token; with none it asks the app's authenticator
 * to add one, starts the login screen it hands back, and answers once the login has added the account.
 */
@Implements(AccountManager.class)
public class ShadowAuthTokenAccountManager extends ShadowAccountManager {

    @Implementation
    protected AccountManagerFuture<Bundle> getAuthTokenByFeatures(String accountType, String authTokenType,
            String[] features, Activity activity, Bundle addAccountOptions, Bundle getAuthTokenOptions,
            AccountManagerCallback<Bundle> callback, Handler handler) {
        AccountManager accountManager = AccountManager.get(activity);
        if (accountManager.getAccountsByType(accountType).length == 0) {
            // The authenticator is called directly with a null response, and the login intent
            // comes back under KEY_INTENT.
            Bundle result = new BootstrapAccountAuthenticator(activity)
                    .addAccount(null, accountType, authTokenType, features, addAccountOptions);
            Intent login = result.getParcelable(AccountManager.KEY_INTENT);
            // runOnUiThread runs the start at once when called on the main thread and posts it
            // otherwise.
            activity.runOnUiThread(() -> activity.startActivity(login));
        }
        return new AccountManagerFuture<Bundle>() {
            @Override
            public Bundle getResult() {
                return getResult(60, TimeUnit.SECONDS);
            }

            @Override
            public Bundle getResult(long timeout, TimeUnit unit) {
                // Blocks its caller while polling, so the login can only finish in the meantime if
                // the main looper is run by another thread.
                long end = System.nanoTime() + unit.toNanos(timeout);
                while (System.nanoTime() < end) {
                    Account[] accounts = accountManager.getAccountsByType(accountType);
                    // The account may exist before its token is set, so both must be present
                    // before an answer is built.
                    String token = accounts.length == 0 ? null : accountManager.peekAuthToken(accounts[0], authTokenType);
                    if (token != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString(AccountManager.KEY_ACCOUNT_NAME, accounts[0].name);
                        bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, accountType);
                        bundle.putString(AccountManager.KEY_AUTHTOKEN, token);
                        return bundle;
                    }
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        // An interrupt stops the wait early and ends in the same exception as a
                        // timeout.
                        break;
                    }
                }
                throw new IllegalStateException("no account was added");
            }

            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public boolean isDone() {
                // Reports done at once; the wait for the token happens only inside getResult.
                return true;
            }
        };
    }
}
