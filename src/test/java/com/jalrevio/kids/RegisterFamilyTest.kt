/*
 * Drives the family registration form against the test platform. A signed-in member enters a name,
 * sets a photo through the view model and registers; the account must then hold a family with that
 * name and the same photo bytes. A blank name keeps the button off, and a refused session ends
 * with registered false and nothing stored.
 */
package com.jalrevio.kids

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import androidx.lifecycle.ViewModelProvider
import com.jalrevio.kids.databinding.FragmentRegisterFamilyKidsBinding
import com.jalrevio.kids.ui.feature.register_family.presentation.viewmodel.RegisterFamilyViewModel
import com.jalrevio.old.utils.Prefs
import com.jalrevio.testing.Platform
import com.jalrevio.testing.waitUntil
import com.jalrevio.welcome.CadastroActivity
import java.io.File
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics give bitmaps real pixels, so the colour of the loaded photo can be read back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RegisterFamilyTest {

    @get:Rule val platform = Platform()

    /** The form bound to a RegisterFamilyViewModel from a Hilt activity's graph, as its owner. */
    private fun form(): FragmentRegisterFamilyKidsBinding {
        platform.signIn()
        val host = Robolectric.buildActivity(CadastroActivity::class.java).setup().get()
        return FragmentRegisterFamilyKidsBinding.inflate(host.layoutInflater).apply {
            // The view model comes from the host's ViewModelProvider. The lifecycle owner keeps
            // bound values updating the views, and executePendingBindings applies the first values
            // at once.
            vm = ViewModelProvider(host)[RegisterFamilyViewModel::class.java]
            setLifecycleOwner(host)
            executePendingBindings()
            host.setContentView(root)
        }
    }

    @Test
    fun memberRegistersTheFamily() {
        val form = form()
        assertFalse(form.btnRegister.isEnabled)
        form.etFamilyName.setText("Família Souza")
        // The typed name reaches nameFamily and enables the button asynchronously, so the test
        // waits instead of checking at once.
        waitUntil { form.btnRegister.isEnabled }
        assertEquals("Família Souza", form.vm!!.nameFamily.value)
        val foto = File.createTempFile("familia", ".jpg")
        // A solid red 64 by 48 JPEG at quality 80 leaves the centre pixel's red channel well above
        // 200 once loaded.
        val vermelha = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        foto.outputStream().use { vermelha.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        form.vm!!.updateImage.value = foto
        // The placeholder is gray in the middle.
        waitUntil { (form.ivFamilyChoosen.drawable as? BitmapDrawable)?.bitmap?.run { Color.red(getPixel(width / 2, height / 2)) > 200 } == true }
        form.btnRegister.performClick()
        // The account is read only after the view model reports that registration succeeded.
        waitUntil { form.vm!!.registered.value == true }
        val familia = platform.conta()["familia"].asJsonObject
        assertEquals("Família Souza", familia["nome"].asString)
        // The stored photo URL must serve exactly the bytes of the file set above.
        assertArrayEquals(foto.readBytes(), URL(familia["foto"].asString).readBytes())
    }

    @Test
    fun blankNameKeepsTheButtonOffAndARefusalIsNotRegistered() {
        val form = form()
        form.etFamilyName.setText(" ")
        // Waiting until nameFamily holds the space proves the change reached the view model before
        // the button state is checked.
        waitUntil { form.vm!!.nameFamily.value == " " }
        assertFalse(form.btnRegister.isEnabled)
        form.etFamilyName.setText("Família Souza")
        // Replacing the stored token after sign-in is what makes the registration below be
        // refused.
        Prefs.token = "sessao-vencida"
        waitUntil { form.btnRegister.isEnabled }
        form.btnRegister.performClick()
        waitUntil { form.vm!!.registered.value != null }
        assertFalse(form.vm!!.registered.value!!)
        assertNull(platform.conta()["familia"])
    }
}
