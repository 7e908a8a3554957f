/*
 * Wraps a DigitalInkRecognitionModelIdentifier as a RemoteModel, naming the model by the
 * identifier's language tag and keeping the identifier for getModelIdentifier.
 */
package ink.recognition;

import com.google.mlkit.common.model.RemoteModel;
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModelIdentifier;

/**
 * ML Kit's DigitalInkRecognitionModel: the downloadable recognition model of one language.
 */
public class RecognitionModel extends RemoteModel {

    public final DigitalInkRecognitionModelIdentifier modelIdentifier;

    public RecognitionModel(DigitalInkRecognitionModelIdentifier modelIdentifier) {
        // The super call must come first, so the name is taken straight from the argument.
        super(modelIdentifier.getLanguageTag());
        this.modelIdentifier = modelIdentifier;
    }

    public DigitalInkRecognitionModelIdentifier getModelIdentifier() {
        return modelIdentifier;
    }
}
