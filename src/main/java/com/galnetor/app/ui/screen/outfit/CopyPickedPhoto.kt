/*
 * Copies the picked image into internal storage, then adds the returned relative path to the edit
 * view model.
 */
package com.galnetor.app.ui.screen.outfit

import android.content.Context
import android.net.Uri

import com.galnetor.app.data.file.ImageFileHelper

internal suspend fun copyPickedPhoto(
    context: Context,
    uri: Uri,
    viewModel: OutfitLogEditViewModel,
) {
    val relativePath = ImageFileHelper.copyToInternalStorage(context, uri)
    viewModel.addImage(relativePath)
}
