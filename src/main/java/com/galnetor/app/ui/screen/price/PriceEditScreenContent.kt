/*
 * Renders a price-editing form with a choice between two price types, amount fields that depend on
 * that choice, and a tap-to-open payment date picker. Every shown value is read from uiState, and
 * typed text and type choices go straight to the view model's update methods, so the fields show
 * only what comes back through the state. The only local state is the flag that opens the date
 * dialog. For the deposit type, the three amounts are parsed and compared, and a highlighted card
 * appears when they disagree. Amount fields and the date box stop taking input while isSaving is
 * true.
 */
package com.galnetor.app.ui.screen.price

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.galnetor.app.data.local.entity.PriceType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Every read of uiState.value takes the current state, so a state change recomposes the
 * parts that read it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PriceEditScreenContent(
    padding: PaddingValues,
    viewModel: PriceEditViewModel,
    uiState: State<PriceEditUiState>,
) {
    // The outer padding comes from the caller and the inner 16dp is added on top of it. The column
    // scrolls, so the deposit fields, the mismatch card and the date field stay reachable on short
    // screens.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(text = "价格类型", style = MaterialTheme.typography.titleMedium)
        // Both options get weight 1f, so they split the row's width equally whatever their label
        // lengths.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The selected flag is worked out from uiState, and a click only asks the view model
            // to change the type. The highlight moves only once the new priceType comes back
            // through the state.
            PriceTypeOption(
                label = "全价",
                selected = uiState.value.priceType == PriceType.FULL,
                onClick = { viewModel.updatePriceType(PriceType.FULL) },
                modifier = Modifier.weight(1f),
            )
            PriceTypeOption(
                label = "定金+尾款",
                selected = uiState.value.priceType == PriceType.DEPOSIT_BALANCE,
                onClick = { viewModel.updatePriceType(PriceType.DEPOSIT_BALANCE) },
                modifier = Modifier.weight(1f),
            )
        }

        // The type decides which fields are shown. The total field is built the same way in both
        // branches, so it keeps its value when the user switches between them.
        when (uiState.value.priceType) {
            PriceType.FULL -> {
                // The Decimal keyboard only shapes the on-screen keyboard. Whatever text arrives,
                // including pasted text, goes to updateTotalPrice as it is.
                OutlinedTextField(
                    value = uiState.value.totalPrice,
                    onValueChange = { viewModel.updateTotalPrice(it) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !uiState.value.isSaving,
                    label = { Text("总价 (¥JPY)") },
                    placeholder = { Text("请输入总价") },
                    prefix = { Text("¥") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    singleLine = true,
                )
            }

            PriceType.DEPOSIT_BALANCE -> {
                OutlinedTextField(
                    value = uiState.value.totalPrice,
                    onValueChange = { viewModel.updateTotalPrice(it) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !uiState.value.isSaving,
                    label = { Text("总价 (¥JPY)") },
                    placeholder = { Text("请输入总价") },
                    prefix = { Text("¥") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    singleLine = true,
                )
                // Deposit and balance share one row, with weight 1f each, so each takes half the
                // width after the 16dp gap.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    OutlinedTextField(
                        value = uiState.value.deposit,
                        onValueChange = { viewModel.updateDeposit(it) },
                        modifier = Modifier.weight(1f),
                        enabled = !uiState.value.isSaving,
                        label = { Text("定金 (¥JPY)") },
                        placeholder = { Text("请输入定金") },
                        prefix = { Text("¥") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        singleLine = true,
                    )
                    OutlinedTextField(
                        value = uiState.value.balance,
                        onValueChange = { viewModel.updateBalance(it) },
                        modifier = Modifier.weight(1f),
                        enabled = !uiState.value.isSaving,
                        label = { Text("尾款 (¥JPY)") },
                        placeholder = { Text("请输入尾款") },
                        prefix = { Text("¥") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        singleLine = true,
                    )
                }
                // Empty or unparsable text counts as 0.0 here. For example, total "1000", deposit
                // "300" and balance "" give 300.0 against 1000.0, so the card shows.
                val totalAmount = uiState.value.totalPrice.toDoubleOrNull() ?: 0.0
                val depositAmount = uiState.value.deposit.toDoubleOrNull() ?: 0.0
                val balanceAmount = uiState.value.balance.toDoubleOrNull() ?: 0.0
                val calculatedTotal = depositAmount + balanceAmount
                // Warn when deposit + balance does not add up to the entered total
                if (totalAmount > 0.0 && calculatedTotal != totalAmount) {
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.errorContainer,
                        ),
                    ) {
                        MismatchContent(
                            calculatedTotal = calculatedTotal,
                            totalAmount = totalAmount,
                        )
                    }
                }
            }
        }

        // The remember call keeps this flag across recompositions only. It is not saved, so it
        // resets to closed if the composition is recreated.
        var showDatePicker by remember { mutableStateOf(false) }
        // The formatter is built once, with the default locale at that time, and reused on every
        // recomposition.
        val dateFormat = remember { SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()) }
        // The text field inside is disabled, so it does not take taps itself. This clickable Box
        // catches them instead and opens the dialog, but only while no save is running.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = !uiState.value.isSaving) { showDatePicker = true },
            contentAlignment = Alignment.TopStart,
        ) {
            // A null paymentDate gives an empty string, which lets the placeholder show. Otherwise
            // the stored milliseconds are formatted in the device's default time zone.
            val paidDateText = uiState.value.paymentDate?.let {
                dateFormat.format(Date(it))
            } ?: ""
            // The disabled colors are overridden with normal theme colors, so the field looks
            // active even though it only acts as a display.
            OutlinedTextField(
                value = paidDateText,
                onValueChange = {},
                modifier = Modifier.fillMaxWidth(),
                enabled = false,
                readOnly = true,
                label = { Text("支付日期") },
                placeholder = { Text("请选择支付日期") },
                trailingIcon = { DateFieldTrailingIcon(showDatePicker) },
                colors = OutlinedTextFieldDefaults.colors(
                    disabledBorderColor = MaterialTheme.colorScheme.outline,
                    disabledLabelColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    disabledTrailingIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    disabledTextColor = MaterialTheme.colorScheme.onSurface,
                ),
            )
        }

        if (showDatePicker) {
            // The picker state is created only while the dialog is open. Each opening therefore
            // starts from the current paymentDate, or from the current time when there is none.
            val paidDateState = rememberDatePickerState(
                initialSelectedDateMillis = uiState.value.paymentDate ?: System.currentTimeMillis(),
            )
            // A tap outside the dialog or a back press only closes it and calls nothing on the
            // view model. Both buttons get the view model and a callback that closes the dialog.
            DatePickerDialog(
                onDismissRequest = { showDatePicker = false },
                confirmButton = {
                    ConfirmDateButton(paidDateState, viewModel, onDismiss = { showDatePicker = false })
                },
                dismissButton = {
                    DismissDateButton(viewModel, onDismiss = { showDatePicker = false })
                },
            ) {
                // The picker writes into the same paidDateState that ConfirmDateButton is given,
                // so the confirm button can read the date the user picked.
                DatePicker(state = paidDateState)
            }
        }
    }
}
