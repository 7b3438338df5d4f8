/*
 * Pairs the StateRepository interface with an implementation built on ApiAtualizaDados.
 */
package com.jalrevio.old.activities.eventos.atualiza_dados.repository

import com.jalrevio.old.activities.eventos.atualiza_dados.ApiAtualizaDados

interface StateRepository

class StateRepositoryImpl(private val api: ApiAtualizaDados) : StateRepository
