/*
 * Provides static helpers on an InputMethodService subclass: typefaces loaded lazily from app
 * assets and cached in static fields, and predicates that sort integer key codes into overlapping
 * groups. Each predicate is a plain chain of equality or range tests with no shared state. A code
 * can pass several of them, so when callers test in sequence, the order of tests decides which
 * group wins.
 */
package mm.kst.keyboard.myanmar;

import android.content.Context;
import android.graphics.Typeface;
import android.inputmethodservice.InputMethodService;

public class MyanmarInputService extends InputMethodService {

    /**
     * Default font typeface.
     */
    public static Typeface defaultFont;
    public static Typeface secondFont;
    public static Typeface symbolFont;

    /**
     * Gets the default typeface.
     *
     * @param context The context.
     * @return The default typeface.
     */
    public static Typeface getDefaultTypeface(Context context) {
        // The first call loads fonts/h.ttf from the assets of the given context and caches it;
        // later calls return the cached typeface and ignore their context.
        if (defaultFont == null) {
            defaultFont = Typeface.createFromAsset(context.getAssets(), "fonts/h.ttf");
        }

        return defaultFont;
    }

    /**
     * Gets the second typeface.
     *
     * @param context The context.
     * @return The second typeface.
     */
    public static Typeface getSecondTypeface(Context context) {
        // Works like getDefaultTypeface, with fonts/j.ttf cached in secondFont.
        if (secondFont == null) {
            secondFont = Typeface.createFromAsset(context.getAssets(), "fonts/j.ttf");
        }

        return secondFont;
    }

    /**
     * Every code accepted here is also accepted by takesShortAa and isConsonant, so callers
     * that test in sequence get whichever test they run first.
     */
    public static boolean takesBaseSign(int code) {
        return code == 4096 || code == 4099 || code == 4102 || code == 4111 || code == 4112 || code == 4113 || code == 4120 || code == 4122
                || code == 4124 || code == 4126 || code == 4127 || code == 4129;
    }

    /**
     * Accepts exactly the takesBaseSign codes plus 4116 and 4239; 4239 also passes
     * takesAlternateSign.
     */
    public static boolean takesShortAa(int code) {
        return code == 4096 || code == 4116 || code == 4239 || code == 4099 || code == 4102 || code == 4111 || code == 4112 || code == 4113
                || code == 4120 || code == 4122 || code == 4124 || code == 4126 || code == 4127 || code == 4129;
    }

    /**
     * Tests two ranges plus two single codes: 4096–4103 and 4110–4127 inclusive, then 4129 and
     * 4239. So 4105 and 4128 fail, while 4123 passes.
     */
    public static boolean isConsonant(int code) {
        return code >= 4096 && code <= 4103 || code >= 4110 && code <= 4127 || code == 4129 || code == 4239;
    }

    /**
     * Shares no code with isConsonant, because its codes lie in the gaps 4104–4109 and 4128, or
     * above 4129.
     */
    public static boolean takesShiftedVowel(int code){return code == 4104 || code == 4105 || code == 4106 || code == 4107 || code == 4108 || code == 4109 || code == 4128 || code == 4131
                || code == 4133 || code == 4134 || code == 4137 || code == 4242;}

    /**
     * Shares no code with takesBaseSign, and together the two cover every isConsonant code except
     * 4116 and 4123. This test also takes 4160, which isConsonant rejects.
     */
    public static boolean takesAlternateSign(int code) {
        return code == 4097 || code == 4098 || code == 4100 || code == 4101 || code == 4103 || code == 4110 || code == 4114 || code == 4115
                || code == 4117 || code == 4118 || code == 4119 || code == 4121 || code == 4125 || code == 4160 || code == 4239;
    }

    /**
     * Every code here is also accepted by takesAlternateSign.
     */
    public static boolean takesTallAa(int code){return code == 4097 || code == 4098 || code == 4100 || code == 4114 || code == 4117 || code == 4125 || code == 4160;}

    /**
     * Range test: 4192 to 4220 inclusive, or 4229, so 4221 and 4228 fail.
     */
    public static boolean isExtendedConsonant(int code) {
        return code >= 4192 && code <= 4220 || code == 4229;
    }

    /**
     * Neither code passes isExtendedConsonant, and 4154 also passes isStackMedial.
     */
    public static boolean isShiftSign(int code) {
        return code == 4154 || code == 4221;
    }

    /**
     * Codes 4222–4228 lie between the isExtendedConsonant range and its extra code 4229, so none
     * of them passes that test.
     */
    public static boolean isShiftLetter(int code) {
        return code == 4155 || code == 4222 || code == 4223 || code == 4224 || code == 4225 || code == 4226 || code == 4227 || code == 4228;
    }

    /**
     * Accepts every takesBaseSign code and every takesAlternateSign code except 4160. It also
     * accepts 4116, 4105, 4106 and several codes from the isExtendedConsonant range.
     */
    public static boolean isStackMedial(int code) {
        return code == 4145 || code == 4153 || code == 4140 || code == 4139 || code == 4143 || code == 4144 || code == 4141 || code == 4142
                || code == 4150 || code == 4157 || code == 4151 || code == 4156 || code == 4154 || code == 4096 || code == 4099 || code == 4102
                || code == 4112 || code == 4111 || code == 4113 || code == 4120 || code == 4122 || code == 4124 || code == 4126 || code == 4127
                || code == 4129 || code == 4097 || code == 4098 || code == 4100 || code == 4101 || code == 4103 || code == 4110 || code == 4114
                || code == 4115 || code == 4117 || code == 4118 || code == 4119 || code == 4121 || code == 4125 || code == 4116 || code == 4106
                || code == 4239 || code == 4198 || code == 4199 || code == 4209 || code == 4210 || code == 4211 || code == 4212 || code == 4192
                || code == 4193 || code == 4194 || code == 4195 || code == 4197 || code == 4200 || code == 4208 || code == 4213 || code == 4214
                || code == 4215 || code == 4216 || code == 4217 || code == 4218 || code == 4219 || code == 4220 || code == 4229 || code == 4146
                || code == 4105;
    }

    /**
     * Mixes codes above 43000 with codes that other tests also accept: 4112 and 4100 pass
     * isConsonant, and 4221 passes isShiftSign. So a true result here does not exclude those
     * groups.
     */
    public static boolean isShanOrPali(int code) {
        return code == 43489 || code == 43490 || code == 43492 || code == 4217 || code == 4224 || code == 43622 || code == 43623
                || code == 43624 || code == 43625 || code == 4216 || code == 4112 || code == 4220 || code == 4121 || code == 4130
                || code == 4117 || code == 4213 || code == 4110 || code == 4125 || code == 4225 || code == 43617 || code == 4219
                || code == 43491 || code == 4223 || code == 4215 || code == 4123 || code == 4126 || code == 4100 || code == 4221 || code == 4113
                || code == 4214 || code == 4124 || code == 4122 || code == 4218 || code == 4222 || code == 43626 || code == 43488
                || code == 43630;
    }

    /**
     * Takes 4123, which neither takesBaseSign nor takesAlternateSign accepts, and 4159, which
     * isConsonant rejects.
     */
    public static boolean isMyanmarSyllableKey(int code){return code == 4096 || code == 4159 || code == 4099 || code == 4102 || code == 4112 || code == 4111 || code == 4113 || code == 4120
                || code == 4122 || code == 4123 || code == 4124 || code == 4126 || code == 4127 || code == 4129 || code == 4097 || code == 4098
                || code == 4100 || code == 4101 || code == 4103 || code == 4110 || code == 4114 || code == 4115 || code == 4117 || code == 4118
                || code == 4119 || code == 4121 || code == 4125 || code == 4116 || code == 4186 || code == 4187 || code == 4136 || code == 4188
                || code == 4189 || code == 4106 || code == 4206 || code == 4208 || code == 4207;}

    /**
     * Accepts every code of takesShiftedVowel and isMyanmarSyllableKey, plus 4132.
     */
    public static boolean isStackBase(int i) {
        return i == 4096 || i == 4099 || i == 4102 || i == 4111 || i == 4112 || i == 4113 || i == 4120 || i == 4122
                || i == 4124 || i == 4126 || i == 4127 || i == 4129 || i == 4097 || i == 4098 || i == 4100 || i == 4101
                || i == 4103 || i == 4110 || i == 4114 || i == 4115 || i == 4117 || i == 4118 || i == 4119 || i == 4121
                || i == 4125 || i == 4116 || i == 4123 || i == 4104 || i == 4105 || i == 4106 || i == 4107 || i == 4108
                || i == 4109 || i == 4128 || i == 4131 || i == 4133 || i == 4134 || i == 4137 || i == 4186 || i == 4187
                || i == 4136 || i == 4188 || i == 4189 || i == 4132 || i == 4159 || i == 4242 || i == 4206 || i == 4208
                || i == 4207;
    }
    /**
     * Every code here is also accepted by isMyanmarSyllableKey and isStackBase.
     */
    public static boolean isSpacingMark(int i) {
        return i == 4096 || i == 4099 || i == 4102 || i == 4112 || i == 4111 || i == 4113 || i == 4120 || i == 4122
                || i == 4123 || i == 4124 || i == 4126 || i == 4127 || i == 4129 || i == 4101 || i == 4103 || i == 4115
                || i == 4118 || i == 4119 || i == 4121 || i == 4116 || i == 4106;
    }
}
