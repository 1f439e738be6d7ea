package com.prirato.sdk.core.quiz

import com.bytedance.R

class ThemeSkinThree : ThemeSkinBase() {
    override fun getMaxLevel(): Int = 1

    override fun getThemeRes() = R.style.quiz_AppTheme_SkinThree
}
