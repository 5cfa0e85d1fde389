/*
 * Draws one row of the outfit log list by index: the item is wrapped in a swipe-to-delete
 * container around its card. A swipe and the card's menu delete entry both only write the item
 * into the shared logToDelete state. Neither removes anything here.
 */
package com.galnetor.app.ui.screen.outfit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.galnetor.app.ui.screen.common.SwipeToDeleteContainer

class ItemsContentLambda(
  private val items: List<OutfitLogListItem>,
  private val uiState: State<OutfitLogListUiState>,
  private val logToDelete: MutableState<OutfitLogListItem?>,
  private val onNavigateToDetail: (Long) -> Unit,
  private val onNavigateToEdit: (Long) -> Unit,
) {
  @Composable
  operator fun invoke(
    scope: LazyItemScope,
    index: Int,
  ) {
    val log = items[index]
    // Position in the full log list, used for the appear animation.
    val i = uiState.value.logs.indexOf(log)
    // Keyed on log, so the callback is rebuilt only when this row's item changes.
    val deleteLog = remember(log) {
      SetLogToDelete(
        log,
        logToDelete,
      )
    }
    SwipeToDeleteContainer(
      onDelete = deleteLog,
      content = {
        OutfitLogListItemContent(
          log,
          onNavigateToDetail,
          onNavigateToEdit,
          scope,
          i,
          logToDelete,
        )()
      },
    )
  }
}
