/*
 * Holds the route pattern for each destination. Each pattern is registered with the NavHost, and
 * the createRoute helpers build concrete strings that must match it argument by argument; the
 * route functions read those arguments back by the same names, so renaming a placeholder means
 * changing both sides.
 */
package com.galnetor.app.ui.navigation

import android.net.Uri

/**
 * Every destination of the NavHost. Required arguments are path segments; defaulted ones are
 * query parameters, so a caller may leave them out (an id of 0 stands for "new").
 */
sealed class Screen(val route: String) {
    data object ItemList : Screen("item_list")
    /**
     * Path ids are raw Long values, so they need no URL encoding.
     */
    data object ItemDetail : Screen("item_detail/{itemId}") {
        fun createRoute(itemId: Long) = "item_detail/$itemId"
    }
    data object ItemEdit : Screen("item_edit?itemId={itemId}&defaultStatus={defaultStatus}") {
        /**
         * A null itemId becomes 0 and a null status an empty string, which ItemEditRoute turns
         * back into null; createRoute(5, "WISHED") gives item_edit?itemId=5&defaultStatus=WISHED.
         */
        fun createRoute(itemId: Long? = null, defaultStatus: String? = null) =
            "item_edit?itemId=${itemId ?: 0}&defaultStatus=${Uri.encode(defaultStatus.orEmpty())}"
    }
    data object PriceManage : Screen("price_manage/{itemId}") {
        fun createRoute(itemId: Long) = "price_manage/$itemId"
    }
    data object PriceEdit : Screen("price_edit/{itemId}?priceId={priceId}") {
        /**
         * createRoute(7) gives price_edit/7?priceId=0, the form PriceEditRoute reads as a new
         * price.
         */
        fun createRoute(itemId: Long, priceId: Long? = null) = "price_edit/$itemId?priceId=${priceId ?: 0}"
    }
    data object PaymentManage : Screen("payment_manage/{priceId}") {
        fun createRoute(priceId: Long) = "payment_manage/$priceId"
    }
    data object PaymentEdit : Screen("payment_edit/{priceId}?paymentId={paymentId}") {
        /**
         * Same scheme: createRoute(3, 12) gives payment_edit/3?paymentId=12, and a null id is
         * written as 0.
         */
        fun createRoute(priceId: Long, paymentId: Long? = null) = "payment_edit/$priceId?paymentId=${paymentId ?: 0}"
    }
    data object Wishlist : Screen("wishlist")
    data object CoordinateDetail : Screen("coordinate_detail/{coordinateId}") {
        fun createRoute(coordinateId: Long) = "coordinate_detail/$coordinateId"
    }
    data object CoordinateEdit : Screen("coordinate_edit?coordinateId={coordinateId}") {
        /**
         * Unlike the other helpers, coordinateId has no default, so callers pass null explicitly
         * for a new coordinate.
         */
        fun createRoute(coordinateId: Long?) = "coordinate_edit?coordinateId=${coordinateId ?: 0}"
    }
    data object OutfitLogList : Screen("outfit_log_list")
    data object OutfitLogDetail : Screen("outfit_log_detail/{logId}") {
        fun createRoute(logId: Long) = "outfit_log_detail/$logId"
    }
    data object OutfitLogEdit : Screen("outfit_log_edit?logId={logId}") {
        /**
         * As with coordinates, a null logId is written as 0.
         */
        fun createRoute(logId: Long?) = "outfit_log_edit?logId=${logId ?: 0}"
    }
    data object Stats : Screen("stats")
    data object Settings : Screen("settings")
    data object BrandManage : Screen("brand_manage")
    data object CategoryManage : Screen("category_manage")
    data object StyleManage : Screen("style_manage")
    data object SeasonManage : Screen("season_manage")
    data object LocationManage : Screen("location_manage")
    data object SourceManage : Screen("source_manage")
    data object AttributeManage : Screen("attribute_manage")
    data object BackupRestore : Screen("backup_restore")
    data object TaobaoImport : Screen("taobao_import")
    data object ThemeSelect : Screen("theme_select")
    data object LocationDetail : Screen("location_detail/{locationId}") {
        fun createRoute(locationId: Long) = "location_detail/$locationId"
    }
    data object Recommendation : Screen("recommendation/{itemId}") {
        fun createRoute(itemId: Long) = "recommendation/$itemId"
    }
    data object QuickOutfitLog : Screen("quick_outfit_log")
    data object FilteredItemList : Screen("filtered_items?filterType={filterType}&filterValue={filterValue}&title={title}") {
        /**
         * All three values are Uri.encode'd, so a title with spaces, & or ? stays one parameter:
         * "a&b" becomes a%26b.
         */
        fun createRoute(filterType: String, filterValue: String, title: String) =
            "filtered_items?filterType=${Uri.encode(filterType)}&filterValue=${Uri.encode(filterValue)}&title=${Uri.encode(title)}"
    }
}
