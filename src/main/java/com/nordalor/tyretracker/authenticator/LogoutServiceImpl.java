/*
 * Logs the user out by wiping local state and removing the device account. logout wraps the
 * caller's callback in a LogoutTask and starts it. The task's call() empties the default Realm,
 * clears the app preferences and the notification subscription, and deletes the Firebase
 * installation. It then removes the first account of type com.nordalor.tyretracker and returns
 * AccountManager's result. onSuccess logs that Boolean and runs the callback, while onException
 * only logs.
 */
package com.nordalor.tyretracker.authenticator;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.installations.FirebaseInstallations;
import com.nordalor.tyretracker.util.Ln;
import com.nordalor.tyretracker.util.SafeAsyncTask;
import com.nordalor.tyretracker.util.SharedPreference;

import io.realm.Realm;

public class LogoutServiceImpl implements LogoutService {

    protected final Context context;

    public LogoutServiceImpl(Context context, AccountManager accountManager) {
        this.context = context;
    }

    @Override
    public void logout(Runnable callback) {
        // A new task is built on each call, and the callback is run from onSuccess, not from
        // onException.
        new LogoutTask(context, callback).execute();
    }

    /**
     * The Boolean type argument is both what call() returns and what onSuccess receives.
     */
    private static class LogoutTask extends SafeAsyncTask<Boolean> {
        private final Context taskContext;

        private final Runnable onSuccess;

        protected LogoutTask(Context context, Runnable onSuccess) {
            this.taskContext = context;
            this.onSuccess = onSuccess;
        }

        @Override
        public Boolean call() throws Exception {


            final Realm realm = Realm.getDefaultInstance();
            // close sits in finally so the Realm instance is released even if the transaction
            // throws; executeTransaction itself cancels the write on an exception.
            try {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.deleteAll();
                    }
                });
            } finally {
                realm.close();
            }

            SharedPreference pref = new SharedPreference();
            pref.clearSharedPreference(taskContext);

            SharedPreferences sharedPreferencesNotification = taskContext.getSharedPreferences("NotificationPref", Context.MODE_PRIVATE);

            boolean isSubscribed = sharedPreferencesNotification.getBoolean("subscribe",false);
            // Only an active subscription is rewritten: the flag goes to false, the topic is
            // blanked, and apply() writes the change asynchronously.
            if (isSubscribed) {
                SharedPreferences.Editor editor = sharedPreferencesNotification.edit();
                editor.putBoolean("subscribe",false);
                editor.putString("topic","");
                editor.apply();
            }

            FirebaseInstallations.getInstance().delete();
            final AccountManager accountManagerWithContext = AccountManager.get(taskContext);
            if(accountManagerWithContext !=null) {
                final Account[] accounts = accountManagerWithContext.getAccountsByType("com.nordalor.tyretracker");
                // Only the first match, accounts[0], is removed; zero matching accounts returns
                // false without throwing.
                if (accounts.length > 0) {
                    //noinspection deprecation
                    final AccountManagerFuture<Boolean> future = accountManagerWithContext.removeAccount(accounts[0],  null, null);
                    // getResult blocks until AccountManager finishes and yields true when the
                    // account was removed; it throws if the operation fails or is cancelled.
                    return future.getResult();
                } else {
                    return false;  //account not found.
                }
            }
            else{
                Ln.w("accountManagerWithContext is null");
            }
            return false;
        }

        @Override
        protected void onSuccess(Boolean authSucceeded) throws Exception {
            super.onSuccess(authSucceeded);
            Ln.d("Logout succeeded: %s", authSucceeded);
            // The callback runs for true and false alike, so a missing account still completes the
            // logout for the caller.
            onSuccess.run();
        }

        @Override
        protected void onException(Exception e) throws RuntimeException {
            super.onException(e);
            Ln.e(e.getCause(), "Logout failed.");
        }
    }
}
