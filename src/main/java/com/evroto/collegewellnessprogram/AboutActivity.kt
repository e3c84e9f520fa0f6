/*
 * Shows the About screen: a themed list with a header image and link buttons, plus a banner for
 * the current school's sponsor. On each resume it observes the user, which asks for that user's
 * school, and observes the school, which sets up the banner. Both observers are removed on pause,
 * so each resume registers exactly one of each. Pull-to-refresh and every resume call fetchData,
 * which refetches the user and rebuilds the list.
 */
package com.evroto.collegewellnessprogram

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.afollestad.aesthetic.Aesthetic
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.evroto.collegewellnessprogram.api.fireStorage
import com.evroto.collegewellnessprogram.bindable.ButtonItem
import com.evroto.collegewellnessprogram.bindable.FullBleedImageItem
import com.evroto.collegewellnessprogram.models.config.AppType
import com.evroto.collegewellnessprogram.models.logging.Event
import com.evroto.collegewellnessprogram.models.school.Sponsor
import com.evroto.collegewellnessprogram.util.isEmptyOrBlank
import com.evroto.collegewellnessprogram.util.schoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolTheme
import com.evroto.collegewellnessprogram.util.stop
import com.evroto.collegewellnessprogram.viewmodels.SchoolViewModel
import com.evroto.collegewellnessprogram.viewmodels.UserViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

import androidx.lifecycle.ViewModelProvider

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AboutActivity : AppCompatActivity(), CoroutineScope {
    /**
     * The context has no Job, so coroutines launched here run on the main thread and are not
     * cancelled when the activity is destroyed.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main


    private lateinit var userViewModel: UserViewModel
    private lateinit var schoolViewModel: SchoolViewModel

    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    /**
     * The getters call findViewById on every access, so they work only after setContentView in
     * onCreate.
     */
    private val recycler: RecyclerView get() = findViewById(R.id.recycler)
    private val refresh: SwipeRefreshLayout get() = findViewById(R.id.refresh)
    private val imageBanner: ImageView get() = findViewById(R.id.imageBanner)

    override fun onCreate(savedInstanceState: Bundle?) {
        Aesthetic.attach(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.about)
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)

        supportActionBar?.apply {
            title = "About"
            setDisplayHomeAsUpEnabled(true)
        }

        // The theme is read once and applied to both the activity and the list.
        val theme = schoolTheme
        setSchoolTheme(theme)
        recycler.setSchoolTheme(theme)

        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        schoolViewModel = ViewModelProvider(this).get(SchoolViewModel::class.java)

        recycler.apply {
            layoutManager = LinearLayoutManager(this@AboutActivity)
            adapter = groupAdapter
        }

        // A pull rebuilds the list, and populateItems then stops the spinner.
        refresh.setOnRefreshListener {
            fetchData()
        }
    }

    override fun onResume() {
        super.onResume()

        Aesthetic.resume(this)
        // Each user emission requests the school for that user's code; the school observer below
        // reacts to the result.
        userViewModel.user().observe(this)
        {
            schoolViewModel.fetchUserSchool(it.userData.code)
        }

        schoolViewModel.school().observe(this)
        {
            // The school can be null, and setUpSponsor then shows the default banner and link.
            setUpSponsor(it?.sponsor)
        }
        fetchData()
    }

    override fun onPause() {
        super.onPause()

        Aesthetic.pause(this)

        // onResume adds new observers every time, so removing them here keeps callbacks from
        // stacking up.
        userViewModel.user().removeObservers(this)
        schoolViewModel.school().removeObservers(this)
    }

    private fun fetchData() {
        userViewModel.fetch()
        populateItems()
    }

    private fun populateItems() {
        // Clearing first keeps repeated refreshes from appending duplicate buttons.
        groupAdapter.clear()
        groupAdapter.add(FullBleedImageItem(R.drawable.about))

        groupAdapter.add(ButtonItem("Our Mission") {
            logClick("our_mission")
            launchUrl(applicationContext.getString(R.string.our_mission_url))
        })

        groupAdapter.add(ButtonItem("Services") {
            logClick("services")
            launchUrl(applicationContext.getString(R.string.services_url))
        })

        // Athlete builds label this button "Latest News" and other builds label it "Research", but
        // both open the same latest_news string.
        if (MyApp.appType == AppType.Athlete) {
            groupAdapter.add(ButtonItem("Latest News") {
                logClick("latest_news")
                launchUrl(applicationContext.getString(R.string.latest_news))
            })
        } else {
            groupAdapter.add(ButtonItem("Research") {
                logClick("research")
                launchUrl(applicationContext.getString(R.string.latest_news))
            })
        }

        groupAdapter.add(ButtonItem("Our Blog") {
            logClick("our_blog")
            launchUrl(applicationContext.getString(R.string.our_blog_url))
        })

        groupAdapter.add(ButtonItem("Contact Us") {
            logClick("contact_us")
            launchUrl(applicationContext.getString(R.string.contact_us_url))
        })

        groupAdapter.add(ButtonItem("Privacy Policy") {
            logClick("privacy_policy")
            launchUrl(applicationContext.getString(R.string.privacy_policy_url))
        })

        groupAdapter.add(ButtonItem("Resources") {
            logClick("resources")
            launchUrl(applicationContext.getString(R.string.resources_url))
        })

        // The list is built synchronously, so the spinner stops as soon as the list is rebuilt,
        // not when the user fetch finishes.
        refresh.stop()
    }

    /**
     * Logs a bundle such as action=mission_info and mission_info_click=services for
     * logClick("services"), sent from a main-thread coroutine.
     */
    private fun logClick(param: String) = launch {
        Event.log(this@AboutActivity, Bundle().apply {
            val action = "mission_info"
            putString("action", action)
            putString("${action}_click", param)
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        Log.d(TAG, "onSupportNavigateUp")
        onBackPressed()
        return true
    }

    /**
     * A null URL does nothing. A failure such as no app being able to handle the URL is logged
     * rather than thrown.
     */
    internal fun launchUrl(url: String?) {

        if (url != null) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                Log.e(
                    TAG,
                    "launchWebPage($url) failed",
                    e
                )
            }
        }
    }

    private fun setUpSponsor(sponsor: Sponsor?) = launch {
        if (sponsor != null) {
            // The triple negation acts as a single not, so a non-blank sponsor URL becomes the
            // click target; otherwise the general website URL is used.
            if (!!!sponsor.url.isEmptyOrBlank()) imageBanner.setOnClickListener { launchUrl(sponsor.url) }
            else imageBanner.setOnClickListener { launchUrl(applicationContext.getString(R.string.website_url)) }

            if (!!!sponsor.logo.isEmptyOrBlank()) {
                // The IO coroutine only starts the storage request. Its listeners run later, and
                // Glide cross-fades the logo into the banner, while a failed lookup falls back to
                // the default banner.
                launch(Dispatchers.IO)
                {
                    fireStorage.reference.child(sponsor.logo)
                        .downloadUrl.addOnSuccessListener {
                        Glide.with(this@AboutActivity).load(it)
                            .transition(DrawableTransitionOptions.withCrossFade()).into(imageBanner)
                    }.addOnFailureListener {
                        imageBanner.setImageResource(R.drawable.cwp_banner_dashboard)
                    }
                }
            } else imageBanner.setImageResource(R.drawable.cwp_banner_dashboard)

        } else {
            // With no sponsor, the banner shows the default image and links to the general
            // website.
            imageBanner.setOnClickListener { launchUrl(applicationContext.getString(R.string.website_url)) }
            imageBanner.setImageResource(R.drawable.cwp_banner_dashboard)
        }
    }

    companion object {
        const val TAG = "AboutActivity"
    }

}
