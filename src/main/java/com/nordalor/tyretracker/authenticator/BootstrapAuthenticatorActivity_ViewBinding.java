/*
 * Binds the login layout's views to BootstrapAuthenticatorActivity's fields and routes sign-in
 * button clicks to receivesms. The one-argument constructor searches the window's decor view. Each
 * lookup throws an exception naming the field when a view is missing or of the wrong type.
 * unbind() leaves the fields and the click listener in place.
 */
package com.nordalor.tyretracker.authenticator;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.nordalor.tyretracker.R;

public class BootstrapAuthenticatorActivity_ViewBinding implements Unbinder {
  public BootstrapAuthenticatorActivity_ViewBinding(BootstrapAuthenticatorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BootstrapAuthenticatorActivity_ViewBinding(BootstrapAuthenticatorActivity target, View source) {
    target.userText = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'userText'", EditText.class);
    target.passwordText = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'passwordText'", EditText.class);
    View view;
    // The sign-in button is looked up once, cast for the field and given a debouncing listener, so
    // rapid repeated taps are collapsed into a single call to receivesms.
    view = Utils.findRequiredView(source, R.id.bt_signin, "field 'signInButton' and method 'receivesms'");
    target.signInButton = Utils.castView(view, R.id.bt_signin, "field 'signInButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.receivesms();
      }
    });
    target.signUpText = Utils.findRequiredViewAsType(source, R.id.signUpButton, "field 'signUpText'", TextView.class);
    target.footerSignin = Utils.findRequiredViewAsType(source, R.id.signupfooter, "field 'footerSignin'", TextView.class);
    target.otpLayout = Utils.findRequiredViewAsType(source, R.id.otp_layout, "field 'otpLayout'", LinearLayout.class);
    // otpText is bound even while the OTP layout is hidden, so onCreate can attach its watcher
    // before the layout becomes visible.
    target.otpText = Utils.findRequiredViewAsType(source, R.id.et_otp, "field 'otpText'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
  }
}
