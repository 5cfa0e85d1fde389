/*
 * Suspending wrapper that passes an item id to the view model's loadItem.
 */
package com.galnetor.app.ui.screen.item

internal suspend fun loadItemInScope(viewModel: ItemEditViewModel, itemId: Long) {
    viewModel.loadItem(itemId)
}
