package com.jalrevio.old.pagamento

import javax.inject.Inject

/**
 * The @Inject constructor is the binding AppModule's provideRepositoryCleanCache needs.
 */
class CardDatabase @Inject constructor()
