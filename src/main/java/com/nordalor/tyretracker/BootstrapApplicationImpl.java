package com.nordalor.tyretracker;

/**
 * Concrete application; both hooks are empty, so startup does no more than the base class.
 */
public class BootstrapApplicationImpl extends BootstrapApplication {

    @Override
    protected void init() {
        // Insert code here to initialize your application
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
