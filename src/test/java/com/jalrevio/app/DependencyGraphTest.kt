package com.jalrevio.app

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.jalrevio.kids.ui.feature.register_family.presentation.viewmodel.RegisterFamilyViewModel
import com.jalrevio.old.utils.extensions.BuildConfigInfo
import com.jalrevio.welcome.CadastroActivity
import dagger.Provides
import javax.inject.Inject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DependencyGraphTest {

    /** What the app's component holds: the bindings its services, activities and view models request. */
    @Test
    fun theAppComponentInjectsTheServiceTheScreenAndItsViewModels() {
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        val app = RuntimeEnvironment.getApplication()
        // The expected value is built from the version name and the runtime package name.
        assertEquals(BuildConfigInfo(BuildConfig.VERSION_NAME, app.packageName), service.buildConfigInfo)
        assertNotNull(service.repository)
        val activity = Robolectric.buildActivity(CadastroActivity::class.java).create().get()
        // Both injection sites receive the same instance, so the app graph holds a single
        // BuildConfigInfo.
        assertSame(service.buildConfigInfo, activity.buildConfigInfo)
        assertNotNull(activity.viewModel)
        // The view model is resolved through the Hilt activity's default factory.
        assertNotNull(ViewModelProvider(activity)[RegisterFamilyViewModel::class.java])
    }

    /**
     * Nothing in these files requests AppModule's other bindings, so Dagger leaves them out of the
     * component and does not check them: each provider is run here on the modules' own bindings,
     * the Application and @Inject constructors, as Dagger would resolve it.
     */
    @Test
    fun everyAppModuleProviderResolvesFromTheInstalledModules() {
        // The modules are Kotlin objects, so each @Provides method is invoked on the object
        // instance.
        val providers = listOf(AppModule, NetworkModule).flatMap { module ->
            module.javaClass.declaredMethods.filter { it.isAnnotationPresent(Provides::class.java) }.map { module to it }
        }
        // No provider makes Application, so it is seeded here.
        val made = mutableMapOf<Class<*>, Any>(Application::class.java to RuntimeEnvironment.getApplication())
        // Parameters are resolved recursively and memoized, so each type is built once; a
        // dependency cycle would overflow the stack. A type without a single provider needs
        // exactly one no-argument @Inject constructor.
        fun resolve(type: Class<*>): Any = made.getOrPut(type) {
            providers.singleOrNull { it.second.returnType == type }
                ?.let { (module, method) -> method.invoke(module, *method.parameterTypes.map(::resolve).toTypedArray()) }
                ?: type.constructors.single { it.isAnnotationPresent(Inject::class.java) }.newInstance()
        }
        val appModule = providers.filter { it.first == AppModule }.map { it.second.returnType }
        // This is the count of AppModule's @Provides methods; adding or removing one means
        // changing it.
        assertEquals(20, appModule.size)
        appModule.forEach { assertTrue(it.name, it.isInstance(resolve(it))) }
    }
}
