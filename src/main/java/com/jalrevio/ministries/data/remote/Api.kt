/*
 * Declares the ministries Api interface with no members; both ministries repository
 * implementations hold one.
 */
package com.jalrevio.ministries.data.remote

interface Api
