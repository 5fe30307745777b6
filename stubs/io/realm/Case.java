// Stand-in for Realm Java 2.x's io.realm.Case: how string conditions compare letters.
package io.realm;

public enum Case {
    INSENSITIVE
}
