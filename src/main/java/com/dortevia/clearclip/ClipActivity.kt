package com.dortevia.clearclip

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import util.ClipSettings

class ClipActivity : Activity() {
    private var dialog: AlertDialog? = null

    /** Collapses the notification panel through the hidden StatusBarManager API. */
    @SuppressLint("WrongConstant")
    private fun collapseStatusBar() {
        try {
            // Calls collapsePanels by reflection; a null service or missing method throws, which
            // is caught so the activity still proceeds.
            getSystemService("statusbar")!!.apply { javaClass.getMethod("collapsePanels").invoke(this) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces the primary clip with empty plain text, then closes this activity.
     */
    private fun clearClipboard() {
        (applicationContext.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(null, ""))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        collapseStatusBar()
        if (ClipSettings.dialogFlag.isEnabled(this)) {
            // Ask for confirmation, but never open a second dialog while one is already shown
            if (ClipSettings.dialogFlag.isShowing()) return finish()
            else ClipSettings.dialogFlag.setShowing(true)
            AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert).apply {
                setTitle("清空剪贴板")
                setMessage("是否立即清空剪贴板？")
                setPositiveButton("是") { _, _ -> clearClipboard().also { ClipSettings.dialogFlag.setShowing(false) } }
                setNegativeButton("否") { _, _ -> finish().also { ClipSettings.dialogFlag.setShowing(false) } }
                // Back and outside taps cannot dismiss the dialog, so the showing flag is reset
                // only by the two buttons or onDestroy.
                setCancelable(false)
                dialog = show()
            }
        } else clearClipboard()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (dialog?.isShowing == true) ClipSettings.dialogFlag.setShowing(false)
    }
}
