/*
 * Converts between raw and formatted input: mask lays characters into a '#' pattern, unmask strips
 * separators and the currency symbol, and isASign tests for those same separators.
 */
package com.jalrevio.ui

import java.util.Currency
import java.util.Locale

object Mask {

    /**
     * '#' takes the next character of text and anything else is copied. Output ends at the first
     * '#' with no character left, so mask("(##) ####", "1234") gives "(12) 34".
     */
    fun mask(mask: String, text: String): String {
        var masked = ""
        var i = 0
        for (m in mask.toCharArray()) {
            if (m != '#') {
                masked += m
            } else {
                try {
                    masked += text[i++]
                } catch (e: Exception) {
                    break
                }

            }
        }
        return masked
    }

    /**
     * Removes separators and the default locale's currency symbol, matched literally, so symbols
     * such as "$" or "R$" are removed too.
     */
    fun unmask(s: String): String {
        var value = s
        value = value.replace("[.]".toRegex(), "")
        value = value.replace("[-]".toRegex(), "")
        value = value.replace("[/]".toRegex(), "")
        value = value.replace("[(]".toRegex(), "")
        value = value.replace("[)]".toRegex(), "")
        value = value.replace(" ".toRegex(), "")
        value = value.replace(",".toRegex(), "")
        value = value.replace(Currency.getInstance(Locale.getDefault()).symbol, "")
        return value
    }

    /**
     * The same separator set that unmask removes, without the currency symbol.
     */
    fun isASign(c: Char) = c == '.' || c == '-' || c == '/' || c == '(' || c == ')' || c == ',' || c == ' '
}
