/*
 * Holds one option row's icon resource, title, subtitle and a numeric flag.
 */
package com.prirato.sdk.core.option

class OptionItem(
    val iconRes: Int,
    val subtitle: String,
    val title: String,
    val flag: Int
)
