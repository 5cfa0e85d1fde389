/*
 * Renders a back-arrow icon button for a top bar, using the auto-mirrored arrow so it flips in
 * right-to-left layouts.
 */
package com.galnetor.app.ui.screen.price

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/**
 * Top-bar back-navigation button. Invokes [onBack] when tapped.
 */
@Composable
internal fun BackButtonContent(onBack: () -> Unit) {
    IconButton(onClick = onBack) {
        // With a null content description, screen readers get no label for this button.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null
        )
    }
}
