package com.jalrevio.old.api

import com.jalrevio.old.activities.conta.DocumentosResponse
import com.jalrevio.old.activities.conta.EnderecoUsuario
import com.jalrevio.old.activities.conta.FilhoUsuario
import com.jalrevio.old.activities.conta.InfoCadastroResponse
import com.jalrevio.old.activities.conta.cadastro.DynamicFields
import com.jalrevio.old.commom_prefs.Congregacao
import com.jalrevio.old.commom_prefs.ObjetoSpinner
import com.jalrevio.old.commom_prefs.Usuario
import com.jalrevio.old.pagamento.PortadorCartao
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path

/**
 * The platform server's member calls. JSON keys are the Kotlin field names of the types named
 * (Usuario, Congregacao {id, nome}, ObjetoSpinner {id, descricao}, DynamicFields {id, tipo,
 * descricao, opcoes, resposta}, FilhoUsuario, EnderecoUsuario, Documento {tipo, numero}). Dates
 * inside JSON are ISO 8601: the server sends a day as its UTC midnight ("1990-05-20T00:00:00Z")
 * and gets the app's local midnight with its offset ("1990-05-20T00:00:00.000-03:00", the day is
 * the date part). `auth` is "Bearer <token>" ([bearer]); a missing or unknown token is a 401.
 * Refusals are 4xx with {"message": "..."}, the card call's in the ErrorResponseZoop shape.
 * Every success is a 200 with a JSON body (never 204): where the app ignores it, {} will do.
 */
interface API {

    /** A new platform account with a profile in the church; the body carries senha. */
    @POST("igrejas/{idIgreja}/usuarios")
    suspend fun cadastrarUsuario(@Path("idIgreja") idIgreja: Int, @Body usuario: Usuario): Usuario

    /**
     * A profile in the church for an existing account: the token's account, or without a token
     * the account of the body's email.
     */
    @POST("igrejas/{idIgreja}/membros")
    suspend fun vincularUsuario(
        @Header("Authorization") auth: String?,
        @Path("idIgreja") idIgreja: Int,
        @Body usuario: Usuario
    ): Usuario

    /**
     * Sends no Authorization header, so it can be called before sign-up or login.
     */
    @GET("igrejas/{idIgreja}/congregacoes")
    suspend fun getCongregacoes(@Path("idIgreja") idIgreja: Int): List<Congregacao>

    /**
     * Requires auth: a missing or unknown token is a 401, which surfaces as
     * retrofit2.HttpException.
     */
    @GET("usuarios/{idUsuario}/cadastro")
    suspend fun getInfoCadastro(
        @Header("Authorization") auth: String,
        @Path("idUsuario") idUsuario: Int
    ): InfoCadastroResponse

    /** The church's custom fields, each with this member's resposta (null when unanswered). */
    @GET("igrejas/{idIgreja}/usuarios/{idUsuario}/campos")
    suspend fun getCampos(
        @Header("Authorization") auth: String,
        @Path("idIgreja") idIgreja: Int,
        @Path("idUsuario") idUsuario: Int
    ): List<DynamicFields>

    /**
     * An open list with no auth. Each ObjetoSpinner id is a string, and that id, or "" for none,
     * is the estadoCivil part of updateUser.
     */
    @GET("estados-civis")
    suspend fun getEstadosCivis(): List<ObjetoSpinner>

    /**
     * Same shape as getEstadosCivis; the chosen id goes back as the ocupacao part of updateUser.
     */
    @GET("ocupacoes")
    suspend fun getOcupacoes(): List<ObjetoSpinner>

    /**
     * Multipart text parts: nome, sobrenome, telefone, dataNascimento and dataAniversarioCasamento
     * ("yyyy-MM-dd"), sexo ("M"/"F"), flagReceberVisita and flagReceberProgramacaoIgreja
     * ("1"/"0"), qtdeFilhos, estadoCivil and ocupacao (ObjetoSpinner ids, "" for none), campos (a
     * JSON array of {id, resposta}); a part is left out when its value is null. An image file part
     * "foto" replaces the photo. Answers the updated Usuario. The map's values are declared
     * without a wildcard, as Retrofit refuses `? extends RequestBody`.
     */
    @Multipart
    @PUT("usuarios/{idUsuario}")
    suspend fun updateUser(
        @Header("Authorization") auth: String,
        @Path("idUsuario") idUsuario: Int,
        @PartMap campos: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part foto: MultipartBody.Part?
    ): Usuario

    /** Answers the updated Usuario, without image. */
    @DELETE("usuarios/{idUsuario}/foto")
    suspend fun deletarFoto(
        @Header("Authorization") auth: String,
        @Path("idUsuario") idUsuario: Int
    ): Usuario

    /** Answers the children left. */
    @DELETE("usuarios/{idUsuario}/filhos/{id}")
    suspend fun deletarFilho(
        @Header("Authorization") auth: String,
        @Path("idUsuario") idUsuario: Int,
        @Path("id") id: Int
    ): List<FilhoUsuario>

    /** Answers the addresses left. */
    @DELETE("usuarios/{idUsuario}/enderecos/{id}")
    suspend fun deletarEndereco(
        @Header("Authorization") auth: String,
        @Path("idUsuario") idUsuario: Int,
        @Path("id") id: Int
    ): List<EnderecoUsuario>

    /**
     * Requires auth like the other usuarios/{idUsuario} reads; each Documento inside is {tipo,
     * numero}.
     */
    @GET("usuarios/{idUsuario}/documentos")
    suspend fun getDocumentos(
        @Header("Authorization") auth: String,
        @Path("idUsuario") idUsuario: Int
    ): DocumentosResponse

    /** Stores a card for the token's account. */
    @POST("cartoes")
    suspend fun cadastrarCartao(@Header("Authorization") auth: String, @Body cartao: CartaoRequest)
}

/**
 * [numero] is the card number as typed (masked), [validade] "MM/yy".
 */
data class CartaoRequest(
    val portador: PortadorCartao,
    val cvv: String,
    val codigoPostal: String,
    val validade: String,
    val numero: String
)

/**
 * Takes the raw token, e.g. bearer("abc") is "Bearer abc"; a value already carrying the prefix
 * would be sent as "Bearer Bearer ...".
 */
fun bearer(token: String) = "Bearer $token"

/** A multipart text part. */
fun texto(valor: String): RequestBody = RequestBody.create(MediaType.parse("text/plain"), valor)

/** The multipart part "foto" holding [arquivo] as a JPEG; null without a file. */
fun foto(arquivo: File?) = arquivo?.let {
    // The type is always image/jpeg, whatever the file holds. The file is read only when the
    // request is written, so it must still exist until the call finishes.
    val imagem = RequestBody.create(MediaType.parse("image/jpeg"), it)
    // The part name "foto" is what the server reads; the file's own name, e.g. "IMG_1.jpg", goes
    // as the filename.
    MultipartBody.Part.createFormData("foto", it.name, imagem)
}
