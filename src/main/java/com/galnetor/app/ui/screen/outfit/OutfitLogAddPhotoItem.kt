/*
 * Renders the grid cell that starts adding an image. Tapping the card launches the supplied photo
 * picker launcher with an image-only request, and the picked Uri goes to the result callback the
 * launcher was registered with.
 */
package com.galnetor.app.ui.screen.outfit

import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class OutfitLogAddPhotoItem(
    private val photoPickerLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
) {
    @Composable
    fun LazyGridItemScope.Content() {
            // The handler is remembered per launcher, so the card gets the same lambda across
            // recompositions until the launcher changes.
            val onAction: () -> Unit = remember(photoPickerLauncher) {
                {
                    photoPickerLauncher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                }
            }
            AddPhotoCard(onAddPhoto = onAction)
        }
}
