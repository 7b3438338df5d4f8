package com.jalrevio.old.activities.eventos.atualiza_dados

import androidx.lifecycle.ViewModel

/**
 * Retrofit API of the update-data screen; built by the network module.
 */
interface ApiAtualizaDados

/**
 * View model of activity_atualiza_dados (its binding's vm).
 */
class AtualizaDadosViewModel : ViewModel()
