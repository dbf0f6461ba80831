package com.nordalor.tyretracker.core;

import retrofit2.Call;
import retrofit2.http.GET;

public interface AssetService {
    /**
     * The absolute URL overrides whatever base URL the Retrofit instance is built with.
     */
    @GET("https://api.tyrefleet.example/api/assets/list")
    Call<AssetWrapper> getTrackerList();
}
