/*
 * Declares the settings module's remote service type, which has no members here.
 */
package com.jalrevio.settings.data.remote

interface Service
