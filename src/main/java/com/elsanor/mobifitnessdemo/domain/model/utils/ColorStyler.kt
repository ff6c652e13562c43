/*
 * Recolours a view tree from a palette by walking it depth-first; only leaf views are changed,
 * never a ViewGroup itself.
 */
package com.elsanor.mobifitnessdemo.domain.model.utils

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.elsanor.mobifitnessdemo.domain.model.ColorPalette
import com.elsanor.mobifitnessdemo.domain.model.SchemeProperties

object ColorStyler {

    fun apply(view: View, colorPalette: ColorPalette, properties: SchemeProperties) {
        // Button extends TextView, so its branch must come before TextView; views of other types
        // are left as they are.
        when (view) {
            is ViewGroup -> for (i in 0 until view.childCount) apply(view.getChildAt(i), colorPalette, properties)
            is Button -> {
                // Buttons invert the scheme: accent fill with background-coloured text, plus the
                // caps setting from the scheme.
                view.setBackgroundColor(colorPalette.accent)
                view.setTextColor(colorPalette.background)
                view.isAllCaps = properties.uppercaseButtons
            }
            is TextView -> view.setTextColor(colorPalette.text)
        }
    }
}
