package com.jalrevio.commons.typeconverters

import androidx.room.TypeConverter
import java.util.Date

/**
 * Stores a Date as its epoch milliseconds in text, so it reads back exactly.
 */
class DateConverter {

    @TypeConverter
    fun DateToString(date: Date?): String? = date?.time?.toString()

    /**
     * Null stays null, and text that is not a number reads back as null instead of throwing.
     */
    @TypeConverter
    fun stringToDate(value: String?): Date? = value?.toLongOrNull()?.let { Date(it) }
}
