/*
 * Passes onBack to the shared ActionIcon with the Back icon key and the label 返回.
 */
package com.galnetor.app.ui.screen.outfit

import androidx.compose.runtime.Composable
import com.galnetor.app.ui.screen.common.ActionIcon
import com.galnetor.app.ui.theme.skin.icon.IconKey

internal class BackIconContent(private val onBack: () -> Unit) {
    @Composable
    operator fun invoke() = ActionIcon(IconKey.Back, "返回", onBack)
}
