/*
 * Holds 140 named int constants that run from 2131361792 to 2131361931. Each value is exactly one
 * more than the one above it, and the names are sorted by character code. The class has no methods
 * or state. The numbers are not the quantities the names suggest: m3_sys_motion_duration_100 is
 * 2131361878, not 100.
 */
package app.keyboard.handlers;

/**
 * Every value is a static final primitive with a constant initializer, which makes it a
 * compile-time constant that Java copies into each class using it. A changed number here only
 * takes effect in callers once they are recompiled.
 */
public final class DimenIds
{
    /**
     * This is the first value. Any constant's offset from it equals the number of names sorted
     * ahead of it: add_on_items_columns is third, so it is 2131361792 + 2 = 2131361794.
     */
    public static final int abc_config_activityDefaultDur = 2131361792;
    /**
     * activityDefaultDur comes before activityShortDur because 'D' sorts before 'S'.
     */
    public static final int abc_config_activityShortDur = 2131361793;
    public static final int add_on_items_columns = 2131361794;
    public static final int app_bar_elevation_anim_duration = 2131361795;
    public static final int bottom_sheet_slide_duration = 2131361796;
    public static final int cancel_button_image_alpha = 2131361797;
    /**
     * A name that is a prefix of another sorts first, so condensing_precentage gets 2131361798 and
     * condensing_precentage_edge gets the next number.
     */
    public static final int condensing_precentage = 2131361798;
    public static final int condensing_precentage_edge = 2131361799;
    public static final int config_tooltipAnimTime = 2131361800;
    public static final int default_currency_sign_unicode = 2131361801;
    public static final int design_snackbar_text_max_lines = 2131361802;
    public static final int design_tab_indicator_anim_duration_ms = 2131361803;
    public static final int extendingAnimTime = 2131361804;
    /**
     * The four extension_keyboard_type entries are consecutive, 2131361805 through 2131361808,
     * ordered bottom_row, extension_keyboard, top_row, utility_keyboard by their suffixes.
     */
    public static final int extension_keyboard_type_bottom_row = 2131361805;
    public static final int extension_keyboard_type_extension_keyboard = 2131361806;
    public static final int extension_keyboard_type_top_row = 2131361807;
    public static final int extension_keyboard_type_utility_keyboard = 2131361808;
    /**
     * Its value, 2131361809, is simply the next in the run, placed between the extension entries
     * and hide_password_duration by name order.
     */
    public static final int google_play_services_version = 2131361809;
    public static final int hide_password_duration = 2131361810;
    /**
     * The key_code entries form the longest run, 52 names from 2131361811 to 2131361862.
     * key_code_delete, for instance, sits 17 places in at 2131361828.
     */
    public static final int key_code_alt = 2131361811;
    public static final int key_code_arrow_down = 2131361812;
    public static final int key_code_arrow_left = 2131361813;
    public static final int key_code_arrow_right = 2131361814;
    public static final int key_code_arrow_up = 2131361815;
    public static final int key_code_cancel = 2131361816;
    public static final int key_code_clear_input = 2131361817;
    public static final int key_code_clipboard_copy = 2131361818;
    public static final int key_code_clipboard_cut = 2131361819;
    public static final int key_code_clipboard_paste = 2131361820;
    public static final int key_code_clipboard_paste_popup = 2131361821;
    public static final int key_code_clipboard_select = 2131361822;
    public static final int key_code_clipboard_select_all = 2131361823;
    public static final int key_code_compact_layout_to_left = 2131361824;
    public static final int key_code_compact_layout_to_right = 2131361825;
    public static final int key_code_ctrl = 2131361826;
    public static final int key_code_ctrl_lock = 2131361827;
    public static final int key_code_delete = 2131361828;
    public static final int key_code_delete_word = 2131361829;
    public static final int key_code_domain = 2131361830;
    public static final int key_code_enter = 2131361831;
    public static final int key_code_esc = 2131361832;
    public static final int key_code_external_integration = 2131361833;
    public static final int key_code_image_media_popup = 2131361834;
    public static final int key_code_keyboard_cycle = 2131361835;
    public static final int key_code_keyboard_cycle_inside_mode = 2131361836;
    public static final int key_code_keyboard_mode_change = 2131361837;
    public static final int key_code_keyboard_reverse_cycle = 2131361838;
    public static final int key_code_merge_layout = 2131361839;
    public static final int key_code_mode_alphabet = 2131361840;
    public static final int key_code_mode_alphabet_popup = 2131361841;
    public static final int key_code_mode_conv_popup = 2131361842;
    public static final int key_code_mode_symbols = 2131361843;
    public static final int key_code_mode_tran_popup = 2131361844;
    public static final int key_code_move_end = 2131361845;
    public static final int key_code_move_home = 2131361846;
    public static final int key_code_pre_prepared_abbreviations_popup = 2131361847;
    public static final int key_code_pre_prepared_emails_popup = 2131361848;
    public static final int key_code_pre_prepared_text_popup = 2131361849;
    public static final int key_code_quick_text = 2131361850;
    public static final int key_code_quick_text_popup = 2131361851;
    public static final int key_code_redo = 2131361852;
    public static final int key_code_settings = 2131361853;
    public static final int key_code_shift = 2131361854;
    public static final int key_code_shift_lock = 2131361855;
    public static final int key_code_space = 2131361856;
    public static final int key_code_spacelong = 2131361857;
    public static final int key_code_split_layout = 2131361858;
    public static final int key_code_tab = 2131361859;
    public static final int key_code_undo = 2131361860;
    public static final int key_code_utility_keyboard = 2131361861;
    public static final int key_code_voice_input = 2131361862;
    /**
     * key_normal_height follows the whole key_code run because 'c' sorts before 'n'. The four
     * height names take 2131361863 to 2131361866.
     */
    public static final int key_normal_height = 2131361863;
    public static final int key_short_height = 2131361864;
    public static final int key_tall_height = 2131361865;
    public static final int key_zero_height = 2131361866;
    /**
     * keyboard_mode names come after all key_ names because '_' (95) has a lower code than 'b'
     * (98). They hold 2131361867 to 2131361871.
     */
    public static final int keyboard_mode_email = 2131361867;
    public static final int keyboard_mode_im = 2131361868;
    public static final int keyboard_mode_normal = 2131361869;
    public static final int keyboard_mode_password = 2131361870;
    public static final int keyboard_mode_url = 2131361871;
    /**
     * At 2131361872, this name lands after keyboard_mode_url because its second letter 'k' sorts
     * after 'e'.
     */
    public static final int kkeyboard_api_version_code = 2131361872;
    /**
     * m3_ names come before material_ names because the digit '3' has a lower code than 'a'.
     * m3_btn_anim_delay_ms opens that block at 2131361873.
     */
    public static final int m3_btn_anim_delay_ms = 2131361873;
    public static final int m3_btn_anim_duration_ms = 2131361874;
    public static final int m3_card_anim_delay_ms = 2131361875;
    public static final int m3_card_anim_duration_ms = 2131361876;
    public static final int m3_chip_anim_duration = 2131361877;
    /**
     * The duration suffixes are compared as text, not as numbers. _1000 (2131361879) sorts between
     * _100 (2131361878) and _150 (2131361880), and _50 (2131361887) comes after _450 (2131361886).
     */
    public static final int m3_sys_motion_duration_100 = 2131361878;
    public static final int m3_sys_motion_duration_1000 = 2131361879;
    public static final int m3_sys_motion_duration_150 = 2131361880;
    public static final int m3_sys_motion_duration_200 = 2131361881;
    public static final int m3_sys_motion_duration_250 = 2131361882;
    public static final int m3_sys_motion_duration_300 = 2131361883;
    public static final int m3_sys_motion_duration_350 = 2131361884;
    public static final int m3_sys_motion_duration_400 = 2131361885;
    public static final int m3_sys_motion_duration_450 = 2131361886;
    public static final int m3_sys_motion_duration_50 = 2131361887;
    public static final int m3_sys_motion_duration_500 = 2131361888;
    public static final int m3_sys_motion_duration_550 = 2131361889;
    public static final int m3_sys_motion_duration_600 = 2131361890;
    public static final int m3_sys_motion_duration_700 = 2131361891;
    public static final int m3_sys_motion_duration_800 = 2131361892;
    public static final int m3_sys_motion_duration_900 = 2131361893;
    public static final int m3_sys_motion_path = 2131361894;
    /**
     * The material_motion group runs from 2131361895 to 2131361901. material_motion_path closes it
     * because 'p' follows the 'd' of duration.
     */
    public static final int material_motion_duration_long_1 = 2131361895;
    public static final int material_motion_duration_long_2 = 2131361896;
    public static final int material_motion_duration_medium_1 = 2131361897;
    public static final int material_motion_duration_medium_2 = 2131361898;
    public static final int material_motion_duration_short_1 = 2131361899;
    public static final int material_motion_duration_short_2 = 2131361900;
    public static final int material_motion_path = 2131361901;
    public static final int maximum_dictionary_words_to_load = 2131361902;
    public static final int maximum_instances_of_preview_popups = 2131361903;
    /**
     * There are thirteen mtrl_ names, 2131361904 to 2131361916. The three mtrl_view_ entries end
     * the run in the letter order gone, invisible, visible.
     */
    public static final int mtrl_badge_max_character_count = 2131361904;
    public static final int mtrl_btn_anim_delay_ms = 2131361905;
    public static final int mtrl_btn_anim_duration_ms = 2131361906;
    public static final int mtrl_calendar_header_orientation = 2131361907;
    public static final int mtrl_calendar_selection_text_lines = 2131361908;
    public static final int mtrl_calendar_year_selector_span = 2131361909;
    public static final int mtrl_card_anim_delay_ms = 2131361910;
    public static final int mtrl_card_anim_duration_ms = 2131361911;
    public static final int mtrl_chip_anim_duration = 2131361912;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131361913;
    public static final int mtrl_view_gone = 2131361914;
    public static final int mtrl_view_invisible = 2131361915;
    public static final int mtrl_view_visible = 2131361916;
    public static final int popupAnimTime = 2131361917;
    public static final int preferences_detail_pane_weight = 2131361918;
    public static final int preferences_header_pane_weight = 2131361919;
    public static final int preview_dismiss_delay = 2131361920;
    public static final int preview_in_animation_duration = 2131361921;
    public static final int preview_out_animation_duration = 2131361922;
    /**
     * The settings_ names take 2131361923 to 2131361928. Within each pair, _max sorts ahead of
     * _min because 'a' comes before 'i'.
     */
    public static final int settings_custom_volume_level_slide_max = 2131361923;
    public static final int settings_custom_volume_level_slide_min = 2131361924;
    public static final int settings_default_custom_volume_level = 2131361925;
    public static final int settings_default_min_length_for_word_correction = 2131361926;
    public static final int settings_min_length_for_word_correction_max_value = 2131361927;
    public static final int settings_min_length_for_word_correction_min_value = 2131361928;
    public static final int show_password_duration = 2131361929;
    public static final int status_bar_notification_info_maxnum = 2131361930;
    /**
     * This is the last value, 2131361931. The difference 2131361931 - 2131361792 = 139 steps
     * matches the 140 names, so no number is skipped or reused.
     */
    public static final int words_editor_columns_count = 2131361931;
}
