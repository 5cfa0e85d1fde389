/*
 * Supplies the two dropdown entries for a log card as a ColumnScope extension, so it can only be
 * invoked inside column-based content such as a dropdown menu's. Both entries write to the same
 * showMenu flag that the caller owns.
 */
package com.galnetor.app.ui.screen.outfit

import androidx.compose.material3.Text
import com.galnetor.app.R
import com.galnetor.app.ui.theme.skin.icon.IconKey
import com.galnetor.app.ui.theme.skin.icon.SkinIcon
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

/** Edit and delete entries of a log card's dropdown menu; each closes the menu before acting. */
internal class OutfitLogListItemMenu(
  private val onEdit: Function0<Unit>,
  private val onDelete: Function0<Unit>,
  private val showMenu: MutableState<Boolean>,
) {
  @Composable
  operator fun ColumnScope.invoke() {
    val editText = @Composable { Text(stringResource(R.string.edit)) }
    // Keyed on onEdit, so the wrapper is rebuilt whenever the caller passes a new edit callback.
    val closeAndEdit = remember(onEdit) {
      {
        // The flag is cleared before the callback runs, so the menu is already marked closed even
        // if the callback navigates away or throws.
        showMenu.value = false
        onEdit()
      }
    }
    DropdownMenuItem(
      text = editText,
      onClick = closeAndEdit,
      leadingIcon = { SkinIcon(IconKey.Edit) },
    )
    val deleteText = @Composable { Text(stringResource(R.string.delete)) }
    val closeAndDelete = remember(onDelete) {
      {
        showMenu.value = false
        onDelete()
      }
    }
    DropdownMenuItem(
      text = deleteText,
      onClick = closeAndDelete,
      leadingIcon = { SkinIcon(IconKey.Delete) },
    )
  }
}
