/*
 * Retrofit declaration of the single call that fetches the tyre master list.
 */
package com.nordalor.tyretracker.core;

import retrofit2.Call;
import retrofit2.http.GET;

public interface TyreMasterService {
    @GET("api/tyreMasters/list")
    Call<TyreMasterWrapperDetails> getTyreMaster();
}
