/*
 * A small composable object that shows an item count as a label in the primary color, with medium
 * weight, small label style and a little padding around it.
 */
package com.galnetor.app.ui.screen.coordinate

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class CoordinateCardCountLabel(
    private val itemCount: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The count is printed as is, then a space and 件, so 3 gives "3 件"; zero or a negative
        // count is shown unchanged.
        Text(
            text = "$itemCount 件",
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Medium,
        )
    }
}
