/*
 * Skin using raw resource quiz_skin_two with a maximum level of 3.
 */
package com.prirato.sdk.core.quiz

import com.quiz.party.aboutu.R

class ThemeSkinTwo : ThemeSkinBase() {
    override fun getMaxLevel(): Int = 3

    override fun getThemeRes() = R.raw.quiz_skin_two
}
