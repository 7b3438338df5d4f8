/*
 * Declares ManageFamilyRepository with no members; ManageFamilyRepositoryImpl implements it.
 */
package com.jalrevio.kids.ui.feature.manage.domain.repository

interface ManageFamilyRepository
