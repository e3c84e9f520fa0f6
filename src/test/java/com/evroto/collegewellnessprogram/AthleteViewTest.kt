/*
 * Robolectric tests drive AthleteViewActivity against Firestore and Firebase Auth. Each test seeds
 * an admin's group and invitation with invitation(), then starts the activity with start(). It
 * types into and clicks views of the fragment found by tab() or screen(), then polls Firestore
 * documents and the navigation destination with waitUntil until the expected state shows. New
 * dialogs are told apart from old ones by object identity against the latest ShadowDialog taken
 * before the action. invitation() creates an admin through signedInUser, so the athlete account is
 * made after it, or signed in again, before start().
 */
package com.evroto.collegewellnessprogram

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.navigation.Navigation
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.evroto.collegewellnessprogram.api.fireAuth
import com.evroto.collegewellnessprogram.api.fireStore
import com.evroto.collegewellnessprogram.fragments.athlete.AthleteGroupListFragment
import com.evroto.collegewellnessprogram.fragments.athlete.AthleteViewInvitationCodeFragment
import com.evroto.collegewellnessprogram.fragments.athlete.AthleteViewNotificationsFragment
import com.evroto.collegewellnessprogram.models.admin.Group
import com.evroto.collegewellnessprogram.models.admin.Invitation
import com.evroto.collegewellnessprogram.rcv.athlete.viewholder.AthleteGroupViewHolder
import com.google.firebase.firestore.DocumentReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.util.UUID

/** J17: the athlete view — join a group by code (accept or reject), leave a group, read notifications. */
@RunWith(ManifestProvidersRunner::class)
class AthleteViewTest {

    /**
     * Resolves the string resources that dialog bodies are compared with.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: AthleteViewActivity

    /**
     * Assertions compare these references with stored reference fields such as membersRef, so both
     * sides must name the same users document.
     */
    private fun userRef(id: String) = fireStore.collection("users").document(id)

    /** An admin's group (with [members]) and its pending invitation; returns the group and the code. */
    private fun invitation(members: List<DocumentReference>? = null, group: DocumentReference? = null): Pair<DocumentReference, String> {
        // A fresh admin per call; the group's adminRef and the invitation's email both come from
        // it.
        val admin = signedInUser(role = "admin")
        // A given group is used as is and nothing is added, so a test can point the invitation at
        // a document that was never written.
        val ref = group ?: await(fireStore.collection("admin_groups").add(Group(name = "Runners",
            description = "Morning runs", adminRef = userRef(admin.id), membersRef = members)))
        // The first 8 characters of a random UUID are hex digits, for example "3f2a9c1e", so each
        // call's code is distinct and a query by code finds one invitation.
        val code = UUID.randomUUID().toString().take(8)
        await(fireStore.collection("admin_invitations").add(Invitation(adminGroupRef = ref, code = code, email = admin.email)))
        return ref to code
    }

    private fun start() {
        activity = Robolectric.buildActivity(AthleteViewActivity::class.java).setup().get()
        idleMain(100)
    }

    /**
     * Depth-first walk that lists each fragment before its children, so fragments nested inside
     * the nav host and its tabs are reached too.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private inline fun <reified T : Fragment> tab(): View {
        // The lambda is run again on every poll and once after the wait, because fragment
        // instances change while navigating; the last instance whose view is attached wins over
        // stale ones.
        val shown = { fragments(activity.supportFragmentManager).filterIsInstance<T>().lastOrNull { it.view?.isAttachedToWindow == true } }
        waitUntil(T::class.java.simpleName) { shown() != null }
        return shown()!!.requireView()
    }

    /**
     * The !! throws if the nav controller has no current destination.
     */
    private fun destination() = Navigation.findNavController(activity, R.id.athlete_nav_host_fragment).currentDestination!!.id

    /** Clicks [view], then waits for the dialog it opens. */
    private fun clickForDialog(view: View): Dialog {
        // Taken before the click so the wait accepts only a different dialog object (!==), not one
        // left from an earlier step.
        val before = ShadowDialog.getLatestDialog()
        view.performClick()
        waitUntil("dialog") { ShadowDialog.getLatestDialog().let { it != null && it !== before && it.isShowing } }
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Idles after the click so whatever the positive button triggers runs before the caller
     * asserts.
     */
    private fun Dialog.press() { findViewById<View>(R.id.positiveBtn).performClick(); idleMain() }

    /**
     * Returns the search button without clicking it, so the caller chooses between clickForDialog
     * for refusals and a plain click for navigation.
     */
    private fun search(code: String): View {
        val view = tab<AthleteViewInvitationCodeFragment>()
        view.findViewById<TextView>(R.id.invitationCodeTxt).text = code
        return view.findViewById(R.id.searchInvitationCode)
    }

    private fun rows(view: View): RecyclerView = view.findViewById<RecyclerView>(R.id.recycler)

    /**
     * The primary navigation fragment of the nav host is the current destination's fragment; both
     * !! fail if no host or destination is present.
     */
    private fun screen(): View = activity.supportFragmentManager.findFragmentById(R.id.athlete_nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!.requireView()

    /** Swipes row [position] left through the callback the list registers, and returns the dialog it opens. */
    private fun swipe(list: RecyclerView, position: Int): Dialog {
        // ItemTouchHelper registers itself as an item decoration, which is how it is found;
        // single() fails on none or several.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // Reads the private callback by reflection so onSwiped can be called without simulating a
        // touch gesture.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper)
        val before = ShadowDialog.getLatestDialog()
        (callback as ItemTouchHelper.Callback).onSwiped(list.findViewHolderForAdapterPosition(position)!!, ItemTouchHelper.LEFT)
        // No waiting here: check throws unless onSwiped opened a new dialog before returning.
        return ShadowDialog.getLatestDialog().also { check(it !== before) }
    }

    @Test
    fun eachBadCodeGetsItsOwnRefusal() {
        // The invitation exists but names a group document that does not, so the lookup gets past
        // the code and fails on the group.
        val missing = invitation(group = fireStore.collection("admin_groups").document("no-such-group")).second
        val user = signedInUser()
        // This group already lists the user in membersRef.
        val member = invitation(members = listOf(userRef(user.id))).second
        // invitation() just made an admin, so the athlete signs in again before the activity
        // starts.
        await(fireAuth.signInWithEmailAndPassword(user.email, "secret123"))
        start()
        // The code goes in as the assertion message, so a failure names the code whose refusal
        // differed; each dialog is dismissed before the next search.
        mapOf("ABC1234" to R.string.invalid_invitation_code, "ZZ-none-" to R.string.invitation_code_not_exist,
            missing to R.string.group_not_exist, member to R.string.athlete_already_in_group).forEach { (code, refusal) ->
            val dialog = clickForDialog(search(code))
            assertEquals(code, app.getString(refusal), dialog.body())
            dialog.press()
        }
        // None of the four refusals navigated away from the main screen.
        assertEquals(R.id.athleteViewMainFragment, destination())
    }

    /** A group row bound again, as scrolling does, shows no image of the group before, also when that lookup ends late. */
    @Test
    fun aReboundGroupRowShowsNeitherTheEarlierImageNorALateOne() {
        val path = storedGroupImage()
        val me = userRef(signedInUser().id)
        await(fireStore.collection("admin_groups").add(Group(name = "Runners", imagePath = path, membersRef = listOf(me))))
        start()
        val list = rows(tab<AthleteGroupListFragment>())
        waitUntil("group row") { "Runners" in visibleTexts(list) }
        // Only one group exists, so the first child is the Runners row.
        val cell = list.getChildAt(0)
        val icon = cell.findViewById<ImageView>(R.id.groupImg)
        val holder = list.getChildViewHolder(cell) as AthleteGroupViewHolder
        // First binds a group without an image, then binds the original group again.
        assertReboundRowShowsNoImage(icon, path, { holder.bind(Group(name = "Plain")) },
            { holder.bind(Group(name = "Runners", imagePath = path)) })
    }

    @Test
    fun acceptJoinsThenLeaveAndNotifications() {
        val (group, code) = invitation()
        val me = userRef(signedInUser().id)
        start()
        // A valid code navigates without a dialog, so a plain click is enough.
        search(code).performClick()
        waitUntil("group shown") { destination() == R.id.athleteViewInvitationFragment &&
            visibleTexts(screen()).containsAll(listOf("Runners", "Morning runs", "Test Student")) }
        // While the invitation screen shows, no group list tab may still be started.
        assertTrue("the main screen's tabs go with its view", fragments(activity.supportFragmentManager)
            .filterIsInstance<AthleteGroupListFragment>().none { it.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) })
        // Entered before accepting; the invitation and the admin notification are both expected to
        // carry it.
        screen().findViewById<TextView>(R.id.athleteMessageTxt).text = "Glad to join"
        val joined = clickForDialog(screen().findViewById(R.id.acceptInvitationButton))
        assertEquals(app.getString(R.string.success_join_group), joined.body())
        joined.press()
        assertEquals(R.id.athleteViewMainFragment, destination())
        // Writes arrive asynchronously, so polling waits for both the membership and the athlete
        // notification.
        waitUntil("joined") { await(group.get())["membersRef"] == listOf(me) && docs("athlete_notifications", "athleteRef", me).size == 1 }
        val invite = docs("admin_invitations", "code", code).single()
        assertEquals(listOf(1L, "Glad to join", me), listOf(invite["status"], invite["message"], invite["acceptedByUserRef"]))
        val accepted = docs("admin_notifications", "adminGroupRef", group).single()
        assertEquals(listOf(0L, me, "Glad to join"), listOf(accepted["type"], accepted["respondingUserRef"], accepted["message"]))
        assertEquals(listOf(0L, "Runners"), docs("athlete_notifications", "athleteRef", me).single().let { listOf(it["type"], it["groupName"]) })

        // My groups: open the group and leave it with a reason.
        val groups = rows(tab<AthleteGroupListFragment>())
        waitUntil("group listed") { "Runners" in visibleTexts(groups) }
        groups.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil("leave screen") { destination() == R.id.athleteViewGroupOverviewFragment && "Morning runs" in visibleTexts(screen()) }
        screen().findViewById<TextView>(R.id.reasonOfLeavingTxt).text = "Moving away"
        // The first dialog asks for confirmation; its positive button opens the success dialog,
        // hence the nested clickForDialog.
        val left = clickForDialog(clickForDialog(screen().findViewById(R.id.leaveGroupBtn)).findViewById(R.id.positiveBtn))
        assertEquals(app.getString(R.string.success_leave_group), left.body())
        left.press()
        assertEquals(R.id.athleteViewMainFragment, destination())
        // The count of 2 is the join notification from before plus the new leave notification.
        waitUntil("left") { await(group.get())["membersRef"] == emptyList<Any>() && docs("admin_notifications", "adminGroupRef", group).size == 2 }
        // Other tests' groups may also have type 2 notifications, so the match is narrowed to this
        // group.
        assertEquals(listOf(2L, "Moving away"), docs("admin_notifications", "type", 2L).single { it["adminGroupRef"] == group }
            .let { listOf(it["type"], it["message"]) })

        // My notifications: a tap marks the notification shown, a confirmed swipe deletes it.
        val notes = rows(tab<AthleteViewNotificationsFragment>())
        waitUntil("notification listed") { "You've joined Runners group." in visibleTexts(notes) }
        // The tap should set shown to true and hide the row's isShownLbl.
        notes.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil("shown") { docs("athlete_notifications", "athleteRef", me).single()["shown"] == true &&
            !notes.getChildAt(0).findViewById<View>(R.id.isShownLbl).isShown }
        // Confirming the swipe's dialog should delete both the document and the row.
        swipe(notes, 0).press()
        waitUntil("deleted") { docs("athlete_notifications", "athleteRef", me).isEmpty() && notes.childCount == 0 }
    }

    @Test
    fun leavingWhileTheAcceptanceRunsKeepsTheAppRunning() {
        val (group, code) = invitation()
        val me = userRef(signedInUser().id)
        start()
        search(code).performClick()
        waitUntil("join screen") { destination() == R.id.athleteViewInvitationFragment && "Runners" in visibleTexts(screen()) }
        noCrash {
            // Accept is clicked and Back pressed at once, so the screen is left while the
            // acceptance is still running.
            screen().findViewById<View>(R.id.acceptInvitationButton).performClick()
            activity.onBackPressed()
            // Completes the back navigation now, before the acceptance's callbacks return.
            activity.supportFragmentManager.findFragmentById(R.id.athlete_nav_host_fragment)!!.childFragmentManager.executePendingTransactions()
            waitUntil("joined") { await(group.get())["membersRef"] == listOf(me) }
            // Extra idle time lets late callbacks run after the screen has gone, inside noCrash.
            idleMain(500)
        }
        assertEquals(R.id.athleteViewMainFragment, destination())
    }

    @Test
    fun rejectMarksInvitationRejected() {
        val (group, code) = invitation()
        val me = userRef(signedInUser().id)
        start()
        search(code).performClick()
        waitUntil("join screen") { destination() == R.id.athleteViewInvitationFragment }
        // Rejection asks for confirmation first; pressing it starts the rejection.
        clickForDialog(screen().findViewById(R.id.rejectBtn)).press()
        waitUntil("rejected") { destination() == R.id.athleteViewMainFragment &&
            docs("admin_invitations", "code", code).single()["status"] == 2L }
        waitUntil("admin told") { docs("admin_notifications", "adminGroupRef", group).singleOrNull()?.get("type") == 1L }
        assertEquals(me, docs("admin_notifications", "adminGroupRef", group).single()["respondingUserRef"])
        // The group was created with membersRef null and rejecting never writes it.
        assertEquals(null, await(group.get())["membersRef"])
    }
}
