package com.galnetor.app.ui.screen.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import com.galnetor.app.data.file.ImageFileHelper

/** Shows an image by the path the app stored (ImageFileHelper) or by its URL. */
@Composable
fun StoredImage(
    path: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop
) {
    AsyncImage(
        model = ImageFileHelper.imageModel(LocalContext.current, path),
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale
    )
}
