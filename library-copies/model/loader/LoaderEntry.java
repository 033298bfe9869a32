/*
 * Holds one registration: the model class and data class a factory serves, matched by
 * ModelLoaderRegistry through isAssignableFrom.
 */
package model.loader;

public final class LoaderEntry {
    public final Class modelClass;
    public final ModelLoaderFactory factory;
    public final Class dataClass;

    public LoaderEntry(Class modelClass, Class dataClass, ModelLoaderFactory factory) {
        this.modelClass = modelClass;
        this.dataClass = dataClass;
        this.factory = factory;
    }
}
