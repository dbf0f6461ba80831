package com.nordalor.tyretracker;

import android.app.Application;
import android.content.Context;

/**
 * Custom application class that initializes the Dagger 2 component and keeps the application instance.
 */
public abstract class BootstrapApplication extends Application {

    /**
     * Set in onCreate; static accessors return null until then.
     */
    private static BootstrapApplication instance;
    private BootstrapComponent component;

    /**
     * Calls attachBaseContext so an instance built outside the framework still has a usable base
     * context.
     */
    public BootstrapApplication(final Context app) {
        attachBaseContext(app);
    }

    public BootstrapApplication() {
        //OBLIGATORIO
    }

    /**
     * @return component of the application instance
     */
    public static BootstrapComponent component() {
        // Throws NullPointerException if called before onCreate has set instance.
        return instance.component;
    }

    public static BootstrapApplication getInstance() {
        return instance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before instance and component are set, so init must not use component() or
        // getInstance().
        init();

        // Published before the graph is built, so code run during graph building can reach the
        // application through getInstance.
        instance = this;

        // create object graph
        component = DaggerComponentInitializer.init();

        // Runs last, when component is guaranteed to be non-null.
        onAfterInjection();
    }

    /**
     * Initialize logic
     */
    protected abstract void init();

    /**
     * Insert logic here after the dagger has finished its injection
     */
    protected abstract void onAfterInjection();

    /**
     * @return bootstrap component
     */
    public BootstrapComponent getComponent() {
        return this.component;
    }

    /**
     * Keeps the graph wiring in one place so both modules are always supplied together.
     */
    public static final class DaggerComponentInitializer {

        /**
         * @return bootstrap component
         */
        public static BootstrapComponent init() {
            return DaggerBootstrapComponent.builder()
                    .androidModule(new AndroidModule())
                    .bootstrapModule(new BootstrapModule())
                    .build();
        }
    }

}
