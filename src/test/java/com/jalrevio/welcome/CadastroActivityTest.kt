package com.jalrevio.welcome

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CadastroActivityTest {

    @Test
    fun newUserSeesTheSignUpFieldsOnly() {
        val activity = Robolectric.buildActivity(CadastroActivity::class.java).setup().get()
        with(activity.binding) {
            listOf(nome, sobrenome, email, telefone, nascimento, senha, confirmarSenha, btnConfirmar)
                .forEach { assertEquals(View.VISIBLE, it.visibility) }
            listOf(radioGroupSexo, estadoCivilLayout, ocupacaoLayout, casamento, visitaMembroSim, programcaoIgreja,
                qntFilhosLayout, btnAddFilhos, btnAddEndereco, listaFilhos, foto)
                .forEach { assertEquals(View.GONE, it.visibility) }
            assertTrue(email.binding.ed.isEnabled)
        }
    }
}
