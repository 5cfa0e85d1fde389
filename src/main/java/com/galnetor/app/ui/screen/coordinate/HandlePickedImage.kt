/*
 * Resolves a picked image URI to a path on the IO dispatcher, then hands it to the edit view
 * model.
 */
package com.galnetor.app.ui.screen.coordinate

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun handlePickedImage(
    context: Context,
    uri: Uri,
    viewModel: CoordinateEditViewModel
) {
    val path = withContext(Dispatchers.IO) { resolvePath(context, uri) }
    // A null path leaves the view model's image URL unchanged.
    if (path != null) viewModel.updateImageUrl(path)
}
