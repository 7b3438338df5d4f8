/*
 * Declares the ApiCarteirinha interface in the api package, with no calls.
 */
package com.jalrevio.old.api

interface ApiCarteirinha
