/*
 * Exposes one shared dialog flag: the "dialog" preference from private "settings" storage, false
 * if unset, plus an in-memory showing state.
 */
package util

import android.content.Context

object ClipSettings {
    val dialogFlag = DialogFlag()

    class DialogFlag {
        private var showing = false

        fun isEnabled(context: Context) =
            context.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("dialog", false)

        fun isShowing() = showing

        fun setShowing(showing: Boolean) { this.showing = showing }
    }
}
