/*
 * Declares MinistriesRepository and SocialProjectRepository, neither with members;
 * MinistriesRepositoryImpl and SocialProjectRepositoryImpl implement them.
 */
package com.jalrevio.ministries.domain.repository

interface MinistriesRepository

interface SocialProjectRepository
