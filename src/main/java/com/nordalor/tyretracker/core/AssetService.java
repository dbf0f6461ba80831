package com.nordalor.tyretracker.core;

import retrofit2.Call;
import retrofit2.http.GET;

public interface AssetService {
    /**
     * The relative path is resolved against the base URL the Retrofit instance is built with.
     */
    @GET("api/assets/list")
    Call<AssetWrapper> getTrackerList();
}
