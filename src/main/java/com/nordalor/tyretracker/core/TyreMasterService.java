package com.nordalor.tyretracker.core;

import retrofit2.Call;
import retrofit2.http.GET;

public interface TyreMasterService {
    @GET("https://api.tyre-fleet.example/api/tyreMasters/list")
    Call<TyreMasterWrapperDetails> getTyreMaster();
}
