/*
 * Declares ApiCults, an interface with no members, so it defines no calls.
 */
package com.jalrevio.cults

interface ApiCults
