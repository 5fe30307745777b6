// Stand-in for Realm Java 2.x's io.realm.RealmResults: the matches of a query, live: after each commit
// that changes its model class it runs its query again and calls its listeners. Inside a write transaction
// it keeps the rows it had, as Realm 2.x did.
package io.realm;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.AbstractList;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;

public class RealmResults<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final Realm realm;
    private final RealmQuery<E> query;
    private final String sortField;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private List<E> rows = Collections.emptyList();
    private long version;
    private boolean loaded;

    RealmResults(Realm realm, RealmQuery<E> query, String sortField) {
        this.realm = realm;
        this.query = query;
        this.sortField = sortField;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public Observable<RealmResults<E>> asObservable() {
        return realm.getConfiguration().getRxFactory().from(realm, this);
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        realm.checkListenable();
        // A null listener, or a second add of one already present, is stored as given here, so a
        // duplicate runs twice per change. Realm throws IllegalArgumentException on null and keeps
        // a duplicate only once.
        listeners.add(listener);
        realm.liveResults.add(this);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) realm.liveResults.remove(this);
    }

    void load() {
        synchronized (realm.store) {
            version = realm.store.version(query.clazz);
            rows = realm.store.find(query, sortField);
        }
        loaded = true;
    }

    void onCommit(Set<Class<?>> changed) {
        if (!loaded || !changed.contains(query.clazz)) return;
        load();
        notifyListeners();
    }

    void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : listeners) listener.onChange(this);
    }

    private List<E> rows() {
        if (loaded && version != realm.store.version(query.clazz)) load();
        return rows;
    }
}
