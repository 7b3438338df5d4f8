package com.jalrevio.app

import com.google.gson.GsonBuilder
import com.jalrevio.old.activities.eventos.atualiza_dados.ApiAtualizaDados
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Installed in the singleton component, so the Retrofit and the API below live as long as the
 * application.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * The platform server: the "igreja.domain" system property when set (runs and tests point it
     * at the local stand-in), else BuildConfig.domain. Dates go out as ISO 8601 with the local
     * offset; any ISO 8601 date is read.
     */
    @Provides
    @Singleton
    fun provideRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl((System.getProperty("igreja.domain") ?: BuildConfig.domain).trimEnd('/') + "/")
        .addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").create()
            )
        )
        .build()

    /**
     * Built from the shared Retrofit, so it uses the same base URL and Gson date format.
     */
    @Provides
    @Singleton
    fun provideApiAtualizaDados(retrofit: Retrofit): ApiAtualizaDados =
        retrofit.create(ApiAtualizaDados::class.java)
}
