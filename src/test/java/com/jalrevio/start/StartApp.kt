package com.jalrevio.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.jalrevio.old.utils.Prefs
import com.jalrevio.testing.Platform
import com.jalrevio.testing.waitUntil
import com.jalrevio.welcome.CadastroActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the platform server stand-in and the app as its host does (IgrejaApplication, then the
 * launcher screen) against it, as a new user or, with -Dstart.user=signed-in, as the seeded member
 * signed in; saves what the screen shows once its loads end as a PNG. Run it with the README's
 * start command; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp-xhdpi")
class StartApp {

    @get:Rule val platform = Platform()

    @Test
    fun start() {
        val signedIn = System.getProperty("start.user") == "signed-in"
        // Sign-in comes before the screen is built, so the screen opens on the session.
        if (signedIn) platform.signIn()
        val activity = Robolectric.buildActivity(CadastroActivity::class.java).setup().get()
        waitUntil { activity.viewModel.loading.value == false }
        // Posted work that follows the end of loading gets about half a second more to land before
        // the shot.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        val root = activity.window.decorView
        // The qualifiers give a 360x900 dp screen at xhdpi (2 px per dp), which is 720x1800
        // pixels.
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        // The path is made absolute so the printed message shows where a relative default landed.
        val file = File(System.getProperty("start.screenshot", "target/screenshots/start.png")).absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Platform stand-in at ${platform.server.url}; ${activity.javaClass.simpleName} opened " +
            (if (signedIn) "signed in as ${Prefs.user?.email}" else "for a new user") + "; screenshot saved to $file")
        println("Requests served: ${platform.server.pedidos()}")
    }
}
