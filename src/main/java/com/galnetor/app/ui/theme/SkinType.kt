/*
 * Lists the five selectable skin variants, with DEFAULT declared first.
 */
package com.galnetor.app.ui.theme

enum class SkinType {
    DEFAULT,
    GOTHIC,
    CHINESE,
    CLASSIC,
    NAVY
}
