package com.jalrevio.welcome

import android.app.ProgressDialog
import android.content.DialogInterface
import androidx.core.view.isVisible
import com.jalrevio.old.commom_prefs.ObjetoSpinner
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.okButton

/** The sign-up error alert: an OK button that closes it. */
val cadastroErrorDialogBuilder: AlertBuilder<DialogInterface>.() -> Unit = { okButton { } }

/** The alert about a refused permission: an OK button that closes it. */
val permissionDialogBuilder: AlertBuilder<DialogInterface>.() -> Unit = { okButton { } }

/** The loading dialog cannot be cancelled by the user; it goes when loading ends. */
val loadingDialogBuilder: ProgressDialog.() -> Unit = { setCancelable(false) }

/**
 * The photo options in CadastroActivity.escolherFoto's order: camera, gallery, remove, cancel.
 */
fun escolherFotoItemListener(activity: CadastroActivity): (DialogInterface, Int) -> Unit =
    { dialog, index ->
        when (index) {
            // These indexes must follow the item order in escolherFoto; reordering one means
            // reordering the other. Index 3, cancel, falls to dismiss.
            0 -> activity.escolherFotoCamera()
            1 -> activity.escolherFotoGaleria()
            2 -> activity.removerFotoUsuario()
            else -> dialog.dismiss()
        }
    }

/**
 * Picking a marital status shows it, keeps its id, and shows the wedding date only for
 * "Casado(a)".
 */
fun estadoCivilDialogBuilder(lista: List<ObjetoSpinner>, activity: CadastroActivity) =
    opcoesDialogBuilder(lista.map { it.descricao }) {
        // The index comes from a list built from this same lista, so lista[it] is always in range.
        activity.binding.estadoCivil.setText(lista[it].descricao)
        activity.estadoCivilEscolhido = lista[it].id
        // This is an exact, case-sensitive match; any other spelling of the description keeps the
        // wedding date hidden.
        activity.binding.casamento.isVisible = lista[it].descricao == "Casado(a)"
    }

/**
 * Works like estadoCivilDialogBuilder, but without a dependent field.
 */
fun ocupacaoDialogBuilder(lista: List<ObjetoSpinner>, activity: CadastroActivity) =
    opcoesDialogBuilder(lista.map { it.descricao }) {
        activity.binding.ocupacao.setText(lista[it].descricao)
        activity.ocupacaoEscolhida = lista[it].id
    }

/** Children counts from 0 to 10; the one picked goes into qntFilhos. */
fun qtdeFilhosDialogBuilder(activity: CadastroActivity): AlertBuilder<DialogInterface>.() -> Unit {
    // There are 11 entries, "0" to "10", so the picked index equals the count.
    val contagens = (0..10).map { "$it" }
    return opcoesDialogBuilder(contagens) { activity.binding.qntFilhos.setText(contagens[it]) }
}

/** A list of [textos]; picking one calls [escolhe] with its index. */
private fun opcoesDialogBuilder(
    textos: List<String>,
    escolhe: (Int) -> Unit
): AlertBuilder<DialogInterface>.() -> Unit = { items(textos) { _, index -> escolhe(index) } }
