/*
 * Hilt module installed in the singleton component that supplies the app's network services,
 * repositories and a few app-level objects. Every Retrofit service interface is made from one
 * injected Retrofit, so all services share its base URL, client and converters. Repository
 * implementations are then built on those services, which lets consumers depend on repository
 * interfaces. Each provider is @Singleton, so Hilt calls it at most once and hands every later
 * request the same object. Retrofit, CardDatabase and ApiAtualizaDados are not built here, so
 * another binding in the graph must supply them for this module to compile.
 */
package com.jalrevio.app

import android.app.Application
import android.content.Context
import com.jalrevio.cults.ApiCults
import com.jalrevio.devotional.data.remote.DevocionalAPI
import com.jalrevio.kids.data.remote.API_KIDS
import com.jalrevio.kids.data.repository.KidsCheckinRepositoryImpl
import com.jalrevio.kids.data.repository.KidsCheckoutRepositoryImpl
import com.jalrevio.kids.data.repository.ManageFamilyRepositoryImpl
import com.jalrevio.kids.data.repository.RegisterFamilyRepositoryImpl
import com.jalrevio.kids.data.repository.RegisterKidRepositoryImpl
import com.jalrevio.kids.ui.feature.checkin.domain.repository.KidsCheckinRepository
import com.jalrevio.kids.ui.feature.checkout.domain.repository.KidsCheckoutRepository
import com.jalrevio.kids.ui.feature.manage.domain.repository.ManageFamilyRepository
import com.jalrevio.kids.ui.feature.register_family.domain.repository.RegisterFamilyRepository
import com.jalrevio.kids.ui.feature.register_kid.domain.repository.RegisterKidRepository
import com.jalrevio.ministries.data.remote.Api
import com.jalrevio.ministries.data.repository.MinistriesRepositoryImpl
import com.jalrevio.ministries.data.repository.SocialProjectRepositoryImpl
import com.jalrevio.ministries.domain.repository.MinistriesRepository
import com.jalrevio.ministries.domain.repository.SocialProjectRepository
import com.jalrevio.old.activities.eventos.atualiza_dados.ApiAtualizaDados
import com.jalrevio.old.activities.eventos.atualiza_dados.repository.StateRepository
import com.jalrevio.old.activities.eventos.atualiza_dados.repository.StateRepositoryImpl
import com.jalrevio.old.api.API
import com.jalrevio.old.api.ApiCarteirinha
import com.jalrevio.old.pagamento.CardDatabase
import com.jalrevio.old.utils.Prefs
import com.jalrevio.old.utils.extensions.BuildConfigInfo
import com.jalrevio.settings.data.remote.Service
import com.jalrevio.settings.data.repository.SettingsRepository
import com.jalrevio.settings.data.repository.SettingsRepositoryImpl
import com.jalrevio.settings.data.repository.UserCleanCacheRepository
import com.jalrevio.settings.data.repository.UserCleanCacheRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * Returns the Kotlin object itself rather than a new instance, so injected code shares the
     * Prefs that IgrejaApplication.onCreate initialises through Prefs.init.
     */
    @Provides
    @Singleton
    fun providePreferences(): Prefs = Prefs

    @Provides
    @Singleton
    fun providesIgrejaApi(retrofit: Retrofit): API {
        // retrofit.create builds a proxy that turns calls on the annotated interface into HTTP
        // requests; because of @Singleton, one proxy per interface serves the whole app.
        return retrofit.create(API::class.java)
    }

    @Provides
    @Singleton
    fun provideKidsApi(retrofit: Retrofit): API_KIDS {
        return retrofit.create(API_KIDS::class.java)
    }

    @Provides
    @Singleton
    fun provideMinistriesApi(retrofit: Retrofit): Api {
        // This one Api instance backs both MinistriesRepositoryImpl and
        // SocialProjectRepositoryImpl further down.
        return retrofit.create(Api::class.java)
    }

    @Provides
    @Singleton
    fun provideCarteirinhaApi(retrofit: Retrofit): ApiCarteirinha {
        return retrofit.create(ApiCarteirinha::class.java)
    }

    @Provides
    @Singleton
    fun provideDevocionalApi(retrofit: Retrofit) : DevocionalAPI {
        return retrofit.create(DevocionalAPI::class.java)
    }

    @Provides
    @Singleton
    fun provideCultosApi(retrofit: Retrofit) : ApiCults {
        return retrofit.create(ApiCults::class.java)
    }

    @Provides
    @Singleton
    fun provideSettingsApi(retrofit: Retrofit): Service {
        return retrofit.create(Service::class.java)
    }


    @Provides
    @Singleton
    fun provideContext(app: Application): Context {
        // Binding the Application as Context means any injected plain Context is the application
        // context, which lives as long as the process and holds no activity.
        return app
    }

    /**
     * Version name and package id are read from the build, so they follow each release and the
     * application id the manifest's FileProvider authority is made from.
     */
    @Provides
    @Singleton
    fun provideBuildInfo(): BuildConfigInfo {
        return BuildConfigInfo(BuildConfig.VERSION_NAME, BuildConfig.APPLICATION_ID)
    }

    @Provides
    @Singleton
    fun provideRepositoryRegisterFamily(api: API_KIDS): RegisterFamilyRepository {
        // RegisterFamilyRepositoryImpl and the four kids repositories below all receive the same
        // API_KIDS singleton, so they share one Retrofit proxy.
        return RegisterFamilyRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideRepositoryRegisterKid(api: API_KIDS): RegisterKidRepository {
        return RegisterKidRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideRepositoryManageFamily(api: API_KIDS): ManageFamilyRepository {
        return ManageFamilyRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideRepositoryKidsCheckin(api: API_KIDS): KidsCheckinRepository {
        return KidsCheckinRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideRepositoryKidsCheckout(api: API_KIDS): KidsCheckoutRepository {
        return KidsCheckoutRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideRepositoryMinistries(api: Api): MinistriesRepository {
        return MinistriesRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideRepositorySettings(service: Service): SettingsRepository {
        return SettingsRepositoryImpl(service)
    }

    @Provides
    @Singleton
    fun provideRepositoryCleanCache(cardDatabase: CardDatabase): UserCleanCacheRepository {
        // Unlike the other repositories, this one is built on the local CardDatabase, not on a
        // remote service.
        return UserCleanCacheRepositoryImpl(cardDatabase)
    }

    @Provides
    @Singleton
    fun provideRepositorySocialProject(api: Api): SocialProjectRepository {
        return SocialProjectRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideRepositoryState(api: ApiAtualizaDados): StateRepository {
        // ApiAtualizaDados is taken as a dependency and is not created in this module, unlike the
        // other service interfaces.
        return StateRepositoryImpl(api)
    }

}
