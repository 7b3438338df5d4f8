package com.jalrevio.kids.data.remote

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The platform server's kids calls; `auth` is "Bearer <token>", as in com.jalrevio.old.api.API.
 */
interface API_KIDS {

    /**
     * The token's account's family: text part "nome", optional image file part "foto". Answers 200
     * with a JSON body; a blank name is a 400 with {"message": "..."}.
     */
    @Multipart
    @POST("kids/familias")
    suspend fun registerFamily(
        @Header("Authorization") auth: String,
        @Part("nome") nome: RequestBody,
        @Part foto: MultipartBody.Part?
    )
}
