/*
 * Holds 53 int constants, one per named array entry, numbered consecutively from 0x7F030000 to
 * 0x7F030034 in the ASCII order of their names; callers read them statically.
 */
package app.keyboard.handlers;

/**
 * Every field is a static final int set from a literal, so the compiler copies the number into
 * each class that reads it, and a changed value reaches those classes only once they are
 * recompiled.
 */
public final class ArrayResIds {
	/**
	 * Values step by one per field, so inserting a field in name order while keeping the run
	 * contiguous means renumbering every field after it.
	 */
	public static final int auto_dictionary_threshold_types =   0x7F030000;
	public static final int auto_dictionary_threshold_values =   0x7F030001;
	public static final int com_google_android_gms_fonts_certs =   0x7F030002;
	public static final int com_google_android_gms_fonts_certs_dev =   0x7F030003;
	public static final int com_google_android_gms_fonts_certs_prod =   0x7F030004;
	public static final int custom_hint_align_types =   0x7F030005;
	public static final int custom_hint_align_values =   0x7F030006;
	public static final int custom_hint_valign_types =   0x7F030007;
	public static final int custom_hint_valign_values =   0x7F030008;
	/**
	 * The nine dict_ fields run from 0x7F030009 to 0x7F030011; 0x7F030010 directly follows
	 * 0x7F03000F because the numbers are hexadecimal.
	 */
	public static final int dict_kor =   0x7F030009;
	public static final int dict_mon =   0x7F03000A;
	public static final int dict_phuni =   0x7F03000B;
	public static final int dict_phzg =   0x7F03000C;
	public static final int dict_shanuni =   0x7F03000D;
	public static final int dict_shanzg =   0x7F03000E;
	public static final int dict_thai =   0x7F03000F;
	public static final int dict_uni =   0x7F030010;
	public static final int dict_zg =   0x7F030011;
	public static final int english_initial_suggestions =   0x7F030012;
	/**
	 * Elsewhere a *_names or *_types field is mostly followed by its *_values namesake (e.g.
	 * 0x7F030019 and 0x7F03001A), but here name order puts two fields between aggressiveness_types
	 * at 0x7F030013 and the aggressiveness_values field at 0x7F030016.
	 */
	public static final int next_word_dictionary_aggressiveness_types =   0x7F030013;
	public static final int next_word_dictionary_type_values =   0x7F030014;
	public static final int next_word_dictionary_types =   0x7F030015;
	public static final int next_word_suggestion_aggressiveness_values =   0x7F030016;
	public static final int pop_text_types =   0x7F030017;
	public static final int pop_text_types_values =   0x7F030018;
	public static final int settings_hand_long_press_timeout_names =   0x7F030019;
	public static final int settings_hand_long_press_timeout_values =   0x7F03001A;
	public static final int settings_key_default_split_state_names =   0x7F03001B;
	public static final int settings_key_default_split_state_values =   0x7F03001C;
	/**
	 * This field has no *_names partner, so from here on the *_names fields fall on even offsets
	 * such as 0x7F03001E instead of odd ones such as 0x7F03001B.
	 */
	public static final int settings_key_force_locale_values =   0x7F03001D;
	public static final int settings_key_lan_names =   0x7F03001E;
	public static final int settings_key_lan_values =   0x7F03001F;
	public static final int settings_key_long_press_timeout_names =   0x7F030020;
	public static final int settings_key_long_press_timeout_values =   0x7F030021;
	public static final int settings_key_multitap_timeout_names =   0x7F030022;
	public static final int settings_key_multitap_timeout_values =   0x7F030023;
	public static final int settings_key_preview_position_override_names =   0x7F030024;
	public static final int settings_key_preview_position_override_values =   0x7F030025;
	public static final int settings_key_pro_names =   0x7F030026;
	public static final int settings_key_pro_values =   0x7F030027;
	public static final int settings_key_swipe_distance_threshold_names =   0x7F030028;
	public static final int settings_key_swipe_distance_threshold_values =   0x7F030029;
	public static final int settings_key_swipe_velocity_threshold_names =   0x7F03002A;
	public static final int settings_key_swipe_velocity_threshold_values =   0x7F03002B;
	public static final int settings_key_theme_case_type_override_names =   0x7F03002C;
	public static final int settings_key_theme_case_type_override_values =   0x7F03002D;
	public static final int swipe_action_types_names =   0x7F03002E;
	public static final int swipe_action_types_values =   0x7F03002F;
	public static final int tweak_animations_level_types =   0x7F030030;
	public static final int tweak_animations_level_values =   0x7F030031;
	public static final int vibrate_on_key_press_types =   0x7F030032;
	public static final int vibrate_on_key_press_values =   0x7F030033;
	/**
	 * The last value, 0x7F030034, gives 0x34 + 1 = 53 constants in all.
	 */
	public static final int words_dict_array =   0x7F030034;	
}
