/*
 * Renders an icon button that shows the shared back icon and calls the captured onBack callback
 * when tapped.
 */
package com.galnetor.app.ui.screen.import_

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class ImportPrepareBackButton(private val onBack: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(onClick = onBack, content = TaobaoImportButtonContent.backIcon)
    }
}
