/*
 * Composable back-arrow icon button that calls the supplied onBack callback when tapped.
 */
package com.galnetor.app.ui.screen.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

class CategoryManageBackButton(private val onBack: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(onClick = onBack) {
            // The second argument is the icon's accessibility content description.
            Icon(Icons.Default.ArrowBack, "确认离开")
        }
    }
}
