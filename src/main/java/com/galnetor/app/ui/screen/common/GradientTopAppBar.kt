package com.galnetor.app.ui.screen.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** The screens' top bar, on a gradient of the skin's primary colours; [compact] uses the small bar. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GradientTopAppBar(
    title: @Composable () -> Unit,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    compact: Boolean = false
) {
    val scheme = MaterialTheme.colorScheme
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = Color.Transparent,
        titleContentColor = scheme.onPrimary,
        navigationIconContentColor = scheme.onPrimary,
        actionIconContentColor = scheme.onPrimary
    )
    val modifier = Modifier.background(Brush.horizontalGradient(listOf(scheme.primary, scheme.primary.copy(alpha = 0.75f))))
    if (compact) {
        TopAppBar(title, modifier, navigationIcon, actions, colors = colors)
    } else {
        CenterAlignedTopAppBar(title, modifier, navigationIcon, actions, colors = colors)
    }
}
