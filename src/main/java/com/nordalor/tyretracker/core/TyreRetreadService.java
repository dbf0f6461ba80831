/*
 * Retrofit declaration of the single call that fetches the tyre retread list.
 */
package com.nordalor.tyretracker.core;

import retrofit2.Call;
import retrofit2.http.GET;

public interface TyreRetreadService {
    @GET("api/tyreretreads/list")
    Call<TyreRetreadWrapperDetails> getTyreRetreadList();
}
