package com.prirato.sdk.core.quiz

import com.bytedance.R

class ThemeSkinOne : ThemeSkinBase() {
    override fun getMaxLevel(): Int = 3

    override fun getThemeRes() = R.style.quiz_AppTheme_SkinOne
}
