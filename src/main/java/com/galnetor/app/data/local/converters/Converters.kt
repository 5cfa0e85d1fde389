/*
 * Room type converters: each enum is written by name and read back with valueOf, and string lists
 * are stored as JSON array text.
 */
package com.galnetor.app.data.local.converters

import androidx.room.TypeConverter
import com.galnetor.app.data.local.entity.ItemPriority
import com.galnetor.app.data.local.entity.ItemStatus
import com.galnetor.app.data.local.entity.PriceType
import org.json.JSONArray

/** Enums are stored by name; string lists as a JSON array. */
class Converters {
    @TypeConverter
    fun fromPriceType(value: PriceType): String = value.name

    /**
     * A null column reads as FULL, while a name that is not a PriceType constant makes valueOf
     * throw. The other two enum readers follow the same rule, with MEDIUM and OWNED as their
     * defaults.
     */
    @TypeConverter
    fun toPriceType(value: String?): PriceType = value?.let { PriceType.valueOf(it) } ?: PriceType.FULL

    @TypeConverter
    fun fromItemPriority(value: ItemPriority): String = value.name

    @TypeConverter
    fun toItemPriority(value: String?): ItemPriority = value?.let { ItemPriority.valueOf(it) } ?: ItemPriority.MEDIUM

    @TypeConverter
    fun fromItemStatus(value: ItemStatus): String = value.name

    @TypeConverter
    fun toItemStatus(value: String?): ItemStatus = value?.let { ItemStatus.valueOf(it) } ?: ItemStatus.OWNED

    /**
     * For example, listOf("a", "b") is stored as ["a","b"] and an empty list as [].
     */
    @TypeConverter
    fun fromStringList(value: List<String>): String? = JSONArray(value).toString()

    @TypeConverter
    fun toStringList(value: String?): List<String> {
        // Null reads as an empty list, so a null column and [] both come back empty.
        if (value == null) return emptyList()
        val array = JSONArray(value)
        return List(array.length()) { array.getString(it) }
    }
}
