/*
 * Fixed table of 185 int constants with no behaviour. Values rise by exactly one per field, from
 * 2132017152 for the first to 2132017336 for the last. The fields appear in ASCII order of their
 * names, so value order and name order agree throughout. Names such as tool_text_keys also occur
 * in the generated R class, which ToolKeyPreset reads as R.xml.tool_text_keys instead of this
 * table.
 */
package app.keyboard.handlers;

/**
 * Each field is a static final int set from a literal, so it is a compile-time constant that javac
 * copies into every class that reads it; after a value changes, those classes have to be
 * recompiled to see it.
 */
public final class ResourceIds {
    /**
     * 2132017152 is 0x7F140000. Under Android's 0xPPTTEEEE packing of resource ids that is package
     * 0x7F, type 0x14, entry 0, and each later field only raises the entry, one step at a time.
     */
    public final static int a = 2132017152;
    public final static int b = 2132017153;
    public final static int burma = 2132017154;
    public final static int c = 2132017155;
    public final static int color2 = 2132017156;
    public final static int d = 2132017157;
    public final static int dictionaries = 2132017158;
    public final static int e = 2132017159;
    public final static int effects = 2132017160;
    public final static int en_autotext = 2132017161;
    /**
     * The ext_kbd_ names come before extension_keyboards because '_' (0x5F) sorts below 'e'
     * (0x65); they hold entries 10 to 13.
     */
    public final static int ext_kbd_ext_keyboard_numbers_symbols = 2132017162;
    public final static int ext_kbd_top_row_none = 2132017163;
    public final static int ext_kbd_top_row_small = 2132017164;
    public final static int ext_kbd_utility_utility = 2132017165;
    public final static int extension_keyboards = 2132017166;
    public final static int f = 2132017167;
    public final static int file_paths = 2132017168;
    public final static int g = 2132017169;
    public final static int ga = 2132017170;
    public final static int gb = 2132017171;
    public final static int gc = 2132017172;
    public final static int gd = 2132017173;
    public final static int ge = 2132017174;
    public final static int gf = 2132017175;
    public final static int gg = 2132017176;
    public final static int gh = 2132017177;
    public final static int gi = 2132017178;
    public final static int gj = 2132017179;
    public final static int gk = 2132017180;
    public final static int gm = 2132017181;
    public final static int gn = 2132017182;
    public final static int go = 2132017183;
    public final static int gp = 2132017184;
    public final static int gq = 2132017185;
    public final static int gr = 2132017186;
    public final static int gs = 2132017187;
    public final static int gt = 2132017188;
    public final static int gu = 2132017189;
    public final static int gv = 2132017190;
    public final static int gw = 2132017191;
    public final static int gx = 2132017192;
    public final static int gy = 2132017193;
    public final static int gz = 2132017194;
    /**
     * gz1 to gz8 follow gz because a name that is a prefix of another sorts first; gz1 is
     * 2132017195, which is entry 43 (0x2B).
     */
    public final static int gz1 = 2132017195;
    public final static int gz2 = 2132017196;
    public final static int gz3 = 2132017197;
    public final static int gz4 = 2132017198;
    public final static int gz5 = 2132017199;
    public final static int gz6 = 2132017200;
    public final static int gz7 = 2132017201;
    public final static int gz8 = 2132017202;
    public final static int h = 2132017203;
    public final static int i = 2132017204;
    public final static int j = 2132017205;
    public final static int k = 2132017206;
    public final static int kareankaria = 2132017207;
    /**
     * keyboard_themes precedes keyboards for the same reason, since '_' sorts below 's'.
     */
    public final static int keyboard_themes = 2132017208;
    public final static int keyboards = 2132017209;
    public final static int keyboardszawgyi = 2132017210;
    public final static int m = 2132017211;
    public final static int method = 2132017212;
    public final static int n = 2132017213;
    public final static int network_security_config = 2132017214;
    public final static int o = 2132017215;
    public final static int p = 2132017216;
    public final static int paohuni = 2132017217;
    public final static int paohzg = 2132017218;
    public final static int physical = 2132017219;
    /**
     * The six popup_ entries run from 2132017220 (entry 68, 0x44) to 2132017225 (entry 73, 0x49),
     * with three_rows before two_rows because 'h' sorts below 'w'.
     */
    public final static int popup_domains = 2132017220;
    public final static int popup_one_row = 2132017221;
    public final static int popup_qwerty_e = 2132017222;
    public final static int popup_qwerty_u = 2132017223;
    public final static int popup_three_rows = 2132017224;
    public final static int popup_two_rows = 2132017225;
    /**
     * The seven prefs_ entries take 2132017226 to 2132017232; renaming one so that it sorts
     * elsewhere would break the name order the rest of the table keeps, unless the values are
     * shifted too.
     */
    public final static int prefs_addtional_language_prefs = 2132017226;
    public final static int prefs_addtional_ui_addons_prefs = 2132017227;
    public final static int prefs_dictionaries = 2132017228;
    public final static int prefs_gestures_prefs = 2132017229;
    public final static int prefs_language_tweaks = 2132017230;
    public final static int prefs_next_word = 2132017231;
    public final static int prefs_ui_tweaks = 2132017232;
    public final static int q = 2132017233;
    public final static int qwerty = 2132017234;
    public final static int qwertykanuni = 2132017235;
    public final static int qwertykor = 2132017236;
    public final static int qwertymm = 2132017237;
    public final static int qwertymmuni = 2132017238;
    public final static int qwertymmunidl = 2132017239;
    public final static int qwertymonuni = 2132017240;
    public final static int qwertypowkaren = 2132017241;
    public final static int qwertythai = 2132017242;
    public final static int qwertythai12 = 2132017243;
    public final static int qwertyw = 2132017244;
    public final static int qwertywspow = 2132017245;
    public final static int r = 2132017246;
    public final static int s = 2132017247;
    public final static int setting = 2132017248;
    public final static int simple_alt_numbers = 2132017249;
    public final static int simple_datetime = 2132017250;
    public final static int simple_numbers = 2132017251;
    public final static int simple_phone = 2132017252;
    public final static int size = 2132017253;
    /**
     * standalone_badge is 2132017254, entry 102 or 0x66, giving 0x7F140066; its four suffixed
     * variants follow it as bottom_end, bottom_start, top_start, then offset.
     */
    public final static int standalone_badge = 2132017254;
    public final static int standalone_badge_gravity_bottom_end = 2132017255;
    public final static int standalone_badge_gravity_bottom_start = 2132017256;
    public final static int standalone_badge_gravity_top_start = 2132017257;
    public final static int standalone_badge_offset = 2132017258;
    public final static int symbols = 2132017259;
    /**
     * symbols_16keys sorts ahead of symbols_alt because '1' (0x31) is below 'a' (0x61), and
     * symbolsm_alt comes after symbols_alt_16keys because '_' is below 'm'.
     */
    public final static int symbols_16keys = 2132017260;
    public final static int symbols_alt = 2132017261;
    public final static int symbols_alt_16keys = 2132017262;
    public final static int symbolsm_alt = 2132017263;
    public final static int symbolsmm = 2132017264;
    public final static int t = 2132017265;
    /**
     * tool_text_keys is 2132017266, entry 114 (0x72). It is the only name here that ToolKeyPreset
     * also refers to, though through R.xml rather than through this field.
     */
    public final static int tool_text_keys = 2132017266;
    public final static int u = 2132017267;
    public final static int unia = 2132017268;
    public final static int uniak = 2132017269;
    public final static int unib = 2132017270;
    public final static int unibk = 2132017271;
    public final static int unic = 2132017272;
    public final static int unick = 2132017273;
    public final static int unid = 2132017274;
    public final static int unidk = 2132017275;
    public final static int unie = 2132017276;
    public final static int uniek = 2132017277;
    public final static int unif = 2132017278;
    public final static int unifk = 2132017279;
    public final static int unig = 2132017280;
    public final static int unigk = 2132017281;
    public final static int unih = 2132017282;
    public final static int unihk = 2132017283;
    public final static int unii = 2132017284;
    public final static int uniik = 2132017285;
    /**
     * uniitai_qwerty lands between uniik and unij because it shares the prefix unii and 't' sorts
     * after 'k'.
     */
    public final static int uniitai_qwerty = 2132017286;
    public final static int unij = 2132017287;
    public final static int unijk = 2132017288;
    public final static int unik = 2132017289;
    public final static int unim = 2132017290;
    /**
     * In the unimon run some letters have no name, such as e and l, yet the values stay
     * consecutive, so a missing name leaves no hole in the numbers.
     */
    public final static int unimona = 2132017291;
    public final static int unimonb = 2132017292;
    public final static int unimonc = 2132017293;
    public final static int unimond = 2132017294;
    public final static int unimonf = 2132017295;
    public final static int unimong = 2132017296;
    public final static int unimonh = 2132017297;
    public final static int unimoni = 2132017298;
    public final static int unimonj = 2132017299;
    public final static int unimonk = 2132017300;
    public final static int unimonm = 2132017301;
    public final static int unimonn = 2132017302;
    public final static int unimono = 2132017303;
    public final static int unimonp = 2132017304;
    public final static int unimonq = 2132017305;
    public final static int unimonr = 2132017306;
    public final static int unimons = 2132017307;
    public final static int unimont = 2132017308;
    public final static int unimonu = 2132017309;
    public final static int unimonv = 2132017310;
    public final static int unimonw = 2132017311;
    public final static int unimonx = 2132017312;
    public final static int unimony = 2132017313;
    public final static int unimonz = 2132017314;
    public final static int unin = 2132017315;
    public final static int unio = 2132017316;
    public final static int unip = 2132017317;
    public final static int uniq = 2132017318;
    public final static int unir = 2132017319;
    public final static int unis = 2132017320;
    public final static int unit = 2132017321;
    public final static int uniu = 2132017322;
    public final static int univ = 2132017323;
    public final static int uniw = 2132017324;
    public final static int unix = 2132017325;
    public final static int uniy = 2132017326;
    public final static int uniz = 2132017327;
    public final static int unizz = 2132017328;
    public final static int v = 2132017329;
    public final static int w = 2132017330;
    public final static int x = 2132017331;
    public final static int y = 2132017332;
    public final static int z = 2132017333;
    public final static int z1 = 2132017334;
    public final static int z2 = 2132017335;
    /**
     * zawgyitai_qwerty closes the table at 2132017336, which is 0x7F1400B8 or entry 184; counting
     * entry 0 at the top, that makes 185 fields.
     */
    public final static int zawgyitai_qwerty = 2132017336;
}
