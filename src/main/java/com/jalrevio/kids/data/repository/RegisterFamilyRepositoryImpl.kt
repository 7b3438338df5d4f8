/*
 * Forwards a family registration to API_KIDS, turning token, name and optional photo into its
 * header and parts through bearer, texto and foto.
 */
package com.jalrevio.kids.data.repository

import com.jalrevio.kids.data.remote.API_KIDS
import com.jalrevio.kids.ui.feature.register_family.domain.repository.RegisterFamilyRepository
import com.jalrevio.old.api.bearer
import com.jalrevio.old.api.foto
import com.jalrevio.old.api.texto
import java.io.File

class RegisterFamilyRepositoryImpl(private val api: API_KIDS) : RegisterFamilyRepository {

    override suspend fun registerFamily(token: String, nome: String, imagem: File?) =
        api.registerFamily(bearer(token), texto(nome), foto(imagem))
}
