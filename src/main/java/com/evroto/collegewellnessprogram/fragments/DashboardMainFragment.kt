/*
 * Shows a dashboard: a sponsor banner above a themed list of navigation buttons, built from the
 * school, user and config data that DashboardViewModel publishes. Each onResume registers an
 * observer on the view model's dashboard data and calls fetch. onPause removes that observer, and
 * pull-to-refresh calls fetch again. Each update stores the user's code and role when user data is
 * present, records the school and its colors, reports to the host through DashMainListener, and
 * picks a banner. It then rebuilds the whole button list in populateItems, whose locked or live
 * buttons depend on app type, school, config, code and role. The host activity must implement
 * DashMainListener or attaching fails.
 */
package com.evroto.collegewellnessprogram.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.evroto.collegewellnessprogram.MyApp
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.SettingsReminderActivity
import com.evroto.collegewellnessprogram.api.fireStorage
import com.evroto.collegewellnessprogram.bindable.DashboardButtonItem
import com.evroto.collegewellnessprogram.bindable.DashboardIconButtonItem
import com.evroto.collegewellnessprogram.bindable.DashboardLogoItem
import com.evroto.collegewellnessprogram.models.UserData
import com.evroto.collegewellnessprogram.models.config.AppType
import com.evroto.collegewellnessprogram.models.config.Config
import com.evroto.collegewellnessprogram.models.config.DefaultSponsor
import com.evroto.collegewellnessprogram.models.logging.Event
import com.evroto.collegewellnessprogram.models.school.School
import com.evroto.collegewellnessprogram.models.school.Sponsor
import com.evroto.collegewellnessprogram.util.SchoolTheme
import com.evroto.collegewellnessprogram.util.isEmptyOrBlank
import com.evroto.collegewellnessprogram.util.setSchoolTheme
import com.evroto.collegewellnessprogram.util.schoolTheme
import com.evroto.collegewellnessprogram.util.showNoAccessAdminDialog
import com.evroto.collegewellnessprogram.util.showNoAccessAthleteDialog
import com.evroto.collegewellnessprogram.util.showNoAccessDialog
import com.evroto.collegewellnessprogram.util.showNoSelfAssessmentAccessDialog
import com.evroto.collegewellnessprogram.util.stop
import com.evroto.collegewellnessprogram.util.writeSchoolTheme
import com.evroto.collegewellnessprogram.viewmodels.DashboardViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope on the main dispatcher; the only coroutine it starts is the
 * sponsor logo lookup in setUpSponsor.
 */
class DashboardMainFragment : Fragment(), CoroutineScope {

    /**
     * Assigned in onViewCreated, so onResume and onPause rely on onViewCreated having run first
     * for this instance.
     */
    private lateinit var dashboardViewModel: DashboardViewModel
    /**
     * Created once per fragment instance and attached to the recycler in onViewCreated;
     * populateItems clears and refills it on every data update.
     */
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    /**
     * Holds USER until the first user data arrives; populateItems compares it by exact string
     * equality with ADMIN and SUPERADMIN to decide which admin buttons appear.
     */
    private var userRole: String = USER
    /**
     * Set in onAttach and cleared in onDetach; every call goes through ?. so callbacks that run
     * while detached are skipped.
     */
    private var listener: DashMainListener? = null

    companion object {
        /**
         * Log tag used by all the Log calls in this class.
         */
        const val TAG = "DshMnFrg"

        /**
         * Role string that unlocks both Admin View and Send Push Notification.
         */
        const val SUPERADMIN = "superadmin"

        /**
         * Role string that adds only the Admin View button.
         */
        const val ADMIN = "admin"

        /**
         * Default role, which adds no admin buttons.
         */
        const val USER = "user"
    }

    /**
     * Coroutines launched from this scope run on the main thread. No Job is attached, so nothing
     * here cancels them when the view goes away; the Firebase callbacks check the view themselves.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_dashboard_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the same DashboardViewModel is returned across configuration
        // changes for as long as the fragment lives.
        dashboardViewModel = ViewModelProvider(this).get(DashboardViewModel::class.java)

        val recycler = requireView().findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(this.requireContext())
        // The adapter is reused from the field, so a recreated view shows whatever populateItems
        // last built until the next update arrives.
        recycler.adapter = groupAdapter


        val refresh = requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)
        // A swipe only starts a fetch; the spinner is stopped at the end of populateItems. That
        // only runs while the onResume observer is registered.
        refresh.setOnRefreshListener {
            fetchData()
        }
    }

    /**
     * Registers the observer and then fetches, so the reply to this fetch is already observed; the
     * observer is removed again in onPause.
     */
    override fun onResume() {
        super.onResume()
        // Runs on every dashboard update. The steps set MyApp.code and userRole first, then the
        // theme, then the banner, and populateItems last, because the button list reads all of
        // those values.
        dashboardViewModel.dashboardData().observe(this) { data ->
            data.user?.userData?.let {
                Log.d(TAG, "User Fetched: ${it.displayName}")
                // Stored globally; populateItems compares it with UserData.CODE_ATHLETE and
                // UserData.CODE_GENED to decide whether the athlete buttons are locked.
                MyApp.code = it.code
                userRole = it.role
                // Lets the host show the user's display name.
                listener?.onUserNameFound(it.displayName)

                // Checked on every update with user data, so each such update for which
                // needsInfoTest() returns true starts SettingsReminderActivity.
                if (it.needsInfoTest()) {
                    startActivity(Intent(requireContext(), SettingsReminderActivity::class.java))
                }
            }
            // Stored even when null, so a missing school clears any earlier school in MyApp.
            MyApp.school = data.school
            if (data.school != null) {
                // The school's own background and text colors become the saved theme.
                writeSchoolTheme(data.school!!.bg_color, data.school!!.text_color)
            } else {
                // With no school, the app's colorPrimary resource is used as the background color
                // and white as the text color.
                val primary = ResourcesCompat.getColor(requireContext().resources, R.color.colorPrimary, null)
                // Masking with 0xFFFFFF drops the alpha byte before formatting six uppercase hex
                // digits; for example 0xFF1A2B3C becomes "#1A2B3C".
                val colorCode = String.format("#%06X", 0xFFFFFF and primary)
                writeSchoolTheme(colorCode, "#FFFFFFFF")
            }

            // Read only after writeSchoolTheme has run for this update. When it is null, neither
            // the host nor the recycler is themed.
            val theme = schoolTheme
            theme?.let { themeControl ->
                listener?.onThemeChanged(themeControl)
                // Found again through requireView rather than kept in a field, so the recycler of
                // the current view is themed.
                requireView().findViewById<RecyclerView>(R.id.recycler)?.let {
                    it.setSchoolTheme(themeControl)
                }
            }
            val sponsor = data.school?.sponsor
            // Athlete builds use config.default_sponsor and every other app type uses
            // config.default_sponsor_gened. A missing config or field falls back to an empty
            // DefaultSponsor().
            val defaultSponsor = if (MyApp.appType == AppType.Athlete) {
                data.config?.default_sponsor ?: DefaultSponsor()
            } else {
                data.config?.default_sponsor_gened ?: DefaultSponsor()
            }
            // Three cases. With no school sponsor and isDefault() returning true, the bundled
            // banner is shown. Any school sponsor wins over the default. Otherwise a Sponsor is
            // built from the default's logo and url, as in a school with no sponsor and a GenEd
            // config whose isDefault() is false.
            if (sponsor == null && defaultSponsor.isDefault()) {
                setUpDefaultSponsor()
            } else if (sponsor != null) {
                setUpSponsor(sponsor)
            } else {
                // No school sponsor: show the configured default sponsor instead
                setUpSponsor(Sponsor(true, defaultSponsor.logo, url = defaultSponsor.url))
            }
            // Runs last so the list sees the code, role and theme set above in this same update.
            populateItems(data.school, data.config)
        }
        fetchData()
    }

    /**
     * Only asks the view model to load; results arrive through the observer registered in
     * onResume.
     */
    private fun fetchData() {
        dashboardViewModel.fetch()
    }

    /**
     * Shows the bundled dashboard banner and makes a tap open the website_url string through the
     * host.
     */
    private fun setUpDefaultSponsor() {

        Log.i(TAG, "setUpDefaultSponsor")
        val imageBanner = requireView().findViewById<ImageView>(R.id.imageBanner)

        // Replaces any sponsor image shown by an earlier update.
        imageBanner.setImageResource(R.drawable.cwp_banner_dashboard)

        /**
         * Click listener for Image Banner
         */
        imageBanner.setOnClickListener {
            // The URL is resolved when the banner is tapped, not when the listener is set.
            listener?.onBannerClicked(requireContext().getString(R.string.website_url))
        }
    }

    /**
     * The sponsor's url decides where a tap goes, and its logo decides what the banner shows; a
     * null sponsor leaves the banner untouched.
     */
    private fun setUpSponsor(sponsor: Sponsor?) {

        if (sponsor != null) {
            val imageBanner = requireView().findViewById<ImageView>(R.id.imageBanner)
            imageBanner.setOnClickListener {
                // A blank or empty sponsor url falls back to the website_url string, so a tap
                // always passes some URL to the host.
                if (!sponsor.url.isEmptyOrBlank()) {
                    listener?.onBannerClicked(sponsor.url)
                } else {
                    listener?.onBannerClicked(requireContext().getString(R.string.website_url))
                }
            }
            // A non-blank logo is treated as a path in Firebase Storage and resolved to a download
            // URL before Glide loads it.
            if (!sponsor.logo.isEmptyOrBlank()) {
                // Captured now so the callback does not call requireContext, which throws once the
                // fragment is detached.
                val context = this@DashboardMainFragment.requireContext()
                // The coroutine only starts the Storage request; the image work happens in the
                // task listeners, which run later.
                launch {
                    fireStorage.reference.child(sponsor.logo)
                            .downloadUrl
                            .addOnSuccessListener { uri ->
                                // The view is gone when the screen closed before the URL resolved.
                                val banner = view?.findViewById<ImageView>(R.id.imageBanner) ?: return@addOnSuccessListener
                                // Loads the resolved URL into the current banner view with a
                                // cross-fade, replacing whatever image the banner showed.
                                Glide.with(context)
                                        .load(uri)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .into(banner)
                                // Logged after the Glide request has been started, not after the
                                // image has finished loading.
                                Log.d(TAG, "Loading ${sponsor.logo} into banner image view")
                            }
                            .addOnFailureListener { e ->
                                Log.e(TAG, "Sponsor Logo Fetch failed for ${sponsor.logo}", e)
                                // On failure the bundled banner is restored if the view still
                                // exists, so a broken logo path does not leave an earlier image in
                                // place.
                                view?.findViewById<ImageView>(R.id.imageBanner)
                                        ?.setImageResource(R.drawable.cwp_banner_dashboard)
                            }
                }
            } else {
                // With no logo the bundled banner is shown, yet the tap listener set above still
                // uses the sponsor's url when it has one.
                requireView().findViewById<ImageView>(R.id.imageBanner)
                        .setImageResource(R.drawable.cwp_banner_dashboard)
            }

        }
    }

    /**
     * Rebuilds the list from scratch in display order. Common Signs is live only with a config
     * whose commonsigns_locked is false, and Support Systems is live only with a school. Athlete
     * builds also get self-assessment and athlete buttons, live only with a school and a code
     * other than CODE_ATHLETE and CODE_GENED. Admins and superadmins get extra buttons, locked
     * whenever the athlete buttons are locked.
     */
    private fun populateItems(school: School?, config: Config?) {

        // With no saved theme both colors are null, and every item receives null colors.
        val theme = schoolTheme
        val bgColor = theme?.primary
        val textColor = theme?.textColor


        // Clearing first keeps repeated updates from stacking duplicate buttons.
        groupAdapter.clear()

        /** ========================
         * ADD HEADER LOGO ITEM
         * ========================
         */
        groupAdapter.add(
                DashboardLogoItem(this.requireContext(), school?.logo)
        )

        /**
         * ===========================================================================================
         * ==========
         * STATIC ITEMS
         * ===========================================================================================
         */

        /**
         * STATISTICS BUTTON
         */
        groupAdapter.add(
                DashboardButtonItem(
                        bgColor = bgColor,
                        textColor = textColor,
                        buttonText = "Statistics",
                        drawableRes = R.drawable.ic_statistics,
                        clickListener = View.OnClickListener {
                            // Every logged title is a short lowercase key, sent through logClick.
                            logClick(
                                    buttonTitle = "statistics"
                            )
                            // view is null once the fragment's view is destroyed, so a late click
                            // does nothing instead of navigating from a dead view.
                            view?.let { view ->
                                Navigation
                                        .findNavController(view)
                                        .navigate(R.id.action_dashboardMainFragment_to_statisticsActivity)
                            }
                        }
                )
        )

        /**
         * MENTAL HEALTH STRATEGIES BUTTON
         */
        groupAdapter.add(
                DashboardButtonItem(
                        bgColor = bgColor,
                        textColor = textColor,
                        buttonText = "Mental Health Strategies",
                        drawableRes = R.drawable.ic_mental_health_strategies,
                        clickListener = View.OnClickListener {
                            logClick(
                                    buttonTitle = "strategies"
                            )
                            view?.let { view ->
                                Navigation
                                        .findNavController(view)
                                        .navigate(R.id.action_dashboardMainFragment_to_mentalHealthStrategiesActivity)
                            }
                        }
                )
        )

        /**
         * ATHLETE TO ATHLETE WITH ACTION NAME BASED ON APP TYPE
         */
        groupAdapter.add(
                DashboardButtonItem(
                        bgColor = bgColor,
                        textColor = textColor,
                        buttonText = when (MyApp.appType) {
                            // The when has no else, so it must cover every AppType; adding a type
                            // stops this from compiling until a label is chosen.
                            AppType.Athlete -> "2 Athletes - 4 Athletes"
                            AppType.GenEd -> "2 Students - 4 Students"
                        },
                        drawableRes = R.drawable.ic_athlete2athlete,
                        clickListener = View.OnClickListener {
                            logClick(
                                    buttonTitle = when (MyApp.appType) {
                                        // The logged key follows the app type too, so athlete and
                                        // GenEd clicks on this button are recorded separately.
                                        AppType.Athlete -> "athlete"
                                        AppType.GenEd -> "student"
                                    }
                            )
                            view?.let { view ->
                                Navigation
                                        .findNavController(view)
                                        .navigate(R.id.action_dashboardMainFragment_to_athlete2AthleteActivity)
                            }
                        }
                )
        )

        /**
         * MENTAL HEALTH RESOURCES BUTTON
         */
        groupAdapter.add(
                DashboardButtonItem(
                        bgColor = bgColor,
                        textColor = textColor,
                        buttonText = "Mental Health Resources",
                        drawableRes = R.drawable.ic_mental_health_resources,
                        clickListener = View.OnClickListener {
                            logClick(
                                    buttonTitle = "resources"
                            )
                            view?.let { view ->
                                Navigation
                                        .findNavController(view)
                                        .navigate(R.id.action_dashboardMainFragment_to_mentalHealthResourcesActivity)
                            }
                        }
                )
        )

        /**
         * COMMON SIGNS BUTTON (OR LOCKED BUTTON WHEN LOCKED IN CONFIG)
         */
        if (config != null && !config.commonsigns_locked) {
            // Live only when config exists and commonsigns_locked is false.
            groupAdapter.add(
                    DashboardButtonItem(
                            bgColor = bgColor,
                            textColor = textColor,
                            buttonText = "Common Signs",
                            drawableRes = R.drawable.ic_commonsigns,
                            clickListener = View.OnClickListener {
                                logClick(
                                        buttonTitle = "common_signs"
                                )
                                view?.let { view ->
                                    Navigation
                                            .findNavController(view)
                                            .navigate(R.id.action_dashboardMainFragment_to_commonSignsActivity)
                                }
                            }
                    )
            )
        } else {
            // A null config also lands here, so Common Signs stays locked until config data has
            // arrived.
            groupAdapter.add(
                    DashboardButtonItem(
                            bgColor = bgColor,
                            textColor = textColor,
                            buttonText = "Common Signs",
                            drawableRes = R.drawable.ic_common_signs_locked,
                            clickListener = View.OnClickListener {
                                logClick(
                                        buttonTitle = "common_signs"
                                )
                                showNoAccessDialog(requireContext())
                            },
                            locked = true
                    )
            )
        }

        /**
         * ATHLETE OR STUDENT SUPPORT SYSTEMS BUTTON (OR LOCKED BUTTON WHEN THERE IS NO SCHOOL)
         */
        if (school != null) {
            // The icon item shows the school's logo, and a tap passes the whole School object to
            // the support systems screen through the generated directions.
            groupAdapter.add(
                    DashboardIconButtonItem(
                            color = bgColor,
                            textColor = textColor,
                            mButtonTitle = when (MyApp.appType) {
                                AppType.Athlete -> "Athlete Support Systems"
                                AppType.GenEd -> "Student Support Systems"
                            },
                            mButtonIcon = R.drawable.ic_athlete_support_systems,
                            listener = View.OnClickListener {
                                logClick(
                                        buttonTitle = "support_systems"
                                )
                                // Finds the NavController from this fragment rather than from a
                                // view.
                                NavHostFragment.findNavController(this).navigate(
                                        DashboardMainFragmentDirections.actionDashboardMainFragmentToUniversitySupportSystemsActivity(
                                                school
                                        )
                                )
                            },
                            ctx = requireContext(),
                            imageUrl = school.logo
                    )
            )
        } else {
            // Without a school there is nothing to pass to the support systems screen, so a locked
            // button with the no-access dialog is shown.
            groupAdapter.add(
                    DashboardButtonItem(
                            bgColor = bgColor,
                            textColor = textColor,
                            buttonText = when (MyApp.appType) {
                                AppType.Athlete -> "Athlete Support Systems"
                                AppType.GenEd -> "Student Support Systems"
                            },
                            drawableRes = R.drawable.ic_athlete_support_systems,
                            clickListener = View.OnClickListener {
                                logClick(
                                        buttonTitle = "support_systems"
                                )
                                showNoAccessDialog(requireContext())
                            },
                            locked = true
                    )
            )
        }

        /**
         * ===========================================================================================
         * ==========
         * ITEMS BASED ON APP TYPE
         * ===========================================================================================
         */

        /**
         * Only add items for Athletes
         */
        if (MyApp.appType == AppType.Athlete ) {
            /**
             * ===========================================================================================
             * ==========
             * ITEMS (OR LOCKED ITEMS!!)
             * ===========================================================================================
             */
            // The ATHLMH and STUDMH codes only get the locked items
            if ( school != null && MyApp.code != UserData.CODE_ATHLETE && MyApp.code != UserData.CODE_GENED) {
                /**
                 * ATHLETE SELF ASSESSMENT BUTTON
                 */
                groupAdapter.add(
                        DashboardButtonItem(
                                bgColor = bgColor,
                                textColor = textColor,
                                buttonText = "Athlete Self-Assessment",
                                drawableRes = R.drawable.ic_svexa_logowhite,
                                clickListener = View.OnClickListener {
                                    // Navigates straight to the survey screen.
                                    view?.let { view ->
                                        Navigation
                                                .findNavController(view)
                                                .navigate(R.id.action_dashboardMainFragment_to_surveyActivity)
                                    }
                                }
                        )
                )

                /**
                 * ATHLETE VIEW BUTTON
                 */
                groupAdapter.add(
                        DashboardButtonItem(
                                bgColor = bgColor,
                                textColor = textColor,
                                buttonText = "Athlete View",
                                drawableRes = R.drawable.athlete_icon,
                                clickListener = View.OnClickListener {
                                    // The athlete button is live only when the enclosing school
                                    // and code checks pass.
                                    logClick(
                                            buttonTitle = "athlete"
                                    )
                                    // Same guard as the other buttons: a null view means the click
                                    // is ignored.
                                    view?.let { view ->
                                        Navigation
                                                .findNavController(view)
                                                .navigate(R.id.action_dashboardMainFragment_to_athleteViewActivity)
                                    }
                                }
                        )
                )

                /**
                 * IF ACCOUNT ROLE IS "ADMIN" THEN ADD ADMIN VIEW BUTTON TOO
                 */
                if (userRole == ADMIN) {
                    /**
                     * ADMIN VIEW BUTTON
                     */
                    groupAdapter.add(
                            DashboardButtonItem(
                                    bgColor = bgColor,
                                    textColor = textColor,
                                    buttonText = "Admin View",
                                    drawableRes = R.drawable.admin_icon,
                                    clickListener = View.OnClickListener {
                                        // Reached only when userRole is exactly ADMIN, so only one
                                        // Admin View button is added.
                                        logClick(
                                                buttonTitle = "admin"
                                        )
                                        // Admins and superadmins both reach the same admin screen.
                                        view?.let { view ->
                                            Navigation
                                                    .findNavController(view)
                                                    .navigate(R.id.action_dashboardMainFragment_to_adminMainViewActivity)
                                        }
                                    }
                            )
                    )
                }
                /**
                 * IF ACCOUNT ROLE IS "SUPER ADMIN" THEN ADD ADMIN VIEW BUTTON TOO
                 */
                if (userRole == SUPERADMIN) {
                    /**
                     * ADMIN VIEW BUTTON (added before SEND NOTIFICATION BUTTON)
                     */
                    groupAdapter.add(
                            DashboardButtonItem(
                                    bgColor = bgColor,
                                    textColor = textColor,
                                    buttonText = "Admin View",
                                    drawableRes = R.drawable.admin_icon,
                                    clickListener = View.OnClickListener {
                                        // The superadmin branch repeats Admin View because ADMIN
                                        // and SUPERADMIN are exclusive checks and the ADMIN branch
                                        // does not run for superadmins.
                                        logClick(
                                                buttonTitle = "admin"
                                        )
                                        // Same admin destination as the ADMIN branch.
                                        view?.let { view ->
                                            Navigation
                                                    .findNavController(view)
                                                    .navigate(R.id.action_dashboardMainFragment_to_adminMainViewActivity)
                                        }
                                    }
                            )
                    )

                    /**
                     * SEND NOTIFICATION BUTTON (only for superadmins)
                     */
                    groupAdapter.add(
                            DashboardButtonItem(
                                    bgColor = bgColor,
                                    textColor = textColor,
                                    buttonText = "Send Push Notification",
                                    drawableRes = R.drawable.ic_send_notification_outline2,
                                    clickListener = View.OnClickListener {
                                        // Only the SUPERADMIN role reaches this push notification
                                        // button.
                                        logClick(
                                                buttonTitle = "push_notifications"
                                        )
                                        // Opens the screen for sending push notifications.
                                        view?.let { view ->
                                            Navigation
                                                    .findNavController(view)
                                                    .navigate(R.id.action_dashboardMainFragment_to_sendNotificationActivity)
                                        }
                                    }
                            )
                    )
                }
            } else {
                /**
                 * LOCKED ATHLETE SELF ASSESSMENT BUTTON
                 */
                groupAdapter.add(
                        DashboardButtonItem(
                                bgColor = bgColor,
                                textColor = textColor,
                                buttonText = "Athlete Self-Assessment",
                                drawableRes = R.drawable.ic_svexa_logowhite,
                                clickListener = View.OnClickListener {
                                    // Reached when there is no school or the code is CODE_ATHLETE
                                    // or CODE_GENED; a tap explains the missing self-assessment
                                    // access.
                                    showNoSelfAssessmentAccessDialog(requireContext())
                                },
                                locked = true
                        )
                )

                /**
                 * LOCKED ATHLETE VIEW BUTTON
                 */
                groupAdapter.add(
                        DashboardButtonItem(
                                bgColor = bgColor,
                                textColor = textColor,
                                buttonText = "Athlete View",
                                drawableRes = R.drawable.athlete_icon,
                                clickListener = View.OnClickListener {
                                    // Locked under the same conditions as the self-assessment
                                    // button above.
                                    showNoAccessAthleteDialog(requireContext())
                                },
                                locked = true
                        )
                )

                /**
                 * IF ACCOUNT ROLE IS "ADMIN" THEN ADD ADMIN VIEW BUTTON TOO
                 * ADMIN ROLE ONLY
                 */
                if (userRole == ADMIN) {
                    /**
                     * LOCKED ADMIN VIEW BUTTON
                     */
                    groupAdapter.add(
                            DashboardButtonItem(
                                    bgColor = bgColor,
                                    textColor = textColor,
                                    buttonText = "Admin View",
                                    drawableRes = R.drawable.admin_icon,
                                    clickListener = View.OnClickListener {
                                        // Locked admin buttons still log the tap, with the same
                                        // key as the live one.
                                        logClick(
                                                buttonTitle = "admin"
                                        )
                                        // Shows the admin no-access dialog instead of navigating.
                                        showNoAccessAdminDialog(requireContext())
                                    },
                                    locked = true
                            )
                    )
                }
                /**
                 * IF ACCOUNT ROLE IS "SUPERADMIN" THEN ADD ADMIN VIEW BUTTON TOO
                 */
                if (userRole == SUPERADMIN) {
                    /**
                     * LOCKED ADMIN VIEW BUTTON (added before SEND NOTIFICATION BUTTON)
                     */
                    groupAdapter.add(
                            DashboardButtonItem(
                                    bgColor = bgColor,
                                    textColor = textColor,
                                    buttonText = "Admin View",
                                    drawableRes = R.drawable.admin_icon,
                                    clickListener = View.OnClickListener {
                                        // The superadmin locked list mirrors the live one: Admin
                                        // View first, then Send Push Notification.
                                        logClick(
                                                buttonTitle = "admin"
                                        )
                                        // The same admin no-access dialog as the ADMIN branch.
                                        showNoAccessAdminDialog(requireContext())
                                    },
                                    locked = true
                            )
                    )

                    /**
                     * SEND NOTIFICATION BUTTON (only for superadmins)
                     */
                    groupAdapter.add(
                            DashboardButtonItem(
                                    bgColor = bgColor,
                                    textColor = textColor,
                                    buttonText = "Send Push Notification",
                                    drawableRes = R.drawable.ic_send_notification_outline2,
                                    clickListener = View.OnClickListener {
                                        // Logged with the same key as the live push notification
                                        // button.
                                        logClick(
                                                buttonTitle = "push_notifications"
                                        )
                                        // Locked push notifications reuse the admin no-access
                                        // dialog.
                                        showNoAccessAdminDialog(requireContext())
                                    },
                                    locked = true
                            )
                    )
                }
            }
        }

        /**
         * ============================================================================
         * STATIC ITEMS AT THE END
         * ============================================================================
         */

        /**
         * CWP's MISSION & INFORMATION BUTTON
         */
        groupAdapter.add(
                DashboardButtonItem(
                        bgColor = bgColor,
                        textColor = textColor,
                        buttonText = "CWP's Mission & Information",
                        drawableRes = R.drawable.ic_cwpmission,
                        clickListener = View.OnClickListener {
                            // The mission and settings buttons are added for every app type,
                            // school and role, always after the conditional items.
                            logClick(
                                    buttonTitle = "mission"
                            )
                            // Opens the about screen.
                            view?.let { view ->
                                Navigation
                                        .findNavController(view)
                                        .navigate(R.id.action_dashboardMainFragment_to_aboutActivity)
                            }
                        }
                )
        )

        /**
         * SETTINGS BUTTON
         */
        groupAdapter.add(
                DashboardButtonItem(
                        bgColor = bgColor,
                        textColor = textColor,
                        buttonText = "Settings",
                        drawableRes = R.drawable.ic_settings,
                        clickListener = View.OnClickListener {
                            // Settings is always the last button in the list.
                            logClick(
                                    buttonTitle = "settings"
                            )
                            // Opens the settings screen.
                            view?.let { view ->
                                Navigation
                                        .findNavController(view)
                                        .navigate(R.id.action_dashboardMainFragment_to_settingsActivity)
                            }
                        }
                )
        )

        /**
         * Stop refresh spinner
         */
        val refresh = requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)
        // populateItems is the only place in this class that stops the refresh indicator, so a
        // swipe ends only once fresh data has rebuilt the list.
        refresh.stop()
    }

    /**
     * Sends one analytics event with action "dashboard" and the button key; for example the
     * Statistics button sends dashboard_click "statistics".
     */
    private fun logClick(buttonTitle: String) {
        val b = Bundle()
        b.putString("action", "dashboard")
        b.putString("dashboard_click", buttonTitle)
        // Uses requireContext, so it must run while the fragment is attached; it is only called
        // from click listeners on the live list.
        Event.log(this.requireContext(), b)
    }

    /**
     * Pairs with onResume. Without the removal each resume would add another observer, and one
     * update would rebuild the list once per observer.
     */
    override fun onPause() {
        super.onPause()
        // Removes every observer tied to this fragment as owner on that data.
        dashboardViewModel.dashboardData().removeObservers(this)
    }

    /**
     * Fails fast at attach time so that later listener calls can assume a DashMainListener host.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DashMainListener) {
            // The host itself becomes the listener, and it stays until onDetach.
            listener = context
        } else {
            // A host that does not implement the interface makes attachment throw rather than
            // silently losing banner, name and theme events.
            throw RuntimeException("${context} must implement DashMainListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference after detach keeps late callbacks from reaching a host this
        // fragment no longer belongs to.
        listener = null
    }

    /**
     * Contract the host activity implements to receive dashboard events.
     */
    interface DashMainListener {
        /**
         * Receives the sponsor url, or the website_url string when no usable sponsor url exists.
         */
        fun onBannerClicked(url: String?)
        /**
         * Called with the user's display name on each update that includes user data.
         */
        fun onUserNameFound(name: String)
        /**
         * Called only when a saved school theme exists after writeSchoolTheme has run.
         */
        fun onThemeChanged(schoolTheme: SchoolTheme)
    }
}
