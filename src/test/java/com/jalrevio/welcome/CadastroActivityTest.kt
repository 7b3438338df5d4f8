/*
 * Drives CadastroActivity's sign-up flow against the test server that the Platform rule starts for
 * each test. What the intent carries chooses the mode: nothing for a new user, a LoginBundle for
 * an account that has a session, or a VerifyEmailBundle for a verified email. The tests fill the
 * form, confirm it, and check the dialogs shown, the requests the server recorded, and the stored
 * account or Prefs. waitUntil idles the main looper between polls, so network results delivered
 * there are handled before each check.
 */
package com.jalrevio.welcome

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import com.jalrevio.old.activities.conta.LoginBundle
import com.jalrevio.old.activities.conta.LoginResponse
import com.jalrevio.old.activities.conta.VerifyEmailBundle
import com.jalrevio.old.commom_prefs.Usuario360
import com.jalrevio.old.utils.Prefs
import com.jalrevio.testing.ANA
import com.jalrevio.testing.BRUNO
import com.jalrevio.testing.Platform
import com.jalrevio.testing.waitUntil
import com.jalrevio.welcome.databinding.ActivityCadastroBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CadastroActivityTest {

    /**
     * The rule points the app's Retrofit at a fresh server before each test and stops it
     * afterwards.
     */
    @get:Rule val platform = Platform()

    /**
     * The optional extra goes in under the given key; setup() runs the activity up to resumed,
     * which starts its loads.
     */
    private fun open(extra: String? = null, bundle: Parcelable? = null) = Robolectric.buildActivity(
        CadastroActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), CadastroActivity::class.java).apply { if (extra != null) putExtra(extra, bundle) }
    ).setup().get()

    /** Fills the sign-up form with these values, the others valid, and confirms. */
    private fun ActivityCadastroBinding.signUp(
        n: String = "Carla", s: String = "Dias", e: String = "carla.dias@example.com",
        p: String = "Carla@2024", c: String = p
    ) {
        nome.setFieldValue(n)
        sobrenome.setFieldValue(s)
        email.setFieldValue(e)
        senha.setFieldValue(p)
        confirmarSenha.setFieldValue(c)
        btnConfirmar.performClick()
    }

    @Test
    fun newUserSeesTheSignUpFieldsOnly() {
        val activity = open()
        with(activity.binding) {
            // With no extra, only the basic sign-up fields and the confirm button are visible; the
            // profile fields are hidden.
            listOf(nome, sobrenome, email, telefone, nascimento, senha, confirmarSenha, btnConfirmar)
                .forEach { assertEquals(View.VISIBLE, it.visibility) }
            listOf(radioGroupSexo, estadoCivilLayout, ocupacaoLayout, casamento, visitaMembroSim, programcaoIgreja,
                qntFilhosLayout, btnAddFilhos, btnAddEndereco, listaFilhos, foto)
                .forEach { assertEquals(View.GONE, it.visibility) }
            assertTrue(email.binding.ed.isEnabled)
        }
    }

    @Test
    fun newUserSignsUp() {
        val activity = open()
        // The congregation list arrives asynchronously from the server, so the test waits for it
        // before filling the form.
        waitUntil { activity.viewModel.congregacoes.value != null }
        assertEquals(listOf("Sede", "Zona Norte"), activity.viewModel.congregacoes.value!!.map { it.nome })
        with(activity.binding) {
            nome.setFieldValue("Carla")
            sobrenome.setFieldValue("Dias")
            email.setFieldValue("carla.dias@example.com")
            telefone.binding.ed.setText("21912345678")
            // The phone mask turns "21912345678" into "(21) 91234-5678" on screen, while the
            // server stores the bare digits.
            assertEquals("(21) 91234-5678", telefone.fieldValue)
            nascimento.binding.ed.setText("03041995")
            senha.setFieldValue("Carla@2024")
            confirmarSenha.setFieldValue("Carla@2024")
            btnConfirmar.performClick()
        }
        waitUntil { latestText(com.jalrevio.ui.R.id.dialogTitle) == "Sign-up complete" }
        val usuario = platform.conta("carla.dias@example.com")["usuario"].asJsonObject
        assertEquals("21912345678", usuario["telefone"].asString)
        // The typed date 03041995 reads as day, month and year and is sent as midnight UTC in ISO
        // form.
        assertEquals("1995-04-03T00:00:00Z", usuario["dataNascimento"].asString)
        assertEquals(721, usuario["igreja"].asJsonObject["id"].asInt)
        // Pressing the success dialog's button finishes the activity.
        ShadowDialog.getLatestDialog().findViewById<View>(com.jalrevio.ui.R.id.coloredButton).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun badFieldsAreMarkedAndNothingIsSent() {
        val b = open().binding
        // Each call breaks one field and keeps the others valid, so each needFixing check isolates
        // a single validation rule.
        b.signUp(n = "")
        assertTrue(b.nome.needFixing)
        b.signUp(s = "")
        assertTrue(b.sobrenome.needFixing)
        b.signUp(e = "carla.dias@")
        assertTrue(b.email.needFixing)
        // A password without an upper-case letter or a symbol fails the rules and opens a dialog
        // with that message.
        b.signUp(p = "carla2024")
        assertTrue(b.senha.needFixing)
        assertEquals("The password does not follow the rules", latestText(com.jalrevio.ui.R.id.dialogMessage))
        b.signUp(c = "Carla@2025")
        assertTrue(b.confirmarSenha.needFixing)
        assertEquals("The passwords do not match", latestText(com.jalrevio.ui.R.id.dialogMessage))
        // Idling the looper once lets any queued request go out; the only request recorded is the
        // congregation load made at start.
        waitUntil { true }
        assertEquals(listOf("GET /igrejas/721/congregacoes"), platform.server.pedidos())
    }

    @Test
    fun takenEmailShowsTheServersMessage() {
        // ANA already has an account, so the server refuses the sign-up, and its message appears
        // in the platform dialog's message view.
        open().binding.signUp(e = ANA)
        waitUntil { latestText(android.R.id.message) != null }
        assertEquals("Este e-mail já está cadastrado", latestText(android.R.id.message))
    }

    @Test
    fun existingAccountJoinsThisChurch() {
        // The bundle carries the server's tokens and id for BRUNO, as a sign-in would provide
        // them.
        val conta = platform.conta(BRUNO)
        val bundle = LoginBundle(
            LoginResponse(conta["token"].asString, conta["refreshToken"].asString), Usuario360(conta["id"].asInt, BRUNO)
        )
        val activity = open(CadastroActivity.LOGIN_BUNDLE, bundle)
        with(activity.binding) {
            assertEquals(BRUNO, email.fieldValue)
            assertFalse(email.binding.ed.isEnabled)
            // With a session the email field is locked and both password fields are hidden.
            assertEquals(listOf(View.GONE, View.GONE), listOf(senha.visibility, confirmarSenha.visibility))
            nome.setFieldValue("Bruno")
            sobrenome.setFieldValue("Lima")
            btnConfirmar.performClick()
        }
        waitUntil { activity.isFinishing }
        // Joining ends with RESULT_OK; Prefs then holds the server's profile together with the
        // session taken from the bundle.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val perfil = platform.conta(BRUNO)["usuario"].asJsonObject
        assertEquals(perfil["id"].asInt, Prefs.usuario!!.id)
        assertEquals(listOf("Bruno", "Lima", 721), Prefs.usuario!!.run { listOf(nome, sobrenome, igreja!!.id) })
        assertEquals(listOf(bundle.loginResponse.token, bundle.loginResponse.refreshToken), listOf(Prefs.token, Prefs.refreshToken))
        assertEquals(bundle.user, Prefs.user)
    }

    @Test
    fun verifiedExistingEmailJoinsWithoutASession() {
        // A verified email has no session, so the password is left out and no token is saved after
        // joining.
        val activity = open(CadastroActivity.VERIFY_EMAIL_BUNDLE, VerifyEmailBundle(BRUNO, false))
        with(activity.binding) {
            assertFalse(email.binding.ed.isEnabled)
            assertEquals(View.GONE, senha.visibility)
            signUp(n = "Bruno", s = "Lima", e = BRUNO, p = "")
        }
        waitUntil { activity.isFinishing }
        assertEquals("Lima", platform.conta(BRUNO)["usuario"].asJsonObject["sobrenome"].asString)
        assertNull(Prefs.token)
    }

    /**
     * getLatestDialog is read as nullable, so the helper gives null until a dialog has been shown.
     */
    private fun latestText(id: Int): String? =
        (ShadowDialog.getLatestDialog() as Dialog?)?.findViewById<TextView>(id)?.text?.toString()
}
