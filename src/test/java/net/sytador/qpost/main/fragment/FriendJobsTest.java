package net.sytador.qpost.main.fragment;

import static net.sytador.qpost.AppRun.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.sytador.qpost.AppRun;
import net.sytador.qpost.R;
import net.sytador.qpost.address.AddressSyncManager;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.database.Live10DB;
import net.sytador.qpost.main.FriendSearchActivity;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.main.search.ContactsSearchActivity;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.AddFriendActivity;
import net.sytador.qpost.ui.ContactsListActivity;
import net.sytador.qpost.ui.TargetSelectActivity;
import net.sytador.qpost.ui.profile.BuddyLinkActivity;
import net.sytador.qpost.ui.qbox.BlockMemberActivity;
import net.sytador.qpost.ui.qbox.SettingsActivity;
import net.sytador.qpost.ui.zxing.QRCodeResultActivity;
import net.sytador.qpost.ui.profile.ProfileMemberActivity;
import net.sytador.qpost.ui.profile.ProfileMemberEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Friends and contacts from the start (intro, then the main screen, signed in): the phone's
 * contacts loaded and uploaded, a friend added by phone number and by name, friend requests
 * accepted and blocked.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {
    @Rule
    public AppRun run = new AppRun();

    /** A fresh install's database: the database is process-wide, and each test's stand-in hands out the same member numbers. */
    @Before
    public void freshDatabase() throws InterruptedException {
        // clearAllTables runs on its own thread and join blocks until it finishes, so the tables
        // are empty before the test body creates members and signs in.
        Thread clear = new Thread(() -> Live10DB.Companion.getInstance().clearAllTables());
        clear.start();
        clear.join();
        // a sync the last test left running never ends (its main looper is gone) and drops every later sync
        AddressSyncManager.getInstance(null).setIng(false);
    }

    /** No address sync or address book load is running. */
    static boolean synced() {
        // True only when the sync manager's flag and the address book's loading flag are both
        // down; while either is set, background work may still write rows.
        return !AddressSyncManager.getInstance(null).isIng() && !Contacts.getInstance().getIsLoading();
    }

    /** Each test ends once the address sync it started is done, so that none writes into the next test's database. */
    @After
    public void syncDone() {
        // Waits at most 10 s. A sync still running after that does not fail the test here; the
        // test simply ends.
        waitFor(FriendJobsTest::synced, 10000);
    }

    /** The phone's contacts (ContactsContract.Data rows: a name and a mobile number each), as the contacts provider answers. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Static, so a test can fill it before setupContentProvider creates the instance whose
         * query reads it. Each entry is a display name followed by a phone number.
         */
        static final List<String[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Reports the provider as started; it has nothing to prepare, since all its data sits
            // in rows.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query gets these same six columns, whatever its URI, projection, selection or
            // sort order.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Data._ID, ContactsContract.Data.CONTACT_ID,
                    ContactsContract.Data.DISPLAY_NAME, ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.TYPE});
            for (int i = 0; i < rows.size(); i++) {
                // Row i gets Data id 100+i and contact id 10+i, so two rows become ids 100 and 101
                // and contacts 10 and 11, each its own contact. Every row is marked as a mobile
                // phone number item.
                cursor.addRow(new Object[]{100 + i, 10 + i, rows.get(i)[0], ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                        rows.get(i)[1], ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE});
            }
            // Returned unfiltered, so the app sees the rows in the order they were added.
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported for any URI.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes change nothing: insert returns no URI, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void thePhonesContactsAreLoadedUploadedAndListed() {
        StandInStore.Account me = run.member("83100001", "Mia Me");
        run.signIn(me);
        // Cleared first, because rows left in the static list by an earlier test would change the
        // count asserted below.
        PhoneContacts.rows.clear();
        PhoneContacts.rows.add(new String[]{"Alma Phone", "91230001"});
        PhoneContacts.rows.add(new String[]{"Bert Phone", "91230002"});
        // Registers the provider under the contacts authority, so the app's contacts queries are
        // answered from PhoneContacts.rows.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        // Both permissions are granted up front, so no permission request stands between the load
        // button and the contact list.
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS);
        MainActivity main = contactsTab();

        // A member with no friends sees this button inside a row of the shown list, which is where
        // find looks for it.
        View load = find(main, R.id.btn_load_contacts);
        assertNotNull("a new member's empty list offers to load the contacts", load);
        load.performClick();
        ContactsListActivity list = run.next(ContactsListActivity.class);
        RecyclerView rows = list.findViewById(R.id.bring_member_list);
        // Two rows were added to the provider, so two items are expected, one per contact.
        assertEquals(2, rows.getAdapter().getItemCount());

        list.findViewById(R.id.right_button).performClick();
        // Done starts the upload, and the list finishes only after it, so waiting on isFinishing
        // waits for the upload.
        waitFor(list::isFinishing, 10000);
        assertTrue("done closes the list once uploaded", list.isFinishing());
        List<String> kept = new ArrayList<>();
        // An empty stamp asks for every friendship of the member. Each one is turned into "name
        // number status", so both contacts must appear with status PO.
        for (StandInStore.Friendship f : run.servers.store.friendsChangedSince(me, "")) kept.add(f.name + " " + f.friend.hpNo + " " + f.status);
        assertTrue(kept.toString(), kept.contains("Alma Phone 91230001 PO") && kept.contains("Bert Phone 91230002 PO"));

        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) main.findViewById(R.id.main_swipe)).autoRefresh();
        waitFor(() -> rowOf(main, "Bert Phone") != null, 5000);
        assertNotNull(rowOf(main, "Alma Phone"));
        assertNotNull(rowOf(main, "Bert Phone"));
    }

    @Test
    public void aFriendIsAddedByPhoneNumber() {
        StandInStore.Account me = run.member("83100011", "Mia Me");
        StandInStore.Account nina = run.member("83100012", "Nina Number");
        run.signIn(me);
        FriendSearchActivity search = friendSearch(run.mainScreen());
        search.findViewById(R.id.input_number_btn).performClick();
        AddFriendActivity add = run.next(AddFriendActivity.class);
        EditText name = add.findViewById(R.id.add_friend_name_input_edit);
        EditText phone = add.findViewById(R.id.add_friend_phone_input_edit);

        name.setText("Nina from work");
        // A four-digit number, which the save below must refuse without storing any friendship.
        phone.setText("8310");
        add.findViewById(R.id.add_friend_save_btn).performClick();
        idle(500);
        assertTrue("a short number is refused", run.servers.store.friendsChangedSince(me, "").isEmpty());

        phone.setText(nina.hpNo);
        add.findViewById(R.id.add_friend_save_btn).performClick();
        waitFor(() -> !run.servers.store.friendsChangedSince(me, "").isEmpty(), 5000);
        StandInStore.Friendship f = run.servers.store.friendsChangedSince(me, "").get(0);
        assertEquals(nina, f.friend);
        // A friend added by number is stored with status QF, unlike the PO of contacts uploaded
        // from the phone.
        assertEquals("QF", f.status);
        assertEquals("Nina from work", f.name);
        // The fields are cleared once the add completes, so the name field is awaited before the
        // phone field is checked.
        waitFor(() -> name.getText().length() == 0, 3000);
        assertEquals("the fields are cleared once added", "", phone.getText().toString());
    }

    @Test
    public void aMemberFoundByNameIsAskedToBeAFriend() {
        StandInStore.Account me = run.member("83100021", "Mia Me");
        StandInStore.Account sara = run.member("83100022", "Sara Search");
        run.member("83100023", "Otto Other");
        run.signIn(me);
        FriendSearchActivity search = friendSearch(run.mainScreen());
        search.findViewById(R.id.add_qfriend_btn).performClick();
        ContactsSearchActivity members = run.next(ContactsSearchActivity.class);
        // The member search page is a fragment inside a pager; its binding gives direct access to
        // the keyword box and the search button.
        EditText keyword = members.pagerAdapter.getMemberSearchFragment().getBinding().keywordEdit;
        View searchButton = members.pagerAdapter.getMemberSearchFragment().getBinding().searchBtn;

        searchButton.performClick();
        idle(500);
        // countRows also returns 0 while the list is hidden, so this holds whether the empty
        // search hides the list or shows an empty one.
        assertEquals("an empty keyword is not searched", 0, countRows(members));
        assertEquals(View.VISIBLE, members.pagerAdapter.getMemberSearchFragment().getBinding().keywordInputExplanation.getVisibility());

        keyword.setText("sara");
        searchButton.performClick();
        waitFor(() -> countRows(members) > 0, 5000);
        // Of the three members, only Sara is expected to match the keyword sara.
        assertEquals(1, countRows(members));
        View row = rowView(members, "Sara Search");
        row.findViewById(R.id.btn_friend_touch).performClick();
        // Tapping add only opens a confirmation; nothing reaches the store until its OK button is
        // tapped.
        waitFor(() -> dialogWith(R.id.qfriend_add_dialog_ok_btn) != null, 3000);
        Dialog confirm = dialogWith(R.id.qfriend_add_dialog_ok_btn);
        assertNotNull("adding asks first", confirm);
        confirm.findViewById(R.id.qfriend_add_dialog_ok_btn).performClick();
        waitFor(() -> !run.servers.store.friendsChangedSince(me, "").isEmpty(), 5000);
        assertEquals(sara, run.servers.store.friendsChangedSince(me, "").get(0).friend);
    }

    @Test
    public void aRequestIsAcceptedAndAnotherBlockedFromTheBadge() {
        StandInStore.Account me = run.member("83100031", "Mia Me");
        StandInStore.Account rita = run.member("83100032", "Rita Request");
        StandInStore.Account bob = run.member("83100033", "Bob Block");
        // Rita and Bob each ask to befriend me, so two invitations are pending when me signs in.
        run.servers.store.addFriend(rita, me);
        run.servers.store.addFriend(bob, me);
        run.signIn(me);
        MainActivity main = run.mainScreen();
        View badge = main.findViewById(R.id.request_friend_badge);
        waitFor(() -> badge.getVisibility() == View.VISIBLE, 5000);
        // the sign-in's sync reloads the address book into a new Contacts, which holds no requests yet
        waitFor(FriendJobsTest::synced, 10000);

        // a sheet opened while a sync still replaces the address book lists none: the member taps the badge again
        Dialog sheet = null;
        // The sheet is opened at most three times, and the loop stops as soon as one sheet lists
        // both requesters.
        for (int tries = 0; tries < 3 && (sheet == null || requestRow(sheet, "Bob Block") == null || requestRow(sheet, "Rita Request") == null); tries++) {
            // A sheet that listed too few rows is dismissed before the badge is tapped again.
            // Otherwise dialogWith, which takes the first showing dialog, could return the stale
            // sheet.
            if (sheet != null) sheet.dismiss();
            badge.performClick();
            waitFor(() -> dialogWith(R.id.qfriend_recycler_view) != null, 3000);
            // shown is a fresh local on each pass, so the lambda below can capture it; sheet is
            // reassigned and could not be captured.
            Dialog shown = dialogWith(R.id.qfriend_recycler_view);
            waitFor(() -> requestRow(shown, "Bob Block") != null && requestRow(shown, "Rita Request") != null, 5000);
            sheet = shown;
        }
        // Copied into a final variable for the same reason: the lambdas below capture it.
        final Dialog requests = sheet;
        requestRow(requests, "Rita Request").findViewById(R.id.request_qfriend_list_btn_confirm).performClick();
        waitFor(() -> !run.servers.store.friendsChangedSince(me, "").isEmpty(), 5000);
        assertEquals(rita, run.servers.store.friendsChangedSince(me, "").get(0).friend);
        // An accepted request leaves the sheet; waiting for that lets the list settle before Bob's
        // row is looked up.
        waitFor(() -> requestRow(requests, "Rita Request") == null, 5000);

        requestRow(requests, "Bob Block").findViewById(R.id.request_qfriend_list_btn_block).performClick();
        waitFor(() -> run.servers.store.isBlocked(me, bob.qid), 5000);
        assertTrue(run.servers.store.isBlocked(me, bob.qid));
        waitFor(() -> requestRow(requests, "Bob Block") == null, 5000);
        assertNull("no request is left", requestRow(requests, "Bob Block"));
        // One request was accepted and the other blocked, so no invitation to me is left in the
        // store.
        assertTrue(run.servers.store.invitationsTo(me).isEmpty());
    }

    @Test
    public void aFriendsProfileFollowsTheirStoreRenamesAndBlocksThem() {
        StandInStore.Account me = run.member("83100041", "Mia Me");
        StandInStore.Account fay = run.friendOf(me, "83100042", "Fay Friend");
        run.signIn(me);
        MainActivity main = contactsTab();
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) main.findViewById(R.id.main_swipe)).autoRefresh();
        waitFor(() -> rowOf(main, fay.name) != null, 5000);
        rowOf(main, fay.name).findViewById(R.id.profile_image).performClick();
        ProfileMemberActivity profile = run.next(ProfileMemberActivity.class);
        View follow = profile.findViewById(R.id.member_nofollower_text_view);
        // The profile loads asynchronously, so follow is tapped only once it is shown.
        waitFor(follow::isShown, 5000);

        follow.performClick();
        View following = profile.findViewById(R.id.member_following_textview);
        waitFor(following::isShown, 5000);
        assertTrue("following the friend's store", run.servers.store.follows(me, fay));
        assertTrue(following.isShown());

        profile.findViewById(R.id.right_button).performClick();
        ProfileMemberEditActivity edit = run.next(ProfileMemberEditActivity.class);
        EditText name = edit.findViewById(R.id.edit_first_change_editview);
        name.setText("");
        edit.findViewById(R.id.right_button).performClick();
        waitFor(edit::isFinishing, 5000);
        StandInStore.Friendship entry = run.servers.store.friendsChangedSince(me, "").get(0);
        // An emptied name is accepted either way: the store leaves it null, or it holds Fay's own
        // name.
        assertEquals("an emptied name keeps the name shown", fay.name, entry.name == null ? fay.name : entry.name);
        profile.findViewById(R.id.right_button).performClick();
        edit = run.next(ProfileMemberEditActivity.class);
        ((EditText) edit.findViewById(R.id.edit_first_change_editview)).setText("Fay from school");
        edit.findViewById(R.id.right_button).performClick();
        waitFor(() -> "Fay from school".equals(entry.name), 5000);
        assertEquals("Fay from school", entry.name);

        profile.findViewById(R.id.member_block_tv).performClick();
        waitFor(() -> run.servers.store.isBlocked(me, fay.qid), 5000);
        assertTrue(run.servers.store.isBlocked(me, fay.qid));
        // Blocking from the profile also sets the friendship's block flag to Y.
        assertEquals("Y", entry.blockYn);
    }

    @Test
    public void aFoundMembersProfileAddsThem() {
        StandInStore.Account me = run.member("83100051", "Mia Me");
        StandInStore.Account pia = run.member("83100052", "Pia Profile");
        run.signIn(me);
        FriendSearchActivity search = friendSearch(run.mainScreen());
        search.findViewById(R.id.add_qfriend_btn).performClick();
        ContactsSearchActivity members = run.next(ContactsSearchActivity.class);
        // The search uses Pia's phone number as the keyword rather than her name.
        members.pagerAdapter.getMemberSearchFragment().getBinding().keywordEdit.setText(pia.hpNo);
        members.pagerAdapter.getMemberSearchFragment().getBinding().searchBtn.performClick();
        waitFor(() -> rowView(members, pia.name) != null, 5000);
        rowView(members, pia.name).findViewById(R.id.profile_image).performClick();
        ProfileMemberActivity profile = run.next(ProfileMemberActivity.class);
        View add = profile.findViewById(R.id.friend_add_btn);
        waitFor(add::isShown, 5000);

        add.performClick();
        waitFor(() -> dialogWith(R.id.qfriend_add_dialog_ok_btn) != null, 3000);
        dialogWith(R.id.qfriend_add_dialog_ok_btn).findViewById(R.id.qfriend_add_dialog_ok_btn).performClick();
        waitFor(() -> !run.servers.store.friendsChangedSince(me, "").isEmpty(), 5000);
        assertEquals(pia, run.servers.store.friendsChangedSince(me, "").get(0).friend);
        // Once Pia is a friend the add button hides and the block text takes its place, which the
        // next line checks.
        waitFor(() -> !add.isShown(), 5000);
        assertTrue("a friend's profile offers to block instead", profile.findViewById(R.id.member_block_tv).isShown());
    }

    @Test
    public void aBuddyLinkOfTwoFriendsIsMadeListedAndDeleted() {
        StandInStore.Account me = run.member("83100061", "Mia Me");
        StandInStore.Account ann = run.friendOf(me, "83100062", "Ann Buddy");
        StandInStore.Account ben = run.friendOf(me, "83100063", "Ben Buddy");
        run.signIn(me);
        MainActivity main = contactsTab();
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) main.findViewById(R.id.main_swipe)).autoRefresh();
        waitFor(() -> rowOf(main, ben.name) != null, 5000);
        main.findViewById(R.id.tab_buddy).performClick();
        idle(1000);
        // On the buddy tab with no links, the empty row's button with this same id is the one that
        // makes a link.
        View make = find(main, R.id.btn_load_contacts);
        assertNotNull("no buddy link yet: the empty row offers to make one", make);

        make.performClick();
        BuddyLinkActivity buddy = run.next(BuddyLinkActivity.class);
        View save = buddy.findViewById(R.id.btn_save);
        ((EditText) buddy.findViewById(R.id.buddy_link_name_edit_text)).setText("Hiking");
        save.performClick();
        idle(300);
        // A name with no members must not create a group in the store.
        assertTrue("no members, no buddy link", run.servers.store.groupsChangedSince(me, "").isEmpty());
        buddy.findViewById(R.id.member_icon).performClick();
        TargetSelectActivity select = run.next(TargetSelectActivity.class);
        // clickRow binds each position itself, so friends outside the laid-out rows can still be
        // picked.
        clickRow(select.binding.listView, ann.name);
        clickRow(select.binding.listView, ben.name);
        select.findViewById(R.id.right_button).performClick();
        // Robolectric does not carry the select screen's result back by itself. The request that
        // buddy started is answered with RESULT_OK and the intent that select set.
        shadowOf(buddy).receiveResult(shadowOf(buddy).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        idle(300);
        buddy.findViewById(R.id.right_button).performClick();
        waitFor(buddy::isFinishing, 10000);
        assertEquals(1, run.servers.store.groupsChangedSince(me, "").size());
        StandInStore.Group hiking = run.servers.store.groupsChangedSince(me, "").get(0);
        assertEquals("Hiking", hiking.name);
        assertEquals(2, hiking.members.size());

        // The new link's row shows its settings button once the buddy tab reloads, and its name
        // text reads Hiking.
        waitFor(() -> find(main, R.id.btn_setting_option) != null, 5000);
        assertEquals("Hiking", ((TextView) find(main, R.id.name)).getText().toString());
        find(main, R.id.btn_setting_option).performClick();
        BuddyLinkActivity edit = run.next(BuddyLinkActivity.class);
        // the edit options' last text: delete
        android.view.ViewGroup options = edit.findViewById(R.id.buddy_edit_option_layout);
        options.getChildAt(options.getChildCount() - 1).performClick();
        waitFor(() -> dialogWith(R.id.positive_btn) != null, 3000);
        dialogWith(R.id.positive_btn).findViewById(R.id.positive_btn).performClick();
        waitFor(edit::isFinishing, 5000);
        assertTrue(hiking.removed);
    }

    @Test
    public void theSettingsBlockListUnblocksAMemberAndTheSearchSettingIsKept() {
        StandInStore.Account me = run.member("83100071", "Mia Me");
        StandInStore.Account bob = run.member("83100072", "Bob Blocked");
        run.servers.store.setBlocked(me, bob, true);
        run.signIn(me);
        MainActivity main = run.mainScreen();
        main.findViewById(R.id.main_menu_btn).performClick();
        idle(500);
        main.findViewById(R.id.app_setting_btn).performClick();
        SettingsActivity settings = run.next(SettingsActivity.class);
        // The settings screen loads its values asynchronously, so it idles before the block list
        // button is tapped.
        idle(1500);

        settings.findViewById(R.id.block_friend_set_btn).performClick();
        BlockMemberActivity blocked = run.next(BlockMemberActivity.class);
        RecyclerView list = blocked.findViewById(R.id.list);
        // One child is expected, since Bob is the only member me has blocked.
        waitFor(() -> list.isShown() && list.getChildCount() == 1, 5000);
        assertEquals(bob.name, ((TextView) list.getChildAt(0).findViewById(R.id.text_name)).getText().toString());
        View release = blocked.findViewById(R.id.right_button);
        release.performClick();
        idle(300);
        // Releasing with no row chosen must leave Bob blocked.
        assertTrue("nothing chosen, nothing to release", run.servers.store.isBlocked(me, bob.qid));
        list.getChildAt(0).performClick();
        idle(300);
        release.performClick();
        waitFor(() -> dialogWith(R.id.save_btn) != null, 3000);
        // Releasing asks for confirmation, and only its save button carries it out.
        dialogWith(R.id.save_btn).findViewById(R.id.save_btn).performClick();
        waitFor(() -> !run.servers.store.isBlocked(me, bob.qid), 5000);
        assertTrue(run.servers.store.blockedBy(me).isEmpty());
        waitFor(() -> blocked.findViewById(R.id.empty_block_layout).isShown(), 5000);
        assertTrue("the list is empty then", blocked.findViewById(R.id.empty_block_layout).isShown());
        blocked.onBackPressed();

        // A new member starts with search allowed. Toggling the switch and leaving settings must
        // store N.
        assertEquals("Y", me.allowSearchYn);
        switchOf(settings.findViewById(R.id.my_info_search_check_box)).performClick();
        settings.onBackPressed();
        // The stored value is read only after the settings screen has finished.
        waitFor(settings::isFinishing, 5000);
        assertEquals("N", me.allowSearchYn);
    }

    @Test
    public void myQrCodesLinkIsCopied() {
        StandInStore.Account me = run.member("83100081", "Mia Me");
        run.signIn(me);
        run.mainScreen();
        // the app's goFriend link (VeldarenScheme) with my own Q number
        QRCodeResultActivity qr = run.open(QRCodeResultActivity.class, new Intent(run.app, QRCodeResultActivity.class).putExtra("qnumber", me.qphoneNo));
        idle(500);
        assertTrue("my code shows its menu", qr.findViewById(R.id.my_qr_code_menu).isShown());

        qr.findViewById(R.id.qrcode_result_url_copy_tv).performClick();
        ClipboardManager clipboard = run.app.getSystemService(ClipboardManager.class);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/live10pr/" + me.qphoneNo));
    }

    /** The switch inside a settings row. */
    private static View switchOf(View view) {
        // Depth-first in child order: the view itself if it is a CompoundButton, else the first
        // one among its descendants, else null.
        if (view instanceof android.widget.CompoundButton) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = switchOf(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the select list's row that shows name (made and bound as the list would). */
    private static void clickRow(RecyclerView list, String name) {
        // Each position gets a holder created and bound by hand rather than read from laid-out
        // children. The click therefore goes to that freshly bound holder, not to a row on screen.
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            idle(50);
            TextView text = row.itemView.findViewById(R.id.text_name);
            if (text != null && name.contentEquals(text.getText())) {
                row.itemView.performClick();
                idle(200);
                return;
            }
        }
        // A missing row fails the test at once instead of returning null.
        throw new AssertionError("no row shows " + name);
    }

    /** The dialog or sheet shown that holds a view with the id, or null. */
    private static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also lists dialogs that were dismissed, so isShowing keeps only
            // those still on screen.
            if (dialog.isShowing() && dialog.findViewById(id) != null) return dialog;
        }
        return null;
    }

    /** The request sheet's row whose name is name, or null. */
    private static View requestRow(Dialog sheet, String name) {
        RecyclerView list = sheet.findViewById(R.id.qfriend_recycler_view);
        // A missing or hidden list counts as no rows, so a sheet still loading answers null.
        if (list == null || list.getVisibility() != View.VISIBLE) return null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.profile_name);
            if (text != null && name.contentEquals(text.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** The add friends screen: no view of the main screen opens it or the add sheet (add_const_dialog), so it is opened as the sheet's fab_friends would. */
    private FriendSearchActivity friendSearch(MainActivity main) {
        return run.open(FriendSearchActivity.class, new Intent(main, FriendSearchActivity.class));
    }

    private static int countRows(ContactsSearchActivity members) {
        RecyclerView list = members.pagerAdapter.getMemberSearchFragment().getBinding().contactsList;
        // A hidden list counts as empty, so an unsearched page reports 0 even if old rows remain.
        if (list.getVisibility() != View.VISIBLE) return 0;
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children holding the add button are counted, so a row without it adds nothing.
            if (list.getChildAt(i).findViewById(R.id.btn_friend_touch) != null) n++;
        }
        return n;
    }

    private static View rowView(ContactsSearchActivity members, String name) {
        RecyclerView list = members.pagerAdapter.getMemberSearchFragment().getBinding().contactsList;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.text_name);
            if (text != null && name.contentEquals(text.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** The start, the footer's buddy button and its contacts sub tab. */
    private MainActivity contactsTab() {
        MainActivity main = run.mainScreen();
        main.findViewById(R.id.main_footer_buddy_button).performClick();
        // Each tap is followed by a second of idling, so the friends fragment and then its
        // contacts sub tab are in place before the next step.
        idle(1000);
        main.findViewById(R.id.tab_contact).performClick();
        idle(1000);
        return main;
    }

    /** The list of the sub tab shown (the contacts and the buddy tab each have one). */
    private static RecyclerView shownList(View view) {
        // Both sub tabs' lists carry the main_contacts_layout id; isShown picks the one on the
        // visible tab.
        if (view.getId() == R.id.main_contacts_layout && view.isShown()) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = shownList(((android.view.ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    /** The shown view with the id inside the shown list, or null. */
    private static View find(MainActivity main, int id) {
        // Only the currently laid-out children are searched, and the view found must itself be
        // shown.
        RecyclerView list = shownList(main.getWindow().getDecorView());
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    /** The row of the contacts list whose name is name (scrolled into view), or null. */
    static View rowOf(MainActivity main, String name) {
        RecyclerView list = shownList(main.getWindow().getDecorView());
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            // Each position is scrolled to and given 100 ms so the layout manager holds a view for
            // it. A 20-row list can take 2 s before it returns null.
            list.scrollToPosition(position);
            idle(100);
            View row = list.getLayoutManager().findViewByPosition(position);
            TextView text = row == null ? null : row.findViewById(R.id.text_name);
            if (text != null && text.isShown() && name.contentEquals(text.getText())) return row;
        }
        return null;
    }

    static void waitFor(BooleanSupplier done, long millis) {
        // Polls every 100 ms until done holds or millis has passed, and never fails on timeout, so
        // callers assert afterwards. For example, 5000 ms allows at most 50 polls.
        for (long t = 0; t < millis && !done.getAsBoolean(); t += 100) idle(100);
    }
}

