/*
 * Renders the bottom bar of the import preparation step, with a hint on the left and a confirm
 * button on the right. Both are worded from how many missing items are checked. Pressing the
 * button calls confirmPrepare on the view model. While the UI state reports loading, the button is
 * disabled and shows a small spinner in place of its label.
 */
package com.galnetor.app.ui.screen.import_

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Bottom action row with the creation hint and the confirm button. */
internal class ImportPreparePrimaryRow(
    private val checkedCount: Int,
    private val viewModel: TaobaoImportViewModel,
    private val uiState: TaobaoImportUiState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Any positive count gives the create message, so 3 gives 将创建 3 项 ("3 items will be
            // created"). Zero or a negative count gives the skip message.
            val hint =
                if (checkedCount > 0) "将创建 $checkedCount 项"
                else "跳过创建"
            Text(
                hint,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Button(
                onClick = { viewModel.confirmPrepare() },
                enabled = !uiState.isLoading,
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary
                    ),
            ) {
                // The spinner is tinted onPrimary so it stays visible on the primary-colored
                // container.
                if (uiState.isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                        strokeWidth = 2.dp,
                    )
                } else {
                    // This label follows the same rule as the hint: it reads "create and continue"
                    // when anything is checked and "skip" otherwise.
                    Text(if (checkedCount > 0) "创建并继续" else "跳过")
                }
            }
        }
    }
}
