package com.evroto.collegewellnessprogram.api

import com.google.gson.Gson
import com.evroto.collegewellnessprogram.models.NotificationBody

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface NotificationApi {
    /**
     * authorization is "Bearer <ID token>". The reply is plain text.
     */
    @POST("notifications")
    suspend fun postNotification(@Header("Authorization") authorization: String, @Body body: NotificationBody): String
}

/**
 * The scalars converter reads the text reply. The body goes through a plain Gson, because the
 * shared one skips fields without @Expose.
 */
object NotificationApiService {
    val retrofitService: NotificationApi
        get() = Retrofit.Builder()
            .baseUrl(ApiSettings.baseUrl(ApiSettings.NOTIFICATION_BASE_URL))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
            .create(NotificationApi::class.java)
}
