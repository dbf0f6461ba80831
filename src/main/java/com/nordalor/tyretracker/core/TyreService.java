/*
 * Declares the tyre HTTP API as a Retrofit interface. Each method maps to one request whose path
 * is resolved against the client's base URL, and returns a Call that sends nothing until execute()
 * or enqueue() runs on it. Most responses are parsed into TyreWrapperDetails, while vendor,
 * status, branch and purchase lookups have their own wrapper types. RequestBody parameters are
 * sent byte for byte, while typed bodies such as TyreData, Tyre and TyreUpdate are serialized by
 * the configured converter.
 */
package com.nordalor.tyretracker.core;

import com.nordalor.tyretracker.models.TyreData;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TyreService {

    /**
     * The query fixes page 0 with a page size of 10000, so the whole list is asked for in one
     * request.
     */
    @GET("api/tyres/list/?pagination[perPage]=10000&pagination[page]=0")
    Call<TyreWrapperDetails> getTyreInfoList();

    @GET("api/tyres/asset/{id}")
    Call<TyreWrapperDetails> getAssetTyreInfoList(@Path("id") int id);

    @GET("api/tyres/retreadVendors/list")
    Call<TyreVendorWrapper> retreadVendorList();

    @GET("api/tyres/listStatus")
    Call<TyreStatusWrapper> tyreStatusList();

    @PUT("api/tyres/scrap")
    Call<TyreWrapperDetails> multiscrapTyre(@Body TyreData tyredata);

    /**
     * Shares the inspect path with quickInspectTyre. The two differ only in body: prebuilt bytes
     * here, a converter-serialized TyreData there.
     */
    @PUT("api/tyres/inspect")
    Call<TyreWrapperDetails> inspectTyre(@Body RequestBody path);

    @PUT("api/tyres/inspect")
    Call<TyreWrapperDetails> quickInspectTyre(@Body TyreData inspection);

    @PUT("api/tyres/retread/receive")
    Call<TyreWrapperDetails> retreadRecvTyre(@Body TyreData inspection);

    @PUT("api/tyres/retread/send")
    Call<TyreWrapperDetails> multiretreadSendTyre(@Body TyreData inspection);

    @POST("api/tyres")
    Call<TyreWrapperDetails> saveTyre(@Body RequestBody path);

    @PUT("api/tyres/{id}")
    Call<TyreWrapperDetails> editTyre(@Path("id") int tyreId, @Body Tyre tyre);

    /**
     * Retrofit URL-encodes the tyreNo path value before placing it in the path.
     */
    @PUT("api/tyres/web/{tyreNo}")
    Call<TyreWrapperDetails> tyreEdit(@Path("tyreNo") String tyreNo, @Body TyreUpdate tyre);

    @PUT("api/tyres/assign/{tyreNo}")
    Call<TyreWrapperDetails> assignTyre(@Path("tyreNo") String tyreNo, @Body TyreData tyreData);

    @PUT("api/tyres/swap")
    Call<TyreWrapperDetails> swapTyre(@Body RequestBody path);

    @PUT("api/tyres/retread/send")
    Call<TyreWrapperDetails> retreadSendTyre(@Body RequestBody path);

    @PUT("api/tyres/scrap")
    Call<TyreWrapperDetails> scrapTyre(@Body RequestBody path);

    @PUT("api/tyres/swap/all")
    Call<TyreWrapperDetails> swapAllTyre(@Body TyreData tyreData);

    @PUT("api/tyres/remove")
    Call<TyreWrapperDetails> removeTyre(@Body RequestBody path);

    @PUT("api/tyres/align")
    Call<TyreWrapperDetails> alignTyre(@Body RequestBody path);

    @POST("api/tyres/bulk-upload")
    Call<TyreWrapperDetails> fileUpload(@Body RequestBody file);

    @GET("api/inventories/branches")
    Call<TyreBranchesWrapper> tyre_Branches(@Query("status") boolean status);

    /**
     * Retrofit omits any query parameter whose value is null, so callers can leave out sdate,
     * edate or billNo by passing null.
     */
    @GET("api/reports/tyrePurchase")
    Call<TyrePurchaseWrapperDetails> getPurchaseDetails(@Query("sdate") String sdate,@Query("edate") String edate,@Query("billNo") String billNo);

    @PUT("api/tyrescraps/scrap-complete")
    Call<TyreWrapperDetails> scrapTyreComplete(@Body TyreData tyreData);
}
