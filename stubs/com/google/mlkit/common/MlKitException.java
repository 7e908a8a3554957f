package com.google.mlkit.common;

/**
 * Stand-in for ML Kit's MlKitException (ML Kit is not served): a checked exception with an error
 * code, as the digital-ink stand-in throws it for a language tag it cannot parse.
 */
public class MlKitException extends Exception {

    /** The code ML Kit gives an invalid argument, such as a malformed language tag. */
    public static final int INVALID_ARGUMENT = 3;

    private final int errorCode;

    public MlKitException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
