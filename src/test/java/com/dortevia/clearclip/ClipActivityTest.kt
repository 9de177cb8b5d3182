package com.dortevia.clearclip

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ClipActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val clipboard = context.getSystemService(ClipboardManager::class.java)!!

    private fun launch() = Robolectric.buildActivity(ClipActivity::class.java).setup().get()

    private fun clipAfter(launched: () -> Unit): String {
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "secret"))
        launched()
        return clipboard.primaryClip!!.getItemAt(0).text.toString()
    }

    @Test
    fun clearsAtOnce() = assertEquals("", clipAfter { launch() })

    @Test
    fun asksFirst() {
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("dialog", true).commit()
        for ((button, expected) in listOf(AlertDialog.BUTTON_NEGATIVE to "secret", AlertDialog.BUTTON_POSITIVE to "")) {
            assertEquals(expected, clipAfter {
                launch()
                assertEquals(true, launch().isFinishing)
                ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
                ShadowLooper.idleMainLooper()
            })
        }
    }
}
