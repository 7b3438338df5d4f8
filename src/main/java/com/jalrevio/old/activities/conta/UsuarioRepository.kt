package com.jalrevio.old.activities.conta

import com.jalrevio.old.api.API
import com.jalrevio.old.api.bearer
import javax.inject.Inject

/**
 * The member's documents and address, for the card flow.
 */
class UsuarioRepository @Inject constructor(private val api: API) {

    /**
     * Callers pass the bare token; bearer adds the Authorization prefix the API expects.
     */
    suspend fun getUserDocuments(token: String, idUsuario: Int) =
        api.getDocumentos(bearer(token), idUsuario)

    /**
     * The profile's first address, or null when it has none.
     */
    suspend fun getEndereco(token: String, idUsuario: Int): EnderecoUsuario? =
        api.getInfoCadastro(bearer(token), idUsuario).enderecos.firstOrNull()
}
