/*
 * Routes each mediator operation to the one mediator whose model classes include the class
 * involved. The constructor builds a class-to-mediator map once; every class-based method goes
 * through getMediator, which throws IllegalArgumentException for a class no mediator listed. The
 * two object-based methods first turn the object's runtime class into a model class with
 * Util.getOriginalModelClass. getModelClasses exposes the map's keys, and transformerApplied
 * reports true only if every mapped mediator does.
 */
package io.realm.internal.modules;

import io.realm.Realm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.internal.Util;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.RealmModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A composite of multiple mediators.
 */
public class CompositeMediator extends RealmProxyMediator {
    /**
     * Maps each model class to the mediator that lists it in getModelClasses. It is read-only once built.
     */
    private final Map<Class<? extends RealmModel>, RealmProxyMediator> mediators;

    /**
     * Creates a mediator from the provided mediators.
     * @param modules mediators to expose by this mediator.
     */
    public CompositeMediator(RealmProxyMediator... modules) {
        Map<Class<? extends RealmModel>, RealmProxyMediator> map = new HashMap<Class<? extends RealmModel>, RealmProxyMediator>();
        // A null array leaves the map empty, so getModelClasses is empty and every class lookup
        // throws.
        if (modules != null) {
            for (RealmProxyMediator module : modules) {
                for (Class<? extends RealmModel> clazz : module.getModelClasses()) {
                    // put overwrites, so a class listed by two mediators goes to the later one:
                    // with modules A and B both listing Foo, Foo maps to B.
                    map.put(clazz, module);
                }
            }
        }
        // Wrapped as unmodifiable so the key set returned by getModelClasses cannot alter lookups.
        this.mediators = Collections.unmodifiableMap(map);
    }

    @Override
    public RealmObjectSchema createRealmObjectSchema(Class<? extends RealmModel> clazz, RealmSchema schema) {
        return getMediator(clazz).createRealmObjectSchema(clazz, schema);
    }

    @Override
    public Table createTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm) {
        return getMediator(clazz).createTable(clazz, sharedRealm);
    }

    @Override
    public io.realm.internal.ColumnInfo validateTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm, boolean checkForIssues) {
        return getMediator(clazz).validateTable(clazz, sharedRealm, checkForIssues);
    }

    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        return getMediator(clazz).getTableName(clazz);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, io.realm.internal.ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        return getMediator(clazz).newInstance(clazz, baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return mediators.keySet();
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The lookup uses the class from Util.getOriginalModelClass, not the object's runtime class as is.
        Class<? extends RealmModel> clazz = Util.getOriginalModelClass(obj.getClass());
        return getMediator(clazz).copyOrUpdate(realm, obj, update, cache);
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        Class<? extends RealmModel> clazz = Util.getOriginalModelClass(realmObject.getClass());
        return getMediator(clazz).createDetachedCopy(realmObject, maxDepth, cache);
    }

    @Override
    public boolean transformerApplied() {
        // The loop runs once per class, so a mediator is asked once for each class it owns, and a
        // mediator that owns no class is never asked. With an empty map the loop does nothing and
        // the result is true.
        for (Map.Entry<Class<? extends RealmModel>, RealmProxyMediator> entry : mediators.entrySet()) {
            if (!entry.getValue().transformerApplied()) {
                return false;
            }
        }
        return true;
    }

    private RealmProxyMediator getMediator(Class<? extends RealmModel> clazz) {
        RealmProxyMediator module = mediators.get(clazz);
        // Same message as the filtering mediator gives, so callers see one error for a class
        // outside the schema.
        if (module == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
        return module;
    }
}
