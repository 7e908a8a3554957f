package app.core;

public abstract class ExtensionBase extends ExtensionRoot {
}
