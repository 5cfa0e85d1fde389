/*
 * Shows a card's total price as a yen amount with no decimals, in small white bold text.
 */
package com.galnetor.app.ui.screen.coordinate

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class CoordinateGridCardPriceLabel(
    private val totalPrice: Double,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // %.0f rounds half up and adds no thousands separator. For example, 1234.5 shows as
        // "¥1235" and 12345.0 as "¥12345".
        Text(
            text = "¥%.0f".format(totalPrice),
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            style = MaterialTheme.typography.labelSmall,
            color = Color.White,
            fontWeight = FontWeight.Bold,
        )
    }
}
