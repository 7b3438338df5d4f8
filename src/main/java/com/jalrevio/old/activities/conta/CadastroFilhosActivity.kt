package com.jalrevio.old.activities.conta

import androidx.appcompat.app.AppCompatActivity

/**
 * Adds a child, or edits the one passed as the "crianca" extra.
 */
class CadastroFilhosActivity : AppCompatActivity()

/**
 * Adds an address, or edits the one passed as the "endereco" extra.
 */
class CadastroEnderecoActivity : AppCompatActivity()
