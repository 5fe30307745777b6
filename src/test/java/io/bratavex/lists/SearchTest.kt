/*
 * Drives station search from the home toolbar in one Robolectric test. The search screen is
 * opened, the activity is re-created, and all views are looked up again on the new instance.
 * Queries are typed into the EditText, and the shown texts are compared before and after the user
 * is located. Finally a result is picked, and the test checks that home shows that station and
 * centres the map on it.
 */
package io.bratavex.lists

import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.ImageButton
import io.bratavex.AppRun
import io.bratavex.AppRun.all
import io.bratavex.AppRun.find
import io.bratavex.R
import io.bratavex.onboarding.Ui
import io.bratavex.presentation.mvp.home.HomeView
import io.bratavex.presentation.mvp.home.view_station.HomeViewStationView
import io.bratavex.presentation.mvp.search.SearchView
import io.bratavex.presentation.view.toolbar.ToolbarHomeView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Search from the home toolbar, from a launch with Lyon chosen, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    /**
     * Ends the activities this test started and makes the server answer again.
     */
    @After
    fun finish() = Ui.finish()

    @Test
    fun searchFindsTheCityStationsAndGoesHomeOnTheChosenOne() {
        val controller = AppRun.launch(cityId = 1)
        controller.get().onBackPressed() // the home tutorial
        // The search button is taken as the first image button of the home toolbar.
        all(find(controller.get().window.decorView, ToolbarHomeView::class.java)!!, ImageButton::class.java)[0].performClick()
        AppRun.settle(800)
        // turning the device re-creates the activity on the search screen
        controller.recreate()
        AppRun.settle(800)
        val activity = controller.get()
        val decor = activity.window.decorView
        val searchButton = all(find(decor, ToolbarHomeView::class.java)!!, ImageButton::class.java)[0]
        val search = find(decor, SearchView::class.java)!!
        val edit = find(decor, EditText::class.java)!!
        // The search screen survives re-creation and still shows its empty message.
        assertTrue(AppRun.texts(search).contains(activity.getString(R.string.search_empty_message)))

        // No location yet: names or addresses, whatever the case, sorted by name and without distance.
        fun type(query: String): List<String> { edit.setText(query); AppRun.settle(1000); return AppRun.texts(search) }
        // "PLACE" matches every station through its address, in any case. Rows come in
        // station-name order (Bellecour, Brotteaux, Croix-Rousse, Hôtel de Ville, Vieux Lyon),
        // each as name then address, with no distance.
        assertEquals(listOf("Bellecour", "Place Bellecour", "Brotteaux", "Place Jules Ferry", "Croix-Rousse",
                "Place de la Croix-Rousse", "Hôtel de Ville", "Place des Terreaux", "Vieux Lyon", "Place Saint-Jean"), type("PLACE"))
        assertEquals(listOf(activity.getString(R.string.search_no_results_message)), type("zzz"))
        // Clearing the query brings back the empty message, not the no-results one.
        assertEquals(listOf(activity.getString(R.string.search_empty_message)), type(""))

        // With the user located (the stand-in's IP location, Lyon's centre): sorted by distance.
        activity.onBackPressed()
        AppRun.settle(800)
        Ui.allowLocation()
        find(decor, HomeView::class.java)!!.locateFab.performClick()
        AppRun.settle(1000)
        // searchButton was taken from the re-created activity, so it is still the shown toolbar's
        // button.
        searchButton.performClick()
        AppRun.settle(800)
        val reopenedSearch = find(decor, SearchView::class.java)!!
        // Once located, each row gains a third text, its distance, and rows sort by it: 367 m, 690
        // m, 746 m, 1.3 km, 1.9 km.
        assertEquals(listOf("Hôtel de Ville", "Place des Terreaux", "367 m", "Vieux Lyon", "Place Saint-Jean", "690 m",
                "Bellecour", "Place Bellecour", "746 m", "Croix-Rousse", "Place de la Croix-Rousse", "1.3 km",
                "Brotteaux", "Place Jules Ferry", "1.9 km"),
                run { find(decor, EditText::class.java)!!.setText("place"); AppRun.settle(1000); AppRun.texts(reopenedSearch) })

        // Choosing a result goes back home on that station.
        find(reopenedSearch, RecyclerView::class.java)!!.getChildAt(3).performClick()
        AppRun.settle(1500)
        assertTrue(find(decor, SearchView::class.java) == null)
        val panel = find(decor, HomeViewStationView::class.java)!!
        assertTrue(panel.isShown && AppRun.texts(panel).contains("Croix-Rousse"))
        // The map camera must target latitude 45.7745 within 1e-4.
        assertEquals(45.7745, AppRun.map(decor).cameraPosition.target.latitude, 1e-4)
    }
}
