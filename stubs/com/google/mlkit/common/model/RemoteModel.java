package com.google.mlkit.common.model;

import java.util.Objects;

/**
 * Stand-in for ML Kit's RemoteModel (ML Kit is not served): a model known by its name, equal to
 * another model of the same class and name.
 */
public abstract class RemoteModel {

    private final String modelName;

    protected RemoteModel(String modelName) {
        this.modelName = modelName;
    }

    public String getModelName() {
        return modelName;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && Objects.equals(modelName, ((RemoteModel) o).modelName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getClass(), modelName);
    }
}
