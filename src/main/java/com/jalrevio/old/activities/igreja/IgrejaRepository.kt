/*
 * The @Inject constructor lets the injector build it without arguments.
 */
package com.jalrevio.old.activities.igreja

import javax.inject.Inject

class IgrejaRepository @Inject constructor()
