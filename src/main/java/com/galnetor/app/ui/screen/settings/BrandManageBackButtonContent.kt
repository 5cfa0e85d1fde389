/*
 * Back button for the brand management screen: an IconButton showing the skin's back icon that
 * calls onBack when clicked.
 */
package com.galnetor.app.ui.screen.settings

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.galnetor.app.ui.theme.skin.icon.IconKey
import com.galnetor.app.ui.theme.skin.icon.SkinIcon

@Composable
internal fun BrandManageBackButtonContent(onBack: () -> Unit) {
    IconButton(onClick = onBack) {
        SkinIcon(
            key = IconKey.Back,
        )
    }
}
