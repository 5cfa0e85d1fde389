package com.galnetor.app.ui.screen.common

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.galnetor.app.ui.theme.skin.icon.IconKey
import com.galnetor.app.ui.theme.skin.icon.SkinIcon

/** A skin icon button; [label] is what screen readers announce. */
@Composable
fun ActionIcon(key: IconKey, label: String, onClick: () -> Unit, enabled: Boolean = true) {
    IconButton(onClick = onClick, modifier = Modifier.semantics { contentDescription = label }, enabled = enabled) {
        SkinIcon(key)
    }
}
