/*
 * Shows the log's dateString as medium-weight labelMedium text, inset by 12 dp horizontally and 6
 * dp vertically. The text colour is fixed white and does not follow the theme's colour scheme,
 * while the type style does.
 */
package com.galnetor.app.ui.screen.outfit

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** Date label shown on an outfit log card. */
internal class OutfitLogListItemDateLabel(private val log: OutfitLogListItem) {
  @Composable
  operator fun invoke() {
    Text(
      text = log.dateString,
      modifier =
        Modifier.padding(
          horizontal = 12.dp,
          vertical = 6.dp,
        ),
      color = Color.White,
      fontWeight = FontWeight.Medium,
      style = MaterialTheme.typography.labelMedium,
    )
  }
}
