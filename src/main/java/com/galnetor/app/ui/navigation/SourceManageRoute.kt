package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.settings.SourceManageScreen
import kotlin.jvm.functions.Function4

// Source manage
private class SourceManageRoute(private val navController: NavHostController) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        `$this$composable`: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        i: Int
    ) {
        // This class is private to its file and is not visible elsewhere. Back pops only this
        // entry.
        SourceManageScreen(onBack = { navController.popBackStack() })
    }

}
