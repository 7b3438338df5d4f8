package com.jalrevio.old.activities.conta.cadastro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.jalrevio.commons.extension.storedDateFormat
import com.jalrevio.old.activities.conta.EnderecoUsuario
import com.jalrevio.old.activities.conta.FilhoUsuario
import com.jalrevio.old.activities.conta.LoginBundle
import com.jalrevio.old.commom_prefs.Congregacao
import com.jalrevio.old.commom_prefs.ObjetoSpinner
import com.jalrevio.old.commom_prefs.Usuario
import com.jalrevio.old.commom_prefs.Usuario360
import com.jalrevio.old.utils.Prefs
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Server calls of the sign-up/profile screen. Results go to the LiveData lists or, as one-off
 * [Trigger]s, to [triggers]; profile calls use the stored session (Prefs.token, Prefs.user).
 */
@HiltViewModel
class CadastroViewModel @Inject constructor(private val repository: UserRepository) : ViewModel() {

    /** One event per screen reaction, each handled once by the screen's member of the same name. */
    sealed class Trigger {
        class AtualizaCampos(val campos: List<DynamicFields>) : Trigger()
        /**
         * usuario is null unless a LoginBundle came with the sign-up.
         */
        class CadastroSucesso(val usuario: Usuario?) : Trigger()
        /**
         * msg is empty when the failure carried no server message.
         */
        class CadastroErro(val msg: String) : Trigger()
        object UpdateSucesso : Trigger()
        class UpdateErro(val msg: String) : Trigger()
        class EstadosCivis(val lista: List<ObjetoSpinner>) : Trigger()
        class Ocupacoes(val lista: List<ObjetoSpinner>) : Trigger()
        /**
         * Carries no count; the screen reads criancasValue, which is set just before this is sent.
         */
        object QtdeFilhos : Trigger()
        object FotoDeletada : Trigger()
    }

    /** Buffered, so triggers sent while the screen is stopped wait for it. */
    private val channel = Channel<Trigger>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each trigger to one collector only, and only once.
     */
    val triggers = channel.receiveAsFlow()

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading
    /**
     * Calls running now; it is only touched on the main thread, where viewModelScope runs.
     */
    private var pendentes = 0

    private val _criancas = MutableLiveData<List<FilhoUsuario>>()
    val criancasValue: LiveData<List<FilhoUsuario>> = _criancas
    private val _enderecos = MutableLiveData<List<EnderecoUsuario>>()
    val enderecosValue: LiveData<List<EnderecoUsuario>> = _enderecos
    private val _campos = MutableLiveData<List<DynamicFields>>()
    val camposPersonalizadosValue: LiveData<List<DynamicFields>> = _campos
    val congregacoes = MutableLiveData<List<Congregacao>>()

    /** The stored session, for the profile calls. */
    private val token get() = Prefs.token.orEmpty()
    /**
     * 0 when no user is stored; profile calls then go out with id 0.
     */
    private val idUsuario get() = Prefs.user?.id ?: 0

    /**
     * Counts the calls in progress: loading turns true with the first and false when the last
     * ends, so overlapping calls show one dialog.
     */
    fun setLoading(isLoading: Boolean) {
        // Clamped at 0, so an extra false cannot push the count negative and hide the next call's
        // dialog. Example: two calls give 1 and 2, then 1 keeps the dialog and 0 hides it.
        pendentes = maxOf(0, pendentes + if (isLoading) 1 else -1)
        // Set only on a change, so observers see one true and one false for each burst of calls.
        if (_loading.value != pendentes > 0) _loading.value = pendentes > 0
    }

    /**
     * Uses the default failure handler: an error only ends the loading, and the list keeps its old
     * value.
     */
    fun getCongregacoes(idIgreja: Int) = chama {
        congregacoes.value = repository.getCongregacoes(idIgreja)
    }

    /**
     * Uses the token passed in, not the stored session.
     */
    fun getInfoCadastro(usuario360: Usuario360, token: String) = chama {
        val info = repository.getInfoCadastro(token, usuario360.id)
        _criancas.value = info.filhos
        _enderecos.value = info.enderecos
        // Sent after both lists are set, so the screen reads them filled.
        channel.send(Trigger.QtdeFilhos)
    }

    fun getCamposIgreja(idUsuario: Int, idIgreja: Int, token: String) = chama {
        val lista = repository.getCampos(token, idIgreja, idUsuario)
        // Stored before the trigger is sent, so alteraResposta edits this list.
        _campos.value = lista
        channel.send(Trigger.AtualizaCampos(lista))
    }

    /** Puts [field] in place of the field with its id. */
    fun alteraResposta(field: DynamicFields) {
        // Does nothing before getCamposIgreja fills the list; an unknown id leaves the list
        // unchanged.
        _campos.value = _campos.value?.map { if (it.id == field.id) field else it }
    }

    fun getEstadoCivil() = chama {
        channel.send(Trigger.EstadosCivis(repository.getEstadosCivis()))
    }

    fun getOcupacoes() = chama {
        channel.send(Trigger.Ocupacoes(repository.getOcupacoes()))
    }

    /** Sends the profile; the Usuario the server answers becomes Prefs.usuario. */
    fun updateUser(
        nome: String,
        sobrenome: String,
        telefone: String,
        dataNascimento: Date?,
        sexo: String?,
        dataCasamento: Date?,
        visita: String,
        programacao: String,
        filhos: Int?,
        estadoCivilId: String,
        ocupacaoId: String,
        foto: File?,
        campos: List<CamposSend>
    ) = chama({ channel.send(Trigger.UpdateErro(it)) }) {
        // Dates go out as yyyy-MM-dd; a null date is sent as null.
        val dia = storedDateFormat()
        // Prefs.usuario is replaced only when the server accepts; on failure the stored profile
        // stays.
        Prefs.usuario = repository.updateUser(
            token, idUsuario, mapOf(
                "nome" to nome,
                "sobrenome" to sobrenome,
                "telefone" to telefone,
                "dataNascimento" to dataNascimento?.let { dia.format(it) },
                "sexo" to sexo,
                "dataAniversarioCasamento" to dataCasamento?.let { dia.format(it) },
                "flagReceberVisita" to visita,
                "flagReceberProgramacaoIgreja" to programacao,
                "qtdeFilhos" to filhos?.toString(),
                "estadoCivil" to estadoCivilId,
                "ocupacao" to ocupacaoId,
                "campos" to Gson().toJson(campos)
            ), foto
        )
        // Sent only after Prefs.usuario holds the new profile.
        channel.send(Trigger.UpdateSucesso)
    }

    /**
     * On failure no FotoDeletada is sent and no message is shown.
     */
    fun deletarFotoUsuario() = chama {
        Prefs.usuario = repository.deletarFoto(token, idUsuario)
        channel.send(Trigger.FotoDeletada)
    }

    fun deletarCriancaUsuario360(id: Int, dialog: BottomSheetDialog) = chama {
        // The answer becomes the children list; the dialog is dismissed only on success and stays
        // open on failure.
        _criancas.value = repository.deletarFilho(token, idUsuario, id)
        dialog.dismiss()
    }

    fun deletarEnderecoUsuario360(id: Int, dialog: BottomSheetDialog) = chama {
        // The answer becomes the address list; the dialog stays open when the call fails.
        _enderecos.value = repository.deletarEndereco(token, idUsuario, id)
        dialog.dismiss()
    }

    /**
     * A new account, or with [usuarioExiste] a profile in the selected church for the existing
     * account (the bundle's token when one came). The new Usuario is handed on only with a
     * [loginBundle], for the screen to store with its session.
     */
    fun cadastrarUsuario(usuario: Usuario, loginBundle: LoginBundle?, usuarioExiste: Boolean) =
        chama({ channel.send(Trigger.CadastroErro(it)) }) {
            // Read at call time, so the church selected when the call starts is the one used.
            val idIgreja = Prefs.idIgrejaSelecionada
            val novo = if (usuarioExiste) {
                // With no bundle, the token passed is null.
                repository.vincularUsuario(loginBundle?.loginResponse?.token, idIgreja, usuario)
            } else {
                repository.cadastrarUsuario(idIgreja, usuario)
            }
            channel.send(Trigger.CadastroSucesso(novo.takeIf { loginBundle != null }))
        }

    /**
     * Runs [call] with loading shown. Any failure goes to [falha] with the "message" of the
     * server's JSON error body, or "" when there is none (no answer, another body).
     */
    private fun chama(falha: suspend (String) -> Unit = {}, call: suspend () -> Unit) =
        viewModelScope.launch {
            // Counted before the call and released in finally, so every launch balances the count.
            setLoading(true)
            try {
                call()
            } catch (e: Exception) {
                falha(
                    runCatching {
                        // Any step failing (not an HttpException, no response or body, not JSON)
                        // gives the empty message. Example: a body of {"message":"x"} gives x, and
                        // a JSON body without "message" gives "".
                        JSONObject((e as HttpException).response()!!.errorBody()!!.string())
                            .optString("message")
                    }.getOrDefault("")
                )
            } finally {
                setLoading(false)
            }
        }
}
