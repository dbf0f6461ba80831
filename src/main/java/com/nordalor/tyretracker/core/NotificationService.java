package com.nordalor.tyretracker.core;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The signed-in account's notifications, listed by NotificationActivity.
 */
public interface NotificationService {
    @GET("api/notifications/list")
    Call<List<Notification>> getNotifications();
}
