package com.nordalor.tyretracker.core;

import com.nordalor.tyretracker.models.TyreData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;

public interface TyreScrapService {

    @GET("api/tyrescraps/list")
    Call<TyreScrapWrapperDetails> getTyreScrapList();

    @GET("api/tyrescraps/archived")
    Call<TyreArchivedWrapperDetails> getTyreScrapArchivedList();

    /**
     * Moves scrapped tyres back to the removed stock; the body lists them in tyreData.
     */
    @PUT("api/tyrescraps/scrap-cancel")
    Call<TyreArchivedWrapperDetails> getTyreScrapCancel(@Body TyreData tyreData);
}
