/*
 * Retrofit endpoint that fetches a user's role menus by user id, parsed into UserRoleWrapper.
 */
package com.nordalor.tyretracker.core;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface UserRoleService {
    @GET("api/userroles/user/{id}")
    Call<UserRoleWrapper> getUserRole(@Path("id") String userId);
}
