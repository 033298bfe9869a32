package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm (Realm's native core can't load on a host JVM): an in-memory database with the
 * members of io.realm.Realm that the app calls. Each configuration path has one store, a list of
 * objects per class, shared by every Realm opened on that path for as long as the process lives.
 * Objects are copied in on insert; queries return the stored objects. Writes happen inside a
 * transaction; cancelling one undoes its inserts and deletes (field changes made to stored
 * objects stay).
 */
public class Realm {
    static Context applicationContext;
    private static final Map<String, Store> STORES = new HashMap<>();

    private final RealmConfiguration configuration;
    final Store store;

    // The objects of one Realm path, and the tables as they were when the open write began.
    static final class Store {
        Map<Class<?>, List<Object>> tables = new HashMap<>();
        Map<Class<?>, List<Object>> beforeWrite;
        long version;
        // The change listeners of results on this path, told on the main thread after each commit.
        final Map<RealmChangeListener, RealmResults<?>> listeners = new java.util.LinkedHashMap<>();

        List<Object> table(Class<?> clazz) {
            return tables.computeIfAbsent(clazz, key -> new ArrayList<>());
        }
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    // Each call takes the context anew, so every application (and each Robolectric test) keeps
    // its stores under its own files folder.
    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration, STORES.computeIfAbsent(configuration.getPath(), path -> new Store()));
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public boolean isInTransaction() {
        return store.beforeWrite != null;
    }

    public void beginTransaction() {
        if (!configuration.allowWritesOnUiThread && Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Running transactions on the UI thread has been disabled. It can be enabled by setting 'RealmConfiguration.Builder.allowWritesOnUiThread(true)'.");
        }
        begin();
    }

    private void begin() {
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + configuration.getPath());
        }
        store.beforeWrite = new HashMap<>();
        store.tables.forEach((clazz, objects) -> store.beforeWrite.put(clazz, new ArrayList<>(objects)));
    }

    public void commitTransaction() {
        checkInTransaction();
        store.beforeWrite = null;
        store.version++;
        List<Map.Entry<RealmChangeListener, RealmResults<?>>> told = new ArrayList<>(store.listeners.entrySet());
        new Handler(Looper.getMainLooper()).post(() -> told.forEach(e -> e.getKey().onChange(e.getValue())));
    }

    private boolean closed;

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    public void cancelTransaction() {
        checkInTransaction();
        store.tables = store.beforeWrite;
        store.beforeWrite = null;
        store.version++;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        run(transaction);
    }

    private void run(Transaction transaction) {
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        executeTransactionAsync(transaction, onSuccess, null);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnError onError) {
        executeTransactionAsync(transaction, null, onError);
    }

    /**
     * Like Realm, runs the transaction after the caller's current work and reports on the caller's
     * Looper: the transaction and then the callback run as one message posted to that Looper (in
     * the order of the calls). On a thread without a Looper the transaction runs at once.
     */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        Looper looper = Looper.myLooper();
        if (looper == null && (onSuccess != null || onError != null)) {
            throw new IllegalStateException("Your Realm is opened from a thread without a Looper. Async transaction callbacks need a Looper.");
        }
        Runnable write = () -> {
            Throwable failure = null;
            try {
                Realm background = new Realm(configuration, store);
                background.begin();
                background.run(transaction);
            } catch (Throwable e) {
                failure = e;
            }
            if (failure == null) {
                if (onSuccess != null) {
                    onSuccess.onSuccess();
                }
            } else if (onError != null) {
                onError.onError(failure);
            } else {
                throw new RuntimeException("Async transaction failed", failure);
            }
        };
        if (looper == null) {
            write.run();
        } else {
            new Handler(looper).post(write);
        }
    }

    public void insert(Collection<? extends RealmObject> objects) {
        for (RealmObject object : objects) {
            insert(object);
        }
    }

    public void insert(RealmObject object) {
        copyToRealm(object);
    }

    // No model has a primary key, so nothing is ever updated in place: every object is inserted.
    public void insertOrUpdate(Collection<? extends RealmObject> objects) {
        insert(objects);
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        E copy = copy(object);
        store.table(object.getClass()).add(copy);
        store.version++;
        return copy;
    }

    void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        try {
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            for (Class<?> c = object.getClass(); c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(copy, field.get(object));
                    }
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + object.getClass().getName() + " into the Realm", e);
        }
    }
}
