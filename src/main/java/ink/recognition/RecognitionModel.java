package ink.recognition;

public class RecognitionModel {
}
