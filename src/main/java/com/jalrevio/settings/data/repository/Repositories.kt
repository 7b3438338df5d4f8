/*
 * Pairs the settings and cache-clearing repository interfaces with implementations that take one
 * constructor dependency and declare no members.
 */
package com.jalrevio.settings.data.repository

import com.jalrevio.old.pagamento.CardDatabase
import com.jalrevio.settings.data.remote.Service

interface SettingsRepository

class SettingsRepositoryImpl(private val service: Service) : SettingsRepository

interface UserCleanCacheRepository

class UserCleanCacheRepositoryImpl(private val cardDatabase: CardDatabase) : UserCleanCacheRepository
