/*
 * Menu callback doing the same write as SetLogToDelete: it stores the bound log in logToDelete.
 */
package com.galnetor.app.ui.screen.outfit

import androidx.compose.runtime.MutableState

internal class SetLogToDeleteFromMenu(
    private val log: OutfitLogListItem,
    private val logToDelete: MutableState<OutfitLogListItem?>
) : Function0<Unit> {
    override fun invoke() {
        logToDelete.value = log
    }
}
