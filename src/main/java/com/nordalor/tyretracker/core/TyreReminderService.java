package com.nordalor.tyretracker.core;

import retrofit2.Call;
import retrofit2.http.GET;

public interface TyreReminderService {
    @GET("https://api.tyre-fleet.example/api/tyrereminders/list")
    Call<TyreReminderWrapperDetails> getTyreReminders();
}
