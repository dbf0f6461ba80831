package com.nordalor.tyretracker.authenticator;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.core.BootstrapService;
import com.nordalor.tyretracker.core.User;
import com.nordalor.tyretracker.events.UnAuthorizedErrorEvent;
import com.nordalor.tyretracker.ui.TextWatcherAdapter;
import com.nordalor.tyretracker.util.Ln;
import com.nordalor.tyretracker.util.SafeAsyncTask;
import com.nordalor.tyretracker.util.Toaster;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Response;

/**
 * Activity which displays a login screen to the user, offering registration as
 * well.
 * <p/>
 * <p>
 * This Activity is a good example of a login UI and the flow of control when
 * requesting the AccountManager return a valid authToken. The AccountManager
 * won't return an authToken from its cache until it has tested the account
 * credentials against the server, thus, the application is required to provide
 * the account credentials and register the account before the AccountManager
 * will return a valid authToken. This is true even if the application does not
 * need the credentials and simply wants any valid authToken for accessing
 * service under the authTokenType. The AccountManager expects that, in cases
 * where an authToken has persisted, the application will want to receive both
 * the authToken and the credentials used to create the authToken.
 */

public class BootstrapAuthenticatorActivity extends ActionBarAccountAuthenticatorActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Filled from a successful login response and read later by finishLogin.
     */
    private String id;
    private String otp;
    private String group;
    private String accountID;
    private String accountType;
    private ArrayList<String> vehicleGroups;
    // The authentication task executed when the user attempts to sign in.
    private SafeAsyncTask<Boolean> authenticationTask;

    /**
     * The user used to create the account being authenticated
     */
    private String email;

    /**
     * After Google sign-in this holds the backend session token, which is then stored as the
     * account password.
     */
    private String password;

    private String authToken;

    private String token;

    private String userRole;

    /**
     * finishLogin returns the token only when this equals the account type.
     */
    private String authTokenType;

    private AccountManager accountManager;

    @BindView(R.id.et_username)
    protected EditText userText;

    @BindView(R.id.et_password)
    protected EditText passwordText;

    @BindView(R.id.et_otp)
    protected TextInputEditText otpText;

    @BindView(R.id.bt_signin)
    protected Button signInButton;

    @BindView(R.id.signUpButton)
    protected TextView signUpText;

    @BindView(R.id.signupfooter)
    protected TextView footerSignin;

    @BindView(R.id.otp_layout)
    protected LinearLayout otpLayout;
    /**
     * If set we are just checking that the user knows their credentials, this
     * doesn't cause the user's password or authToken to be changed on the
     * device.
     */
    private Boolean confirmCredentials = true;

    /**
     * Was the original caller asking for an entirely new account?
     */
    protected boolean requestNewAccount = false;

    @Inject
    BootstrapService bootstrapService;

    @Inject
    Bus bus;
    /**
     * Status code of the last password login. onSuccess branches on it: 203 asks for an OTP and
     * 403 reports an invalid OTP.
     */
    private int otpCode;
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Built during construction but only fire once onCreate attaches them to the bound views.
     */
    private final TextWatcher watcher = validationTextWatcher();
    private final TextWatcher otpWatcher = otpValidationTextWatcher();

    /** {@inheritDoc} */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass reads the authenticator response from the intent, so it runs first.
        super.onCreate(savedInstanceState);
        // Must run before onResume, which registers on the injected bus.
        BootstrapApplication.component().inject(this);
        accountManager = AccountManager.get(this);
        final Intent intent = getIntent();
        email = intent.getStringExtra("username");
        authTokenType = intent.getStringExtra("authtokenType");
        // A missing extra gives false, replacing the field's initial true. Only true sends success
        // to finishConfirmCredentials.
        confirmCredentials = intent.getBooleanExtra(
                "confirmCredentials", false);
        // With no username extra the typed username is used, and finishLogin adds a new account.
        requestNewAccount = email == null;
        setContentView(R.layout.login_activity);
        // The views are null until bound, so all listener setup must follow this.
        ButterKnife.bind(this);
        // Set up the configuration for the normal Google Sign In option
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        // Hardware Enter starts login only while the sign-in button is enabled, so it follows the
        // same validation as a tap.
        userText.setOnKeyListener((view, i, keyEvent) -> {
            if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN &&
                    i == KeyEvent.KEYCODE_ENTER)
                if (signInButton.isEnabled()) {
                    handleLogin(signInButton);
                    return true;
                }
            return false;
        });
        // The IME "done" action follows the same rule as Enter.
        userText.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_DONE) {
                if (signInButton.isEnabled()) {
                    handleLogin(signInButton);
                    return true;
                }
            }
            return false;
        });
        // Same key rules as the username field.
        passwordText.setOnKeyListener((view, i, keyEvent) -> {
            if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN &&
                    i == KeyEvent.KEYCODE_ENTER)
                if (signInButton.isEnabled()) {
                    handleLogin(signInButton);
                    return true;
                }
            return false;
        });
        // Same IME rule as the username field.
        passwordText.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_DONE) {
                if (signInButton.isEnabled()) {
                    handleLogin(signInButton);
                    return true;
                }
            }
            return false;
        });
        userText.addTextChangedListener(watcher);
        passwordText.addTextChangedListener(watcher);
        // Both watchers set the same button, so whichever field changed last decides its state.
        otpText.addTextChangedListener(otpWatcher);
        signUpText.setMovementMethod(LinkMovementMethod.getInstance());
        signUpText.setText(Html.fromHtml(getString(R.string.signup)));
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // The year comes from the device clock when the activity is created.
        footerSignin.setText("\u00A9" + " " + year + " Example Fleet Corp.");
    }

    private TextWatcher validationTextWatcher() {
        return new TextWatcherAdapter() {
            public void afterTextChanged(final Editable gitDirEditText) {
                updateUIWithValidation();
            }
        };
    }

    private TextWatcher otpValidationTextWatcher() {
        return new TextWatcherAdapter() {
            public void afterTextChanged(final Editable gitDirEditText) {
                updateUIValidation();
            }
        };
    }

    /**
     * In OTP mode only the OTP field gates the button.
     */
    private void updateUIValidation() {
        boolean enabled = populated(otpText);
        signInButton.setEnabled(enabled);
    }

    @OnClick({R.id.bt_signin})
    public void receivesms() {
        handleLogin(signInButton);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed, so unauthorized events posted while paused are not shown.
        bus.register(this);
        // Reapplies username/password validation on every resume, replacing any OTP-based state.
        updateUIWithValidation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    private void updateUIWithValidation() {
        boolean enabled = populated(userText) && populated(passwordText);
        signInButton.setEnabled(enabled);
    }

    /**
     * Only zero length counts as empty; whitespace passes.
     */
    private boolean populated(final EditText editText) {
        return editText.length() > 0;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getText(R.string.ui_activity_authenticating));
        dialog.setIndeterminate(true);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(dialogInterface -> {
            if (authenticationTask != null) {
                // Only the password login task is kept in authenticationTask, so cancelling
                // reaches only that task.
                authenticationTask.cancel(true);
            }
        });
        return dialog;
    }

    @Subscribe
    public void onUnAuthorizedErrorEvent(UnAuthorizedErrorEvent event) {
        Toaster.showLong(BootstrapAuthenticatorActivity.this, R.string.message_bad_credentials);
    }

    /**
     * Handles onClick event on the Submit button. Sends username/password to
     * the server for authentication, or starts Google sign-in when the view is
     * tagged "googlelogin".
     *
     * @param view The Submit button for which this method is invoked
     */
    public void handleLogin(View view) {
        // A view tagged "googlelogin" starts Google sign-in. A null view or any other tag takes
        // the password route.
        if (view != null && view.getTag() != null && view.getTag().equals("googlelogin") ) {
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            // This request code must match the check in onActivityResult.
            startActivityForResult(signInIntent, 9001);
        }else {
            // Allows one password login at a time; onFinally clears the field.
            if (authenticationTask != null) {
                return;
            }
            // For an existing account the username from the intent is kept and the typed one is
            // ignored.
            if (requestNewAccount) {
                email = userText.getText().toString();
            }
            password = passwordText.getText().toString();
            showProgress();
            // The OTP is read only while its layout is showing, which happens after a 203
            // response.
            if (otpLayout.getVisibility() == View.VISIBLE)
                otp = otpText.getText().toString();
            // Start authenticating...
            authenticationTask = new SafeAsyncTask<Boolean>() {
                public Boolean call() throws Exception {
                    User loginRequest = new User();
                    if (otpLayout.getVisibility() == View.VISIBLE) {
                        loginRequest.setOtp(otp);
                        // The OTP and success flag are sent only on the second request, after a
                        // 203.
                        loginRequest.setSuccess(true);
                    }
                    Response<User> httpResponse = bootstrapService.authenticate(email, password, loginRequest).execute();
                    // Stored so onSuccess can branch on the status code rather than the returned
                    // boolean alone.
                    otpCode = httpResponse.code();
                    // 203 means the server wants an OTP before completing the login
                    if (otpCode == 203) {
                        User user = httpResponse.body();
                        Toaster.showLong(BootstrapAuthenticatorActivity.this, user.getError());
                        // Returns true, but onSuccess checks otpCode first, so login is not
                        // finished here.
                        return true;
                    } else if (httpResponse.isSuccessful() && httpResponse.body() != null) {
                        token = httpResponse.body().getSessionToken();
                        accountID = httpResponse.body().getAccountId();
                        accountType = httpResponse.body().getAccountType();
                        group = httpResponse.body().getGroup();
                        id = httpResponse.body().getId();
                        // An empty list leaves vehicleGroups unchanged. The list itself is
                        // dereferenced without a null check.
                        if (httpResponse.body().getVehicleGroups().size() > 0) {
                            vehicleGroups = httpResponse.body().getVehicleGroups();
                        }
                        // userRole stays null when no role is returned, and finishLogin stores it
                        // that way.
                        if (httpResponse.body().getUserRole() != null) {
                            userRole = httpResponse.body().getUserRole().getName();
                        }
                        return true;
                    } else {
                        // A 403 also ends here with false, but onSuccess shows "Invalid OTP"
                        // instead of the failure path.
                        return false;
                    }
                }

                @Override
                protected void onException(final Exception e) throws RuntimeException {
                    // IOExceptions are reported as a failed login. Other failures show the cause's
                    // message, or the exception's own message when there is no cause.
                    if (!(e instanceof IOException)) {
                        Throwable cause = e.getCause() != null ? e.getCause() : e;
                        if (cause != null) {
                            Toaster.showLong(BootstrapAuthenticatorActivity.this, cause.getMessage());
                        }
                    } else {
                        onAuthenticationResult(false);
                    }
                }

                @Override
                public void onSuccess(final Boolean authSuccess) {
                    // The status code takes priority over authSuccess.
                    if (otpCode == 203) {
                        otpLayout.setVisibility(View.VISIBLE);
                        // Username and password are locked while the OTP is entered. The button
                        // stays off until the OTP watcher sees text.
                        passwordText.setFocusable(false);
                        userText.setFocusable(false);
                        signInButton.setEnabled(false);
                    } else if (otpCode == 403) {
                        Toaster.showLong(BootstrapAuthenticatorActivity.this, "Invalid OTP");
                    } else {
                        onAuthenticationResult(authSuccess);
                    }
                }

                @Override
                protected void onFinally() throws RuntimeException {
                    // Clearing the field lets handleLogin run again after success, failure or
                    // cancel.
                    hideProgress();
                    authenticationTask = null;
                }
            };
            authenticationTask.execute();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == 9001) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // Throws ApiException when Google sign-in failed or was cancelled, and the catch shows
            // its message.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            // Exchange the Google ID token for a session with the backend.
            showProgress();
            new SafeAsyncTask<Boolean>() {
                public Boolean call() throws Exception {
                    User loginRequest = new User();
                    // The backend exchanges the Google ID token for its own session, with no OTP
                    // step.
                    loginRequest.setIdToken(account.getIdToken());
                    Response<User> httpResponse = bootstrapService.authenticateGoogle(loginRequest).execute();
                    // Only isSuccessful is checked here; the body is then used without a null
                    // check.
                    if (httpResponse.isSuccessful()) {
                        email = httpResponse.body().getUsername();
                        password = httpResponse.body().getSessionToken();
                        token = httpResponse.body().getSessionToken();
                        accountID = httpResponse.body().getAccountId();
                        accountType = httpResponse.body().getAccountType();
                        group = httpResponse.body().getGroup();
                        id = httpResponse.body().getId();
                        if (httpResponse.body().getVehicleGroups().size() > 0) {
                            vehicleGroups = httpResponse.body().getVehicleGroups();
                        }
                        if (httpResponse.body().getUserRole() != null) {
                            userRole = httpResponse.body().getUserRole().getName();
                        }
                        return true;
                    } else {
                        return false;
                    }
                }

                @Override
                protected void onException(final Exception e) throws RuntimeException {
                    if (!(e instanceof IOException)) {
                        Throwable cause = e.getCause() != null ? e.getCause() : e;
                        if (cause != null) {
                            Toaster.showLong(BootstrapAuthenticatorActivity.this, cause.getMessage());
                        }
                    }
                }

                @Override
                public void onSuccess(final Boolean authSuccess) {
                    onAuthenticationResult(authSuccess);
                }

                @Override
                protected void onFinally() throws RuntimeException {
                    // authenticationTask is not touched because this task is never stored there.
                    hideProgress();
                }
            }.execute();
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Log.e("failed code=", String.valueOf(e.getStatusCode()));
            Toaster.showLong(BootstrapAuthenticatorActivity.this, e.getMessage());
        }
    }

    /**
     * Called when response is received from the server for confirm credentials
     * request. See onAuthenticationResult(). Sets the
     * AccountAuthenticatorResult which is sent back to the caller.
     *
     * @param result the confirmCredentials result.
     */
    protected void finishConfirmCredentials(boolean result) {
        // The account name is the login email and the type is the same string finishLogin uses.
        final Account account = new Account(email, "com.nordalor.tyretracker");
        accountManager.setPassword(account, password);
        final Intent intent = new Intent();
        intent.putExtra(AccountManager.KEY_BOOLEAN_RESULT, result);
        // finish sends these extras to the AccountManager caller, so they must be set first.
        setAccountAuthenticatorResult(intent.getExtras());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Called when response is received from the server for authentication
     * request. See onAuthenticationResult(). Sets the
     * AccountAuthenticatorResult which is sent back to the caller. Also sets
     * the authToken in AccountManager for this account.
     *
     */

    protected void finishLogin() {
        final Account account = new Account(email, "com.nordalor.tyretracker");

        authToken = token;
        // New accounts get user data, a token and a notification topic. Existing accounts only
        // have their password updated.
        if (requestNewAccount) {
            Bundle accountDetails=new Bundle();
            accountDetails.putString("accountID",accountID);
            accountDetails.putString("accountType",accountType);
            accountDetails.putString("group",group);
            accountDetails.putString("userID",id);
            accountDetails.putString("userRole",userRole);
            accountManager.addAccountExplicitly(account, password, accountDetails);
            // The token is set after the account is added, because it needs an existing account to
            // attach to.
            accountManager.setAuthToken(account, "com.nordalor.tyretracker", authToken);
            SharedPreferences sharedPrefs = getSharedPreferences("NotificationPref", MODE_PRIVATE);
            SharedPreferences.Editor sharedEditor = sharedPrefs.edit();
            sharedEditor.putBoolean("subscribe", true);
            // Utils.getUser reads it as the "inspected by" of transactions.
            sharedEditor.putString("username", email);
            // The topic is "account" plus the account id; id 42 gives "account42".
            sharedEditor.putString("topic", "account" + accountID);
            sharedEditor.apply();
        } else {
            accountManager.setPassword(account, password);
        }
        final Intent intent = new Intent();
        intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, email);
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.nordalor.tyretracker");
        // The token is returned only when the caller asked for this token type. Otherwise only the
        // account name and type are returned.
        if (authTokenType != null && authTokenType.equals("com.nordalor.tyretracker")) {
            intent.putExtra(AccountManager.KEY_AUTHTOKEN, authToken);
        }
        setAccountAuthenticatorResult(intent.getExtras());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Hide the progress dialog
     */
    @SuppressWarnings("deprecation")
    protected void hideProgress() {
        // Dismisses the dialog that onCreateDialog built for id 0.
        dismissDialog(0);
    }

    /**
     * Show the progress dialog
     */
    @SuppressWarnings("deprecation")
    protected void showProgress() {
        showDialog(0);
    }

    /**
     * Called when the authentication process completes (see handleLogin()).
     *
     */
    public void onAuthenticationResult(boolean result) {
        // The outcome also depends on confirmCredentials from the launching intent.
        if (result) {
            // In confirm mode no account is added and only the password is updated.
            if (!confirmCredentials) {
                finishLogin();
            } else {
                finishConfirmCredentials(true);
            }
        } else {
            Ln.d("onAuthenticationResult: failed to authenticate");
            if (requestNewAccount) {
                Toaster.showLong(BootstrapAuthenticatorActivity.this, R.string.message_auth_failed_new_account);
            } else {
                // Used when the account is already in the database but the
                // password doesn't work.
                Toaster.showLong(BootstrapAuthenticatorActivity.this, R.string.message_auth_failed);
            }
            // After any failed login the cached Google account is signed out, so a Google attempt
            // starts fresh.
            GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this,
                    new GoogleSignInOptions.Builder(
                            GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .build());
            mGoogleSignInClient.signOut();
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the app settings screen; an ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call the callbacks above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
