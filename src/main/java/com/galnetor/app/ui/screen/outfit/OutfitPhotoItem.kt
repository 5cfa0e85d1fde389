/*
 * Shows a log's first stored photo across the full width with 16dp side insets and 12dp rounded
 * corners. The object is called with the lazy item scope.
 */
package com.galnetor.app.ui.screen.outfit

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.galnetor.app.data.local.entity.OutfitLog
import com.galnetor.app.ui.screen.common.StoredImage

internal class OutfitPhotoItem(private val log: OutfitLog) {
    /**
     * first() throws on an empty list, so this may be emitted only for a log with at least one
     * photo; FillWidth scales the image to the width and keeps its aspect ratio.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // First photo of the log, full width with rounded corners
        StoredImage(
            log.imageUrls.first(),
            "穿搭照片",
            Modifier.fillMaxWidth().padding(horizontal = 16.dp).clip(RoundedCornerShape(12.dp)),
            ContentScale.FillWidth
        )
    }
}
