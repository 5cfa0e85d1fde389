/*
 * Draws an item placeholder: a rounded box with a diagonal gradient that fills the space its
 * parent gives it, with one bold character centered on top.
 */
package com.galnetor.app.ui.screen.coordinate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnetor.app.data.local.entity.Item

internal class CoordinateItemCardContent(private val item: Item) {
    @Composable
    operator fun invoke() {
        // The gradient runs from tertiary at 50% opacity to primary at 30% opacity. With no start
        // or end set, it goes corner to corner across the drawn area.
        val gradient = Brush.linearGradient(
            colors = listOf(MaterialTheme.colorScheme.tertiary.copy(alpha = 0.5f), MaterialTheme.colorScheme.primary.copy(alpha = 0.3f))
        )
        // The 8 dp rounded shape clips only the background. For the centered text, a name such as
        // "Coat" shows C, and an empty name falls back to ?.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(gradient, RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.Center
        ) {
            // Placeholder shows the first letter of the item name.
            Text(
                text = item.name.firstOrNull()?.toString() ?: "?",
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
