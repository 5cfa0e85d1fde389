/*
 * Callback that asks the view model to open the edit dialog for its fixed brand.
 */
package com.galnetor.app.ui.screen.settings

import com.galnetor.app.data.local.entity.Brand

internal class EditBrandAction(
    private val viewModel: BrandManageViewModel,
    private val brand: Brand
) : () -> Unit {
    override fun invoke() {
        viewModel.showEditDialog(brand)
    }
}
