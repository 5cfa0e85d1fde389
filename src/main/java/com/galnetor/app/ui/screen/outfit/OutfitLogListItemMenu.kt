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

/** Edit and delete entries of a log card's dropdown menu; each closes the menu before acting. */
internal class OutfitLogListItemMenu(
  private val onEdit: Function0<Unit>,
  private val onDelete: Function0<Unit>,
  private val showMenu: MutableState<Boolean>,
) {
  @Composable
  operator fun ColumnScope.invoke() {
    val stringResource = @Composable { Text(androidx.compose.ui.res.stringResource(R.string.edit)) }
    // The menu is closed before onEdit runs, so it stays closed even if the callback throws. The
    // handler is rebuilt only when onEdit changes.
    val function0 = remember(onEdit) {
      {
        showMenu.value = false
        onEdit()
      }
    }
    androidx.compose.material3.DropdownMenuItem(
      text = stringResource,
      onClick = function0,
      leadingIcon = { SkinIcon(IconKey.Edit) },
    )
    val stringResource2 = @Composable { Text(androidx.compose.ui.res.stringResource(R.string.delete)) }
    // Delete follows the same order: the menu closes first, then onDelete runs. The handler is
    // rebuilt only when onDelete changes.
    val function02 = remember(onDelete) {
      {
        showMenu.value = false
        onDelete()
      }
    }
    androidx.compose.material3.DropdownMenuItem(
      text = stringResource2,
      onClick = function02,
      leadingIcon = { SkinIcon(IconKey.Delete) },
    )
  }
}
