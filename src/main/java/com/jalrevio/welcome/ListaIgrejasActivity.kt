package com.jalrevio.welcome

import androidx.appcompat.app.AppCompatActivity

/**
 * The platform's churches, to pick another one; opened with the "TROCA_IGREJA_INTENT" extra.
 */
class ListaIgrejasActivity : AppCompatActivity()
