/*
 * Hides four views of the fragment while the soft keyboard is open and shows them again when it
 * closes. The views must be bound whenever this listener fires, since every access asserts
 * non-null.
 */
package com.selrovel.blappsta.fragments

import android.view.View
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

internal class DamageReportView2(private val a: DamageReportView) :
    KeyboardVisibilityEventListener {
    override fun onVisibilityChanged(isOpen: Boolean) {
        if (isOpen) {
            // Keyboard is visible, hide overlays
            a.topCornersOverlay!!.setVisibility(View.GONE)
            a.cardView!!.setVisibility(View.GONE)

            a.addPersonOverlay!!.setVisibility(View.GONE)
            a.addPersonButton!!.setVisibility(View.GONE)
        } else {
            // Keyboard is hidden, show overlays
            a.topCornersOverlay!!.setVisibility(View.VISIBLE)
            a.cardView!!.setVisibility(View.VISIBLE)

            a.addPersonOverlay!!.setVisibility(View.VISIBLE)
            a.addPersonButton!!.setVisibility(View.VISIBLE)
        }
    }
}
