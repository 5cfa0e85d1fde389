package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.settings.StyleManageScreen
import kotlin.jvm.functions.Function4

// Style manage
private class StyleManageRoute(private val navController: NavHostController) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        `$this$composable`: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        i: Int
    ) {
        // This class is private to its file, so only this file can build it. Back pops just this
        // entry.
        StyleManageScreen(onBack = { navController.popBackStack() })
    }

}
