/*
 * Shows a log's date as a bold header in the theme's primary color, inset 16dp on each side. The
 * object is called with the lazy item scope.
 */
package com.galnetor.app.ui.screen.outfit

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnetor.app.data.local.entity.OutfitLog
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The caller supplies the format, which fixes the pattern and locale; log.date is read as epoch
 * milliseconds through Date(long).
 */
internal class DateHeaderItem(private val dateFormat: SimpleDateFormat, private val log: OutfitLog) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The scope is not used; the text is formatted again on each recomposition.
        Text(
            dateFormat.format(Date(log.date)),
            Modifier.padding(horizontal = 16.dp),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
    }
}
