/*
 * Fills the edit-brand dialog's logo button row with a 16 dp photo icon, a 4 dp gap and a text
 * label.
 */
package com.galnetor.app.ui.screen.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnetor.app.ui.theme.skin.icon.IconKey
import com.galnetor.app.ui.theme.skin.icon.SkinIcon

@Composable
internal fun RowScope.EditBrandDialogOutlinedButtonContent(
    logoUrl: MutableState<String?>
) {
    SkinIcon(
        key = IconKey.AddPhoto,
        modifier = Modifier.size(16.dp),
    )
    Spacer(Modifier.width(4.dp))
    // Reading logoUrl.value here recomposes the label when it changes: the replace wording once a
    // logo is set, the choose wording while it is null.
    Text(if (logoUrl.value != null) "更换商标" else "选择商标")
}
