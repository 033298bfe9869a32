package model.loader;

import app.player.engine.ThemeAttrs;

import source.StreamLoaderFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Contains all known {@link ModelLoader}s for a given model and data class.
 */
public final class ModelLoaderRegistry {
    public static final ListPool defaultPool = new ListPool(6);
    public static final EmptyModelLoader emptyLoader = new EmptyModelLoader(2);
    public final ArrayList entries = new ArrayList();
    public final ListPool listBuilder;
    /**
     * Holds the entries whose factory is building right now. A factory that asks this registry
     * again never reaches its own entry, so the recursion ends.
     */
    public final HashSet inProgress = new HashSet();
    public final ThemeAttrs pool;

    /**
     * @param pool The pool to use to recycle multiple model loaders to load data.
     */
    public ModelLoaderRegistry(ThemeAttrs pool) {
        this.pool = pool;
        this.listBuilder = ModelLoaderRegistry.defaultPool;
    }

    /**
     * Entries are appended, so registration order is the order in which loaders are built and
     * combined.
     */
    public final synchronized void register(Class modelClass, Class dataClass, ModelLoaderFactory factory) {
        LoaderEntry entry = new LoaderEntry(modelClass, dataClass, factory);
        entries.add(entries.size(), entry);
    }

    /**
     * Returns the {@link ModelLoader} for the given model and data type, combining several
     * loaders when more than one matches.
     *
     * @param modelClass The model class.
     * @param dataClass The data class.
     */
    @SuppressWarnings("unchecked")
	public final synchronized ModelLoader buildModelLoader(Class modelClass, Class dataClass) {
        try {
            ArrayList loaders = new ArrayList();
            boolean ignoredAnyEntries = false;
            int n = this.entries.size();
            for (int i = 0; i < n; ++i) {
                LoaderEntry entry = (LoaderEntry) this.entries.get(i);
                // An entry that is already building is skipped. The skip is remembered so a nested
                // request can end with the empty loader instead of throwing.
                if (this.inProgress.contains(entry)) {
                    ignoredAnyEntries = true;
                } else if (entry.modelClass.isAssignableFrom(modelClass) && entry.dataClass.isAssignableFrom(dataClass)) {
                    // The entry is marked while its factory runs because build() may call back
                    // into this registry, as ResourceUriLoaderFactory and LoaderFactory do.
                    this.inProgress.add(entry);
                    loaders.add(entry.factory.build(this));
                    this.inProgress.remove(entry);
                }
            }

            ModelLoader loader;
            if(loaders.size() > 1) {
                loader = new MultiModelLoader(loaders, pool, 1);
            } else if(loaders.size() == 1) {
                loader = (ModelLoader)loaders.get(0);
            } else if(ignoredAnyEntries) {
                loader = ModelLoaderRegistry.emptyLoader;
            } else {
                throw new com.bumptech.glide.h("Failed to find any ModelLoaders for model: " + modelClass + " and data: "
                        + dataClass);
            }

            return loader;


        } catch (Throwable e) {
            // A failed build would leave entries marked and skipped on every later call, so all
            // marks are cleared before rethrowing.
            this.inProgress.clear();
            throw e;
        }
    }

    /**
     * Returns the list of all {@link ModelLoader}s registered to handle the given model class.
     *
     * @param modelClass The model class.
     */
    public final synchronized ArrayList getModelLoaders(Class modelClass) {
        try {
            ArrayList loaders = new ArrayList();
            int n = this.entries.size();
            for (int i = 0; i < n; ++i) {
                LoaderEntry entry = (LoaderEntry) this.entries.get(i);
                // Only the model class is matched here, so loaders for every data class are
                // included.
                if (!this.inProgress.contains(entry) && entry.modelClass.isAssignableFrom(modelClass)) {
                    this.inProgress.add(entry);
                    loaders.add(entry.factory.build(this));
                    this.inProgress.remove(entry);
                }
            }

            return loaders;
        } catch (Throwable e) {
            this.inProgress.clear();
            throw e;
        }
    }

    /**
     * Returns a list of all registered data classes for the given model class.
     *
     * @param modelClass The model class.
     * @return A list of registered data classes. Can be empty.
     */
    public final synchronized ArrayList getDataClasses(Class modelClass) {
        ArrayList result = new ArrayList();
        int n = this.entries.size();
        for (int i = 0; i < n; ++i) {
            LoaderEntry entry = (LoaderEntry) this.entries.get(i);
            // Duplicates are dropped and first-registration order is kept. Unlike the loader
            // lookups, in-progress entries are not skipped and no factory is built.
            if (!result.contains(entry.dataClass) && entry.modelClass.isAssignableFrom(modelClass)) {
                result.add(entry.dataClass);
            }
        }
        return result;
    }

    /**
     * Removes the entries that load {@link InputStream}s for {@link UrlModel}s and returns their
     * factories.
     */
    public final ArrayList takeStreamFactories() {
        synchronized (this) {
            ArrayList result = new ArrayList();
            // Entries are removed through the iterator so the list can shrink during the loop.
            for (Iterator it = this.entries.iterator(); it.hasNext();) {
                LoaderEntry entry = (LoaderEntry) it.next();
                // An entry matches when UrlModel and InputStream are assignable to its classes, so
                // entries registered for a supertype such as Object are taken as well.
                if (entry.modelClass.isAssignableFrom(UrlModel.class) && entry.dataClass.isAssignableFrom(InputStream.class)) {
                    it.remove();
                    result.add(entry.factory);
                }
            }
            return result;
        }
    }

    /**
     * Replaces the {@link UrlModel} stream factories with the given one and returns the removed ones.
     */
    public final ArrayList replaceStreamFactory(StreamLoaderFactory factory) {
        // The lock is held across the removal and the new registration, so no other caller sees
        // the registry without a stream factory.
        synchronized (this) {
            ArrayList removed = takeStreamFactories();
            register(UrlModel.class, InputStream.class, factory);
            return removed;
        }
    }
}
