package com.jalrevio.kids.ui.feature.register_family.domain.repository

import java.io.File

/**
 * Implemented by RegisterFamilyRepositoryImpl, which adds the bearer prefix to the token.
 */
interface RegisterFamilyRepository {

    /** Registers the family of [token]'s account; throws when the server refuses or is away. */
    suspend fun registerFamily(token: String, nome: String, imagem: File?)
}
