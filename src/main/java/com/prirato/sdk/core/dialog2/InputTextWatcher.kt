/*
 * TextWatcher base with empty before and on hooks, so subclasses implement only afterTextChanged.
 */
package com.prirato.sdk.core.dialog2

import android.text.TextWatcher

abstract class InputTextWatcher: TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

}
