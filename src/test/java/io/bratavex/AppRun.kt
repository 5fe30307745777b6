package io.bratavex

import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.bratavex.android.app.App
import io.bratavex.android.main_activity.MainActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import io.bratavex.model.City
import io.bratavex.model.addition.StationWithAdditions
import io.bratavex.rx.RxDataStream
import io.realm.Realm
import rx.plugins.RxJavaHooks
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.net.URI
import java.io.FileOutputStream

/**
 * Runs the app as Android would: the server stand-in (stubs/server) on this machine, App and
 * MainActivity from the manifest under Robolectric, then the screen's texts and a screenshot.
 */
object AppRun {

    const val PLAY_SERVICES = "com.google.android.gms"

    /** The activities that a test started, to be ended by Ui.finish(). */
    val started = LinkedHashSet<ActivityController<MainActivity>>()

    /** The stand-in's data folder of this JVM: a copy of stubs/server/data that tests may edit. */
    val data: File by lazy { startServer() }

    private fun startServer(): File {
        // one server a JVM, though each Robolectric sandbox loads this class anew; the build gives
        // bratavex.base_url a free port, so that the app reads it whenever it first does
        System.getProperty("bratavex.server_data")?.let { return File(it) }
        val dir = createTempDir("bratavex-server")
        File("stubs/server/data").copyRecursively(dir, overwrite = true)
        val port = URI(System.getProperty("bratavex.base_url")).port
        server.StubServer.start(port, dir)
        System.setProperty("bratavex.server_data", dir.path)
        // the app's absolute http://ip-api.com/json reaches the stand-in through the JVM's proxy setting
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", "$port")
        return dir
    }

    /**
     * Runs [job], then gives the stand-in its shipped data and working answers back (its folder is shared
     * by the tests of a sandbox), and RxJava its own schedulers.
     */
    fun withServerData(job: () -> Unit) {
        try {
            job()
        } finally {
            File("stubs/server/data").copyRecursively(data, overwrite = true)
            serverFails(false)
            RxJavaHooks.reset()
        }
    }

    /** Makes every /api/ answer of the stand-in fail (or work again). */
    fun serverFails(fails: Boolean) {
        val file = File(data, "fail")
        if (fails) file.createNewFile() else file.delete()
    }

    fun prefs() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    val component get() = (RuntimeEnvironment.getApplication() as App).component

    /** An empty database, as after an install on a device with Play services, with the server stand-in running. */
    fun freshInstall() {
        check(data.isDirectory)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = PLAY_SERVICES })
        Realm.deleteRealm(component.realmConfiguration())
    }

    /**
     * Stores the server's cities through the app's CityService and chooses [cityId], as the city picker
     * does, or, not [manually], sets it as the app sets a located city.
     */
    fun chooseCity(cityId: Long, manually: Boolean = true) {
        val loaded = RxDataStream<Boolean>()
        var done = false
        loaded.data.subscribe { done = true }
        component.cityService().updateCities(loaded)
        settleUntil { done }
        val city = component.realm().where(City::class.java).equalTo("id", cityId).findFirst()
        component.cityService().registerCity(component.realm().copyFromRealm(city!!), manually)
    }

    /**
     * Launches MainActivity; with [cityId] the city is chosen beforehand, as after onboarding.
     * A [fresh] launch starts from an empty database, as after an install.
     */
    fun launch(cityId: Long? = null, intent: Intent? = null, fresh: Boolean = true): ActivityController<MainActivity> {
        if (fresh) freshInstall()
        if (cityId != null) chooseCity(cityId)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { started.add(it) }
        settle()
        return controller
    }

    /** Lets the main looper and the app's background work run until it is quiet. */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until [condition] holds (10 s at most). */
    fun settleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) settle(50)
    }

    /** The texts shown on screen, in view order. */
    fun texts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Every view of [type] under [root], [root] first, in view order. */
    fun <T : View> all(root: View, type: Class<T>): List<T> =
            (if (type.isInstance(root)) listOf(type.cast(root)) else emptyList()) +
                    (if (root is ViewGroup) (0 until root.childCount).flatMap { all(root.getChildAt(it), type) } else emptyList())

    /** The first view of [type] under [root]. */
    fun <T : View> find(root: View, type: Class<T>): T? = all(root, type).firstOrNull()

    /** The home map of the MapView under [root], as its getMapAsync hands it on. */
    fun map(root: View): GoogleMap {
        var map: GoogleMap? = null
        find(root, MapView::class.java)!!.getMapAsync { map = it }
        shadowOf(Looper.getMainLooper()).idle()
        return map!!
    }

    /** The markers on the home map (the Play services stand-in draws none), as "name: bikes/stands". */
    fun markers(root: View): List<String> = map(root).markers.map { (it.tag as StationWithAdditions).station }
            .map { "${it.name}: ${it.bikes} bikes / ${it.parkings} stands" }

    /** Saves a PNG of the window under target/screenshots and prints what it shows. */
    fun screenshot(controller: ActivityController<MainActivity>, name: String): List<String> {
        val decor = controller.get().window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val file = File("target/screenshots/$name.png").apply { parentFile.mkdirs() }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = texts(decor)
        println("== $name: ${file.path}\n" + texts.joinToString("\n") { "  $it" } +
                markers(decor).joinToString("") { "\n  [marker] $it" })
        return texts
    }
}
