/*
 * Routes each trigger that CadastroViewModel emits to CadastroActivity. emit runs with the
 * activity as receiver and calls the member that matches the trigger's type, passing along its
 * payload.
 */
package com.jalrevio.welcome

import com.jalrevio.old.activities.conta.cadastro.CadastroViewModel.Trigger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each trigger of CadastroViewModel.triggers to the screen member made for it.
 */
class TriggerCollector(private val activity: CadastroActivity) : FlowCollector<Trigger> {

    override suspend fun emit(value: Trigger) = with(activity) {
        when (value) {
            is Trigger.AtualizaCampos -> atualizaCampos(value.campos)
            is Trigger.CadastroSucesso -> handleCadastroSucesso(value.usuario)
            is Trigger.CadastroErro -> showCadastroErrorDialog(value.msg)
            // Triggers without a payload, such as UpdateSucesso, are matched by equality instead
            // of by type.
            Trigger.UpdateSucesso -> onUpdateUsuarioSucess()
            is Trigger.UpdateErro -> onUpdateUsuarioError(value.msg)
            is Trigger.EstadosCivis -> configuraEstadoCivilSpinner(value.lista)
            is Trigger.Ocupacoes -> configuraOcupacaoSpinner(value.lista)
            Trigger.QtdeFilhos -> configuraSpinnerQtdeFilhos()
            Trigger.FotoDeletada -> onDeletaFotoSucess()
        }
    }
}
