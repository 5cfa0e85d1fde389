package com.galnetor.app.ui.screen.item

import androidx.compose.ui.res.stringResource
import com.galnetor.app.R
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Confirm button of the delete dialog: closes the dialog, deletes the item,
// then goes back on success or shows the error message on failure.
@Composable
internal fun DeleteConfirmContent(
    scope: CoroutineScope,
    viewModel: ItemEditViewModel,
    onBack: () -> Unit,
    showDeleteDialog: MutableState<Boolean>,
    showError: MutableState<String?>
) {
    // The dialog is closed before the delete coroutine starts, so it stays closed even if deletion
    // fails.
    TextButton(
        onClick = {
            showDeleteDialog.value = false
            scope.launch {
                // On failure the screen stays open and the exception's message, which may be null,
                // is put in showError; onBack runs only on success.
                viewModel.deleteItem()
                    .onSuccess { onBack() }
                    .onFailure { showError.value = it.message }
            }
        },
        colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error)
    ) {
        Text(stringResource(R.string.delete))
    }
}
