package com.google.mlkit.vision.digitalink;

import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.digitalink.internal.DigitalInkRecognizerImpl;

import java.util.Locale;

/**
 * Stand-in for ML Kit's DigitalInkRecognitionModelIdentifier (ML Kit is not served): names the
 * model of a language. There is a model for each language the stand-in recognizer writes (my, th,
 * ko, en); for any other well-formed tag there is none (null), and a malformed tag throws.
 */
public final class DigitalInkRecognitionModelIdentifier {

    private final String languageTag;

    private DigitalInkRecognitionModelIdentifier(String languageTag) {
        this.languageTag = languageTag;
    }

    public static DigitalInkRecognitionModelIdentifier fromLanguageTag(String languageTag) throws MlKitException {
        String language = languageTag == null ? "" : Locale.forLanguageTag(languageTag).getLanguage();
        if (language.isEmpty()) {
            throw new MlKitException("Invalid language code in BCP 47 language tag '" + languageTag + "'.",
                    MlKitException.INVALID_ARGUMENT);
        }
        return DigitalInkRecognizerImpl.CHARACTERS.containsKey(language)
                ? new DigitalInkRecognitionModelIdentifier(languageTag) : null;
    }

    public String getLanguageTag() {
        return languageTag;
    }

    public String getLanguageSubtag() {
        return Locale.forLanguageTag(languageTag).getLanguage();
    }
}
