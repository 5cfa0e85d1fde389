package com.galnetor.app.ui.screen.outfit

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnetor.app.data.local.entity.OutfitLog

/**
 * One card holding a log's note. It spans the width minus 16dp on each side and has 12dp rounded
 * corners; the caller emits it only when the log has a note.
 */
internal class OutfitLogCard(private val log: OutfitLog) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Card(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            RoundedCornerShape(12.dp),
            CardDefaults.cardColors(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f))
        ) {
            // Uniform 16dp padding inside the card, added to the card's own horizontal margin.
            Text(log.note.orEmpty(), Modifier.padding(16.dp), style = MaterialTheme.typography.bodyMedium)
        }
    }
}
