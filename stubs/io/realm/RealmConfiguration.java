// Stand-in for Realm Java 2.x's io.realm.RealmConfiguration: the name of an in-memory store and the factory
// of Rx Observables. The store starts at the given schema version, so the migration is not kept.
package io.realm;

import io.realm.rx.RealmObservableFactory;
import io.realm.rx.RxObservableFactory;

public class RealmConfiguration {

    private final String name = "default.realm";
    private final RxObservableFactory rxFactory = new RealmObservableFactory();

    private RealmConfiguration() {
    }

    public String getRealmFileName() {
        return name;
    }

    public RxObservableFactory getRxFactory() {
        return rxFactory;
    }

    public static class Builder {

        public Builder() {
            if (Realm.applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
