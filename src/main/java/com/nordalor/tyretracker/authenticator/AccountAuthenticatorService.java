package com.nordalor.tyretracker.authenticator;

import android.accounts.AccountManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service that hands the app's account authenticator to AccountManager (declared in the manifest
 * with the android.accounts.AccountAuthenticator action and res/xml/authenticator.xml).
 */
public class AccountAuthenticatorService extends Service {

    private BootstrapAccountAuthenticator authenticator;

    @Override
    public IBinder onBind(Intent intent) {
        if (AccountManager.ACTION_AUTHENTICATOR_INTENT.equals(intent.getAction())) {
            if (authenticator == null) {
                authenticator = new BootstrapAccountAuthenticator(this);
            }
            return authenticator.getIBinder();
        }
        return null;
    }
}
