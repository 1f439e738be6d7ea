/*
 * Extensions that show a string as a short toast on the main thread and copy it to the clipboard
 * as plain text, both through the application context.
 */
package com.prirato.sdk.core.offerwall

import android.content.ClipData
import android.content.ClipboardManager
import android.util.Log
import android.widget.Toast
import com.quiz.party.aboutu.base.app.BaseApplication
import com.prirato.sdk.core.strings.StringLookup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun String.toast() {
    try {
        // Launching on the main dispatcher lets callers use this from any thread, and the try
        // covers only launching, not the toast code run inside the coroutine.
        GlobalScope.launch(Dispatchers.Main) {
            Toast.makeText(BaseApplication.getAppContext(), this@toast, Toast.LENGTH_SHORT)
                .show()
        }
    } catch (ex: Exception) {
        Logger2.log(
            StringLookup.lookup("") + Log.getStackTraceString(ex)
        )
    }
}

fun String.copyToClipboard() {
    val clipboardManager =
        BaseApplication.getAppContext().getSystemService(StringLookup.lookup(""))
                // If the service is absent or not a ClipboardManager, the as? cast yields null and
                // nothing is copied.
                as? ClipboardManager
    clipboardManager?.setPrimaryClip(
        ClipData.newPlainText(
            StringLookup.lookup(""), this
        )
    )
}
