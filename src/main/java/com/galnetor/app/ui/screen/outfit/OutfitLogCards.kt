/*
 * Holds the building blocks of the outfit log screens: the list card, the edit form's date, note,
 * photo, add-photo and item-selection controls, and the edit screen's title and back icon. Values
 * come in as parameters and every change goes out through a callback, so the owning view model
 * stays the one holder of the data. The only state kept here is small UI flags held with remember:
 * the list card's menu flag and the date dialog's open flag.
 */
package com.galnetor.app.ui.screen.outfit

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnetor.app.R
import com.galnetor.app.data.local.entity.Item
import com.galnetor.app.ui.screen.common.ActionIcon
import com.galnetor.app.ui.screen.common.StoredImage
import com.galnetor.app.ui.theme.skin.icon.IconKey
import com.galnetor.app.ui.theme.skin.icon.SkinIcon
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.galnetor.app.ui.theme.skin.animation.SkinClickableCard

/** A log in the list: its first photo under the date label, note, item count and a menu. */
@Composable
fun OutfitLogListItemCard(log: OutfitLogListItem, onClick: () -> Unit, onEdit: () -> Unit, onDelete: () -> Unit, modifier: Modifier = Modifier) {
    // The menu flag is kept here, one per card; the same holder is passed to the menu content
    // below along with the edit and delete callbacks.
    val showMenu = remember { mutableStateOf(false) }
    SkinClickableCard(onClick, modifier.fillMaxWidth()) {
        Box(Modifier.fillMaxWidth().height(140.dp).background(MaterialTheme.colorScheme.primaryContainer)) {
            // Without a first photo the 140dp header keeps its primaryContainer fill, so every
            // card has the same height.
            if (log.imageUrl != null) StoredImage(log.imageUrl, null, Modifier.fillMaxSize())
            // The date label sits in the bottom-left corner on a 40% black strip, drawn over the
            // photo because it comes later in the Box.
            Box(Modifier.align(Alignment.BottomStart).background(Color.Black.copy(alpha = 0.4f))) { OutfitLogListItemDateLabel(log)() }
        }
        Row(Modifier.padding(start = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                // A null note adds no line, and a long note is cut off at two lines.
                log.note?.let { Text(it, maxLines = 2) }
                Text("${log.itemCount} 件服饰", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.primary)
            }
            Box {
                // Tapping the icon only sets the flag; DropdownMenu is always composed and shows
                // while the flag is true, and any dismiss request clears it.
                ActionIcon(IconKey.MoreVert, "更多", { showMenu.value = true })
                DropdownMenu(expanded = showMenu.value, onDismissRequest = { showMenu.value = false }) {
                    with(OutfitLogListItemMenu(onEdit, onDelete, showMenu)) { invoke() }
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerCard(date: Long?, onDateChange: (Long) -> Unit) {
    // Whether the dialog is open; it is held with remember, so it is local to this card and lasts
    // only as long as the card's composition.
    var open by remember { mutableStateOf(false) }
    Card(Modifier.fillMaxWidth().clickable { open = true }) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            SkinIcon(IconKey.CalendarMonth)
            // The fixed pattern and Locale.US keep the shown date the same whatever the device
            // locale; with no date the prompt text is shown.
            Text(
                date?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(it)) } ?: "选择日期",
                Modifier.padding(start = 12.dp)
            )
        }
    }
    if (open) {
        // The picker starts on the current time when no date is set; its state is created only
        // while the dialog is open, so each opening starts again from date.
        val state = rememberDatePickerState(initialSelectedDateMillis = date ?: System.currentTimeMillis())
        // Confirm passes the picked millis on only when a day is selected and then closes; with
        // nothing selected it just closes, and cancel or dismiss leave the date unchanged.
        DatePickerDialog(
            onDismissRequest = { open = false },
            confirmButton = {
                TextButton(onClick = { state.selectedDateMillis?.let(onDateChange); open = false }) { Text(stringResource(R.string.confirm)) }
            },
            dismissButton = { TextButton(onClick = { open = false }) { Text(stringResource(R.string.cancel)) } }
        ) { DatePicker(state) }
    }
}

@Composable
fun NoteInputCard(note: String, onNoteChange: (String) -> Unit) {
    OutlinedTextField(note, onNoteChange, Modifier.fillMaxWidth(), label = { Text("备注") }, minLines = 2)
}

@Composable
fun PhotoCardWithDelete(imageUrl: String, onDelete: () -> Unit) {
    // The square tile is clipped to 8dp corners, and the close icon is drawn last so it sits over
    // the photo in the top-right corner.
    Box(Modifier.aspectRatio(1f).clip(RoundedCornerShape(8.dp))) {
        StoredImage(imageUrl, "穿搭照片", Modifier.fillMaxSize())
        Box(Modifier.align(Alignment.TopEnd)) { ActionIcon(IconKey.Close, "删除照片", onDelete) }
    }
}

@Composable
fun AddPhotoCard(onAddPhoto: () -> Unit) {
    // Uses the same square aspect ratio as the photo tiles, so it fits one cell of the same grid.
    Card(Modifier.aspectRatio(1f).clickable(onClick = onAddPhoto)) {
        Column(Modifier.fillMaxSize(), verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            SkinIcon(IconKey.AddPhoto)
            Text("添加照片", style = MaterialTheme.typography.labelSmall)
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ItemSelectionCard(items: List<Item>, selectedIds: Set<Long>, onToggle: (Long) -> Unit) {
    Column {
        // The number in the heading is the size of selectedIds, not a count of the chips drawn as
        // selected.
        Text("穿了哪些服饰 (${selectedIds.size})", style = MaterialTheme.typography.titleSmall)
        FlowRow {
            // Chips wrap onto new lines; a chip's selected look comes only from selectedIds, and a
            // tap just reports the id, so the caller must toggle the set for the chip to change.
            items.forEach { item ->
                FilterChip(selected = item.id in selectedIds, onClick = { onToggle(item.id) }, label = { Text(item.name) }, modifier = Modifier.padding(end = 6.dp))
            }
        }
    }
}

/**
 * A null id means a new log, which takes its title from a string resource; any id gets the edit
 * title.
 */
@Composable
fun OutfitLogEditTitle(logId: Long?) = Text(if (logId == null) stringResource(R.string.outfit_log_add) else "编辑穿搭记录")

@Composable
fun OutfitLogEditNavigation(onBack: () -> Unit) = ActionIcon(IconKey.Back, "返回", onBack)
