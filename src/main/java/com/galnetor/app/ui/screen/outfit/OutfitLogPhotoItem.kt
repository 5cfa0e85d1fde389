/*
 * Renders one picked image in the edit grid, with a delete action that removes that exact URL from
 * the view model.
 */
package com.galnetor.app.ui.screen.outfit

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class OutfitLogPhotoItem(
    private val imageUrl: String,
    private val viewModel: OutfitLogEditViewModel,
) {
    @Composable
    fun LazyGridItemScope.Content() {
            // Keyed on imageUrl as well, so a reused cell never deletes the URL of the image it
            // showed before.
            val onDeleteImage: () -> Unit = remember(viewModel, imageUrl) {
                { viewModel.removeImage(imageUrl) }
            }
            PhotoCardWithDelete(imageUrl = imageUrl, onDelete = onDeleteImage)
        }
}
