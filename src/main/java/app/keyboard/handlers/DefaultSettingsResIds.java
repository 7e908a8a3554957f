/*
 * Holds 42 int constants, one per named setting default or flag, numbered consecutively from
 * 0x7F050000 to 0x7F050029 in the ASCII order of their names, with no state or methods.
 */
package app.keyboard.handlers;

/**
 * Each field is a static final int set from a literal, so the compiler inlines the number into
 * every class that reads it, and those classes pick up a changed value only after recompiling.
 */
public final class DefaultSettingsResIds {
	/**
	 * Numbering steps by one per field, so adding a field in name order while keeping the run
	 * contiguous renumbers every field after it.
	 */
	public static final int abc_action_bar_embed_tabs =   0x7F050000;
	public static final int abc_config_actionMenuItemAllCaps =   0x7F050001;
	public static final int config_materialPreferenceIconSpaceReserved =   0x7F050002;
	/**
	 * The three enable_system_* fields take the adjacent values 0x7F050003 to 0x7F050005 only
	 * because of name order.
	 */
	public static final int enable_system_alarm_service_default =   0x7F050003;
	public static final int enable_system_foreground_service_default =   0x7F050004;
	public static final int enable_system_job_service_default =   0x7F050005;
	public static final int mtrl_btn_textappearance_all_caps =   0x7F050006;
	public static final int password_keyboard_type_state =   0x7F050007;
	/**
	 * Every field from here to 0x7F050028 shares the settings_default_ prefix, so that block is
	 * unbroken by any other prefix.
	 */
	public static final int settings_default_allow_suggestions_restart =   0x7F050008;
	public static final int settings_default_always_hide_language_key =   0x7F050009;
	public static final int settings_default_always_use_fallback_user_dictionary =   0x7F05000A;
	public static final int settings_default_bool_should_swap_punctuation_and_space =   0x7F05000B;
	public static final int settings_default_contacts_dictionary =   0x7F05000C;
	public static final int settings_default_cycle_all_symbols =   0x7F05000D;
	public static final int settings_default_extension_keyboard_enabled =   0x7F05000E;
	public static final int settings_default_gesture_typing =   0x7F05000F;
	public static final int settings_default_hide_soft_when_physical =   0x7F050010;
	public static final int settings_default_is_sticky_extesion_keyboard =   0x7F050011;
	public static final int settings_default_key_press_shows_preview_popup =   0x7F050012;
	public static final int settings_default_keyboard_icon_in_status_bar =   0x7F050013;
	public static final int settings_default_landscape_fullscreen =   0x7F050014;
	public static final int settings_default_lang_key_shows_popup =   0x7F050015;
	public static final int settings_default_lang_key_shows_popupsmy =   0x7F050016;
	public static final int settings_default_lang_key_shows_popuptran =   0x7F050017;
	/**
	 * settings_default_off and settings_default_on are neighbours, at 0x7F050018 and 0x7F050019,
	 * purely through name order.
	 */
	public static final int settings_default_off =   0x7F050018;
	public static final int settings_default_on =   0x7F050019;
	public static final int settings_default_persistent_layout_per_package_id =   0x7F05001A;
	public static final int settings_default_portrait_fullscreen =   0x7F05001B;
	public static final int settings_default_show_chewbacca =   0x7F05001C;
	public static final int settings_default_show_hint_text_value =   0x7F05001D;
	public static final int settings_default_show_keyboard_name_text_value =   0x7F05001E;
	public static final int settings_default_show_settings_app =   0x7F05001F;
	public static final int settings_default_sound_on =   0x7F050020;
	public static final int settings_default_switch_to_alphabet_on_space =   0x7F050021;
	public static final int settings_default_use_16_keys_symbols_keyboards =   0x7F050022;
	public static final int settings_default_use_backword =   0x7F050023;
	public static final int settings_default_use_camera_key_for_backspace_backword =   0x7F050024;
	public static final int settings_default_use_custom_hint_align_value =   0x7F050025;
	public static final int settings_default_use_volume_key_for_left_right =   0x7F050026;
	public static final int settings_default_user_dictionary =   0x7F050027;
	public static final int settings_default_workaround_disable_rtl_fix =   0x7F050028;
	/**
	 * The last value, 0x7F050029, gives 0x29 + 1 = 42 constants in all.
	 */
	public static final int workmanager_test_configuration =   0x7F050029;
}
