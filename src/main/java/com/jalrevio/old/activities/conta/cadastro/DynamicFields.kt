package com.jalrevio.old.activities.conta.cadastro

/**
 * A church's custom profile field. [tipo] is "text", "date", "radio" or "checkbox"; [opcoes] the
 * comma-separated options of the last two; [resposta] the member's answer (dates as "yyyy-MM-dd",
 * checkboxes comma-joined).
 */
data class DynamicFields(
    val id: Int = 0,
    val tipo: String = "",
    val descricao: String = "",
    val opcoes: String? = null,
    var resposta: String? = null
)

/**
 * One answered custom field, as it goes inside the campos JSON array of updateUser: {id,
 * resposta}.
 */
data class CamposSend(val id: Int, val resposta: String)
