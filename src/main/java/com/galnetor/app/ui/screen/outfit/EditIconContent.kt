package com.galnetor.app.ui.screen.outfit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnetor.app.ui.screen.common.ActionIcon
import com.galnetor.app.ui.theme.skin.icon.IconKey

internal class EditIconContent(private val onNavigateToEdit: (Long) -> Unit, private val logId: Long) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Click handler is remembered and rebuilt only when the callback or the id changes
        val onClick = remember(onNavigateToEdit, logId) { { onNavigateToEdit(logId) } }
        ActionIcon(IconKey.Edit, "编辑", onClick)
    }
}
