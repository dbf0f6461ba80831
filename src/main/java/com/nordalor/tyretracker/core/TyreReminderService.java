/*
 * Retrofit declaration of the single call that fetches the tyre reminder list.
 */
package com.nordalor.tyretracker.core;

import retrofit2.Call;
import retrofit2.http.GET;

public interface TyreReminderService {
    @GET("api/tyrereminders/list")
    Call<TyreReminderWrapperDetails> getTyreReminders();
}
