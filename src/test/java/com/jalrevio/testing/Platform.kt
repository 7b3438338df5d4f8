package com.jalrevio.testing

import android.os.Looper
import com.jalrevio.app.AppModule
import com.jalrevio.app.NetworkModule
import com.jalrevio.old.activities.conta.cadastro.UserRepository
import com.jalrevio.old.commom_prefs.Usuario
import com.jalrevio.old.commom_prefs.Usuario360
import com.jalrevio.old.utils.Prefs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import platform.PlatformServer

const val ANA = "ana.souza@example.com"
const val BRUNO = "bruno.lima@example.com"

/** Starts the platform server stand-in for one test and points the app's Retrofit at it. */
class Platform : ExternalResource() {
    lateinit var server: PlatformServer

    override fun before() {
        server = PlatformServer.start()
        // This must be set before the app builds its Retrofit, which takes its base URL from this
        // property.
        System.setProperty("igreja.domain", server.url)
    }

    override fun after() {
        server.stop()
        // Cleared so nothing after this test reaches a stopped server.
        System.clearProperty("igreja.domain")
    }

    /**
     * Fails at once for an email the server has no account for.
     */
    fun conta(email: String = ANA) = server.conta(email)!!

    /**
     * Leaves [email]'s session in Prefs as sign-in does; its profile in the selected church comes
     * from the server through the app's own Retrofit, API and UserRepository.
     */
    fun signIn(email: String = ANA) {
        val conta = conta(email)
        // The token goes first because the profile call below sends Prefs.token.
        Prefs.token = conta["token"].asString
        Prefs.refreshToken = conta["refreshToken"].asString
        Prefs.user = Usuario360(conta["id"].asInt, email)
        val repository = UserRepository(AppModule.providesIgrejaApi(NetworkModule.provideRetrofit()))
        // Blocks, so signIn returns only once Prefs.usuario is set.
        Prefs.usuario = runBlocking {
            repository.vincularUsuario(Prefs.token, Prefs.idIgrejaSelecionada, Usuario(email = email))
        }
    }
}

/** Runs the main looper's posted work until [done] holds; fails after five seconds. */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        // The check runs after each idle, so waitUntil { true } idles the main looper exactly
        // once.
        if (done()) return
        if (System.currentTimeMillis() > end) fail("Timed out waiting")
        Thread.sleep(10)
    }
}
