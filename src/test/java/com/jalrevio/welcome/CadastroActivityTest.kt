package com.jalrevio.welcome

import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.jalrevio.testing.Platform
import com.jalrevio.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CadastroActivityTest {

    @get:Rule val platform = Platform()

    private fun open() = Robolectric.buildActivity(CadastroActivity::class.java).setup().get()

    @Test
    fun newUserSeesTheSignUpFieldsOnly() {
        val activity = open()
        with(activity.binding) {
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
        waitUntil { activity.viewModel.congregacoes.value != null }
        assertEquals(listOf("Sede", "Zona Norte"), activity.viewModel.congregacoes.value!!.map { it.nome })
        with(activity.binding) {
            nome.setFieldValue("Carla")
            sobrenome.setFieldValue("Dias")
            email.setFieldValue("carla.dias@example.com")
            telefone.binding.ed.setText("21912345678")
            assertEquals("(21) 91234-5678", telefone.fieldValue)
            nascimento.binding.ed.setText("03041995")
            senha.setFieldValue("Carla@2024")
            confirmarSenha.setFieldValue("Carla@2024")
            btnConfirmar.performClick()
        }
        waitUntil { latestText(com.jalrevio.ui.R.id.dialogTitle) == "Sign-up complete" }
        val usuario = platform.conta("carla.dias@example.com")["usuario"].asJsonObject
        assertEquals("21912345678", usuario["telefone"].asString)
        assertEquals("1995-04-03T00:00:00Z", usuario["dataNascimento"].asString)
        assertEquals(721, usuario["igreja"].asJsonObject["id"].asInt)
        ShadowDialog.getLatestDialog().findViewById<View>(com.jalrevio.ui.R.id.coloredButton).performClick()
        assertTrue(activity.isFinishing)
    }

    private fun latestText(id: Int): String? =
        (ShadowDialog.getLatestDialog() as Dialog?)?.findViewById<TextView>(id)?.text?.toString()
}
