package com.nordalor.tyretracker.authenticator;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity which facilitates interaction with the Android system's
 * {@link AccountManager}. This class is intended to be a drop-in replacement
 * for {@link android.accounts.AccountAuthenticatorActivity} which uses
 * AppCompatActivity so that the Action Bar is available.
 * 
 */
public class ActionBarAccountAuthenticatorActivity extends
		AppCompatActivity {

	/**
	 * Set in onCreate from the launching intent and null when AccountManager did not start this
	 * activity. Cleared in finish so the caller is answered only once.
	 */
	private AccountAuthenticatorResponse accountAuthenticatorResponse = null;
	private Bundle resultBundle = null;

	/**
	 * Set the result that is to be sent as the result of the request that
	 * caused this Activity to be launched. If result is null or this method is
	 * never called then the request will be canceled.
	 * 
	 * @param result
	 *            this is returned as the result of the AbstractAccountAuthenticator
	 *            request
	 */
	public final void setAccountAuthenticatorResult(Bundle result) {
		// This only stores the bundle; finish delivers it, so call this before finish.
		resultBundle = result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		accountAuthenticatorResponse = getIntent().getParcelableExtra(
				AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
		if (accountAuthenticatorResponse != null) {
			// Tells AccountManager that this UI is still handling the request.
			accountAuthenticatorResponse.onRequestContinued();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void finish() {
		if (accountAuthenticatorResponse != null) {
			// send the result bundle back if set, otherwise send an error.
			if (resultBundle != null) {
				accountAuthenticatorResponse.onResult(resultBundle);
			} else {
				accountAuthenticatorResponse.onError(
						AccountManager.ERROR_CODE_CANCELED, "canceled");
			}
			// A second finish call finds null and sends nothing, so the caller gets exactly one
			// result or error.
			accountAuthenticatorResponse = null;
		}
		super.finish();
	}
}
