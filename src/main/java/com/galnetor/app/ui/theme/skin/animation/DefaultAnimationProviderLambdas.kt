/*
 * This screen effect ignores progress and emits an empty Box, so it draws nothing.
 */
package com.galnetor.app.ui.theme.skin.animation

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object DefaultAnimationProviderLambdas {

    internal val screenEffect: @Composable (progress: Float) -> Unit = { Box(Modifier) }
}
