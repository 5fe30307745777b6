// Stand-in for Realm Java 2.x's io.realm.Realm (not served at that version; 10.x has another API): an
// in-memory store per configuration name that lives as long as the process. Stored objects are copies of
// the model objects, read and written by reflection on their fields; queries, sorting, primary-key upserts,
// transactions with rollback, async transactions and change listeners work on them.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.realm.annotations.PrimaryKey;
import io.realm.internal.Util;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements Closeable {

    private static final Map<String, Store> STORES = new HashMap<>();
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "RealmAsyncTransaction");
        thread.setDaemon(true);
        return thread;
    });
    static volatile Context applicationContext;

    final Store store;
    /** Posts to the Looper of the thread that opened this instance; null on a thread without one. */
    final Handler handler;
    final Set<RealmResults<?>> liveResults = Collections.newSetFromMap(new IdentityHashMap<>());
    private final RealmConfiguration configuration;
    private final List<RealmChangeListener<Realm>> listeners = new CopyOnWriteArrayList<>();
    private boolean inTransaction;
    private boolean closed;

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
        Looper looper = Looper.myLooper();
        this.handler = looper != null ? new Handler(looper) : null;
        store.realms.add(this);
    }

    public static void init(Context context) {
        Context application = context.getApplicationContext();
        applicationContext = application != null ? application : context;
    }

    /**
     * Every call returns a new instance that is closed on its own, while Realm hands out one
     * reference-counted instance per thread and configuration and closes it only at the last
     * close.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        Store store;
        synchronized (STORES) {
            store = STORES.get(configuration.getRealmFileName());
            if (store == null) {
                store = new Store();
                STORES.put(configuration.getRealmFileName(), store);
            }
        }
        return new Realm(configuration, store);
    }

    /** Deletes the data of this configuration; instances opened afterwards start empty. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        // Open instances do not stop the delete and keep working on the removed store, while Realm
        // throws IllegalStateException if any instance of the configuration is still open.
        synchronized (STORES) {
            return STORES.remove(configuration.getRealmFileName()) != null;
        }
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) throw new IllegalStateException("The Realm is already in a write transaction");
        store.begin();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        store.notifyRealms(store.commit());
    }

    public void cancelTransaction() {
        checkInTransaction();
        inTransaction = false;
        store.cancel();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (inTransaction) cancelTransaction();
            throw e;
        }
        if (inTransaction) commitTransaction();
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    /** Runs the transaction on a background thread; the callbacks come on this instance's Looper. */
    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
                                        final Transaction.OnError onError) {
        // Nothing is returned here, so the task cannot be cancelled, while Realm's method returns
        // a RealmAsyncTask.
        checkOpen();
        if ((onSuccess != null || onError != null) && handler == null) {
            throw new IllegalStateException("Callbacks of an async transaction need a thread with a Looper");
        }
        ASYNC.execute(() -> {
            Throwable failure = null;
            Realm realm = getInstance(configuration);
            try {
                realm.executeTransaction(transaction);
            } catch (Throwable e) {
                failure = e;
            } finally {
                realm.close();
            }
            final Throwable error = failure;
            if (error == null) {
                if (onSuccess != null) handler.post(onSuccess::onSuccess);
            } else if (onError != null) {
                handler.post(() -> onError.onError(error));
            } else {
                Log.e("Realm", "Async transaction failed", error);
            }
        });
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkInTransaction();
        // The returned object is the stored instance itself, shared by every Realm of this
        // configuration, where Realm returns a managed proxy bound to this instance.
        return store.copy(object, false);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkInTransaction();
        List<E> managed = new ArrayList<>();
        for (E object : objects) managed.add(store.copy(object, true));
        return managed;
    }

    /** An unmanaged copy that later transactions do not change. */
    public <E extends RealmModel> E copyFromRealm(E object) {
        // Any object is copied, managed or not, field by field, so linked objects and lists stay
        // shared with the source; Realm throws IllegalArgumentException for an unmanaged or
        // deleted object and copies the linked objects as well.
        return Store.copyOf(object);
    }

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        checkListenable();
        listeners.add(listener);
    }

    public void removeChangeListener(RealmChangeListener<Realm> listener) {
        listeners.remove(listener);
    }

    @Override
    public void close() {
        if (closed) return;
        if (inTransaction) cancelTransaction();
        closed = true;
        store.realms.remove(this);
    }

    public boolean isClosed() {
        return closed;
    }

    /** Runs on this instance's thread after a commit, results first, then the Realm listeners. */
    void notifyChanged(Set<Class<?>> changed) {
        if (closed) return;
        for (RealmResults<?> results : new ArrayList<>(liveResults)) results.onCommit(changed);
        for (RealmChangeListener<Realm> listener : listeners) listener.onChange(this);
    }

    void checkListenable() {
        checkOpen();
        if (handler == null) throw new IllegalStateException("Change listeners and async queries need a thread with a Looper");
    }

    /**
     * Only the closed state is checked, while Realm also throws IllegalStateException when an
     * instance is used from a thread other than the one that opened it.
     */
    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    private void checkInTransaction() {
        checkOpen();
        if (!inTransaction) throw new IllegalStateException("Not in a write transaction");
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

    /** The objects of one configuration name: one list per model class, in insertion order. */
    static final class Store {
        private static final Map<Class<?>, Map<String, Field>> FIELDS = new ConcurrentHashMap<>();

        final List<Realm> realms = new CopyOnWriteArrayList<>();
        private final ReentrantLock writeLock = new ReentrantLock();
        private final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
        private final Map<Class<?>, Long> versions = new HashMap<>();
        private final Set<Object> managed = Collections.newSetFromMap(new IdentityHashMap<>());
        /** The classes written in the open transaction: they count as changed even when no value differs. */
        private final Set<Class<?>> touched = new HashSet<>();
        private Map<Class<?>, List<RealmModel>> savedTables;
        private Map<Object, Object[]> savedValues;

        void begin() {
            writeLock.lock();
            synchronized (this) {
                touched.clear();
                savedTables = new HashMap<>();
                savedValues = new IdentityHashMap<>();
                for (Map.Entry<Class<?>, List<RealmModel>> table : tables.entrySet()) {
                    savedTables.put(table.getKey(), new ArrayList<>(table.getValue()));
                    for (RealmModel object : table.getValue()) savedValues.put(object, values(object));
                }
            }
        }

        /** Returns the model classes that were written or whose objects were added, deleted or changed. */
        Set<Class<?>> commit() {
            Set<Class<?>> changed = new HashSet<>();
            synchronized (this) {
                changed.addAll(touched);
                for (Map.Entry<Class<?>, List<RealmModel>> table : tables.entrySet()) {
                    List<RealmModel> before = savedTables.get(table.getKey());
                    List<RealmModel> now = table.getValue();
                    boolean same = before == null ? now.isEmpty() : before.size() == now.size();
                    for (int i = 0; same && before != null && i < now.size(); i++) {
                        same = before.get(i) == now.get(i) && Arrays.equals(savedValues.get(now.get(i)), values(now.get(i)));
                    }
                    if (!same) changed.add(table.getKey());
                }
                for (Class<?> clazz : changed) versions.put(clazz, version(clazz) + 1);
                savedTables = null;
                savedValues = null;
            }
            writeLock.unlock();
            return changed;
        }

        void cancel() {
            synchronized (this) {
                for (Map.Entry<Class<?>, List<RealmModel>> table : tables.entrySet()) {
                    List<RealmModel> before = savedTables.get(table.getKey());
                    for (RealmModel object : table.getValue()) managed.remove(object);
                    table.getValue().clear();
                    if (before != null) table.getValue().addAll(before);
                }
                for (Map.Entry<Object, Object[]> saved : savedValues.entrySet()) {
                    Field[] fields = fields(saved.getKey().getClass()).values().toArray(new Field[0]);
                    for (int i = 0; i < fields.length; i++) set(saved.getKey(), fields[i], saved.getValue()[i]);
                    managed.add(saved.getKey());
                    if (saved.getKey() instanceof RealmObject) ((RealmObject) saved.getKey()).realmStore = this;
                }
                savedTables = null;
                savedValues = null;
            }
            writeLock.unlock();
        }

        void notifyRealms(Set<Class<?>> changed) {
            for (Realm realm : realms) {
                if (realm.handler == null) continue;
                if (realm.handler.getLooper() == Looper.myLooper()) realm.notifyChanged(changed);
                else realm.handler.post(() -> realm.notifyChanged(changed));
            }
        }

        synchronized long version(Class<?> clazz) {
            Long version = versions.get(clazz);
            return version == null ? 0 : version;
        }

        @SuppressWarnings("unchecked")
        synchronized <E extends RealmModel> List<E> find(RealmQuery<E> query, String sortField) {
            List<E> found = new ArrayList<>();
            for (RealmModel object : table(query.clazz)) {
                if (query.matches(object)) found.add((E) object);
            }
            if (sortField != null) {
                Field field = field(query.clazz, sortField);
                Comparator<Object> order = Comparator.nullsFirst((a, b) -> ((Comparable<Object>) a).compareTo(b));
                Collections.sort(found, (a, b) -> order.compare(get(a, field), get(b, field)));
            }
            return found;
        }

        synchronized <E extends RealmModel> E copy(E object, boolean update) {
            checkWriting();
            if (managed.contains(object)) return object;
            Class<?> clazz = Util.getOriginalModelClass(object.getClass());
            Field primaryKey = null;
            for (Field field : fields(clazz).values()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) primaryKey = field;
            }
            if (update && primaryKey == null) {
                throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
            }
            List<RealmModel> table = table(clazz);
            touched.add(clazz);
            if (primaryKey != null) {
                Object key = get(object, primaryKey);
                for (RealmModel stored : table) {
                    if (!Objects.equals(key, get(stored, primaryKey))) continue;
                    if (!update) throw new IllegalArgumentException("Primary key value already exists: " + key);
                    copyFields(object, stored);
                    @SuppressWarnings("unchecked") E existing = (E) stored;
                    return existing;
                }
            }
            E copy = copyOf(object);
            table.add(copy);
            managed.add(copy);
            if (copy instanceof RealmObject) ((RealmObject) copy).realmStore = this;
            return copy;
        }

        synchronized void delete(RealmModel object) {
            checkWriting();
            if (!managed.remove(object)) throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted?");
            Class<? extends RealmModel> clazz = Util.getOriginalModelClass(object.getClass());
            List<RealmModel> table = table(clazz);
            touched.add(clazz);
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == object) {
                    table.remove(i);
                    break;
                }
            }
        }

        private List<RealmModel> table(Class<?> clazz) {
            List<RealmModel> table = tables.get(clazz);
            if (table == null) {
                table = new ArrayList<>();
                tables.put(clazz, table);
            }
            return table;
        }

        private void checkWriting() {
            if (!writeLock.isHeldByCurrentThread()) {
                throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
            }
        }

        @SuppressWarnings("unchecked")
        static <E> E copyOf(E object) {
            try {
                Constructor<?> constructor = Util.getOriginalModelClass((Class<? extends RealmModel>) object.getClass()).getDeclaredConstructor();
                constructor.setAccessible(true);
                E copy = (E) constructor.newInstance();
                copyFields(object, copy);
                return copy;
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("A model class needs a constructor without arguments: " + object.getClass(), e);
            }
        }

        private static void copyFields(Object from, Object to) {
            for (Field field : fields(to.getClass()).values()) set(to, field, get(from, field));
        }

        private static Object[] values(Object object) {
            Collection<Field> fields = fields(object.getClass()).values();
            Object[] values = new Object[fields.size()];
            int i = 0;
            for (Field field : fields) values[i++] = get(object, field);
            return values;
        }

        /** The stored fields of a model class: its own and its superclasses' below RealmObject, not static or transient. */
        static Map<String, Field> fields(Class<?> clazz) {
            Map<String, Field> fields = FIELDS.get(clazz);
            if (fields == null) {
                fields = new LinkedHashMap<>();
                for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || field.isSynthetic()) continue;
                        field.setAccessible(true);
                        fields.put(field.getName(), field);
                    }
                }
                FIELDS.put(clazz, fields);
            }
            return fields;
        }

        static Field field(Class<?> clazz, String name) {
            Field field = fields(clazz).get(name);
            if (field == null) throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
            return field;
        }

        static Object get(Object object, Field field) {
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        private static void set(Object object, Field field, Object value) {
            try {
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
