package com.nordalor.tyretracker;

import com.google.firebase.FirebaseApp;

/**
 * Concrete application; init sets Firebase up from the app's resources (logout deletes the
 * Firebase installation).
 */
public class BootstrapApplicationImpl extends BootstrapApplication {

    @Override
    protected void init() {
        FirebaseApp.initializeApp(this);
    }

    /**
     * Runs after the component is built, so injection through component() is available here.
     */
    @Override
    protected void onAfterInjection() {
        // Insert code here to do more stuff after dagger has finished injecting
        // ensure that it is safe to do anything with application here
    }
}
