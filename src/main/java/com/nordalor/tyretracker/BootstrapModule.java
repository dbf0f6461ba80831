package com.nordalor.tyretracker;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.nordalor.tyretracker.authenticator.ApiKeyProvider;
import com.nordalor.tyretracker.authenticator.LogoutService;
import com.nordalor.tyretracker.authenticator.LogoutServiceImpl;
import com.nordalor.tyretracker.core.BootstrapService;
import com.nordalor.tyretracker.core.Constants;
import com.nordalor.tyretracker.core.UserAgentProvider;
import com.squareup.otto.Bus;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Dagger module for the app's own objects: the event bus, logout, and the REST stack (Gson, the
 * Retrofit rest adapter and the services built on it).
 */
@Module
public class BootstrapModule {

    @Singleton
    @Provides
    Bus provideOttoBus() {
        return new Bus();
    }

    @Singleton
    @Provides
    LogoutService provideLogoutService(final Context context, final AccountManager accountManager) {
        return new LogoutServiceImpl(context, accountManager);
    }

    @Provides
    UserAgentProvider providesUserAgentProvider(ApplicationInfo appInfo, PackageInfo info, TelephonyManager telephonyManager, ClassLoader classLoader) {
        return new UserAgentProvider(appInfo, info, telephonyManager, classLoader);
    }

    /**
     * Plain Gson: the JSON keys are the models' field names.
     */
    @Provides
    Gson provideGson() {
        return new Gson();
    }

    /**
     * Every request is sent to the scheme, host and port of
     * Constants.Http.URL_BASE (read per request), keeping its path and query, and carries the app's
     * User-Agent. The session token is added by BootstrapServiceProvider, so the AccountManager is
     * not used here.
     */
    @Provides
    Retrofit provideRestAdapter(final UserAgentProvider userAgentProvider, final AccountManager accountManager, final Gson gson) {
        final OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    final HttpUrl base = HttpUrl.get(Constants.Http.URL_BASE);
                    final Request request = chain.request();
                    final HttpUrl url = request.url().newBuilder()
                            .scheme(base.scheme())
                            .host(base.host())
                            .port(base.port())
                            .build();
                    return chain.proceed(request.newBuilder()
                            .url(url)
                            .header("User-Agent", userAgentProvider.get())
                            .build());
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(Constants.Http.URL_BASE)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    @Provides
    BootstrapService provideBootstrapService(final Retrofit restAdapter) {
        return new BootstrapService(restAdapter);
    }

    @Provides
    ApiKeyProvider provideApiKeyProvider(final AccountManager accountManager) {
        return new ApiKeyProvider(accountManager);
    }

    @Provides
    BootstrapServiceProvider provideBootstrapServiceProvider(final Retrofit restAdapter, final ApiKeyProvider apiKeyProvider) {
        return new BootstrapServiceProvider(restAdapter, apiKeyProvider);
    }
}
