package io.bratavex.realm

import android.app.Application
import android.os.Looper
import io.bratavex.extension.findAllAsyncRx
import io.bratavex.extension.findAllSortedAsyncRx
import io.bratavex.model.City
import io.bratavex.model.Favorite
import io.bratavex.model.Station
import io.realm.Case
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmConfiguration
import io.realm.RealmResults
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RealmStandInRunTest {

    private fun open(name: String, version: Long): Realm {
        Realm.init(RuntimeEnvironment.getApplication())
        return Realm.getInstance(RealmConfiguration.Builder().name(name).schemaVersion(version).migration(RealmMigration()).build())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun cityAndStationsAreFoundSortedFilteredUpsertedAndDeleted() {
        val realm = open("run.realm", 2)
        val stations = realm.where(Station::class.java).findAll()
        var changes = 0
        stations.addChangeListener(RealmChangeListener<RealmResults<Station>> { changes++ })

        realm.executeTransaction {
            it.copyToRealmOrUpdate(listOf(City(7, 0, "Lyon", "Velov", "FR", 45.76, 4.83)))
            it.copyToRealmOrUpdate(listOf(
                    Station(3, 5, 2, 45.76, 4.83, "Bellecour", "Place Bellecour", true),
                    Station(1, 0, 9, 45.75, 4.84, "Perrache", "Cours de Verdun", true),
                    Station(2, 1, 1, 48.85, 2.35, "Paris", "Rue de Rivoli", true)))
        }
        assertEquals(1, changes)
        assertEquals(listOf(3L, 1L, 2L), stations.map { it.id })

        // Sorted (async, through the app's Rx extension) and filtered queries.
        var sorted: List<String>? = null
        realm.where(Station::class.java).findAllSortedAsyncRx("name").subscribe { sorted = it.map { s -> s.name } }
        idle()
        assertEquals(listOf("Bellecour", "Paris", "Perrache"), sorted)
        var inArea: List<Long>? = null
        realm.where(Station::class.java).between("latitude", 45.0, 46.0).between("longitude", 4.0, 5.0)
                .findAllAsyncRx().subscribe { inArea = it.map { s -> s.id } }
        idle()
        assertEquals(listOf(3L, 1L), inArea)
        assertEquals(listOf(1L, 2L), realm.where(Station::class.java)
                .contains("name", "PERR", Case.INSENSITIVE).or().contains("address", "rivoli", Case.INSENSITIVE).findAll().map { it.id })
        assertEquals("Lyon", realm.where(City::class.java).equalTo("id", 7L).findFirst()!!.name)

        // Upsert by @PrimaryKey, then delete: the live results follow each commit.
        realm.executeTransaction { it.copyToRealmOrUpdate(listOf(Station(3, 0, 8, 45.76, 4.83, "Bellecour", "Place Bellecour", false))) }
        assertEquals(3, stations.size)
        assertEquals(8, realm.where(Station::class.java).equalTo("id", 3L).findFirst()!!.bikes)
        val detached = realm.copyFromRealm(stations[0])
        realm.executeTransaction { it.where(Station::class.java).equalTo("id", 3L).findFirst()!!.deleteFromRealm() }
        assertEquals(3, changes)
        assertEquals(listOf(1L, 2L), stations.map { it.id })
        assertNull(realm.where(Station::class.java).equalTo("id", 3L).findFirst())
        assertEquals(8, detached.bikes)

        // An async transaction runs off the main thread and reports on it; a Realm listener fires.
        var realmChanges = 0
        realm.addChangeListener(RealmChangeListener<Realm> { realmChanges++ })
        var done = false
        realm.executeTransactionAsync(Realm.Transaction { it.copyToRealm(Favorite(1, 7, 4)) }, Realm.Transaction.OnSuccess { done = true }, null)
        for (i in 0..200) { if (done) break; Thread.sleep(10); idle() }
        assertTrue(done)
        assertEquals(1, realmChanges)
        assertEquals(4L, realm.where(Favorite::class.java).equalTo("cityId", 7L).max("order")!!.toLong())
        realm.close()
        assertTrue(realm.isClosed)
        assertFalse(stations.isValid)
    }

    @Test
    fun migrationRunsWhenTheSchemaVersionRises() {
        val old = open("migrated.realm", 1)
        old.executeTransaction { it.copyToRealm(City(1, 0, "Caen", "", "FR", 49.18, -0.37)) }
        old.close()
        val migrated = open("migrated.realm", 2)
        assertEquals(0L, migrated.where(City::class.java).findFirst()!!.groupId)
        migrated.close()
    }
}
