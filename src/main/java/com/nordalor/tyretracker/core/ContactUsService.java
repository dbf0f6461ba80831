package com.nordalor.tyretracker.core;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ContactUsService {
    /**
     * Sends the ContactUs object as the request body.
     */
    @POST("api/tyreMakeModels/enquiry")
    Call<ContactUsWrapperDetails> contactUs(@Body ContactUs contactUs);
}
