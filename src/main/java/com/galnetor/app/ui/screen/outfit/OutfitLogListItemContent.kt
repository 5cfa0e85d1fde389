/*
 * Draws one outfit log card, building its click, edit and delete callbacks as small function
 * objects kept by remember across recompositions. The card appears through a skin animation driven
 * by the list position. It also animates placement changes through the lazy item scope.
 */
package com.galnetor.app.ui.screen.outfit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.galnetor.app.ui.theme.skin.animation.skinItemAppear

internal class OutfitLogListItemContent(
  private val log: OutfitLogListItem,
  private val onNavigateToDetail: (Long) -> Unit,
  private val onNavigateToEdit: (Long) -> Unit,
  private val itemScope: LazyItemScope,
  private val index: Int,
  private val logToDelete: MutableState<OutfitLogListItem?>,
) {
  @Composable
  operator fun invoke() {
    // The navigation function is a key too, so a new lambda from the caller yields a fresh
    // callback, not a stale one.
    val openDetail = remember(onNavigateToDetail, log) {
      NavigateToDetailClick(
        onNavigateToDetail,
        log,
      )
    }
    val openEdit = remember(onNavigateToEdit, log) {
      NavigateToEditClick(
        onNavigateToEdit,
        log,
      )
    }
    val deleteLog = remember(log) {
      SetLogToDeleteFromMenu(
        log,
        logToDelete,
      )
    }
    OutfitLogListItemCard(
      log = log,
      onClick = openDetail,
      onEdit = openEdit,
      onDelete = deleteLog,
      modifier =
        with(itemScope) {
          // animateItem is a LazyItemScope member, which is why this chain is built inside
          // with(itemScope).
          Modifier
            .skinItemAppear(index)
            .animateItem()
        },
    )
  }
}
