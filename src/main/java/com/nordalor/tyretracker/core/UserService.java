/*
 * Retrofit endpoints for login, Google login, user config and session checks. The two login calls
 * post a User and parse a User back.
 */
package com.nordalor.tyretracker.core;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserService {

    @POST("users/login")
    Call<User> authenticate(@Body User user);

    @POST("users/google-login")
    Call<User> authenticateGoogle(@Body User user);

    @POST("api/users/config")
    Call<ConfigWrapper> getUserConfig();

    @POST("users/isSessionValid")
    Call<Boolean> isSessionValid();

}
