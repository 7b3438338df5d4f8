/*
 * Declares RegisterKidRepository with no members; RegisterKidRepositoryImpl implements it.
 */
package com.jalrevio.kids.ui.feature.register_kid.domain.repository

interface RegisterKidRepository
