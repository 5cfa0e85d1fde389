/*
 * Hosts four outfit log screens: the list, the add/edit form, the detail view and a quick log for
 * today, each backed by its own view model obtained with viewModel(). Every screen collects its
 * view model's StateFlow as Compose state and redraws from it. User actions call view model
 * methods, and navigation goes out through the caller's callbacks. The edit and detail screens
 * load in a LaunchedEffect keyed on the log id, so a new id loads again. Deleting from the list is
 * confirmed first through a dialog driven by a remembered holder of the pending log.
 */
package com.galnetor.app.ui.screen.outfit

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galnetor.app.R
import com.galnetor.app.data.local.entity.Item
import com.galnetor.app.ui.screen.common.ActionIcon
import com.galnetor.app.ui.screen.common.ConfirmDialog
import com.galnetor.app.ui.screen.common.EmptyState
import com.galnetor.app.ui.screen.common.GradientTopAppBar
import com.galnetor.app.ui.theme.skin.icon.IconKey
import com.galnetor.app.ui.theme.skin.icon.SkinIcon
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

/** Every outfit log, newest first; add, open, edit, delete (asked first). */
@Composable
fun OutfitLogListScreen(onNavigateToDetail: (Long) -> Unit, onNavigateToEdit: (Long?) -> Unit) {
    val viewModel: OutfitLogListViewModel = viewModel()
    val uiState = viewModel.uiState.collectAsState()
    val logs = uiState.value.logs
    // Holds the log waiting for delete confirmation; it is passed to the per-item content together
    // with the state and navigation callbacks.
    val logToDelete = remember { mutableStateOf<OutfitLogListItem?>(null) }
    Scaffold(
        containerColor = Color.Transparent,
        topBar = { GradientTopAppBar(title = { Text("穿搭记录") }) },
        floatingActionButton = {
            FloatingActionButton(onClick = { onNavigateToEdit(null) }, modifier = Modifier.semantics { contentDescription = "添加" }) { SkinIcon(IconKey.Add) }
        }
    ) { padding ->
        if (!uiState.value.isLoading && logs.isEmpty()) {
            // Shown only after loading has finished, so the empty message does not flash before
            // the first result; the LazyColumn below is still composed, with no items.
            EmptyState(Icons.Default.PhotoCamera, "还没有穿搭记录", "点击右下角 + 记录今天的穿搭", Modifier.padding(padding).fillMaxSize())
        }
        LazyColumn(Modifier.padding(padding), contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Items are addressed by index into logs; the key and content type helpers are built
            // over the same list, so they stay in step with it.
            items(
                count = logs.size,
                key = ItemsKeyLambda({ it.id }, logs),
                contentType = ItemsContentTypeLambda(ItemsNullContentType, logs)
            ) { index -> ItemsContentLambda(logs, uiState, logToDelete, onNavigateToDetail, onNavigateToEdit)(this, index) }
        }
    }
    // The dialog is composed outside the Scaffold whenever a log is pending; confirming deletes it
    // by id and clears the pending log, while dismissing only clears it.
    logToDelete.value?.let { log ->
        ConfirmDialog(
            title = "删除穿搭记录",
            text = "确定删除 ${log.dateString} 的穿搭记录吗？",
            onConfirm = { viewModel.deleteLog(log.id); logToDelete.value = null },
            onDismiss = { logToDelete.value = null }
        )
    }
}

/** Create ([logId] null) or edit a log: date, note, photos and the items worn. */
@Composable
fun OutfitLogEditScreen(logId: Long?, onNavigateBack: () -> Unit, onSaved: () -> Unit) {
    val viewModel: OutfitLogEditViewModel = viewModel()
    val uiState = viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Runs once per logId; a null id still calls load, which then fills only the list of items to
    // choose from.
    LaunchedEffect(logId) { viewModel.load(logId) }
    // A null uri means nothing was picked and is ignored; the copy runs in the composition's
    // coroutine scope, and runCatching stops a failed copy from throwing out of that coroutine.
    val photoPicker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) scope.launch { runCatching { copyPickedPhoto(context, uri, viewModel) } }
    }
    Scaffold(
        containerColor = Color.Transparent,
        topBar = { OutfitLogEditTopBarContent(logId, onNavigateBack, scope, viewModel, onSaved, uiState).Content() }
    ) { padding ->
        val full: androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope.() -> GridItemSpan = { GridItemSpan(maxLineSpan) }
        LazyVerticalGrid(
            GridCells.Fixed(3),
            Modifier.padding(padding).fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The error row comes first and appears only while the state carries a message.
            uiState.value.error?.let { error -> item(span = full) { Text(error, color = MaterialTheme.colorScheme.error) } }
            item(span = full) { with(OutfitLogDateItem(viewModel, uiState)) { Content() } }
            item(span = full) { with(OutfitLogNoteItem(viewModel, uiState)) { Content() } }
            // Photo cells are keyed by their path; lazy grid keys must be unique, so each path may
            // appear only once in imageUrls.
            items(uiState.value.imageUrls, key = { it }) { url -> with(OutfitLogPhotoItem(url, viewModel)) { Content() } }
            // The add tile always follows the last photo and fills the next free cell.
            item { with(OutfitLogAddPhotoItem(photoPicker)) { Content() } }
            item(span = full) { OutfitLogEditItemContent(viewModel, uiState)(this) }
        }
    }
}

/** One log: date, note, photo count and photo, then the items worn (each opens the item). */
@Composable
fun OutfitLogDetailScreen(logId: Long, onNavigateBack: () -> Unit, onNavigateToEdit: (Long) -> Unit, onNavigateToItem: (Long) -> Unit) {
    val viewModel: OutfitLogDetailViewModel = viewModel()
    val data by viewModel.log.collectAsState()
    LaunchedEffect(logId) { viewModel.load(logId) }
    // The formatter is remembered, so it is built once for this composition and not again on each
    // recomposition.
    val dateFormat = remember { SimpleDateFormat("yyyy年M月d日 EEEE", Locale.CHINA) }
    Scaffold(
        containerColor = Color.Transparent,
        topBar = {
            GradientTopAppBar(
                title = { Text(stringResource(R.string.outfit_log_detail)) },
                navigationIcon = { BackIconContent(onNavigateBack)() },
                actions = { EditIconContent(onNavigateToEdit, logId)(this) }
            )
        }
    ) { padding ->
        val log = data?.outfitLog ?: return@Scaffold
        // Until the view model emits a log the body returns early and stays blank; once it has, a
        // null item list counts as empty.
        val items = data?.items.orEmpty()
        LazyColumn(Modifier.padding(padding), contentPadding = PaddingValues(vertical = 16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            item { DateHeaderItem(dateFormat, log)(this) }
            // The note card and the photo are added only when there is something to show, while
            // the date heading and photo count header are always present.
            if (!log.note.isNullOrBlank()) item { OutfitLogCard(log)(this) }
            item { PhotoCountHeader(log)(this) }
            if (log.imageUrls.isNotEmpty()) item { OutfitPhotoItem(log)(this) }
            // The key function casts each element to Item to read its id.
            items(
                count = items.size,
                key = ItemKeyFunction({ (it as Item).id }, items),
                contentType = ItemContentTypeFunction(
                    DefaultContentTypeFunction, items
                )
            ) { index ->
                val item = items[index]
                // Each worn item opens its own screen by id.
                Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp).clickable { onNavigateToItem(item.id) }) {
                    Text(item.name, Modifier.padding(12.dp))
                }
            }
        }
    }
}

/** Logs today's outfit in one step: tick the items, add a note, save. */
@Composable
fun QuickOutfitLogScreen(onBack: () -> Unit) {
    val viewModel: QuickOutfitLogViewModel = viewModel()
    val state by viewModel.uiState.collectAsState()
    Scaffold(
        containerColor = Color.Transparent,
        topBar = { GradientTopAppBar(title = { Text("快速记录今日穿搭") }, navigationIcon = { ActionIcon(IconKey.Back, "返回", onBack) }) }
    ) { padding ->
        androidx.compose.foundation.layout.Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Method references pass the view model's toggle and note update straight through.
            ItemSelectionCard(state.items, state.selectedItemIds, viewModel::toggleItem)
            NoteInputCard(state.note, viewModel::updateNote)
            // The button is disabled while a save runs; save receives onBack and calls it after
            // the write, which leaves this screen.
            Button(onClick = { viewModel.save(onBack) }, enabled = !state.isSaving, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.save)) }
        }
    }
}
