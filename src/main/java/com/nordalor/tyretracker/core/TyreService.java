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

    @GET("https://api.tyre-fleet.example/api/tyres/list/?pagination[perPage]=10000&pagination[page]=0")
    Call<TyreWrapperDetails> getTyreInfoList();

    @GET("https://api.tyre-fleet.example/api/tyres/asset/{id}")
    Call<TyreWrapperDetails> getAssetTyreInfoList(@Path("id") int id);

    @GET("https://api.tyre-fleet.example/api/tyres/retreadVendors/list")
    Call<TyreVendorWrapper> retreadVendorList();

    @GET("https://api.tyre-fleet.example/api/tyres/listStatus")
    Call<TyreStatusWrapper> tyreStatusList();

    @PUT("https://api.tyre-fleet.example/api/tyres/scrap")
    Call<TyreWrapperDetails> multiscrapTyre(@Body TyreData tyredata);

    @PUT("https://api.tyre-fleet.example/api/tyres/inspect")
    Call<TyreWrapperDetails> inspectTyre(@Body RequestBody path);

    @PUT("https://api.tyre-fleet.example/api/tyres/inspect")
    Call<TyreWrapperDetails> quickInspectTyre(@Body TyreData inspection);

    @PUT("https://api.tyre-fleet.example/api/tyres/retread/receive")
    Call<TyreWrapperDetails> retreadRecvTyre(@Body TyreData inspection);

    @PUT("https://api.tyre-fleet.example/api/tyres/retread/send")
    Call<TyreWrapperDetails> multiretreadSendTyre(@Body TyreData inspection);

    @POST("https://api.tyre-fleet.example/api/tyres")
    Call<TyreWrapperDetails> saveTyre(@Body RequestBody path);

    @PUT("https://api.tyre-fleet.example/api/tyres/{id}")
    Call<TyreWrapperDetails> editTyre(@Path("id") int tyreId, @Body Tyre tyre);

    @PUT("https://api.tyre-fleet.example/api/tyres/web/{tyreNo}")
    Call<TyreWrapperDetails> tyreEdit(@Path("tyreNo") String tyreNo, @Body TyreUpdate tyre);

    @PUT("https://api.tyre-fleet.example/api/tyres/assign/{tyreNo}")
    Call<TyreWrapperDetails> assignTyre(@Path("tyreNo") String tyreNo, @Body TyreData tyreData);

    @PUT("https://api.tyre-fleet.example/api/tyres/swap")
    Call<TyreWrapperDetails> swapTyre(@Body RequestBody path);

    @PUT("https://api.tyre-fleet.example/api/tyres/retread/send")
    Call<TyreWrapperDetails> retreadSendTyre(@Body RequestBody path);

    @PUT("https://api.tyre-fleet.example/api/tyres/scrap")
    Call<TyreWrapperDetails> scrapTyre(@Body RequestBody path);

    @PUT("https://api.tyre-fleet.example/api/tyres/swap/all")
    Call<TyreWrapperDetails> swapAllTyre(@Body TyreData tyreData);

    @PUT("https://api.tyre-fleet.example/api/tyres/remove")
    Call<TyreWrapperDetails> removeTyre(@Body RequestBody path);

    @PUT("https://api.tyre-fleet.example/api/tyres/align")
    Call<TyreWrapperDetails> alignTyre(@Body RequestBody path);

    @POST("https://api.tyre-fleet.example/api/tyres/bulk-upload")
    Call<TyreWrapperDetails> fileUpload(@Body RequestBody file);

    @GET("https://api.tyre-fleet.example/api/inventories/branches")
    Call<TyreBranchesWrapper> tyre_Branches(@Query("status") boolean status);

    @GET("https://api.tyre-fleet.example/api/reports/tyrePurchase")
    Call<TyrePurchaseWrapperDetails> getPurchaseDetails(@Query("sdate") String sdate,@Query("edate") String edate,@Query("billNo") String billNo);

    @PUT("https://api.tyre-fleet.example/api/tyrescraps/scrap-complete")
    Call<TyreWrapperDetails> scrapTyreComplete(@Body TyreData tyreData);
}
