package com.jalrevio.old.activities.conta

import java.io.Serializable

/**
 * A child on the member's profile; [dataNascimento] in the stored format "yyyy-MM-dd".
 */
data class FilhoUsuario(
    val id: String? = null,
    val nome: String? = null,
    val dataNascimento: String? = null
) : Serializable

/**
 * Every field is optional, so a partial server answer still parses.
 */
data class EnderecoUsuario(
    val id: String? = null,
    val logradouro: String? = null,
    val numero: String? = null,
    val bairro: String? = null,
    val cidade: String? = null,
    val estado: String? = null,
    val cep: String? = null
) : Serializable

data class Documento(val tipo: String? = null, val numero: String? = null)

/**
 * Kotlin adds a no-argument constructor when every parameter has a default, so Gson keeps the
 * empty list when the field is absent.
 */
data class DocumentosResponse(val documentos: List<Documento> = listOf())

/**
 * The profile's children and addresses, as one answer.
 */
data class InfoCadastroResponse(
    val filhos: List<FilhoUsuario> = listOf(),
    val enderecos: List<EnderecoUsuario> = listOf()
)
