package com.nordalor.tyretracker.authenticator;

/**
 * A facade for the logic needed to perform a logout action.
 */
public interface LogoutService {
    /**
     * Perform the steps required to logout current user
     *
     * @param onLoggedOut A closure to run after the user is fully logged out.
     */
    void logout(Runnable onLoggedOut);
}
