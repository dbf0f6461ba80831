/*
 * Retrofit declarations of three tyre-history reads, each answered with the same
 * TyreHistoryWrapperDetails envelope.
 */
package com.nordalor.tyretracker.core;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface TyreHistoryService {

    @GET("api/tyrehistories/list")
    Call<TyreHistoryWrapperDetails> getTyreHistoryList();

    /**
     * Retrofit URL-encodes tyreNo as a single path segment, so a slash in it is escaped.
     */
    @GET("api/tyrehistories/tyre/{tyreNo}")
    Call<TyreHistoryWrapperDetails> getTyreHistory(@Path("tyreNo") String tyreNo);

    @GET("api/tyrehistories/asset/{assetId}")
    Call<TyreHistoryWrapperDetails> getTyreHistoryAsset(@Path("assetId") int assetId);
}
