/*
 * Callback that asks the view model to show the delete confirmation for its fixed brand.
 */
package com.galnetor.app.ui.screen.settings

import com.galnetor.app.data.local.entity.Brand

internal class DeleteBrandAction(
    private val viewModel: BrandManageViewModel,
    private val brand: Brand
) : () -> Unit {
    override fun invoke() {
        viewModel.showDeleteConfirm(brand)
    }
}
