/*
 * Checks Mask.mask, which fills a pattern's '#' slots from the text, and Mask.unmask, which strips
 * separators and the default locale's currency symbol.
 */
package com.jalrevio.ui

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

class MaskTest {

    @Test
    fun maskFillsEachHashAndStopsWhenTheTextRunsOut() {
        // For "123", '(' is written, then 1 and 2, then ") " and 3; the next '#' has no digit
        // left, so output stops at "(12) 3".
        assertEquals("(12) 3", Mask.mask("(##) ####", "123"))
        // The mask has eight '#' slots, so the ninth digit is dropped.
        assertEquals("12/03/1990", Mask.mask("##/##/####", "120319901"))
    }

    @Test
    fun unmaskRemovesSeparatorsAndTheLocaleCurrencySymbol() {
        // Locale.setDefault changes JVM-wide state, so the finally block restores it for other
        // tests.
        val default = Locale.getDefault()
        try {
            Locale.setDefault(Locale.US)
            assertEquals("21987654321", Mask.unmask("(21) 98765-4321"))
            assertEquals("123456", Mask.unmask("$1,234.56"))
            Locale.setDefault(Locale("pt", "BR"))
            assertEquals("12031990", Mask.unmask("12/03/1990"))
            // Under pt-BR the "R$" symbol, the space, the dot and the comma are all removed.
            assertEquals("123456", Mask.unmask("R$ 1.234,56"))
        } finally {
            Locale.setDefault(default)
        }
    }
}
