/*
 * Four kids repository implementations, each keeping the API_KIDS it is given; their interfaces
 * declare no members, so none of them adds a method or calls the API.
 */
package com.jalrevio.kids.data.repository

import com.jalrevio.kids.data.remote.API_KIDS
import com.jalrevio.kids.ui.feature.checkin.domain.repository.KidsCheckinRepository
import com.jalrevio.kids.ui.feature.checkout.domain.repository.KidsCheckoutRepository
import com.jalrevio.kids.ui.feature.manage.domain.repository.ManageFamilyRepository
import com.jalrevio.kids.ui.feature.register_kid.domain.repository.RegisterKidRepository

class KidsCheckinRepositoryImpl(private val api: API_KIDS) : KidsCheckinRepository

class KidsCheckoutRepositoryImpl(private val api: API_KIDS) : KidsCheckoutRepository

class ManageFamilyRepositoryImpl(private val api: API_KIDS) : ManageFamilyRepository

class RegisterKidRepositoryImpl(private val api: API_KIDS) : RegisterKidRepository
