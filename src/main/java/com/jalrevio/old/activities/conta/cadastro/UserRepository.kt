/*
 * Turns the sign-up and profile screens' requests into API calls. Each method forwards its
 * arguments to the API method of the same name and returns that call's result unchanged, wrapping
 * a raw token with bearer where it takes one. The injected API is the only state, so the methods
 * can be called in any order and from any coroutine.
 */
package com.jalrevio.old.activities.conta.cadastro

import com.jalrevio.old.api.API
import com.jalrevio.old.api.CartaoRequest
import com.jalrevio.old.api.bearer
import com.jalrevio.old.api.foto
import com.jalrevio.old.api.texto
import com.jalrevio.old.commom_prefs.Usuario
import com.jalrevio.old.pagamento.PortadorCartao
import java.io.File
import javax.inject.Inject

/**
 * The sign-up and profile calls. Each throws retrofit2.HttpException when the server refuses and
 * an IOException when it cannot be reached.
 */
class UserRepository @Inject constructor(private val api: API) {

    suspend fun cadastrarUsuario(idIgreja: Int, usuario: Usuario) =
        api.cadastrarUsuario(idIgreja, usuario)

    /**
     * A null token stays null instead of becoming "Bearer null", so Retrofit sends no
     * Authorization header and the server uses the body's email.
     */
    suspend fun vincularUsuario(token: String?, idIgreja: Int, usuario: Usuario) =
        api.vincularUsuario(token?.let { bearer(it) }, idIgreja, usuario)

    suspend fun getCongregacoes(idIgreja: Int) = api.getCongregacoes(idIgreja)

    suspend fun getInfoCadastro(token: String, idUsuario: Int) =
        api.getInfoCadastro(bearer(token), idUsuario)

    suspend fun getCampos(token: String, idIgreja: Int, idUsuario: Int) =
        api.getCampos(bearer(token), idIgreja, idUsuario)

    suspend fun getEstadosCivis() = api.getEstadosCivis()

    suspend fun getOcupacoes() = api.getOcupacoes()

    /**
     * Sends [campos] as text parts, leaving out the null ones, and [arquivo] as the photo when
     * present.
     */
    suspend fun updateUser(
        token: String,
        idUsuario: Int,
        campos: Map<String, String?>,
        arquivo: File?
    ) = api.updateUser(
        bearer(token),
        idUsuario,
        campos.mapNotNull { (k, v) -> v?.let { k to texto(it) } }.toMap(),
        foto(arquivo)
    )

    suspend fun deletarFoto(token: String, idUsuario: Int) =
        api.deletarFoto(bearer(token), idUsuario)

    /**
     * The result is the list of children still stored, ready to replace the list on screen.
     */
    suspend fun deletarFilho(token: String, idUsuario: Int, id: Int) =
        api.deletarFilho(bearer(token), idUsuario, id)

    suspend fun deletarEndereco(token: String, idUsuario: Int, id: Int) =
        api.deletarEndereco(bearer(token), idUsuario, id)

    /**
     * The parameters are reordered into CartaoRequest's field order, and cartaoMaskedNumber goes
     * out as numero.
     */
    suspend fun cadastrarCartao(
        portadorCartao: PortadorCartao,
        token: String,
        cvv: String,
        codigoPostal: String,
        validade: String,
        cartaoMaskedNumber: String
    ) = api.cadastrarCartao(
        bearer(token),
        CartaoRequest(portadorCartao, cvv, codigoPostal, validade, cartaoMaskedNumber)
    )
}
