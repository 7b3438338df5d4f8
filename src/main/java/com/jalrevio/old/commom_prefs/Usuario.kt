package com.jalrevio.old.commom_prefs

import java.io.Serializable
import java.util.Date

/**
 * A member's church profile as the platform server sends and receives it. Every field has a
 * default, so Gson builds it through the no-argument constructor and a missing key stays null.
 * [senha] goes only into a sign-up request; the server never sends it back.
 */
data class Usuario(
    val nome: String? = null,
    val sobrenome: String? = null,
    val email: String? = null,
    val telefone: String? = null,
    val perfil: String? = null,
    val aceiteTermos: Boolean? = null,
    val dataNascimento: Date? = null,
    val senha: String? = null,
    val id: Int? = null,
    val congregacao: Congregacao? = null,
    val image: Imagem? = null,
    val dataAniversarioCasamento: Date? = null,
    val sexo: String? = null,
    val flagReceberVisita: Boolean? = null,
    val flagReceberProgramacaoIgreja: Boolean? = null,
    val estadoCivil: ObjetoSpinner? = null,
    val ocupacao: ObjetoSpinner? = null,
    val igreja: Igreja? = null
) {
    /**
     * Without a photo, image or its url comes back null (as after deletarFoto), so check both.
     */
    data class Imagem(val url: String? = null)

    data class Igreja(val id: Int = 0, val nome: String? = null)
}

/**
 * The platform account behind the church profile. Serializable so it travels inside LoginBundle.
 */
data class Usuario360(val id: Int = 0, val email: String = "") : Serializable

/**
 * One option of a server list (marital status, occupation); shown by its [descricao].
 */
data class ObjetoSpinner(val id: String = "", val descricao: String = "") {
    /**
     * Spinner adapters show toString, so descricao is the visible label.
     */
    override fun toString() = descricao
}

/**
 * A missing id stays 0 and a missing nome null, since every field has a default that Gson keeps.
 */
data class Congregacao(val id: Int = 0, val nome: String? = null)
