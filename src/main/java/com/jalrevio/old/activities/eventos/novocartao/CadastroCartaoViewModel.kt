/*
 * Loads the user's documents and address when the view model is created, and registers a card
 * through the user repository, reporting progress and results as events. Each operation launches a
 * coroutine in viewModelScope. It sends Loading(true), then a success or error event, then
 * Loading(false) from a finally block, all through one shared Channel that the UI reads as a Flow.
 * The address is stored in the mutable endereco field instead of being sent as an event. Both init
 * loads start at once, so their Loading events may interleave.
 */
package com.jalrevio.old.activities.eventos.novocartao

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalrevio.old.activities.conta.Documento
import com.jalrevio.old.activities.conta.EnderecoUsuario
import com.jalrevio.old.activities.conta.UsuarioRepository
import com.jalrevio.old.activities.conta.cadastro.UserRepository
import com.jalrevio.old.common.fetchMessage
import com.jalrevio.old.pagamento.PortadorCartao
import com.jalrevio.old.utils.Prefs
import dagger.hilt.android.lifecycle.HiltViewModel

import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import retrofit2.HttpException

@HiltViewModel
class CadastroCartaoViewModel @Inject constructor(
    private val userRepository: UserRepository,
    internal val usuarioRepository: UsuarioRepository
) : ViewModel() {

    /**
     * A default Channel is rendezvous, so each send suspends until a collector receives it, and
     * the launched jobs stall until the UI collects viewModelEvents; each event reaches one
     * collector and is not replayed.
     */
    val events = Channel<CadastroCartaoEvents>()
    val viewModelEvents: Flow<CadastroCartaoEvents> = events.receiveAsFlow()
    /**
     * Null until getEnderecos succeeds; a failed load leaves the previous value in place.
     */
    var endereco: EnderecoUsuario? = null

    sealed class CadastroCartaoEvents {
        data class Loading(val isLoading: Boolean) : CadastroCartaoEvents()
        object DataConnectionError : CadastroCartaoEvents()
        object CadastroSucess : CadastroCartaoEvents()
        data class CadastroError(val errorMsg: String?) : CadastroCartaoEvents()
        object OnGetDocumentosError : CadastroCartaoEvents()
        data class OnGetDocumentosSucess(val documentos: List<Documento>) : CadastroCartaoEvents()
    }

    /**
     * Runs on construction, so the screen receives document events without asking for them.
     */
    init {
        getDocumentosUser()
        getEnderecos()
    }

    fun cadastrarCartao(
        portadorCartao: PortadorCartao,
        token: String,
        cvv: String,
        codigoPostal: String,
        validade: String,
        cartaoMaskedNumber: String
    ): Job = viewModelScope.launch {
        try {
            events.send(CadastroCartaoEvents.Loading(true))
            userRepository.cadastrarCartao(
                portadorCartao,
                token,
                cvv,
                codigoPostal,
                validade,
                cartaoMaskedNumber
            )

            events.send(CadastroCartaoEvents.CadastroSucess)

        } catch (exception: HttpException) {
            // A server rejection carries the message fetchMessage extracts, while an IOException
            // reports a network failure with no message.
            events.send(CadastroCartaoEvents.CadastroError(exception.fetchMessage()))
        } catch (exception: IOException) {
            events.send(CadastroCartaoEvents.DataConnectionError)
        } finally {
            // Sent on success and on both caught errors, so the loading indicator is always
            // cleared after those outcomes.
            events.send(CadastroCartaoEvents.Loading(false))
        }
    }

    fun getDocumentosUser(): Job = viewModelScope.launch {
        events.send(CadastroCartaoEvents.Loading(true))
        try {
            // With no token or user, this sends an empty token and id 0, and the request is still
            // made.
            val documentosResponse = usuarioRepository.getUserDocuments(
                Prefs.token ?: "",
                Prefs.user?.id ?: 0
            )

            events.send(CadastroCartaoEvents.OnGetDocumentosSucess(documentosResponse.documentos))

        } catch (e: Exception) {
            // Every exception type maps to this one event, which carries no message.
            events.send(CadastroCartaoEvents.OnGetDocumentosError)
        } finally {
            events.send(CadastroCartaoEvents.Loading(false))
        }
    }

    fun getEnderecos(): Job = viewModelScope.launch(Dispatchers.Main) {
        events.send(CadastroCartaoEvents.Loading(true))
        try {
            // coroutineScope rethrows the request's failure here instead of failing this job, so
            // the catches below report it.
            endereco = coroutineScope {
                // A single async request is awaited twice, and its result becomes endereco.
                val enderecoResponse = async {
                    usuarioRepository.getEndereco(
                        Prefs.token ?: "",
                        Prefs.user?.id ?: 0
                    )
                }
                awaitAll(enderecoResponse)

                enderecoResponse.await()
            }
        } catch (exception: HttpException) {
            // Address HTTP errors reuse the card registration error event.
            events.send(CadastroCartaoEvents.CadastroError(exception.fetchMessage()))
        } catch (exception: IOException) {
            events.send(CadastroCartaoEvents.DataConnectionError)
        } finally {
            events.send(CadastroCartaoEvents.Loading(false))
        }
    }
}
