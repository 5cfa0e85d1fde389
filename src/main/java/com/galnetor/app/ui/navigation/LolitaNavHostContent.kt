/*
 * Hosts every screen of the app in one navigation graph, drawn inside a Box between a skin
 * background animation and a skin overlay. The transition lambdas taken from SkinNavigationSpec
 * and the graph-building lambda are wrapped in remember, so NavHost receives the same instances on
 * each recomposition until navSpec or navController changes. Each destination gets its content
 * from a Route factory called with the shared navController, and the graph starts at the item
 * list. Children of the Box are layered in the order they are declared, so the overlay is drawn
 * above the screens and the background below them.
 */
package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.galnetor.app.ui.theme.LolitaSkinConfig
import com.galnetor.app.ui.theme.skin.animation.SkinBackgroundAnimation
import com.galnetor.app.ui.theme.skin.animation.SkinNavigationOverlay
import com.galnetor.app.ui.theme.skin.animation.SkinNavigationSpec

/**
 * paddingValues is applied to both the background and the NavHost so the two line up, while
 * isNavigating and the skin type are used only by the overlay.
 */
@Composable
fun LolitaNavHostContent(
    paddingValues: PaddingValues,
    navController: NavHostController,
    navSpec: SkinNavigationSpec,
    isNavigating: Boolean,
    skin: LolitaSkinConfig
) {
    // Transition lambdas are remembered per navSpec.
    val enterTransition = remember(navSpec) { { _: AnimatedContentTransitionScope<NavBackStackEntry> -> navSpec.enterTransition } }
    val exitTransition = remember(navSpec) { { _: AnimatedContentTransitionScope<NavBackStackEntry> -> navSpec.exitTransition } }
    // Pop variants run when navigating back. Every lambda ignores its scope argument, so each
    // destination without its own transitions animates the same way whichever screens it moves
    // between.
    val popEnterTransition = remember(navSpec) { { _: AnimatedContentTransitionScope<NavBackStackEntry> -> navSpec.popEnterTransition } }
    val popExitTransition = remember(navSpec) { { _: AnimatedContentTransitionScope<NavBackStackEntry> -> navSpec.popExitTransition } }

    // Keyed only on navController, since that is the only value the builder captures. Changes to
    // navSpec, skin or isNavigating therefore do not rebuild the graph.
    val navigationGraphBuilder = remember<NavGraphBuilder.() -> Unit>(navController) {
        {
        composable(route = Screen.ItemList.route, content = ItemListRoute(navController))
        // An argument declared with a type but no defaultValue is required, so a route to item
        // detail must carry an itemId that parses as a Long.
        composable(route = Screen.ItemDetail.route, arguments = listOf(navArgument("itemId") { type = NavType.LongType }), content = ItemDetailRoute(navController))
        // Both arguments have defaults, so a route that omits them still resolves, giving itemId
        // 0L and defaultStatus an empty string.
        composable(
            route = Screen.ItemEdit.route,
            arguments = listOf(
                navArgument("itemId") { type = NavType.LongType; defaultValue = 0L },
                navArgument("defaultStatus") { type = NavType.StringType; defaultValue = "" }
            ),
            content = ItemEditRoute(navController)
        )
        composable(route = Screen.PriceManage.route, arguments = listOf(navArgument("itemId") { type = NavType.LongType }), content = PriceManageRoute(navController))
        // Only priceId is optional here. itemId must always be supplied, while a missing priceId
        // arrives as 0L.
        composable(route = Screen.PriceEdit.route, arguments = listOf(navArgument("itemId") { type = NavType.LongType }, navArgument("priceId") { type = NavType.LongType; defaultValue = 0L }), content = PriceEditRoute(navController))
        composable(route = Screen.PaymentManage.route, arguments = listOf(navArgument("priceId") { type = NavType.LongType }), content = PaymentManageRoute(navController))
        composable(route = Screen.PaymentEdit.route, arguments = listOf(navArgument("priceId") { type = NavType.LongType }, navArgument("paymentId") { type = NavType.LongType; defaultValue = 0L }), content = PaymentEditRoute(navController))
        composable(route = Screen.Wishlist.route, content = WishlistRoute(navController))
        composable(route = Screen.CoordinateDetail.route, arguments = listOf(navArgument("coordinateId") { type = NavType.LongType }), content = CoordinateDetailRoute(navController))
        composable(route = Screen.CoordinateEdit.route, arguments = listOf(navArgument("coordinateId") { type = NavType.LongType; defaultValue = 0L }), content = CoordinateEditRoute(navController))
        composable(route = Screen.OutfitLogList.route, content = OutfitLogListRoute(navController))
        composable(route = Screen.OutfitLogDetail.route, arguments = listOf(navArgument("logId") { type = NavType.LongType }), content = OutfitLogDetailRoute(navController))
        composable(route = Screen.OutfitLogEdit.route, arguments = listOf(navArgument("logId") { type = NavType.LongType; defaultValue = 0L }), content = OutfitLogEditRoute(navController))
        composable(route = Screen.Stats.route, content = StatsRoute(navController))
        composable(route = Screen.Settings.route, content = SettingsRoute(navController))
        composable(route = Screen.BrandManage.route, content = BrandManageRoute(navController))
        composable(route = Screen.CategoryManage.route, content = CategoryManageRoute(navController))
        composable(route = Screen.StyleManage.route, content = StyleManageRoute(navController))
        composable(route = Screen.SeasonManage.route, content = SeasonManageRoute(navController))
        composable(route = Screen.LocationManage.route, content = LocationManageRoute(navController))
        composable(route = Screen.SourceManage.route, content = SourceManageRoute(navController))
        composable(route = Screen.AttributeManage.route, content = AttributeManageRoute(navController))
        composable(route = Screen.ThemeSelect.route, content = ThemeSelectRoute(navController))
        composable(route = Screen.BackupRestore.route, content = BackupRestoreRoute(navController))
        composable(route = Screen.TaobaoImport.route, content = TaobaoImportRoute(navController))
        composable(route = Screen.LocationDetail.route, arguments = listOf(navArgument("locationId") { type = NavType.LongType }), content = LocationDetailRoute(navController))
        // slideInHorizontally { it } offsets the screen by its full width, so it enters from the
        // right edge, and the exit slides it back out to the right. No pop transitions are given,
        // so composable reuses these two for back navigation and overrides the host-wide spec for
        // this route only.
        composable(
            route = Screen.Recommendation.route,
            arguments = listOf(navArgument("itemId") { type = NavType.LongType }),
            enterTransition = { fadeIn() + slideInHorizontally { it } },
            exitTransition = { fadeOut() + slideOutHorizontally { it } },
            content = RecommendationRoute(navController)
        )
        // Uses the same fade and full-width slide override as the recommendation route, but takes
        // no arguments.
        composable(
            route = Screen.QuickOutfitLog.route,
            enterTransition = { fadeIn() + slideInHorizontally { it } },
            exitTransition = { fadeOut() + slideOutHorizontally { it } },
            content = QuickOutfitLogRoute(navController)
        )
        // All three string arguments default to an empty string, so the route resolves even when
        // every value is left out.
        composable(
            route = Screen.FilteredItemList.route,
            arguments = listOf(
                navArgument("filterType") { type = NavType.StringType; defaultValue = "" },
                navArgument("filterValue") { type = NavType.StringType; defaultValue = "" },
                navArgument("title") { type = NavType.StringType; defaultValue = "" }
            ),
            content = FilteredItemListRoute(navController)
        )
    }
    }

    Box {
        // Declared first, so it is drawn beneath the NavHost and shows behind the screens within
        // the same padded area.
        SkinBackgroundAnimation(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        )
        // The host-level transitions apply to every destination that does not declare its own,
        // which here is all but the two overridden routes.
        NavHost(
            navController = navController,
            startDestination = Screen.ItemList.route,
            modifier = Modifier.padding(paddingValues),
            enterTransition = enterTransition,
            exitTransition = exitTransition,
            popEnterTransition = popEnterTransition,
            popExitTransition = popExitTransition,
            builder = navigationGraphBuilder
        )
        // Declared last, so it is drawn over the whole navigation content whenever it renders.
        SkinNavigationOverlay(isNavigating = isNavigating, skinType = skin.skinType)
    }
}
