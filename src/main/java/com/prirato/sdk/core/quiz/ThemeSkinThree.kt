/*
 * Skin using raw resource quiz_skin_three with a maximum level of 1.
 */
package com.prirato.sdk.core.quiz

import com.quiz.party.aboutu.R

class ThemeSkinThree : ThemeSkinBase() {
    override fun getMaxLevel(): Int = 1

    override fun getThemeRes() = R.raw.quiz_skin_three
}
