/*
 * Drives ClipActivity under Robolectric with "secret" on the clipboard: without the "dialog"
 * preference it clears at once, and with it the negative button keeps the text while the positive
 * clears it.
 */
package com.dortevia.clearclip

import android.content.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class ClipActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val clipboard = context.getSystemService(ClipboardManager::class.java)!!

    private fun launch() = Robolectric.buildActivity(ClipActivity::class.java).setup()

    // Seeds the clip, runs the steps, and returns the first item's text.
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
        for ((button, expected) in listOf(DialogInterface.BUTTON_NEGATIVE to "secret", DialogInterface.BUTTON_POSITIVE to "")) {
            assertEquals(expected, clipAfter {
                launch()
                // A second launch while a dialog is pending must finish at once.
                assertEquals(true, launch().get().isFinishing)
                ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
                ShadowLooper.idleMainLooper()
            })
        }
        // After destroy, a new launch is expected to stay open.
        launch().destroy()
        assertEquals(false, launch().get().isFinishing)
    }
}
