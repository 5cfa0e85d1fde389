/*
 * Shows a bold photo-count title for a log, inset 16dp on each side. The object is called with the
 * lazy item scope.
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

internal class PhotoCountHeader(private val log: OutfitLog) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The count is the full list size, so three URLs read 照片 (3) and an empty list reads 照片
        // (0).
        Text(
            "照片 (${log.imageUrls.size})",
            Modifier.padding(horizontal = 16.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleSmall
        )
    }
}
