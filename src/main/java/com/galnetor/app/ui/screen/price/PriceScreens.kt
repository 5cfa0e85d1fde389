/*
 * Compose screens for an item's prices and one price's payments: adding or editing a price,
 * listing prices with their paid and unpaid sums, listing a price's payments, and adding or
 * editing a payment. Each screen gets its own view model, starts loading in a LaunchedEffect keyed
 * on the id it was given, and reads state through collectAsState, so view-model updates recompose
 * it. Edits flow the other way: text fields and switches push changes into the view model, and
 * Save runs the view model's suspend save in a composition-bound coroutine, moving on only when
 * the returned Result succeeds. A pending delete is held in remembered state until its
 * ConfirmDialog is confirmed or dismissed.
 */
package com.galnetor.app.ui.screen.price

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galnetor.app.R
import com.galnetor.app.data.local.entity.Payment
import com.galnetor.app.data.local.entity.Price
import com.galnetor.app.data.local.entity.PriceType
import com.galnetor.app.ui.screen.common.ActionIcon
import com.galnetor.app.ui.screen.common.ConfirmDialog
import com.galnetor.app.ui.screen.common.GradientTopAppBar
import com.galnetor.app.ui.theme.skin.icon.IconKey
import com.galnetor.app.ui.theme.skin.icon.SkinIcon
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shared day format for due and paid dates, used both to show them and, in the payment editor, to
 * parse typed input. Leniency is off, so input such as month 13 fails to parse instead of rolling
 * into the next year. Locale.US keeps the digits fixed whatever the device locale, and no time
 * zone is set, so the device's default zone applies.
 */
internal val DAY_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { isLenient = false }

@Composable
internal fun PriceTypeOption(label: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Selected: primaryContainer fill, 2 dp primary border and primary text. Unselected: surface
    // fill, 1 dp outline border and onSurface text. The whole card is the click target.
    val scheme = MaterialTheme.colorScheme
    Card(
        modifier.clickable(onClick = onClick),
        colors = CardDefaults.cardColors(if (selected) scheme.primaryContainer else scheme.surface),
        border = BorderStroke(if (selected) 2.dp else 1.dp, if (selected) scheme.primary else scheme.outline)
    ) {
        Text(label, Modifier.padding(16.dp).fillMaxWidth(), color = if (selected) scheme.primary else scheme.onSurface)
    }
}

@Composable
internal fun MismatchContent(calculatedTotal: Double, totalAmount: Double) {
    // Both amounts are rounded to two decimals, so 99.999 shows as 100.00. The text colour is
    // meant for an error-container background.
    Text(
        "定金 + 尾款 = ¥%.2f，与总价 ¥%.2f 不一致".format(calculatedTotal, totalAmount),
        Modifier.padding(12.dp),
        color = MaterialTheme.colorScheme.onErrorContainer
    )
}

/**
 * Shows a collapse arrow while the date picker is open and a calendar otherwise.
 */
@Composable
internal fun DateFieldTrailingIcon(showDatePicker: Boolean) = SkinIcon(if (showDatePicker) IconKey.ExpandLess else IconKey.CalendarMonth)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ConfirmDateButton(state: DatePickerState, viewModel: PriceEditViewModel, onDismiss: () -> Unit) {
    // selectedDateMillis is null when no day is picked. That null is stored as is, and save later
    // falls back to the current time. The picker closes after the date is stored.
    TextButton(onClick = { viewModel.updatePaymentDate(state.selectedDateMillis); onDismiss() }) { Text(stringResource(R.string.confirm)) }
}

@Composable
internal fun DismissDateButton(viewModel: PriceEditViewModel, onDismiss: () -> Unit) {
    // Closes without changing the stored date.
    TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
}

/** Add ([priceId] null) or edit one of an item's prices. */
@Composable
fun PriceEditScreen(itemId: Long, priceId: Long?, onNavigateBack: () -> Unit, onSaved: () -> Unit) {
    val viewModel: PriceEditViewModel = viewModel()
    val uiState = viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    // Reruns only when priceId changes. With a null id, load returns at once and the form keeps
    // its empty defaults.
    LaunchedEffect(priceId) { viewModel.load(priceId) }
    // Save is disabled while isSaving is true, so a second tap cannot start a parallel save.
    // onSaved runs only on a successful Result, so a validation or database failure keeps the user
    // here with the error shown.
    Scaffold(
        containerColor = Color.Transparent,
        topBar = {
            GradientTopAppBar(
                title = { Text(if (priceId == null) "添加价格" else "编辑价格") },
                navigationIcon = { BackButtonContent(onNavigateBack) },
                actions = { ActionIcon(IconKey.Save, stringResource(R.string.save), { scope.launch { viewModel.save(itemId).onSuccess { onSaved() } } }, !uiState.value.isSaving) }
            )
        }
    ) { padding ->
        Column {
            // The error line sits above the form. The Scaffold padding is applied here and is also
            // passed on to the content.
            uiState.value.error?.let { Text(it, Modifier.padding(padding).padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.error) }
            PriceEditScreenContent(padding, viewModel, uiState)
        }
    }
}

/** An item's prices with their paid/unpaid state; add, edit, delete (asked first), open payments. */
@Composable
fun PriceManageScreen(itemId: Long, onNavigateBack: () -> Unit, onAddEditPrice: (Long?) -> Unit, onManagePayments: (Long) -> Unit) {
    val viewModel: PriceManageViewModel = viewModel()
    val prices by viewModel.prices.collectAsState()
    // Holds the price awaiting delete confirmation; null means no dialog. It lives in remember, so
    // it does not survive a configuration change.
    val priceToDelete = remember { mutableStateOf<Price?>(null) }
    // load keeps collecting a combined flow, so the list follows later price and payment changes
    // without another call.
    LaunchedEffect(itemId) { viewModel.load(itemId) }
    Scaffold(
        containerColor = Color.Transparent,
        topBar = { GradientTopAppBar(title = { Text("价格管理") }, navigationIcon = { BackButtonContent(onNavigateBack) }) },
        floatingActionButton = {
            FloatingActionButton(onClick = { onAddEditPrice(null) }, modifier = Modifier.semantics { contentDescription = "添加价格" }) { SkinIcon(IconKey.Add) }
        }
    ) { padding ->
        LazyColumn(Modifier.padding(padding), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Keyed by price id so rows keep their identity across list updates. The lambda
            // destructures PriceSummary in declaration order into price, paid and unpaid.
            items(prices, key = { it.price.id }) { (price, paid, unpaid) ->
                Card(Modifier.fillMaxWidth().clickable { onManagePayments(price.id) }) {
                    Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                        Column(Modifier.weight(1f)) {
                            // Any type other than FULL gets the deposit label.
                            Text(stringResource(if (price.priceType == PriceType.FULL) R.string.price_type_full else R.string.price_type_deposit), style = MaterialTheme.typography.titleMedium)
                            Text(stringResource(R.string.total_price) + " ¥%.2f".format(price.basePrice))
                            if (price.priceType == PriceType.DEPOSIT_BALANCE) {
                                // A missing deposit or balance shows as 0.00.
                                Text(stringResource(R.string.deposit) + " ¥%.2f · ".format(price.depositAmount ?: 0.0) + stringResource(R.string.balance) + " ¥%.2f".format(price.balanceAmount ?: 0.0))
                            }
                            // Any amount still owed, even 0.01, turns the line the error colour.
                            // Exactly 0 unpaid shows in primary.
                            Text(
                                stringResource(R.string.paid) + " ¥%.2f · ".format(paid) + stringResource(R.string.unpaid) + " ¥%.2f".format(unpaid),
                                color = if (unpaid > 0) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary
                            )
                        }
                        ActionIcon(IconKey.Edit, stringResource(R.string.edit), { onAddEditPrice(price.id) })
                        // Only marks the price; the dialog below does the delete.
                        ActionIcon(IconKey.Delete, stringResource(R.string.delete), { priceToDelete.value = price })
                    }
                }
            }
        }
    }
    // Drawn outside the Scaffold so it overlays the whole screen. Confirm deletes and clears the
    // marker; dismiss only clears it.
    priceToDelete.value?.let { price ->
        ConfirmDialog("删除价格", "确定删除此价格及其付款记录吗？", { viewModel.deletePrice(price); priceToDelete.value = null }, { priceToDelete.value = null })
    }
}

@Composable
internal fun PaymentStatsCard(totalPrice: Double, paidAmount: Double, unpaidAmount: Double) {
    // Three fixed lines: total, paid in primary and unpaid in the error colour, all to two
    // decimals. The values are shown as given, without checking that they add up.
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.total_price) + " ¥%.2f".format(totalPrice), style = MaterialTheme.typography.titleMedium)
            Text(stringResource(R.string.paid) + " ¥%.2f".format(paidAmount), color = MaterialTheme.colorScheme.primary)
            Text(stringResource(R.string.unpaid) + " ¥%.2f".format(unpaidAmount), color = MaterialTheme.colorScheme.error)
        }
    }
}

@Composable
internal fun PaymentCard(payment: Payment, onMarkPaidClick: () -> Unit, onDeleteClick: () -> Unit, onEditClick: () -> Unit) {
    // A tap anywhere on the card edits the payment; the buttons in the row take their own clicks.
    Card(Modifier.fillMaxWidth().clickable(onClick = onEditClick)) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text("¥%.2f".format(payment.amount), style = MaterialTheme.typography.titleMedium)
                // dueDate is epoch milliseconds, shown through DAY_FORMAT.
                Text("到期 " + DAY_FORMAT.format(Date(payment.dueDate)), style = MaterialTheme.typography.bodySmall)
                Text(
                    if (payment.isPaid) stringResource(R.string.paid) + (payment.paidDate?.let { " " + DAY_FORMAT.format(Date(it)) } ?: "") else stringResource(R.string.unpaid),
                    color = if (payment.isPaid) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error
                )
                if (payment.reminderSet) Text(stringResource(R.string.reminder_set), style = MaterialTheme.typography.labelSmall)
            }
            // The mark-paid button appears only on unpaid payments.
            if (!payment.isPaid) OutlinedButton(onClick = onMarkPaidClick) { Text("标记已付") }
            ActionIcon(IconKey.Delete, stringResource(R.string.delete), onDeleteClick)
        }
    }
}

/** The payments of one price: totals, the list, mark paid, edit, delete (asked first), add. */
@Composable
fun PaymentManageScreen(priceId: Long, onNavigateBack: () -> Unit, onAddEditPayment: (Long?) -> Unit) {
    val viewModel: PaymentManageViewModel = viewModel()
    val uiState = viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    // Payment waiting for delete confirmation; null hides the dialog.
    val paymentToDelete = remember { mutableStateOf<Payment?>(null) }
    LaunchedEffect(priceId) { viewModel.load(priceId) }
    Scaffold(
        containerColor = Color.Transparent,
        topBar = { GradientTopAppBar(title = { Text("付款管理") }, navigationIcon = { BackButtonContent(onNavigateBack) }) },
        floatingActionButton = {
            FloatingActionButton(onClick = { onAddEditPayment(null) }, modifier = Modifier.semantics { contentDescription = "添加付款" }) { SkinIcon(IconKey.Add) }
        }
    ) { padding ->
        val state = uiState.value
        // isLoading is checked first, so the error text appears only once loading has finished.
        when {
            state.isLoading -> Text(stringResource(R.string.loading), Modifier.padding(padding).padding(16.dp))
            state.errorMessage != null -> Text(state.errorMessage, Modifier.padding(padding).padding(16.dp))
            else -> LazyColumn(Modifier.padding(padding).fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The totals are the first list item, so they scroll with the payments.
                item { PaymentStatsItem(uiState) }
                PaymentItemContent(state.payments, scope, viewModel, { onAddEditPayment(it) }, paymentToDelete)
            }
        }
    }
    paymentToDelete.value?.let { payment ->
        ConfirmDialog("删除付款", "确定删除这笔 ¥%.2f 的付款吗？".format(payment.amount), {
            // The delete runs in a coroutine, and the marker is cleared at once without waiting
            // for it to finish.
            scope.launch { deletePaymentAction(viewModel, payment) }
            paymentToDelete.value = null
        }, { paymentToDelete.value = null })
    }
}

/** Add ([paymentId] null) or edit a payment: amount, due date, paid, reminder. */
@Composable
fun PaymentEditScreen(priceId: Long, paymentId: Long?, onNavigateBack: () -> Unit, onSaved: () -> Unit) {
    val viewModel: PaymentEditViewModel = viewModel()
    // Delegated state, so each read sees the latest form values.
    val state by viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    // Only an existing payment is loaded. A new one starts with an empty amount and today's date
    // from the state defaults.
    LaunchedEffect(paymentId) { viewModel.load(paymentId) }
    // Unlike the price editor, this Save stays enabled during a save. onSaved still runs only on
    // success.
    Scaffold(
        containerColor = Color.Transparent,
        topBar = {
            GradientTopAppBar(
                title = { Text(if (paymentId == null) "添加付款" else "编辑付款") },
                navigationIcon = { BackButtonContent(onNavigateBack) },
                actions = { ActionIcon(IconKey.Save, stringResource(R.string.save), { scope.launch { viewModel.save(priceId).onSuccess { onSaved() } } }) }
            )
        }
    ) { padding ->
        Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Any field edit goes through update, which clears this error.
            state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            // The amount stays raw text and is parsed only on save.
            OutlinedTextField(state.amount, { v -> viewModel.update { it.copy(amount = v) } }, Modifier.fillMaxWidth(), label = { Text("金额") }, prefix = { Text("¥") }, singleLine = true)
            OutlinedTextField(
                state.dueDate,
                { v -> viewModel.update { it.copy(dueDate = v) } },
                Modifier.fillMaxWidth(), label = { Text("到期日 (yyyy-MM-dd)") }, singleLine = true
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.paid), Modifier.weight(1f))
                // Turning paid on keeps an earlier paid date or stamps the current time; turning
                // it off clears the date. Save uses that date only when the payment was not
                // already paid.
                Switch(state.isPaid, { v -> viewModel.update { it.copy(isPaid = v, paidDate = if (v) it.paidDate ?: System.currentTimeMillis() else null) } })
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.reminder_set), Modifier.weight(1f))
                Switch(state.reminderSet, { v -> viewModel.update { it.copy(reminderSet = v) } })
            }
            if (state.reminderSet) {
                // Shown only while reminders are on. Save parses it with toIntOrNull, so empty or
                // non-numeric text stores no custom day count.
                OutlinedTextField(state.reminderDays, { v -> viewModel.update { it.copy(reminderDays = v) } }, Modifier.fillMaxWidth(), label = { Text("提前天数（空为到期当天）") }, singleLine = true)
            }
        }
    }
}
