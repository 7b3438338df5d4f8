package com.jalrevio.old.pagamento

import com.jalrevio.old.activities.conta.EnderecoUsuario

/**
 * The card holder as the card call sends it; [cpf] holds the holder's document number, digits only.
 */
data class PortadorCartao(
    val nome: String,
    val cpf: String,
    val email: String,
    val telefone: String,
    val endereco: EnderecoUsuario?
)
