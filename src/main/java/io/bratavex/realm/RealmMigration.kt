/*
 * Upgrades the stored Realm schema one version at a time, starting from oldVersion. Only version 1
 * has a step, which adds City.groupId.
 */
package io.bratavex.realm

import io.realm.DynamicRealm

class RealmMigration : io.realm.RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        val schema = realm.schema

        var version = oldVersion

        // Version 1 -> 2: City gets a groupId field.
        if (version == 1L) {
            schema.get("City").addField("groupId", Long::class.java)
            version++
        }
    }
}
