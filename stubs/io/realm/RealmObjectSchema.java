// Stand-in for Realm Java 2.x's io.realm.RealmObjectSchema. A store holds instances of the model class
// itself, so each field of the class is already a column: adding one checks that the class declares it.
package io.realm;

import java.lang.reflect.Field;

public class RealmObjectSchema {

    private final Class<?> clazz;

    RealmObjectSchema(Class<?> clazz) {
        this.clazz = clazz;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        Field field = Realm.Store.field(clazz, fieldName);
        if (field.getType() != fieldType) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of " + clazz.getSimpleName() + " is a " + field.getType() + ", not a " + fieldType);
        }
        return this;
    }
}
