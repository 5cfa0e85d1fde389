/*
 * Shows how many items a coordinate has as a small medium-weight label in the theme's primary
 * color.
 */
package com.galnetor.app.ui.screen.coordinate

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class CoordinateInfoCardCount(private val itemCount: Int) {
    @Composable
    operator fun invoke() {
        // The count goes into the fixed label unchanged. For example, an itemCount of 3 reads 服饰:
        // 3 件, and 0 appears as 0.
        Text(
            text = "服饰: $itemCount 件",
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.labelMedium,
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp)
        )
    }
}
