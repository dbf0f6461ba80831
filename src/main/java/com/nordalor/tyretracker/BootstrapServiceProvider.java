package com.nordalor.tyretracker;

import android.accounts.AccountsException;
import android.app.Activity;

import com.nordalor.tyretracker.authenticator.ApiKeyProvider;
import com.nordalor.tyretracker.core.BootstrapService;

import java.io.IOException;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Hands out BootstrapService instances whose calls carry the signed-in user's session token.
 */
public class BootstrapServiceProvider {

    private final Retrofit restAdapter;
    private final ApiKeyProvider keyProvider;

    public BootstrapServiceProvider(Retrofit restAdapter, ApiKeyProvider keyProvider) {
        this.restAdapter = restAdapter;
        this.keyProvider = keyProvider;
    }

    /**
     * Blocks while AccountManager answers (it starts the login screen when there is no account),
     * so it must run off the main thread. Every call of the returned service sends
     * "Authorization: Bearer &lt;token&gt;".
     */
    public BootstrapService getService(final Activity activity) throws IOException, AccountsException {
        final String authKey = keyProvider.getAuthKey(activity);
        final OkHttpClient client = ((OkHttpClient) restAdapter.callFactory()).newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer " + authKey)
                        .build()))
                .build();
        return new BootstrapService(restAdapter.newBuilder().client(client).build());
    }
}
