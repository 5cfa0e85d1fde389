/*
 * Keeps three display settings in a private SharedPreferences file and mirrors each one in a
 * StateFlow. Each flow is read once at construction and afterwards updated only by its setter.
 * Every setter writes the file asynchronously with apply() and then sets the flow, so observers
 * see the change at once.
 */
package com.galnetor.app.data

import android.content.Context
import com.galnetor.app.ui.theme.SkinType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The app's settings, kept in SharedPreferences; one instance per process (the application's). */
class AppPreferences(context: Context) {
    private val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /**
     * A missing or unrecognised stored name falls back to SkinType.DEFAULT, because runCatching
     * swallows the exception that valueOf throws.
     */
    private val _skinType = MutableStateFlow(
        prefs.getString(KEY_SKIN, null)?.let { runCatching { SkinType.valueOf(it) }.getOrNull() } ?: SkinType.DEFAULT
    )
    val skinType: StateFlow<SkinType> = _skinType.asStateFlow()

    private val _showTotalPrice = MutableStateFlow(prefs.getBoolean(KEY_SHOW_PRICE, true))
    val showTotalPrice: StateFlow<Boolean> = _showTotalPrice.asStateFlow()

    /**
     * Defaults to 1; the setter stores whatever value it is given, with no bounds check.
     */
    private val _columnsPerRow = MutableStateFlow(prefs.getInt(KEY_COLUMNS, 1))
    val columnsPerRow: StateFlow<Int> = _columnsPerRow.asStateFlow()

    fun setSkinType(value: SkinType) {
        prefs.edit().putString(KEY_SKIN, value.name).apply()
        _skinType.value = value
    }

    fun setShowTotalPrice(value: Boolean) {
        prefs.edit().putBoolean(KEY_SHOW_PRICE, value).apply()
        _showTotalPrice.value = value
    }

    fun setColumnsPerRow(value: Int) {
        prefs.edit().putInt(KEY_COLUMNS, value).apply()
        _columnsPerRow.value = value
    }

    private companion object {
        const val KEY_SKIN = "skin_type"
        const val KEY_SHOW_PRICE = "show_total_price"
        const val KEY_COLUMNS = "columns_per_row"
    }
}
