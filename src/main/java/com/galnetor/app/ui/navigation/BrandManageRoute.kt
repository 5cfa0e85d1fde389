package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.settings.BrandManageScreen
import kotlin.jvm.functions.Function4

// Brand manage
class BrandManageRoute(private val navController: NavHostController) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        `$this$composable`: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        i: Int
    ) {
        // Back pops only this entry, returning to whichever screen navigated here. No result is
        // passed back.
        BrandManageScreen(onBack = { navController.popBackStack() })
    }

}
