package com.galnetor.app.ui.screen.coordinate

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galnetor.app.ui.screen.common.ActionIcon
import com.galnetor.app.ui.screen.common.StoredImage
import com.galnetor.app.ui.theme.skin.icon.IconKey
import com.galnetor.app.ui.theme.skin.icon.SkinIcon
import kotlinx.coroutines.launch

internal class TitleContent(private val coordinateId: Long?) {
    @Composable
    operator fun invoke() = Text(if (coordinateId == null) "新建套装" else "编辑套装")
}

internal class BackNavigationContent(private val onBack: () -> Unit) {
    @Composable
    operator fun invoke() = ActionIcon(IconKey.Back, "返回", onBack)
}

/** Create or edit a coordinate: name, description, cover and member items. */
@Composable
fun CoordinateEditScreen(coordinateId: Long?, onNavigateBack: () -> Unit, onSaved: () -> Unit) {
    val viewModel: CoordinateEditViewModel = viewModel()
    val uiState = viewModel.uiState.collectAsState()
    val state = uiState.value
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val showError = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(coordinateId) { viewModel.load(coordinateId) }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) scope.launch { handlePickedImage(context, uri, viewModel) }
    }

    Scaffold(
        containerColor = Color.Transparent,
        topBar = { CoordinateEditTopAppBar(coordinateId, onNavigateBack, scope, viewModel, onSaved, showError, uiState)() }
    ) { padding ->
        LazyColumn(Modifier.padding(padding).fillMaxSize().padding(horizontal = 16.dp)) {
            item {
                OutlinedTextField(state.name, viewModel::updateName, Modifier.fillMaxWidth(), label = { Text("套装名称") }, singleLine = true)
                OutlinedTextField(state.description, viewModel::updateDescription, Modifier.fillMaxWidth(), label = { Text("描述") })
                showError.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                if (state.imageUrl != null) {
                    StoredImage(state.imageUrl, "封面", Modifier.fillMaxWidth().height(160.dp).padding(top = 8.dp).clip(RoundedCornerShape(12.dp)))
                }
                OutlinedButton(
                    onClick = { picker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) },
                    modifier = Modifier.padding(vertical = 8.dp)
                ) {
                    SkinIcon(IconKey.AddPhoto)
                    Text(if (state.imageUrl == null) "选择封面" else "更换封面")
                }
                Text("选择服饰 (${state.selectedItemIds.size})", style = MaterialTheme.typography.titleSmall)
            }
            items(state.allItems, key = { it.id }) { item ->
                Row(
                    Modifier.fillMaxWidth().clickable(onClick = ToggleItemSelectionAction(viewModel, item)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Checkbox(checked = item.id in state.selectedItemIds, onCheckedChange = ToggleItemSelectionCallback(viewModel, item))
                    Text(item.name)
                }
            }
        }
    }
}
