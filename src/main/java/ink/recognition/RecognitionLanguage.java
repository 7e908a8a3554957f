/*
 * Parses a BCP 47 tag into language, script, region and private-use parts. The language is
 * normalised through the LanguageTables alias table, and fallback languages, default scripts and
 * fallback scripts come from the same tables. matchScore then ranks a candidate language against a
 * wanted one, and equals and hashCode cover all six stored fields.
 */
package ink.recognition;

import androidx.annotation.Nullable;

import app.common.StringUtils;
import app.common.TagUtils;
import app.core.LanguageSubtag;
import app.core.LanguageTag;
import app.core.MultiValueMap;

import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbgv;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbgw;
import com.google.mlkit.common.MlKitException;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import app.base.ObjectUtils;

import app.language.LanguageTables;

public final class RecognitionLanguage {
  
  public final String language;
  @Nullable
  public final String script;
  @Nullable
  public final String region;
  
  @Nullable
  public final String fallbackLanguage;
  @Nullable
  public final String fallbackScript;
  
  @Nullable
  public final String privateUse;

  /**
   * A tag that LanguageTag cannot parse becomes an MlKitException with code 3 and a message naming
   * the tag.
   */
  public RecognitionLanguage(String tag) {
    // MlKitException is checked, so it is rethrown without being declared
    try {
      LanguageTag parsed;
      try {
        parsed = LanguageTag.parse(tag);
      } catch (zzbgv | zzbgw e) {
        int tagLength = String.valueOf(tag).length();
        StringBuilder messageBuilder = new StringBuilder(48 + tagLength);
        String message = "Invalid language code in BCP 47 language tag '" + tag + "'.";
        messageBuilder.append(message);
        throw new MlKitException(messageBuilder.toString(), 3, e);
      }
      
      String languageSubtag = parsed.language;
      Objects.requireNonNull(languageSubtag);
      Object code = LanguageTag.subtag(languageSubtag, 2).value;
      // An alias replaces the code only when the table has an entry. Otherwise the code is kept as
      // it is.
      Object alias = LanguageTables.languageAliases.get(code);
      String value = (String) (alias != null ? alias : code);
      this.language = value;
      // The fallback language is looked up by the normalised code, not by the raw subtag.
      Object found = LanguageTables.languageFallbacks.get(value);
      this.fallbackLanguage = found != null ? (String) found : null;
      int scriptCode = parsed.script;
      
      // A script value of 0 means the tag carried no script subtag.
      boolean hasScript = scriptCode != 0;
      found = LanguageTables.defaultScripts.get(value);
      if(hasScript) {
        value = TagUtils.scriptCode(scriptCode);
        if (scriptCode == 0){
          throw null;
        }
      }else{
        // With no explicit script, the language's default script is used, which can be null.
        value = found != null ? (String) found : null;
      }
      
      this.script = value;
      found = LanguageTables.scriptFallbacks.get(value);
      this.fallbackScript = found != null ? (String) found : null;
      LanguageSubtag regionSubtag = parsed.region;
      this.region = regionSubtag != null ? regionSubtag.value : null;
      // Private use is every subtag after a lone lowercase "x", joined with "-". For example
      // "en-US-x-ab-cd" gives "ab-cd". An uppercase "X" is not matched.
      List parts = Arrays.asList(tag.split("-"));
      int privateIndex = parts.indexOf("x");
      String privateValue = null;
      if (privateIndex >= 0) {
        privateValue = StringUtils.join(parts.subList(privateIndex + 1, parts.size()), "-");
      }
      
      this.privateUse = privateValue;
    } catch (Throwable thrown) {
      // sneakyThrow throws the caught Throwable unchanged, including the checked MlKitException.
      throw sneakyThrow(thrown);
    }
  }

  // Scores how well the second language matches the first; 0 means no match.
  public static int matchScore(RecognitionLanguage first, RecognitionLanguage second) {
    String value = first.language;
    boolean sameLanguage = value.equals(second.language);
    // The base is 17 when both languages are the same and 1 when the second is the first's
    // fallback language. Any other pair scores 0.
    int base;
    if (sameLanguage) {
      base = 17;
    } else {
      value = second.language;
      String fallback = first.fallbackLanguage;
      if (!value.equals(fallback)) {
        return 0;
      }

      base = 1;
    }

    // When both scripts are known, equal scripts add 8, and a different script must be the first's
    // fallback script or the score is 0. When either script is null, the score is unchanged.
    value = first.script;
    int score = base;
    if (value != null) {
      String otherScript = second.script;
      score = base;
      if (otherScript != null) {
        if (value.equals(otherScript)) {
          score = base + 8;
        } else {
          otherScript = second.script;
          value = first.fallbackScript;
          if (!otherScript.equals(value)) {
            return 0;
          }
          score = base;
        }
      }
    }

    // Equal regions, or both null, add 4. A first region found in the second region's group adds
    // 2. Two differing regions that are both set score 0, and a single missing region adds
    // nothing. For example en-Latn-US against itself gives 17 + 8 + 4 = 29.
    value = first.region;
    if ((value != null || second.region != null) && (value == null || !value.equals(second.region))) {
      String otherRegion = second.region;
      Collection related = (Collection) ((MultiValueMap) LanguageTables.regionGroups.map).get(otherRegion);
      if (related != null && related.contains(value)) {
        score += 2;
      } else {
        if (first.region != null && second.region != null) {
          return 0;
        }
      }
    } else {
      score += 4;
    }

    String ownPrivateUse = first.privateUse;
    int result = score;
    // An equal, non-null private-use part adds 1, which makes 30 the highest score.
    if (ownPrivateUse != null) {
      result = score;
      if (ownPrivateUse.equals(second.privateUse)) {
        result = score + 1;
      }
    }

    return result;
  }


  @Override
  public final boolean equals(@Nullable Object o) {
    if (o == null) {
      return false;
    } else if (this == o) {
      return true;
    } else if (o.getClass() != RecognitionLanguage.class) {
      return false;
    } else {
      RecognitionLanguage other = (RecognitionLanguage)o;
      // Compares the same six fields that hashCode mixes, so equal objects hash alike.
      return ObjectUtils.equal(this.language, other.language) && ObjectUtils.equal(this.script, other.script) && ObjectUtils.equal(this.region, other.region) && ObjectUtils.equal(this.fallbackLanguage, other.fallbackLanguage) && ObjectUtils.equal(this.fallbackScript, other.fallbackScript) && ObjectUtils.equal(this.privateUse, other.privateUse);
    }
  }

  @Override
  public final int hashCode() {
    String languageValue = this.language;
    Object scriptValue = this.script;
    String regionValue = this.region;
    String fallbackLanguageValue = this.fallbackLanguage;
    String fallbackScriptValue = this.fallbackScript;
    String privateUseValue = this.privateUse;
    return Arrays.hashCode(new Object[]{languageValue, scriptValue, regionValue, fallbackLanguageValue, fallbackScriptValue, privateUseValue});
  }

  /**
   * T is inferred as RuntimeException at the call site, so no throws clause is needed, and the
   * erased cast rethrows the original object. The return type lets callers write throw
   * sneakyThrow(...) to end a code path.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
