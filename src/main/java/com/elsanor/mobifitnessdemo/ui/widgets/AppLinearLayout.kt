/*
 * A LinearLayout with the two-argument constructor that layout inflation calls, adding no
 * behaviour of its own.
 */
package com.elsanor.mobifitnessdemo.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class AppLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
