/*
 * Groups the five default icon sets. Each set is created once, when the provider is constructed,
 * and every read of that property returns the same instance.
 */
package com.galnetor.app.ui.theme.skin.icon

/**
 * BaseSkin图标提供器 - 使用Material Icons默认图标
 */
open class BaseSkinIconProvider : SkinIconProvider {

    override val navigation: NavigationIcons = BaseNavigationIcons()
    override val action: ActionIcons = BaseActionIcons()
    override val content: ContentIcons = BaseContentIcons()
    override val arrow: ArrowIcons = BaseArrowIcons()
    override val status: StatusIcons = BaseStatusIcons()
}
