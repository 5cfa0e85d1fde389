/*
 * Reads LocalLolitaSkin from the composition, so it can only be called inside composable code.
 */
package com.galnetor.app.ui.theme

import androidx.compose.runtime.Composable

object LolitaSkin {
    val current: LolitaSkinConfig
        @Composable
        get() = LocalLolitaSkin.current
}
