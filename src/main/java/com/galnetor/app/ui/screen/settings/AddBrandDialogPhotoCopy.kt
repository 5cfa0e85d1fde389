/*
 * Hands the picked image Uri to ImageFileHelper.copyToInternalStorage and writes its possibly null
 * result into logoUrl, which drives the add-brand button label.
 */
package com.galnetor.app.ui.screen.settings

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.galnetor.app.data.file.ImageFileHelper

internal suspend fun Context.copyAddBrandDialogPhoto(uri: Uri, logoUrl: MutableState<String?>) {
    logoUrl.value = ImageFileHelper.copyToInternalStorage(this, uri)
}
