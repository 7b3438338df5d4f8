/*
 * Declares DevocionalAPI as an interface without members; it defines no requests.
 */
package com.jalrevio.devotional.data.remote

interface DevocionalAPI
