/*
 * Lets screens name an icon by IconKey and have the active skin draw it. SkinIcon takes the
 * provider from LolitaSkin.current.icons and picks one of its five sets by the key. It then calls
 * the method of the same name, passing modifier and color through unchanged. The enum and the when
 * are kept in step by hand: each key has one branch, and the entries are grouped in the order of
 * the sets they go to.
 */
package com.galnetor.app.ui.theme.skin.icon

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.galnetor.app.ui.theme.LolitaSkin

/** Every icon the skins draw; Back is the arrow set's ArrowBack. */
enum class IconKey {
    /**
     * Home through Settings are drawn by the navigation set.
     */
    Home,
    Outfit,
    Wishlist,
    Stats,
    Settings,
    /**
     * Add through Apps are drawn by the action set.
     */
    Add,
    Edit,
    Delete,
    Save,
    Close,
    Search,
    FilterList,
    Sort,
    MoreVert,
    Refresh,
    Share,
    ContentCopy,
    GridView,
    ViewAgenda,
    Apps,
    /**
     * CalendarMonth through AttachMoney are drawn by the content set.
     */
    CalendarMonth,
    Image,
    AddPhoto,
    Link,
    LinkOff,
    Location,
    Star,
    StarBorder,
    Category,
    Palette,
    Camera,
    Notifications,
    FileOpen,
    AttachMoney,
    /**
     * Back through OpenInNew are drawn by the arrow set.
     */
    Back,
    ArrowForward,
    KeyboardArrowLeft,
    KeyboardArrowRight,
    ExpandMore,
    ExpandLess,
    ArrowDropDown,
    SwapVert,
    OpenInNew,
    /**
     * CheckCircle through VisibilityOff are drawn by the status set.
     */
    CheckCircle,
    Warning,
    Error,
    Info,
    Visibility,
    VisibilityOff
}

/** Draws [key] in the current skin's style, tinted with [color]. */
@Composable
fun SkinIcon(key: IconKey, modifier: Modifier = Modifier, color: Color = LocalContentColor.current) {
    // Read once, so every branch draws from the same provider; a skin with a different provider
    // gives the same key a different look.
    val icons = LolitaSkin.current.icons
    // The when covers every IconKey, so a new key needs a new branch here and a method in the
    // matching set interface. Nothing is sized or tinted here: size comes from modifier and tint
    // from color, both decided by the caller or their defaults.
    when (key) {
        IconKey.Home -> icons.navigation.Home(modifier, color)
        IconKey.Outfit -> icons.navigation.Outfit(modifier, color)
        IconKey.Wishlist -> icons.navigation.Wishlist(modifier, color)
        IconKey.Stats -> icons.navigation.Stats(modifier, color)
        IconKey.Settings -> icons.navigation.Settings(modifier, color)
        IconKey.Add -> icons.action.Add(modifier, color)
        IconKey.Edit -> icons.action.Edit(modifier, color)
        IconKey.Delete -> icons.action.Delete(modifier, color)
        IconKey.Save -> icons.action.Save(modifier, color)
        IconKey.Close -> icons.action.Close(modifier, color)
        IconKey.Search -> icons.action.Search(modifier, color)
        IconKey.FilterList -> icons.action.FilterList(modifier, color)
        IconKey.Sort -> icons.action.Sort(modifier, color)
        IconKey.MoreVert -> icons.action.MoreVert(modifier, color)
        IconKey.Refresh -> icons.action.Refresh(modifier, color)
        IconKey.Share -> icons.action.Share(modifier, color)
        IconKey.ContentCopy -> icons.action.ContentCopy(modifier, color)
        IconKey.GridView -> icons.action.GridView(modifier, color)
        IconKey.ViewAgenda -> icons.action.ViewAgenda(modifier, color)
        IconKey.Apps -> icons.action.Apps(modifier, color)
        IconKey.CalendarMonth -> icons.content.CalendarMonth(modifier, color)
        IconKey.Image -> icons.content.Image(modifier, color)
        IconKey.AddPhoto -> icons.content.AddPhoto(modifier, color)
        IconKey.Link -> icons.content.Link(modifier, color)
        IconKey.LinkOff -> icons.content.LinkOff(modifier, color)
        IconKey.Location -> icons.content.Location(modifier, color)
        IconKey.Star -> icons.content.Star(modifier, color)
        IconKey.StarBorder -> icons.content.StarBorder(modifier, color)
        IconKey.Category -> icons.content.Category(modifier, color)
        IconKey.Palette -> icons.content.Palette(modifier, color)
        IconKey.Camera -> icons.content.Camera(modifier, color)
        IconKey.Notifications -> icons.content.Notifications(modifier, color)
        IconKey.FileOpen -> icons.content.FileOpen(modifier, color)
        IconKey.AttachMoney -> icons.content.AttachMoney(modifier, color)
        IconKey.Back -> icons.arrow.ArrowBack(modifier, color)
        IconKey.ArrowForward -> icons.arrow.ArrowForward(modifier, color)
        IconKey.KeyboardArrowLeft -> icons.arrow.KeyboardArrowLeft(modifier, color)
        IconKey.KeyboardArrowRight -> icons.arrow.KeyboardArrowRight(modifier, color)
        IconKey.ExpandMore -> icons.arrow.ExpandMore(modifier, color)
        IconKey.ExpandLess -> icons.arrow.ExpandLess(modifier, color)
        IconKey.ArrowDropDown -> icons.arrow.ArrowDropDown(modifier, color)
        IconKey.SwapVert -> icons.arrow.SwapVert(modifier, color)
        IconKey.OpenInNew -> icons.arrow.OpenInNew(modifier, color)
        IconKey.CheckCircle -> icons.status.CheckCircle(modifier, color)
        IconKey.Warning -> icons.status.Warning(modifier, color)
        IconKey.Error -> icons.status.Error(modifier, color)
        IconKey.Info -> icons.status.Info(modifier, color)
        IconKey.Visibility -> icons.status.Visibility(modifier, color)
        IconKey.VisibilityOff -> icons.status.VisibilityOff(modifier, color)
    }
}
