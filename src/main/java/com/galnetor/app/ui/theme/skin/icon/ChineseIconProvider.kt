package com.galnetor.app.ui.theme.skin.icon

/**
 * 国风/Sumi-e ink wash painting icon style.
 * Brush stroke feel with varying line weight, ink splashes,
 * plum blossom motifs, classical seal stamps.
 */
class ChineseIconProvider : BaseSkinIconProvider() {

    /**
     * Each icon group is built once with the provider and reused on every read.
     */
    override val navigation: NavigationIcons = ChineseNavigationIcons()
    override val action: ActionIcons = ChineseActionIcons()
    override val content: ContentIcons = ChineseContentIcons()
    override val arrow: ArrowIcons = ChineseArrowIcons()
    override val status: StatusIcons = ChineseStatusIcons()
}

class ChineseContentIcons : BaseContentIcons()

class ChineseArrowIcons : BaseArrowIcons()
