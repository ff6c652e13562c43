/*
 * Plain values read from the stored franchise design; ColorPalette holds parsed colour ints.
 */
package com.elsanor.mobifitnessdemo.domain.model

data class ScreenInfo(val design: String)

data class ColorPalette(val background: Int, val primaryDark: Int, val accent: Int, val text: Int)

data class SchemeProperties(val uppercaseButtons: Boolean)
