/*
 * Callback contract with two no-argument methods, one for success and one for exception.
 */
package com.nordalor.tyretracker.presenter;

public interface UserRoleCallback {
    void onSucess();
    void onExceptiopn();
}
