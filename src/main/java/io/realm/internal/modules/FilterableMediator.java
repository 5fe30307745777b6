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

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Delegates all operations to the provided {@link RealmProxyMediator}, but only for the allowed model
 * classes. Attempts to use model classes that were not included will result in an
 * {@link IllegalArgumentException}.
 */
public class FilterableMediator extends RealmProxyMediator {

    /**
     * May be null. Then allowedClasses stays empty, every check in checkSchemaHasClass throws, and transformerApplied returns true.
     */
    private final RealmProxyMediator originalMediator;
    private final Set<Class<? extends RealmModel>> allowedClasses;

    /**
     * Wraps an existing {@link RealmProxyMediator} and filters out any model classes not listed in the
     * {@code allowedClasses} collection.
     *
     * @param originalMediator the mediator to forward method calls to.
     * @param allowedClasses classes that the new mediator should support.
     */
    public FilterableMediator(RealmProxyMediator originalMediator, Collection<Class<? extends RealmModel>> allowedClasses) {
        this.originalMediator = originalMediator;
        // Keeps only classes that are both allowed and listed by the wrapped mediator. Allowed
        // classes it lacks are dropped silently. allowedClasses is read only when originalMediator
        // is non-null.
        Set<Class<? extends RealmModel>> filteredSet = new HashSet<Class<? extends RealmModel>>();
        if (originalMediator != null) {
            Set<Class<? extends RealmModel>> modelClasses = originalMediator.getModelClasses();
            for (Class<? extends RealmModel> clazz : allowedClasses) {
                if (modelClasses.contains(clazz)) {
                    filteredSet.add(clazz);
                }
            }
        }
        this.allowedClasses = Collections.unmodifiableSet(filteredSet);
    }

    @Override
    public RealmObjectSchema createRealmObjectSchema(Class<? extends RealmModel> clazz, RealmSchema schema) {
        // Each method checks before forwarding, so the wrapped mediator never receives a class
        // outside allowedClasses.
        checkSchemaHasClass(clazz);
        return originalMediator.createRealmObjectSchema(clazz, schema);
    }

    @Override
    public Table createTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm) {
        checkSchemaHasClass(clazz);
        return originalMediator.createTable(clazz, sharedRealm);
    }

    @Override
    public io.realm.internal.ColumnInfo validateTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm, boolean checkForIssues) {
        checkSchemaHasClass(clazz);
        return originalMediator.validateTable(clazz, sharedRealm, checkForIssues);
    }

    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        checkSchemaHasClass(clazz);
        return originalMediator.getTableName(clazz);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, io.realm.internal.ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        checkSchemaHasClass(clazz);
        return originalMediator.newInstance(clazz, baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return allowedClasses;
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The check uses the class from Util.getOriginalModelClass for the object's runtime class, not the runtime
        // class as is.
        checkSchemaHasClass(Util.getOriginalModelClass(obj.getClass()));
        return originalMediator.copyOrUpdate(realm, obj, update, cache);
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        checkSchemaHasClass(Util.getOriginalModelClass(realmObject.getClass()));
        return originalMediator.createDetachedCopy(realmObject, maxDepth, cache);
    }

    @Override
    public boolean transformerApplied() {
        // With no wrapped mediator, this reports true.
        return originalMediator == null ? true : originalMediator.transformerApplied();
    }

    /**
     * Throws IllegalArgumentException, naming the class, for anything not in allowedClasses.
     */
    private void checkSchemaHasClass(Class<? extends RealmModel> clazz) {
        if (!allowedClasses.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }
}
