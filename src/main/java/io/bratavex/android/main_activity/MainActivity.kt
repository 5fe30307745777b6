/*
 * Hosts the app's single screen stack over a full-screen map, with the toolbar, overflow menu and
 * tutorial overlays stacked in one FrameLayout. onCreate first builds a Mortar scope that holds
 * five handler services and a Dagger component. It then injects the four services, builds the
 * views, attaches each handler to its view, picks the first screen and creates the Navigator.
 * Later lifecycle callbacks are forwarded to the navigator delegate, the MapView and
 * AppStateService. onDestroy detaches every handler, and it destroys the scope only when the
 * activity is finishing.
 */
package io.bratavex.android.main_activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.TargetApi
import android.app.ActivityManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.VectorDrawable
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout

import architect.NavigatorView
import architect.Navigator
import architect.ScreenPath
import architect.ViewTransition

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer

import mortar.bundler.BundleServiceRunner

import javax.inject.Inject

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.custom.customView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

import io.bratavex.R
import io.bratavex.architect.Parceler
import io.bratavex.dev.DevAccessPoint
import io.bratavex.dev.isEnabled
import io.bratavex.extension.hideKeyboard
import io.bratavex.extension.markInvisible
import io.bratavex.extension.markVisible
import io.bratavex.global.Analytics
import io.bratavex.global.Configuration
import io.bratavex.java.DaggerService
import io.bratavex.presentation.handler.ActivityHandler
import io.bratavex.presentation.handler.MapHandler
import io.bratavex.presentation.handler.ToolbarHandler
import io.bratavex.presentation.handler.ToolbarOverflowMenuHandler
import io.bratavex.presentation.handler.TutorialHandler
import io.bratavex.presentation.mvp.home.HomePresenter
import io.bratavex.presentation.mvp.home.HomeScreen
import io.bratavex.presentation.mvp.onboarding.OnBoardingScreen
import io.bratavex.presentation.mvp.onboarding.OnBoardingView
import io.bratavex.presentation.resource.Color
import io.bratavex.presentation.resource.color
import io.bratavex.presentation.resource.tr
import io.bratavex.presentation.view.main_activity.TutorialView
import io.bratavex.presentation.view.toolbar.ToolbarOverflowMenuView
import io.bratavex.presentation.view.toolbar.ToolbarView
import io.bratavex.service.AppStateService
import io.bratavex.service.OnBoardingService
import io.bratavex.service.UpdateService

class MainActivity : AppCompatActivity() {
    /**
     * View fields are assigned inside buildContentView, so reading any of them before setupView
     * runs throws an uninitialized-property exception.
     */
    private lateinit var rootView: FrameLayout
    private lateinit var toolbarView: ToolbarView
    private lateinit var toolbarShadowView: View
    private lateinit var mapView: MapView
    private lateinit var navigatorView: NavigatorView
    private lateinit var toolbarOverflowMenuView: ToolbarOverflowMenuView
    private lateinit var tutorialView: TutorialView
    private lateinit var onBoardingView: OnBoardingView

    /**
     * Handlers come from the Mortar scope in onCreate, are attached once their views exist, and
     * are detached from the same views in onDestroy.
     */
    private lateinit var activityHandler: ActivityHandler
    private lateinit var mapHandler: MapHandler
    private lateinit var toolbarHandler: ToolbarHandler
    private lateinit var toolbarOverflowMenuHandler: ToolbarOverflowMenuHandler
    private lateinit var tutorialHandler: TutorialHandler

    /**
     * The injected fields are filled by the inject call in onCreate and must not be read before
     * it.
     */
    @Inject
    lateinit var appStateService: AppStateService
    @Inject
    lateinit var devAccess: DevAccessPoint
    @Inject
    lateinit var onBoardingService: OnBoardingService
    @Inject
    lateinit var updateService: UpdateService

    /**
     * The scope is null until onCreateScope returns and again after a finishing onDestroy;
     * getSystemService falls back to the system services while it is null.
     */
    private var scope: mortar.MortarScope? = null
    private lateinit var navigator: Navigator

    // Services registered in the activity scope take precedence over the system ones
    override fun getSystemService(name: String): Any? =
            if (scope?.hasService(name) ?: false) scope!!.getService(name) else super.getSystemService(name)

    /**
     * The order matters: scope, then injection, then views, then handler attachment, then the
     * navigator, because each step reads fields set by the one before.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Paired with setActivity(null) in onDestroy.
        Analytics.setActivity(this)

        // setupActivityTask uses TaskDescription and VectorDrawable, which are Lollipop APIs.
        if (Configuration.IS_LOLLIPOP_OR_HIGHER) {
            setupActivityTask()
        }

        // The map SDK is initialized only when Play services report SUCCESS; any other result
        // skips initialization.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            MapsInitializer.initialize(this)
        }

        // onCreateScope calls back into createNavigator and configureScope below to populate the
        // scope it returns.
        scope = architect.commons.ActivityArchitector.onCreateScope(this, savedInstanceState, object : architect.commons.Architected {
            override fun createNavigator(): Navigator {
                val navigator = Navigator(Parceler())

                // Registers a default transition plus two named ones, "slide_bottom" and "fade",
                // which screens can refer to by name.
                navigator.transitions().apply {
                    setDefault(architect.commons.transition.StandardTransition())
                    add("slide_bottom", object : ViewTransition<View, View> {
                        // The interpolator set on the AnimatorSet applies to every child animator.
                        // Separate play() calls start together because they have no ordering
                        // between them.
                        override fun performTransition(incomingView: View, outgoingView: View?, direction: Int, transition: AnimatorSet) {
                            transition.interpolator = AccelerateDecelerateInterpolator()

                            if (direction == ViewTransition.DIRECTION_FORWARD) {
                                // Forward: the set's 300 ms duration overrides both children. With
                                // an incoming height of 800 px, translationY runs from 800 to 0
                                // while alpha runs from 0 to 1.
                                transition.setDuration(300).play(ObjectAnimator.ofFloat(incomingView, View.TRANSLATION_Y, incomingView.height.toFloat(), 0f))
                                transition.play(ObjectAnimator.ofFloat(incomingView, View.ALPHA, 0f, 1f))
                            } else {
                                // Backward: a single value is the end value, so the outgoing view
                                // slides from its current offset down by the incoming view's
                                // height. No set duration is given here, so the children keep
                                // their own timings.
                                val slideAnimator = ObjectAnimator
                                        .ofFloat(outgoingView, View.TRANSLATION_Y, incomingView.height.toFloat())
                                        .setDuration(300)
                                transition.play(slideAnimator)
                                // The fade starts at 100 ms and lasts 200 ms, so it ends at 300 ms
                                // together with the slide.
                                transition.play(ObjectAnimator.ofFloat(outgoingView, View.ALPHA, 1f, 0f).apply {
                                    startDelay = 100
                                    setDuration(200)
                                })
                            }
                        }
                    })
                    // Crossfade: the incoming view goes from 0 to 1 alpha while the outgoing view
                    // goes from 1 to 0, both over 300 ms.
                    add("fade", object : ViewTransition<View, View> {
                        override fun performTransition(incomingView: View, outgoingView: View?, direction: Int, transition: AnimatorSet) {
                            transition.interpolator = AccelerateDecelerateInterpolator()
                            transition.setDuration(300).play(ObjectAnimator.ofFloat(incomingView, View.ALPHA, 0f, 1f))
                            transition.play(ObjectAnimator.ofFloat(outgoingView, View.ALPHA, 1f, 0f))
                        }
                    })
                }

                return navigator
            }

            // Each handler is registered once per scope under its SERVICE_NAME, and those names
            // are what getSystemService and the lookups below resolve. The Dagger component is
            // built on top of the parent scope's app component.
            override fun configureScope(builder: mortar.MortarScope.Builder, parentScope: mortar.MortarScope) {
                builder
                        .withService(MapHandler.SERVICE_NAME, MapHandler())
                        .withService(ActivityHandler.SERVICE_NAME, ActivityHandler())
                        .withService(ToolbarHandler.SERVICE_NAME, ToolbarHandler())
                        .withService(ToolbarOverflowMenuHandler.SERVICE_NAME, ToolbarOverflowMenuHandler())
                        .withService(TutorialHandler.SERVICE_NAME, TutorialHandler())

                DaggerService.configureScope(
                        builder,
                        MainActivityComponent::class.java,
                        DaggerMainActivityComponent.builder()
                                .appComponent(parentScope.getService(DaggerService.SERVICE_NAME))
                                .build()
                )
            }
        })

        // This runs after onCreateScope so that the MainActivityComponent registered in
        // configureScope is available.
        DaggerService.get<MainActivityComponent>(this).inject(this)

        // Each getService result is taken as the type of the field it is assigned to.
        activityHandler = scope!!.getService(ActivityHandler.SERVICE_NAME)
        mapHandler = scope!!.getService(MapHandler.SERVICE_NAME)
        toolbarHandler = scope!!.getService(ToolbarHandler.SERVICE_NAME)
        toolbarOverflowMenuHandler = scope!!.getService(ToolbarOverflowMenuHandler.SERVICE_NAME)
        tutorialHandler = scope!!.getService(TutorialHandler.SERVICE_NAME)

        // mapView is assigned here, so MapView.onCreate must come after this call.
        setupView()

        // MapView needs its lifecycle forwarded by hand. The other forwards are in onResume,
        // onPause, onSaveInstanceState, onLowMemory and onDestroy.
        mapView.onCreate(savedInstanceState)

        activityHandler.attach(this)
        mapHandler.attach(mapView)
        toolbarHandler.attach(toolbarView)
        toolbarOverflowMenuHandler.attach(toolbarOverflowMenuView)
        tutorialHandler.attach(tutorialView)

        // With onboarding, updates are disabled and the toolbar is hidden. Otherwise updates run
        // and HomeScreen opens. An intent extra "station_id" of 42 becomes withStationId(42); the
        // default -1 means no station, and 0 counts as a valid id.
        val initialScreen: ScreenPath = if (onBoardingService.shouldShowOnBoarding()) {
            updateService.disable()
            hideToolbar()
            OnBoardingScreen()
        } else {
            updateService.run()
            val screen = HomeScreen()
            val stationId = intent.getLongExtra("station_id", -1)
            if (stationId >= 0) {
                screen.withStationId(stationId)
            }
            screen
        }

        // The navigator is assigned last, and every lifecycle method below calls it.
        navigator = architect.commons.ActivityArchitector.onCreateNavigator(this, scope, savedInstanceState, navigatorView, initialScreen)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // The intent is forwarded to the navigator delegate before the station extra is examined.
        navigator.delegate().onNewIntent(intent)

        // This is the same extra and the same non-negative test as in onCreate.
        val stationId = intent.getLongExtra("station_id", -1)
        if (stationId >= 0) {
            // If backToRoot returns true, the toolbar is reset and the keyboard hidden. Otherwise the
            // station is passed to the activity handler's callback.
            if (navigator.backToRoot(HomePresenter.Result(stationId))) {
                toolbarView.resetScreen()
                navigatorView.hideKeyboard()
            } else {
                // The station id goes to whatever callback is currently stored on the activity
                // handler.
                activityHandler.didSelectStationFromNotification.invoke(stationId)
            }
        }
    }

    /**
     * Mortar bundle services are saved first, then the navigator's state, then the map's.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        BundleServiceRunner.getBundleServiceRunner(scope).onSaveInstanceState(outState)

        navigator.delegate().onSaveInstanceState(outState)

        mapView.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()

        // onStart and onStop forward to the navigator delegate symmetrically; onStop calls it
        // before super.
        navigator.delegate().onStart()
    }

    override fun onResume() {
        super.onResume()

        mapView.onResume()

        appStateService.onResume()
    }

    /**
     * The map and app state are paused before super, mirroring the order in onResume.
     */
    override fun onPause() {
        mapView.onPause()

        appStateService.onPause()

        super.onPause()
    }

    override fun onStop() {
        navigator.delegate().onStop()

        super.onStop()
    }

    /**
     * Each handler is detached from the same object it was attached to in onCreate.
     */
    override fun onDestroy() {
        Analytics.setActivity(null)

        activityHandler.detach(this)
        mapHandler.detach(mapView)
        toolbarHandler.detach(toolbarView)
        toolbarOverflowMenuHandler.detach(toolbarOverflowMenuView)
        tutorialHandler.detach(tutorialView)

        mapView.onDestroy()

        navigator.delegate().onDestroy()

        // The scope is destroyed and cleared only when isFinishing is true; otherwise it is left
        // alive.
        if (isFinishing) {
            scope?.destroy()
            scope = null
        }

        Analytics.flush()

        super.onDestroy()
    }

    /**
     * The dev access point gets first claim on back presses when it is enabled. The navigator
     * comes next, and only an unconsumed press reaches the default behaviour.
     */
    override fun onBackPressed() {
        if (devAccess.isEnabled && devAccess.onBackPressed(this)) {
            return
        }

        if (!navigator.delegate().onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()

        mapView.onLowMemory()
    }

    /**
     * When dev access is enabled, the built view is handed to devAccess.wrapContentView instead of
     * setContentView.
     */
    private fun setupView() {
        if (devAccess.isEnabled) {
            devAccess.wrapContentView(this, buildContentView())
        } else {
            setContentView(buildContentView())
        }
    }

    /**
     * The root FrameLayout holds a vertical column: the toolbar, then a frame with the map, the
     * navigator and the shadow. The overflow menu and tutorial are added later at full size, so
     * they draw above the column.
     */
    private fun buildContentView(): View {
        rootView = FrameLayout(this).apply {
            verticalLayout {
                layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
                // clipChildren false lets children draw outside their bounds, for example during
                // screen transitions.
                clipChildren = false

                toolbarView = customView<ToolbarView>(R.style.Toolbar) {
                    layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
                }

                frameLayout {
                    layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
                    clipChildren = false

                    mapView = MapView(this@MainActivity).apply {
                        layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
                    }
                    addView(mapView)

                    navigatorView = NavigatorView(this@MainActivity).apply {
                        layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
                    }
                    navigatorView.clipChildren = false
                    addView(navigatorView)

                    // The shadow is added last in the inner frame, so it is drawn over the map and
                    // navigator as an 8.5dp strip at the top.
                    toolbarShadowView = view {
                        layoutParams = FrameLayout.LayoutParams(matchParent, dip(8.5f))
                        backgroundResource = R.drawable.toolbar_shadow
                    }
                }
            }

            toolbarOverflowMenuView = customView<ToolbarOverflowMenuView> {
                layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
            }

            tutorialView = customView<TutorialView> {
                layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
            }
        }
        return rootView
    }

    /**
     * The toolbar and its shadow are always shown or hidden together.
     */
    fun showToolbar() {
        toolbarView.markVisible()
        toolbarShadowView.markVisible()
    }

    fun hideToolbar() {
        toolbarView.markInvisible()
        toolbarShadowView.markInvisible()
    }

    /**
     * Renders the vector logo into an ARGB_8888 bitmap at its intrinsic size, then sets it with
     * the app name and color as the task's label, icon and color.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun setupActivityTask() {
        val taskDrawable = ContextCompat.getDrawable(this, R.drawable.task_logo) as VectorDrawable
        val taskBitmap = Bitmap.createBitmap(
                taskDrawable.intrinsicWidth,
                taskDrawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888)
        val canvas = Canvas(taskBitmap)
        taskDrawable.setBounds(0,0, canvas.width, canvas.height)
        taskDrawable.draw(canvas)

        val taskDescription = ActivityManager.TaskDescription(
                tr(this, R.string.app_name),
                taskBitmap,
                ContextCompat.getColor(this, R.color.cyan_dark))

        setTaskDescription(taskDescription)
    }

    /**
     * The statusBarColor setter is Lollipop-only, so on older versions these calls do nothing.
     */
    fun showTutorialStatusBar() {
        if (Configuration.IS_LOLLIPOP_OR_HIGHER) {
            toggleTutorialStatusBar(true)
        }
    }

    fun hideTutorialStatusBar() {
        if (Configuration.IS_LOLLIPOP_OR_HIGHER) {
            toggleTutorialStatusBar(false)
        }
    }

    /**
     * true selects the tutorial status bar color; false restores CYAN_DARK.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun toggleTutorialStatusBar(isTutorial: Boolean) {
        window.statusBarColor = color(if (isTutorial) Color.TUTORIAL_STATUS_BAR else Color.CYAN_DARK)
    }
}
