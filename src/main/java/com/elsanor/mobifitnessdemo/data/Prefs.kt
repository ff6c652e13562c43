/*
 * SharedPreferences storage for the chosen franchise and club ids and for the franchise design
 * JSON. The design is kept as text and reparsed on every read, so each getter sees the latest
 * saveDesign, at the cost of one parse per call.
 */
package com.elsanor.mobifitnessdemo.data

import android.content.Context
import android.graphics.Color
import com.elsanor.mobifitnessdemo.domain.model.*
import org.json.JSONObject

class FranchisePrefs(context: Context) {
    private val prefs = context.getSharedPreferences("franchise", Context.MODE_PRIVATE)

    /** The chosen franchise, 0 while none is. */
    var id: Long
        get() = prefs.getLong("id", 0)
        set(value) = prefs.edit().putLong("id", value).apply()

    /**
     * A missing design reads as an empty object, so getScreenInfo gives null and schemeProperties
     * false, while getColorPalette throws JSONException.
     */
    private val design get() = JSONObject(prefs.getString("design", null) ?: "{}")

    fun saveDesign(design: JSONObject) = prefs.edit().putString("design", design.toString()).apply()

    /**
     * Null when there is no screens object or no entry for this name; an entry without a design
     * string throws.
     */
    fun getScreenInfo(name: String) =
        design.optJSONObject("screens")?.optJSONObject(name)?.let { ScreenInfo(it.getString("design")) }

    fun getColorPalette(name: String) = design.getJSONObject("palettes").getJSONObject(name).let {
        // parseColor throws IllegalArgumentException for a string it cannot read, and a missing
        // key throws JSONException.
        fun color(key: String) = Color.parseColor(it.getString(key))
        ColorPalette(color("background"), color("primaryDark"), color("accent"), color("text"))
    }

    val schemeProperties
        get() = SchemeProperties(design.optJSONObject("scheme")?.optBoolean("uppercaseButtons") ?: false)
}

class ClubPrefs(context: Context) {
    private val prefs = context.getSharedPreferences("club", Context.MODE_PRIVATE)

    /** The chosen club, 0 while none is. */
    var id: Long
        get() = prefs.getLong("id", 0)
        set(value) = prefs.edit().putLong("id", value).apply()
}
