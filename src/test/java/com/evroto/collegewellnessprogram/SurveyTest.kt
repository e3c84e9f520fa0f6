/*
 * Runs the survey activity against a local SvexaServer, whose base URL goes into a system property
 * before each test, and against Firestore and Auth through the shared helpers. surveyController
 * builds the activity and clicks the positive button of the first dialog. The tests then find the
 * shown fragment by its tag and wait for the list rows. They check the score, colour and text
 * saved under today's date in users/{id}.svexa, the admin notifications of the groups that hold
 * the user, and the history row. Other tests cover a failed POST, a rebound row, pausing while the
 * answers are saved, the info menu before data arrives, and an unreachable server.
 */
package com.evroto.collegewellnessprogram

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.collegewellnessprogram.api.ApiSettings
import com.evroto.collegewellnessprogram.api.fireStore
import com.evroto.collegewellnessprogram.viewmodels.SvexaViewModel
import com.google.android.material.slider.Slider
import com.google.firebase.firestore.FieldValue
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.sun.net.httpserver.HttpExchange
import stubserver.LocalServer
import stubserver.SvexaServer
import java.net.URL

/** J15: the self-assessment survey against the Svexa replacement server. */
@RunWith(ManifestProvidersRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class SurveyTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server.
     */
    private val server = SvexaServer()

    @Before
    fun startServer() {
        server.start()
        // Set before any activity is built. aFailedPostSavesNoResult replaces the URL with another
        // server's URL.
        System.setProperty(ApiSettings.SVEXA_BASE_URL, server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    /**
     * null leaves the "start_survey" extra out of the intent, so the activity's own default
     * applies.
     */
    private fun survey(startSurvey: Boolean? = null): SurveyActivity = surveyController(startSurvey).get()

    private fun surveyController(startSurvey: Boolean? = null): ActivityController<SurveyActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), SurveyActivity::class.java)
        if (startSurvey != null) intent.putExtra("start_survey", startSurvey)
        val controller = Robolectric.buildActivity(SurveyActivity::class.java, intent).setup()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        return controller
    }

    /**
     * The tag of the fragment in R.id.content, such as "SurveyWelcomeFrg", "SurveyQuestFrg" or
     * "SurveyHistFrg".
     */
    private fun shown(activity: SurveyActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.content)!!.tag

    private fun list(activity: SurveyActivity): RecyclerView = activity.findViewById(R.id.recycler)

    private fun rows(activity: SurveyActivity, count: Int): List<View> {
        // The wait needs a fragment to be shown and an exact child count. With 10 rows, the nine
        // questions come first and row 9 holds the submit button.
        waitUntil("$count rows") { shown(activity) != null && list(activity).childCount == count }
        return (0 until count).map { list(activity).getChildAt(it) }
    }

    private fun group(vararg memberIds: String): String {
        val members = memberIds.map { fireStore.collection("users").document(it) }
        // Adds an admin group that lists each member as a reference to a users document, and
        // returns the new group's id.
        return await(fireStore.collection("admin_groups").add(hashMapOf("name" to "Team", "membersRef" to members))).id
    }

    private fun notificationsOf(groupId: String) = await(fireStore.collection("admin_notifications")
        .whereEqualTo("adminGroupRef", fireStore.collection("admin_groups").document(groupId)).get()).documents

    @Test
    fun answersAreScoredSavedNotifiedAndShownInHistory() {
        val user = signedInUser()
        // Both groups contain the user, and the second also has another member. The group in other
        // lacks the user until later in the test.
        val mine = listOf(group(user.id), group("someone-else", user.id))
        val other = group("someone-else")
        val activity = survey()
        assertEquals("SurveyWelcomeFrg", shown(activity))
        activity.findViewById<View>(R.id.buttonStart).performClick()

        val questions = rows(activity, 10).take(9)
        // An untouched slider shows ": 0" after the label, and that suffix is removed before
        // comparing.
        assertEquals(listOf("Workload", "Body", "Stress", "Injury", "Health", "Sleep", "Nutrition", "Mood", "Energy"),
            questions.map { it.findViewById<TextView>(R.id.textQuestion).text.toString().removeSuffix(": 0") })

        questions[0].performClick()
        val description = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals("How manageable is your workload today?", description.titleView.text.toString())
        assertTrue(description.contentView!!.text.contains("9-10 Fully under control"))
        description.dismiss()

        // (10*5 + 5*2 + 0*2) / 90 = 0.666: 66%, the middle (yellow) level
        val answers = listOf(10, 10, 10, 10, 10, 5, 5, 0, 0)
        // The slider values are set directly, in question order.
        questions.forEachIndexed { i, row -> row.findViewById<Slider>(R.id.sliderValue).value = answers[i].toFloat() }
        // Row 9 is the submit row.
        list(activity).getChildAt(9).findViewById<View>(R.id.button).performClick()

        waitUntil("history") { shown(activity) == "SurveyHistFrg" && list(activity).childCount == 1 }
        // The survey result is stored under today's date in this pattern, as the key of the svexa
        // map.
        val dateKey = DateTime.now().toString("YYYYMMdd")
        @Suppress("UNCHECKED_CAST")
        val saved = await(fireStore.collection("users").document(user.id).get()).get("svexa") as Map<String, Map<String, Any>>
        val result = saved.getValue(dateKey)
        // The points give 60/90 = 0.667, which is stored as 66, not 67, so the fraction is cut
        // off, not rounded.
        assertEquals(66L, (result["score"] as Number).toLong())
        assertEquals("0xF2B705", result["color"])
        assertEquals("Yellow - take some care", result["text"])
        // Sleep is the sixth question, so it gets answers[5] = 5.
        assertEquals(5L, ((result["responses"] as Map<*, *>)["sleep"] as Number).toLong())

        val row = list(activity).getChildAt(0)
        assertEquals(DateTime.now().toString("MMM dd"), row.findViewById<TextView>(R.id.textDate).text.toString())
        assertEquals("Yellow - take some care", row.findViewById<TextView>(R.id.textMessage).text.toString())
        val percentage = row.findViewById<TextView>(R.id.textPercentage)
        assertEquals("66%", percentage.text.toString())
        // The badge's tint must be the same colour as the saved "0xF2B705".
        assertEquals(Color.parseColor("#F2B705"), percentage.backgroundTintList!!.defaultColor)

        // Notifications are written in the background, so the test waits until each of the user's
        // groups has one.
        waitUntil("notifications") { mine.all { notificationsOf(it).isNotEmpty() } }
        // Joining another group later notifies nobody of this survey again.
        await(fireStore.collection("admin_groups").document(other)
            .update("membersRef", FieldValue.arrayUnion(fireStore.collection("users").document(user.id))))
        // Gives any late, extra notification time to be written before the counts are checked:
        // each group must have exactly 1, and the group the user joined later must have none.
        Thread.sleep(300)
        mine.forEach { assertEquals(1, notificationsOf(it).size) }
        assertTrue(notificationsOf(other).isEmpty())
        assertTrue(notificationsOf(mine[0])[0].get("message").toString().endsWith("has completed self-assessment."))

        val history = activity.supportFragmentManager.findFragmentById(R.id.content)!!
        // Waits for the history fragment's ViewModel to hold the level descriptions, so the info
        // dialog can list them.
        waitUntil("level descriptions") { ViewModelProvider(history).get(SvexaViewModel::class.java).descriptions.value != null }
        shadowOf(activity).clickMenuItem(R.id.action_info)
        val info = (ShadowDialog.getLatestDialog() as MaterialDialog).contentView!!.text.toString()
        // Each level's title and its description are on lines of their own.
        assertTrue(info.contains("Red - time to reach out\nSeveral answers show you are struggling."))
    }

    /** Serves the Svexa server's questions but fails every posted survey, as an API that cannot score it now. */
    private inner class PostFails : LocalServer(0) {
        /**
         * Volatile because the server's handler thread increments it while the test thread reads
         * it.
         */
        @Volatile var posts = 0
        /**
         * apply returns the server itself, so start() can be chained onto the constructor.
         */
        fun start() = apply { serve() }
        override fun handle(exchange: HttpExchange) {
            if (exchange.requestMethod == "POST") { posts++; return send(exchange, 503, "text/plain", "unavailable") }
            // GET requests are passed on by path to SvexaServer, so the questions still load and
            // only the POST fails.
            send(exchange, 200, "application/json", URL(server.baseUrl + exchange.requestURI.path.trimStart('/')).readText())
        }
    }

    @Test
    fun aFailedPostSavesNoResult() {
        val user = signedInUser()
        val api = PostFails().start()
        try {
            // Points the app at this server instead of the one set in @Before.
            System.setProperty(ApiSettings.SVEXA_BASE_URL, api.baseUrl)
            val activity = survey(startSurvey = true)
            // Submits the untouched answers.
            rows(activity, 10)[9].findViewById<View>(R.id.button).performClick()
            waitUntil("post") { api.posts == 1 }
            val end = System.currentTimeMillis() + 1000
            // For one second, each 10 ms step checks that the questions stay shown: a failed post
            // must not move the user on to the history.
            while (System.currentTimeMillis() < end) { idleMain(10); assertEquals("SurveyQuestFrg", shown(activity)) }
            // The svexa field must be missing or empty.
            assertTrue((await(fireStore.collection("users").document(user.id).get()).get("svexa") as Map<*, *>?).isNullOrEmpty())
        } finally {
            api.stop()
        }
    }

    @Test
    fun aRowBoundToAnotherQuestionAnswersOnlyThatQuestion() {
        val user = signedInUser()
        val activity = survey(startSurvey = true)
        val row = rows(activity, 10)[0]
        // Bound again to the second question, as a recycled row is while scrolling.
        @Suppress("UNCHECKED_CAST")
        (list(activity).adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(list(activity).getChildViewHolder(row), 1)
        // After the rebind, the slider belongs to the second question.
        row.findViewById<Slider>(R.id.sliderValue).value = 7f
        list(activity).getChildAt(9).findViewById<View>(R.id.button).performClick()

        val saved = { (await(fireStore.collection("users").document(user.id).get()).get("svexa") as Map<*, *>?)
            ?.get(DateTime.now().toString("YYYYMMdd")) as Map<*, *>? }
        waitUntil("saved") { saved() != null }
        val responses = saved()!!["responses"] as Map<*, *>
        // The first question keeps 0 and the second gets 7, so the rebound row changed only the
        // question it is now bound to.
        assertEquals(listOf(0L, 7L), listOf("load", "muscle").map { (responses[it] as Number).toLong() })
    }

    @Test
    fun savedSurveyNotifiesOnceWhenTheAppLeavesAndReturns() {
        val user = signedInUser()
        val team = group(user.id)
        val controller = surveyController(startSurvey = true)
        val activity = controller.get()
        rows(activity, 10)[9].findViewById<View>(R.id.button).performClick()
        // Paused just after submitting, while the answers are still being sent.
        controller.pause() // the app leaves while the answers are sent, and opens twice afterwards
        val questions = activity.supportFragmentManager.findFragmentById(R.id.content)!!
        // Waits on the questions fragment's ViewModel until surveySuccess is true.
        waitUntil("saved") { ViewModelProvider(questions).get(SvexaViewModel::class.java).surveySuccess.value == true }
        controller.resume().pause().resume()
        waitUntil("history") { shown(activity) == "SurveyHistFrg" && notificationsOf(team).isNotEmpty() }
        // Leaves time for a duplicate notification to arrive before the count must still be 1.
        Thread.sleep(300); idleMain(300)
        assertEquals(1, notificationsOf(team).size)
    }

    @Test
    fun infoBeforeTheLevelDescriptionsArriveShowsTheDialog() {
        signedInUser()
        val activity = survey()
        activity.findViewById<View>(R.id.buttonHistory).performClick()
        // Runs the switch to history now, before any data has arrived, so the info click finds the
        // history fragment.
        activity.supportFragmentManager.executePendingTransactions() // history shows; nothing has arrived yet
        shadowOf(activity).clickMenuItem(R.id.action_info)
        assertTrue((ShadowDialog.getLatestDialog() as MaterialDialog).isShowing)
    }

    @Test
    fun historyWhileTheServerCannotBeReachedKeepsTheAppRunning() {
        signedInUser()
        // Stopped before the activity is built, so every request fails.
        server.stop()
        val activity = survey()
        // noCrash fails the test if an uncaught exception is thrown while the history loads for
        // one second.
        noCrash {
            activity.findViewById<View>(R.id.buttonHistory).performClick()
            val end = System.currentTimeMillis() + 1000
            while (System.currentTimeMillis() < end) idleMain(10)
        }
    }

    @Test
    fun startSurveyExtraSkipsTheWelcomeAndBackReturnsToIt() {
        signedInUser()
        val activity = survey(startSurvey = true)
        assertEquals("SurveyQuestFrg", shown(activity))
        rows(activity, 10)
        activity.onBackPressed()
        // Runs the back step, which must bring the welcome fragment back.
        idleMain()
        assertEquals("SurveyWelcomeFrg", shown(activity))
    }
}
