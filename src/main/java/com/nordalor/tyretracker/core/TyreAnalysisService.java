package com.nordalor.tyretracker.core;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface TyreAnalysisService {
    /**
     * The path id is the asset whose analysis is fetched.
     */
    @GET("api/tyres/analysis/{id}")
    Call<TyreAnalysisWrapperDetails> getTyreAnalysis(@Path("id") int id);
}
