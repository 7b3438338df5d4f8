/*
 * Shows a list as clickable text rows. TextoAdapter inflates CustomSpinnerItemBinding for each row
 * and fills its itemText with the texto function. RecyclerAdapter and EnderecoAdapter only supply
 * that function, one for children and one for addresses.
 */
package com.jalrevio.old.activities.conta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrevio.commons.extension.formatShownDate2
import com.jalrevio.old.databinding.CustomSpinnerItemBinding

/**
 * One text row per item, made by [texto]; a tap on a row calls [onClick] with its item.
 */
open class TextoAdapter<T>(
    private val context: Context,
    private val lista: List<T>,
    private val onClick: (T?) -> Unit,
    private val texto: (T) -> String
) : RecyclerView.Adapter<TextoAdapter.Holder>() {

    class Holder(val binding: CustomSpinnerItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(CustomSpinnerItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = lista[position]
        holder.binding.itemText.text = texto(item)
        /**
         * Set again on every bind, so a recycled row reports the item it shows now, not the one it
         * showed before.
         */
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount() = lista.size
}

/**
 * Children rows: name and birth date (dd/MM/yyyy).
 */
class RecyclerAdapter(
    context: Context,
    lista: List<FilhoUsuario>,
    onClick: (FilhoUsuario?) -> Unit
) : TextoAdapter<FilhoUsuario>(context, lista, onClick, {
    /**
     * Null parts are dropped: name X with date "2015-03-09" shows "X - 09/03/2015", and with no
     * name it shows just the date.
     */
    listOfNotNull(it.nome, it.dataNascimento?.formatShownDate2(context)).joinToString(" - ")
})

class EnderecoAdapter(
    context: Context,
    lista: List<EnderecoUsuario>,
    onClick: (EnderecoUsuario?) -> Unit
) : TextoAdapter<EnderecoUsuario>(context, lista, onClick, {
    // Joins only the non-null parts, in this order, with ", ".
    listOfNotNull(it.logradouro, it.numero, it.bairro, it.cidade, it.estado, it.cep).joinToString(", ")
})
