package com.galnetor.app.ui.screen.common

import org.json.JSONArray

/** Reads an item's colours, stored as a JSON string array; null or malformed text gives none. */
fun parseColorsJson(json: String?): List<String> {
    if (json.isNullOrBlank()) return emptyList()
    return runCatching {
        val array = JSONArray(json)
        List(array.length()) { array.getString(it) }
    }.getOrDefault(emptyList())
}

/** The inverse of [parseColorsJson]. */
fun colorsToJson(colors: List<String>): String = JSONArray(colors).toString()
