/*
 * Two ministries repositories, each keeping the Api it is given; their interfaces declare no
 * members, so neither adds any.
 */
package com.jalrevio.ministries.data.repository

import com.jalrevio.ministries.data.remote.Api
import com.jalrevio.ministries.domain.repository.MinistriesRepository
import com.jalrevio.ministries.domain.repository.SocialProjectRepository

class MinistriesRepositoryImpl(private val api: Api) : MinistriesRepository

class SocialProjectRepositoryImpl(private val api: Api) : SocialProjectRepository
