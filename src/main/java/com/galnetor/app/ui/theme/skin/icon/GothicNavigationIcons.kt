package com.galnetor.app.ui.theme.skin.icon
