/*
 * Holds integer resource IDs for drawables that Material components look up through these fields,
 * one packaged resource per field.
 */
package com.google.android.material;

public abstract class R$drawable {
    /**
     * Static but not final, so references read the value at run time rather than inlining it.
     */
    public static int design_password_eye = 2131230904;
    public static int material_ic_calendar_black_24dp = 2131231756;
    public static int material_ic_edit_black_24dp = 2131231758;
    public static int mtrl_checkbox_button = 2131231781;
    public static int mtrl_checkbox_button_checked_unchecked = 2131231782;
    public static int mtrl_checkbox_button_icon = 2131231783;
    public static int mtrl_dropdown_arrow = 2131231792;
    public static int mtrl_ic_arrow_drop_down = 2131231793;
    public static int mtrl_ic_cancel = 2131231795;
    public static int navigation_empty_icon = 2131231818;
}
