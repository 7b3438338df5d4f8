package com.jalrevio.welcome

import android.text.Editable
import android.text.TextWatcher
import com.jalrevio.commons.extension.storedDateFormat
import com.jalrevio.old.activities.conta.cadastro.DynamicFields
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Writes each edit of a custom field's text into its resposta and hands the field to the view
 * model.
 */
open class DynamicTextWatcher(
    private val field: DynamicFields,
    private val activity: CadastroActivity
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    /**
     * This runs on every edit, so the view model also receives partial text typed so far.
     */
    override fun afterTextChanged(s: Editable?) {
        field.resposta = resposta(s?.toString().orEmpty())
        activity.viewModel.alteraResposta(field)
    }

    protected open fun resposta(texto: String) = texto
}

/**
 * As [DynamicTextWatcher], but a complete, real dd/MM/yyyy date is stored as "yyyy-MM-dd", the
 * format of every date answer; anything else is stored as typed.
 */
class DynamicDateWatcher(field: DynamicFields, activity: CadastroActivity) :
    DynamicTextWatcher(field, activity) {

    override fun resposta(texto: String) = runCatching {
        // The regex rejects shapes that parse would still accept, such as "1/2/2024" or trailing
        // characters after the year.
        require(texto.matches(Regex("\\d\\d/\\d\\d/\\d{4}")))
        // With isLenient false, "31/02/2024" fails to parse, so it is stored as typed. Locale.US
        // keeps parsing independent of the device locale.
        val digitada = SimpleDateFormat("dd/MM/yyyy", Locale.US).apply { isLenient = false }
        storedDateFormat().format(digitada.parse(texto)!!)
    }.getOrDefault(texto)
}
