/*
 * Drives the admin screens end to end against the app's Firestore and Storage. It covers the group
 * list with its member, pending-invitation and unseen-notification counts; creating, editing and
 * deleting groups; the overview's notification, invitation and member tabs; inviting by e-mail;
 * and rows rebound by recycling. Each test first writes its documents with the helpers below, then
 * starts AdminMainViewActivity and acts through views, menu items and dialogs. It checks both what
 * is shown and what the stores hold. The current screen is followed through the nav host's current
 * destination and its primary navigation fragment.
 */
package com.evroto.collegewellnessprogram

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.Navigation
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.evroto.collegewellnessprogram.api.fireStorage
import com.evroto.collegewellnessprogram.api.fireStore
import com.evroto.collegewellnessprogram.fragments.admin.AthleteListFragment
import com.evroto.collegewellnessprogram.fragments.admin.GroupOverviewFragmentDirections
import com.evroto.collegewellnessprogram.fragments.admin.GroupNotificationsListFragment
import com.evroto.collegewellnessprogram.fragments.admin.InvitationsFragment
import com.evroto.collegewellnessprogram.models.UserData
import com.evroto.collegewellnessprogram.models.admin.AdminNotification
import com.evroto.collegewellnessprogram.models.admin.Group
import com.evroto.collegewellnessprogram.models.admin.GroupWrapper
import com.evroto.collegewellnessprogram.models.admin.Invitation
import com.evroto.collegewellnessprogram.models.svexa.UserResult
import com.evroto.collegewellnessprogram.repos.AdminRepo
import com.evroto.collegewellnessprogram.repos.GroupOverviewRepo
import com.evroto.collegewellnessprogram.rcv.admin.viewholder.AdminMainViewViewHolder
import com.evroto.collegewellnessprogram.rcv.admin.viewholder.InvitationsListViewHolder
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
import java.io.File
import java.util.UUID

/** J16: the admin view — groups with their counts, create, edit, delete, the overview tabs and inviting by e-mail. */
@RunWith(ManifestProvidersRunner::class)
@Config(qualifiers = "h1600dp")
class AdminViewTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Kept so overviewTabsComeBackAfterRotation can recreate the activity; activity must be read
     * from it again afterwards.
     */
    private lateinit var controller: ActivityController<AdminMainViewActivity>
    private lateinit var activity: AdminMainViewActivity
    /**
     * The admin's users document. Groups made by group() point to it, and the list queries filter
     * on adminRef with it.
     */
    private lateinit var admin: DocumentReference

    @Before
    fun admin() {
        // Runs before each test, so every test has its admin reference ready for group() and
        // docs().
        admin = fireStore.collection("users").document(signedInUser(role = "admin").id)
    }

    /** A member's users document, with one survey result. */
    private fun athlete(name: String): DocumentReference {
        // A random id keeps athletes from separate calls and tests from sharing a document.
        val ref = fireStore.collection("users").document("athlete-" + UUID.randomUUID())
        // A score of 80 is what the survey history is later expected to show as 80%.
        val result = UserResult(color = "0x00FF00", score = 80, text = "Ready", version = 1)
        await(ref.set(UserData(displayName = name, email = uniqueEmail(), svexa = hashMapOf("20240105" to result)).toDocument()))
        return ref
    }

    /**
     * Every group made here is named Rowers with the description Early water and belongs to this
     * test's admin. await returns the new document's reference.
     */
    private fun group(vararg members: DocumentReference): DocumentReference = await(fireStore.collection("admin_groups")
        .add(Group(name = "Rowers", description = "Early water", adminRef = admin, membersRef = members.toList())))

    /**
     * Adds data as a new document with a generated id and returns its reference.
     */
    private fun add(collection: String, data: Any) = await(fireStore.collection(collection).add(data))

    private fun start() {
        // setup() creates, starts, resumes and shows the activity; the idle afterwards lets its
        // first posted work run.
        controller = Robolectric.buildActivity(AdminMainViewActivity::class.java).setup()
        activity = controller.get()
        idleMain(100)
    }

    /**
     * The !! fails the test if the nav controller has no destination yet.
     */
    private fun destination() = Navigation.findNavController(activity, R.id.admin_nav_host_fragment).currentDestination!!.id

    /**
     * The shown screen is the nav host's primary navigation fragment, and its view is where form
     * fields and buttons are looked up.
     */
    private fun screen(): View = activity.supportFragmentManager.findFragmentById(R.id.admin_nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!.requireView()

    /**
     * Walks the whole fragment tree, each fragment before its children, so tabs nested inside the
     * overview are found.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private inline fun <reified T : Fragment> tab(): RecyclerView {
        // A lambda rather than a value, so it is evaluated again after the wait. After rotation,
        // older instances of T may still be listed, so the last one attached to a window is taken.
        val shown = { fragments(activity.supportFragmentManager).filterIsInstance<T>().lastOrNull { it.view?.isAttachedToWindow == true } }
        waitUntil(T::class.java.simpleName) { shown() != null }
        // Each tab's list is expected under the id recycler.
        return shown()!!.requireView().findViewById(R.id.recycler)
    }

    /**
     * Clicks the menu item as the user would, then idles so the click's navigation or dialog can
     * happen.
     */
    private fun menu(id: Int) { shadowOf(activity).clickMenuItem(id); idleMain() }

    private fun texts() = visibleTexts(activity.window.decorView)

    /** Runs [action], then waits for the dialog it opens. */
    private fun dialogAfter(action: () -> Unit): Dialog {
        // Remembered so that a dialog already open is not taken for the new one.
        val before = ShadowDialog.getLatestDialog()
        action()
        // Besides being new and showing, the dialog must contain a dialogBody view, which rules
        // out dialogs with other layouts.
        waitUntil("dialog") { ShadowDialog.getLatestDialog().let { it != null && it !== before && it.isShowing && it.findViewById<View>(R.id.dialogBody) != null } }
        return ShadowDialog.getLatestDialog()
    }

    private fun Dialog.press(input: String? = null) {
        // messageTxt is filled only when input is given. An empty string still replaces any text
        // that is there.
        input?.let { findViewById<TextView>(R.id.messageTxt).text = it }
        findViewById<View>(R.id.positiveBtn).performClick()
        idleMain()
    }

    /** Swipes row [position] left through the callback the list registers. */
    private fun swipe(list: RecyclerView, position: Int) = dialogAfter {
        // single() fails the test if the list has no ItemTouchHelper or more than one.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // The callback the list registered is read through reflection so onSwiped can be called
        // directly for a left swipe, without any touch events.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper)
        (callback as ItemTouchHelper.Callback).onSwiped(list.findViewHolderForAdapterPosition(position)!!, ItemTouchHelper.LEFT)
    }

    /** Drags [row] leftwards across most of its width, as a finger does, so the list's ItemTouchHelper sees a swipe. */
    private fun drag(row: View) {
        // Touch events go to the list rather than the row, because the ItemTouchHelper watches the
        // RecyclerView.
        val list = row.parent as RecyclerView
        // y is the row's vertical middle. start is the down time that every event of the gesture
        // shares.
        val (y, start) = row.top + row.height / 2f to SystemClock.uptimeMillis()
        fun send(action: Int, x: Float) = MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, x, y, 0)
            .let { list.dispatchTouchEvent(it); it.recycle(); idleMain(16) }
        // The gesture starts 5% in from the right edge and moves 80% of the width leftward in ten
        // steps. For a 400-px row at left 0, it goes from 380 to 60 in steps of 32 px.
        val from = row.right - row.width * 0.05f
        send(MotionEvent.ACTION_DOWN, from)
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, from - row.width * 0.8f * step / 10)
        send(MotionEvent.ACTION_UP, from - row.width * 0.8f)
        // The longer idle gives the swipe's settling and its callback time to run before the
        // caller checks.
        idleMain(500)
    }

    private fun row(list: RecyclerView, text: String): View {
        // List membership compares whole strings, so text must equal one visible text exactly, not
        // just be contained in one.
        waitUntil("row $text") { (0 until list.childCount).any { text in visibleTexts(list.getChildAt(it)) } }
        // Looked up again after the wait, since the wait only tests for the row and does not
        // return it.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in visibleTexts(it) }
    }

    /** Taps the upload button, answers the picker with a small PNG as a user's pick arrives, and waits for it in groupImg. */
    private fun pickImage() {
        screen().findViewById<View>(R.id.uploadGroupIcon).performClick()
        // The click must have started an activity for result with ACTION_PICK, or the assertion
        // fails.
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, picker.action)
        // A temporary PNG stands in for the user's chosen image and is removed when the JVM exits.
        val png = File.createTempFile("pick", ".png").apply { deleteOnExit() }
        png.writeBytes(sampleImage())
        // Delivered as a file URI in the result's data, which is where the pick callback reads it.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        // A BitmapDrawable in groupImg is taken as the sign that the pick was loaded.
        waitUntil("picked image") { screen().findViewById<ImageView>(R.id.groupImg).drawable is BitmapDrawable }
    }

    /** The group's imagePath, once Storage holds bytes there. */
    private fun storedImage(group: DocumentSnapshot): String {
        // The path must lie under admin_groups/ and end in .png.
        val path = group["imagePath"] as String
        assertTrue(path, path.startsWith("admin_groups/") && path.endsWith(".png"))
        // The download URL's path is read as a local file, which must hold at least one byte.
        assertTrue(File(await(fireStorage.getReference(path).downloadUrl).path!!).length() > 0)
        return path
    }

    private fun chooserText(): String {
        // Sharing goes through a chooser. The text sent sits in the wrapped intent's EXTRA_TEXT,
        // and the !! fail the test if either one is missing.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    /**
     * Walks a group through its life: it is refused with a blank name, created with an image, its
     * counts are shown, and it is deleted by a swipe with a message to its members.
     */
    @Test
    fun createGroupShowsCountsAndSwipeDeletesIt() {
        start()
        // With no groups yet, the empty-list message must be shown.
        assertTrue(app.getString(R.string.no_groups_at_the_moment) in texts())
        menu(R.id.action_add_new)
        assertEquals(R.id.groupCreationFragment, destination())
        // Pressing create on the blank form must show the empty-name message and write no group.
        screen().findViewById<View>(R.id.createBtn).performClick()
        waitUntil("blank name refused") { app.getString(R.string.group_name_empty_message) in texts() }
        assertTrue(docs("admin_groups", "adminRef", admin).isEmpty())
        screen().findViewById<TextView>(R.id.groupNameTxt).text = "Rowers"
        screen().findViewById<TextView>(R.id.groupDescriptionTxt).text = "Early water"
        pickImage()
        // The success dialog's body must be the group_was_created text. Pressing its button
        // returns to the main list.
        val created = dialogAfter { screen().findViewById<View>(R.id.createBtn).performClick() }
        assertEquals(app.getString(R.string.group_was_created), created.body())
        created.press()
        assertEquals(R.id.adminMainFragment, destination())
        val group = docs("admin_groups", "adminRef", admin).single()
        assertEquals(listOf("Rowers", "Early water"), listOf(group["name"], group["description"]))
        storedImage(group)

        // One member, one pending invitation (an answered one is not counted), one unseen notification (a seen one is not).
        val member = athlete("Ann")
        // membersRef is replaced with a list holding only the new member.
        await(group.reference().update("membersRef", listOf(member)))
        val pending = add("admin_invitations", Invitation(adminGroupRef = group.reference(), code = "PENDING1", email = "a@example.org"))
        add("admin_invitations", Invitation(adminGroupRef = group.reference(), code = "ACCEPTED", status = 1))
        add("admin_notifications", AdminNotification(adminGroupRef = group.reference(), respondingUserRef = member))
        add("admin_notifications", AdminNotification(adminGroupRef = group.reference(), respondingUserRef = member, shown = true))
        val list = screen().findViewById<RecyclerView>(R.id.recycler)
        // The row's three count views must read 1, 1 and 1. This is checked inside the wait
        // because the counts can arrive after the documents.
        waitUntil("counts") {
            val cell = row(list, "Rowers")
            listOf(R.id.numberOfMembers, R.id.numberOfPending, R.id.numberOfNewNotification)
                .map { cell.findViewById<TextView>(it).text.toString() } == listOf("1", "1", "1")
        }

        // Swiping row 0 opens a confirmation, and the text typed there becomes the message sent to
        // members.
        swipe(list, 0).press("Season is over")
        waitUntil("group deleted") { docs("admin_groups", "adminRef", admin).isEmpty() }
        // The member's notification must carry type 1, the group's name and the typed message.
        waitUntil("member told") { docs("athlete_notifications", "athleteRef", member).size == 1 }
        val told = docs("athlete_notifications", "athleteRef", member).single()
        assertEquals(listOf(1L, "Rowers", "Season is over"), listOf(told["type"], told["groupName"], told["message"]))
        waitUntil("empty list") { "Rowers" !in visibleTexts(list) && app.getString(R.string.no_groups_at_the_moment) in texts() }

        // The invitee answers after the group is gone: the deleted group does not come back.
        await(pending.update("status", 2))
        // For one second the list is checked after each short idle, so the group reappearing even
        // briefly fails the test.
        val end = System.currentTimeMillis() + 1000
        while (System.currentTimeMillis() < end) { idleMain(10); assertTrue("Rowers" !in visibleTexts(list)) }
    }

    /**
     * Each member must end up with exactly one notification, even though an edit to each group is
     * saved while that group is being deleted.
     */
    @Test
    fun groupEditedWhileBeingDeletedTellsItsMembersOnce() {
        val (ann, bob) = athlete("Ann") to athlete("Bob")
        val (first, second) = group(ann) to group(bob)
        // One group is deleted from the list and one from its overview, each while an edit to it is being saved.
        AdminRepo().removeGroup(GroupWrapper(id = first.id), "Bye") {}
        runBlocking { GroupOverviewRepo().removeGroup(second.id, "Bye", {}, {}) }
        // Both updates are issued before either is awaited, so they overlap the deletions already
        // under way.
        listOf(first, second).map { it.update("description", "Late water") }.forEach { await(it) }
        waitUntil("deleted, members told") { listOf(first, second).none { await(it.get()).exists() } &&
            listOf(ann, bob).all { docs("athlete_notifications", "athleteRef", it).isNotEmpty() } }
        // The extra wait lets a duplicate notification arrive, if one is coming, before exactly
        // one per member is required.
        Thread.sleep(300)
        listOf(ann, bob).forEach { assertEquals(1, docs("athlete_notifications", "athleteRef", it).size) }
    }

    private fun openOverview() {
        start()
        // A tap on the Rowers row opens the overview. Both the destination and the group's name on
        // screen are waited for.
        row(screen().findViewById(R.id.recycler), "Rowers").performClick()
        waitUntil("overview") { destination() == R.id.groupOverview && "Rowers" in texts() }
    }

    @Test
    fun overviewTabsActOnNotificationsInvitationsAndMembers() {
        val (ann, bob) = athlete("Ann") to athlete("Bob")
        val group = group(ann, bob)
        // A type 2 notification with a message is expected to be shown as the left-group text
        // checked below.
        add("admin_notifications", AdminNotification(adminGroupRef = group, respondingUserRef = ann, type = 2, message = "Busy"))
        add("admin_invitations", Invitation(adminGroupRef = group, code = "PEND0001", email = "p@example.org"))
        add("admin_invitations", Invitation(adminGroupRef = group, email = "r@example.org", status = 2, message = "No time"))
        add("admin_invitations", Invitation(adminGroupRef = group, email = "a@example.org", status = 1, acceptedByUserRef = ann))
        openOverview()

        // Notifications: a tap marks it shown, a confirmed swipe deletes it.
        val notes = tab<GroupNotificationsListFragment>()
        // The row's text joins the member's name and the message with two line breaks, and row()
        // needs it to match exactly.
        val note = "User Ann left group\n\nAnd left message: Busy"
        // A visible isShownLbl marks an unseen notification. After the tap it must be hidden and
        // the document's shown flag must be true.
        assertTrue(row(notes, note).findViewById<View>(R.id.isShownLbl).isShown)
        row(notes, note).performClick()
        waitUntil("shown") { docs("admin_notifications", "adminGroupRef", group).single()["shown"] == true &&
            !row(notes, note).findViewById<View>(R.id.isShownLbl).isShown }
        // The swipe's confirmation is pressed with no input, and both the document and the row
        // must then be gone.
        swipe(notes, 0).press()
        waitUntil("notification deleted") { docs("admin_notifications", "adminGroupRef", group).isEmpty() && notes.childCount == 0 }

        // Invitations: grouped by status; resend a pending one, read a rejection's message, delete the pending one.
        val invites = tab<InvitationsFragment>()
        // Filters the visible texts down to the three section headers and requires them in exactly
        // this order.
        waitUntil("grouped") { visibleTexts(invites).filter { it in setOf("Pending", "Accepted", "Rejected") } == listOf("Pending", "Accepted", "Rejected") }
        row(invites, "p@example.org").findViewById<View>(R.id.actionButton).performClick()
        // Resending shares the pending invitation's code through a chooser.
        assertTrue(chooserText().contains("PEND0001"))
        // For a rejected invitation, the action button opens a dialog whose body is the invitee's
        // message.
        assertEquals("No time", dialogAfter { row(invites, "r@example.org").findViewById<View>(R.id.actionButton).performClick() }.body())
        // Remembered so that a drag over a header can be shown to open no new dialog: the latest
        // one must still be this one, or no longer showing.
        val asked = ShadowDialog.getLatestDialog()
        drag(row(invites, "Pending"))
        assertTrue("a section header is no invitation to remove", ShadowDialog.getLatestDialog().let { it === asked || !it.isShowing })
        // A real drag over the pending invitation's row does open the confirmation, which is
        // pressed to delete it.
        dialogAfter { drag(row(invites, "p@example.org")) }.press()
        // The check covers the invitations with that code in this group, and none of them may
        // remain.
        waitUntil("invitation deleted") { docs("admin_invitations", "code", "PEND0001").none { it["adminGroupRef"] == group } }

        // Members, by name descending: open one's survey history; remove each with a reason.
        val names = { list: RecyclerView -> visibleTexts(list).filter { it == "Ann" || it == "Bob" } }
        val members = tab<AthleteListFragment>()
        waitUntil("members") { names(members) == listOf("Bob", "Ann") }
        row(members, "Bob").performClick()
        // 80% comes from the score of 80 written by athlete().
        waitUntil("history") { destination() == R.id.surveyHistoryFragment && "80%" in texts() }
        activity.onBackPressed()
        waitUntil("back") { destination() == R.id.groupOverview }
        // The tab's list is looked up again after going back, since the tab may be a new fragment
        // with its own view.
        val list = tab<AthleteListFragment>()
        waitUntil("members again") { names(list) == listOf("Bob", "Ann") }
        // With Bob first, Ann is at position 1. Removing her must leave membersRef holding only
        // bob and send her a type 2 notification.
        swipe(list, 1).press("Missed practice")
        waitUntil("Ann removed") { await(group.get())["membersRef"] == listOf(bob) && docs("athlete_notifications", "athleteRef", ann).isNotEmpty() }
        val told = docs("athlete_notifications", "athleteRef", ann).single()
        assertEquals(listOf(2L, "Rowers", "Missed practice"), listOf(told["type"], told["groupName"], told["message"]))
        waitUntil("one left") { names(list) == listOf("Bob") }
        // An empty reason is still accepted, and the member is removed.
        swipe(list, 0).press("")
        waitUntil("Bob removed") { docs("athlete_notifications", "athleteRef", bob).isNotEmpty() && "Bob" !in visibleTexts(list) }
        // Ann still has exactly one notification, so removing Bob did not notify her again.
        assertEquals(1, docs("athlete_notifications", "athleteRef", ann).size)
    }

    @Test
    fun overviewTabsComeBackAfterRotation() {
        add("admin_invitations", Invitation(adminGroupRef = group(athlete("Ann")), code = "PEND0002", email = "p@example.org"))
        openOverview()
        // recreate() rebuilds the activity as a configuration change does. activity must then be
        // reassigned because the old instance is destroyed.
        controller.recreate()
        activity = controller.get()
        waitUntil("overview again") { destination() == R.id.groupOverview && "Rowers" in texts() }
        // The notifications tab only has to appear; the other two must show their rows again.
        tab<GroupNotificationsListFragment>()
        waitUntil("members tab") { "Ann" in visibleTexts(tab<AthleteListFragment>()) }
        waitUntil("invitations tab") { "p@example.org" in visibleTexts(tab<InvitationsFragment>()) }
    }

    @Test
    fun inviteEditAndDeleteFromOverviewMenu() {
        val ann = athlete("Ann")
        val group = group(ann)
        openOverview()

        // Invite: a malformed e-mail gets its dialog; a good one an invitation with an 8-character code, sent by e-mail.
        val refused = dialogAfter { dialogAfter { menu(R.id.inviteAthleteBtn) }.press("not-an-email") }
        assertEquals(app.getString(R.string.athlete_email_validation), refused.body())
        refused.press()
        dialogAfter { menu(R.id.inviteAthleteBtn) }.press("new.athlete@example.org")
        waitUntil("invited") { app.getString(R.string.invitation_was_sent_successfully) in texts() }
        val invite = docs("admin_invitations", "adminGroupRef", group).single()
        val code = invite["code"] as String
        // A new invitation holds the address, status 0 and a code 8 characters long, and that same
        // code must be in the shared text.
        assertEquals(listOf("new.athlete@example.org", 0L, 8), listOf(invite["email"], invite["status"], code.length))
        assertTrue(chooserText().contains(code))
        letSnackbarGo(activity, app.getString(R.string.invitation_was_sent_successfully))

        // Edit: a blank name is refused; a good one is saved and the members are told.
        menu(R.id.editGroupBtn)
        val name = { screen().findViewById<TextView>(R.id.groupNameTxt) }
        waitUntil("edit form") { destination() == R.id.editGroupFragment && name().text.toString() == "Rowers" }
        // Two spaces: a name of only whitespace must be refused like an empty one.
        name().text = "  "
        screen().findViewById<View>(R.id.editBtn).performClick()
        waitUntil("refused") { app.getString(R.string.group_name_empty_message) in texts() }
        name().text = "Scullers"
        pickImage()
        val edited = dialogAfter { screen().findViewById<View>(R.id.editBtn).performClick() }
        assertEquals(app.getString(R.string.success_group_edited), edited.body())
        edited.press()
        waitUntil("saved") { destination() == R.id.groupOverview && "Scullers" in texts() }
        assertEquals(listOf("Scullers", "Early water"), await(group.get()).let { listOf(it["name"], it["description"]) })
        storedImage(await(group.get()))
        // A type 3 notification carrying the new name is the member's notice of the edit.
        waitUntil("member told of edit") { docs("athlete_notifications", "athleteRef", ann).any { it["type"] == 3L && it["groupName"] == "Scullers" } }

        // Delete from the menu, with a message to the members.
        dialogAfter { menu(R.id.deleteGroupBtn) }.press("Thanks all")
        // Deleting from the menu must return to the main list and remove the group document.
        waitUntil("deleted") { destination() == R.id.adminMainFragment && !await(group.get()).exists() }
        waitUntil("member told of delete") { docs("athlete_notifications", "athleteRef", ann).any { it["type"] == 1L && it["message"] == "Thanks all" } }
    }

    @Test
    fun leavingTheInviteScreenWhileTheInvitationIsStoredKeepsTheAppRunning() {
        val group = group()
        openOverview()
        // Goes straight to the invite screen with the group's id, without the menu's dialog.
        Navigation.findNavController(activity, R.id.admin_nav_host_fragment)
            .navigate(GroupOverviewFragmentDirections.actionGroupOverviewToInviteAthleteFragment(group.id))
        waitUntil("invite screen") { destination() == R.id.inviteAthleteFragment }
        screen().findViewById<TextView>(R.id.emailTxt).text = "new.athlete@example.org"
        // Invite is pressed and the screen is left at once, so storing the invitation finishes
        // after the fragment is gone. The whole sequence runs inside noCrash.
        noCrash {
            screen().findViewById<View>(R.id.inviteBtn).performClick()
            activity.onBackPressed()
            // Runs the back navigation's fragment transaction now rather than on a later frame.
            activity.supportFragmentManager.findFragmentById(R.id.admin_nav_host_fragment)!!.childFragmentManager.executePendingTransactions()
            waitUntil("invited") { docs("admin_invitations", "adminGroupRef", group).isNotEmpty() }
            idleMain(500)
        }
        // The late completion must not move the app off the overview.
        assertEquals(R.id.groupOverview, destination())
    }

    /** A row bound again, as scrolling does, shows only what it is bound to now, also when an earlier lookup ends late. */
    @Test
    fun reboundRowsShowNeitherTheEarlierGroupsImageNorItsAcceptingUser() {
        // A group whose imagePath points at bytes already stored, so its row loads a real image.
        val path = storedGroupImage()
        val group = await(fireStore.collection("admin_groups").add(Group(name = "Rowers", imagePath = path, adminRef = admin)))
        add("admin_invitations", Invitation(adminGroupRef = group, email = "a@example.org", status = 1, acceptedByUserRef = athlete("Ann")))
        start()
        val cell = row(screen().findViewById(R.id.recycler), "Rowers")
        val icon = cell.findViewById<ImageView>(R.id.groupImg)
        val holder = screen().findViewById<RecyclerView>(R.id.recycler).getChildViewHolder(cell) as AdminMainViewViewHolder
        // The holder is bound to a group without an image and then to one with it; both binds are
        // handed to assertReboundRowShowsNoImage.
        assertReboundRowShowsNoImage(icon, path, { holder.bind(GroupWrapper(name = "Plain")) },
            { holder.bind(GroupWrapper(name = "Rowers", imagePath = path)) })

        openOverview()
        val invites = tab<InvitationsFragment>()
        val accepted = row(invites, "a@example.org")
        val name = accepted.findViewById<TextView>(R.id.additionalFieldTxt)
        // The accepted row first has to show Ann, found through acceptedByUserRef.
        waitUntil("Ann") { name.text.toString() == "Ann" }
        (invites.getChildViewHolder(accepted) as InvitationsListViewHolder)
            .bind(Invitation(adminGroupRef = group, email = "b@example.org", status = 1, acceptedByUserRef = athlete("Bob")))
        // Right after the holder is rebound to Bob's invitation, Ann's name must be gone. Bob's
        // name must appear once his lookup ends.
        assertNotEquals("Ann", name.text.toString())
        waitUntil("Bob") { name.text.toString() == "Bob" }
    }

    /**
     * Rebuilds the reference from the snapshot's id in admin_groups, so it suits only snapshots
     * taken from that collection.
     */
    private fun DocumentSnapshot.reference(): DocumentReference = fireStore.collection("admin_groups").document(id)
}
