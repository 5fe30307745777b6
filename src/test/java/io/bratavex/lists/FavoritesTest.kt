/*
 * Drives the favourites list through one Robolectric test. The app is launched with city 1 and
 * located, and the list is opened from the home toolbar. While the list is shown, favourites are
 * stored through the app's favourite service. The test then checks the rows, the manual-sort
 * preference, the Realm order after a drag and a swipe, and the return home. Two private helpers
 * read favourites straight from Realm and cut row texts down to station names. All steps share one
 * activity, its views and the stored favourites, so each assertion relies on the ones before it.
 */
package io.bratavex.lists

import android.support.v7.widget.RecyclerView
import android.widget.ImageButton
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils
import io.bratavex.AppRun
import io.bratavex.AppRun.all
import io.bratavex.AppRun.find
import io.bratavex.R
import io.bratavex.onboarding.Ui
import io.bratavex.model.Favorite
import io.bratavex.presentation.mvp.favorites.FavoritesAdapter
import io.bratavex.presentation.mvp.favorites.FavoritesView
import io.bratavex.presentation.mvp.home.HomeView
import io.bratavex.presentation.mvp.home.view_station.HomeViewStationView
import io.bratavex.presentation.view.toolbar.ToolbarFavoritesView
import io.bratavex.presentation.view.toolbar.ToolbarHomeView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Favourites from the home toolbar, from a launch with Lyon chosen, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {

    /**
     * Ui.finish ends the activities the test started and makes the server answer again, so the
     * next test starts clean.
     */
    @After
    fun finish() = Ui.finish()

    @Test
    fun favoritesListSortsReordersRemovesAndGoesHomeOnTheChosenOne() {
        val activity = AppRun.launch(cityId = 1).get()
        val decor = activity.window.decorView
        // The tutorial covers home on this launch, so back has to dismiss it before the locate
        // button can be used.
        activity.onBackPressed() // the home tutorial
        Ui.allowLocation()
        // The list is expected in distance order later, so the user is located first: permission
        // granted, then the locate button clicked.
        find(decor, HomeView::class.java)!!.locateFab.performClick()
        AppRun.settle(1000)
        val home = find(decor, ToolbarHomeView::class.java)!!
        // The button is picked by its position among the toolbar's image buttons, so a button
        // added before it would shift this index.
        val favoritesButton = all(home, ImageButton::class.java)[2]
        favoritesButton.performClick()
        AppRun.settle(1000)
        val view = find(decor, FavoritesView::class.java)!!
        // With no favourites, the only text in the list view is the empty message.
        assertEquals(listOf(activity.getString(R.string.favorites_empty_message)), AppRun.texts(view))

        // Favourites stored meanwhile (Part-Dieu, Bellecour, Croix-Rousse) show at once, by distance.
        val favorites = AppRun.component.favoriteService()
        // The favourites are stored while the list is already open, so the rows below prove the
        // view follows stored changes without being reopened.
        for (id in listOf(103L, 101L, 104L)) { favorites.toggle(id); AppRun.settle(300) }
        AppRun.settle(700)
        val rows = find(view, RecyclerView::class.java)!!
        // Distance order puts 746 m before 1.3 km before 1.9 km, whatever the toggle order. A
        // count of 0 takes the singular "bike".
        assertEquals(listOf("Bellecour", "746 m", "12", "bikes", "Croix-Rousse", "1.3 km", "15", "bikes",
                "Part-Dieu", "1.9 km", "0", "bike"), AppRun.texts(rows))

        // The overflow menu switches to the stored order, kept; the tutorial shows with two or more.
        find(find(decor, ToolbarFavoritesView::class.java)!!, ImageButton::class.java)!!.performClick()
        AppRun.settle(800)
        // Manual order is the order the stations were toggled in (103, 101, 104), not their
        // distance order.
        Ui.tap(activity, activity.getString(R.string.favorites_sort_manual))
        assertEquals(listOf("Part-Dieu", "Bellecour", "Croix-Rousse"), names(rows))
        // getBoolean falls back to true, so false here means the choice was actually written to
        // preferences.
        assertFalse(AppRun.prefs().getBoolean("favorite.is_sorting_automatic", true))
        assertTrue(AppRun.texts(decor).contains(activity.getString(R.string.tutorial_favourites_reorder)))
        // Back closes the reorder tutorial, not the list: the rows are still used below.
        activity.onBackPressed()
        AppRun.settle(800)
        assertFalse(AppRun.texts(decor).contains(activity.getString(R.string.tutorial_favourites_reorder)))

        // A drop of the last row on top stores the new order; a swipe removes a favourite.
        val adapter = WrapperAdapterUtils.findWrappedAdapter(rows.adapter, FavoritesAdapter::class.java)
        // Moving the last row (104) to the top gives stored orders 104:1, 103:2 and 101:3, so rows
        // show in ascending order value.
        adapter.onMoveItem(2, 0)
        AppRun.settle(800)
        // stored() sorts by its "id:order" text, so this list is in station id order, not row
        // order.
        assertEquals(listOf("101:3", "103:2", "104:1"), stored())
        assertEquals(listOf("Croix-Rousse", "Part-Dieu", "Bellecour"), names(rows))
        // The holder must be laid out at position 1; otherwise the null result fails the cast.
        val holder = rows.findViewHolderForAdapterPosition(1) as FavoritesAdapter.ViewHolder
        // The swipe result is run the way the swipe manager would run it: the action first, then
        // the end of the slide.
        adapter.onSwipeItem(holder, 1, SwipeableItemConstants.RESULT_SWIPED_LEFT)!!.apply { performAction(); slideAnimationEnd() }
        AppRun.settle(800)
        // Removing Part-Dieu (103) leaves 101:3 and 104:1 as they were: the remaining orders are
        // not renumbered.
        assertEquals(listOf("101:3", "104:1"), stored())
        assertEquals(listOf("Croix-Rousse", "Bellecour"), names(rows))

        // Choosing one goes back home on that station.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppRun.settle(1500)
        // Picking a row closes the favourites view before home shows that station.
        assertTrue(find(decor, FavoritesView::class.java) == null)
        assertTrue(AppRun.texts(find(decor, HomeViewStationView::class.java)!!).contains("Croix-Rousse"))

        // Reopened, the list keeps the manual sorting and its order.
        favoritesButton.performClick()
        AppRun.settle(1000)
        // The view and its RecyclerView are looked up again, since reopening the list creates them
        // anew.
        assertEquals(listOf("Croix-Rousse", "Bellecour"), names(find(find(decor, FavoritesView::class.java)!!, RecyclerView::class.java)!!))

        // Tapped again while it fades out, the menu stays closed and back leaves the list.
        activity.onBackPressed() // the station tutorial
        val overflow = find(find(decor, ToolbarFavoritesView::class.java)!!, ImageButton::class.java)!!
        // The choreographer is paused so the menu's fade runs on the clock. The second overflow
        // click then lands while the menu is still fading out.
        Ui.paced {
            overflow.performClick()
            Ui.advance(400)
            Ui.tap(activity, activity.getString(R.string.favorites_sort_manual))
            overflow.performClick()
            // 400 ms is 8 frames of 50 ms, enough for the fade to end before pacing stops.
            Ui.advance(400)
        }
        // A single back must close the list itself, which it can only do if the menu did not
        // reopen.
        activity.onBackPressed()
        AppRun.settle(1000)
        assertTrue(find(decor, FavoritesView::class.java) == null)
    }

    /**
     * All Favorite rows come straight from Realm, not from the adapter, so the stored order is
     * checked independently of the UI.
     */
    private fun stored() = AppRun.component.realm().where(Favorite::class.java).findAll()
            .map { "${it.stationId}:${it.order}" }.sorted()

    /**
     * Keeps texts whose first character is a letter and drops the "bike"/"bikes" labels. Distances
     * and counts start with a digit, so they are dropped too, e.g. "Bellecour", "746 m", "12",
     * "bikes" gives "Bellecour".
     */
    private fun names(rows: RecyclerView) = AppRun.texts(rows).filter { it[0].isLetter() && it != "bikes" && it != "bike" && !it.endsWith(" km") }
}
