/*
 * Maps string resource names used by Material components to integer resource IDs, which callers
 * pass to resource lookups to obtain the text.
 */
package com.google.android.material;

public abstract class R$string {
    /**
     * These fields are not final, so they are not compile-time constants: referencing code reads
     * each value at run time, and the value can be reassigned.
     */
    public static int bottomsheet_action_expand_halfway = 2131886217;
    public static int character_counter_content_description = 2131886266;
    public static int character_counter_overflowed_content_description = 2131886267;
    public static int character_counter_pattern = 2131886268;
    public static int clear_text_end_icon_content_description = 2131886277;
    public static int error_icon_content_description = 2131886439;
    public static int exposed_dropdown_menu_content_description = 2131886465;
    public static int item_view_role_description = 2131886534;
    public static int material_slider_range_end = 2131886637;
    public static int material_slider_range_start = 2131886638;
    public static int mtrl_badge_numberless_content_description = 2131886688;
    /**
     * The checked, indeterminate and unchecked descriptions are three separate entries with
     * consecutive IDs, one per checkbox state.
     */
    public static int mtrl_checkbox_state_description_checked = 2131886697;
    public static int mtrl_checkbox_state_description_indeterminate = 2131886698;
    public static int mtrl_checkbox_state_description_unchecked = 2131886699;
    public static int mtrl_chip_close_icon_content_description = 2131886700;
    public static int mtrl_exceed_max_badge_number_content_description = 2131886701;
    public static int mtrl_exceed_max_badge_number_suffix = 2131886702;
    public static int mtrl_picker_announce_current_selection = 2131886705;
    public static int mtrl_picker_day_of_week_column_header = 2131886711;
    public static int mtrl_picker_navigate_to_year_description = 2131886716;
    public static int mtrl_picker_toggle_to_calendar_input_mode = 2131886730;
    public static int mtrl_picker_toggle_to_day_selection = 2131886731;
    public static int mtrl_picker_toggle_to_text_input_mode = 2131886732;
    public static int mtrl_picker_toggle_to_year_selection = 2131886733;
    /**
     * The IDs ascend in declaration order, following the alphabetical order of the field names.
     */
    public static int password_toggle_content_description = 2131886809;
}
