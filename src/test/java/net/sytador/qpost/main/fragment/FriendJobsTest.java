package net.sytador.qpost.main.fragment;

import static net.sytador.qpost.AppRun.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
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
import net.sytador.qpost.main.FriendSearchActivity;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.main.search.ContactsSearchActivity;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.AddFriendActivity;
import net.sytador.qpost.ui.ContactsListActivity;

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

    /** The phone's contacts (ContactsContract.Data rows: a name and a mobile number each), as the contacts provider answers. */
    public static class PhoneContacts extends ContentProvider {
        static final List<String[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Data._ID, ContactsContract.Data.CONTACT_ID,
                    ContactsContract.Data.DISPLAY_NAME, ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.TYPE});
            for (int i = 0; i < rows.size(); i++) {
                cursor.addRow(new Object[]{100 + i, 10 + i, rows.get(i)[0], ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                        rows.get(i)[1], ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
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
        PhoneContacts.rows.clear();
        PhoneContacts.rows.add(new String[]{"Alma Phone", "91230001"});
        PhoneContacts.rows.add(new String[]{"Bert Phone", "91230002"});
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS);
        MainActivity main = contactsTab();

        View load = find(main, R.id.btn_load_contacts);
        assertNotNull("a new member's empty list offers to load the contacts", load);
        load.performClick();
        ContactsListActivity list = run.next(ContactsListActivity.class);
        RecyclerView rows = list.findViewById(R.id.bring_member_list);
        assertEquals(2, rows.getAdapter().getItemCount());

        list.findViewById(R.id.right_button).performClick();
        waitFor(list::isFinishing, 10000);
        assertTrue("done closes the list once uploaded", list.isFinishing());
        List<String> kept = new ArrayList<>();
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
        phone.setText("8310");
        add.findViewById(R.id.add_friend_save_btn).performClick();
        idle(500);
        assertTrue("a short number is refused", run.servers.store.friendsChangedSince(me, "").isEmpty());

        phone.setText(nina.hpNo);
        add.findViewById(R.id.add_friend_save_btn).performClick();
        waitFor(() -> !run.servers.store.friendsChangedSince(me, "").isEmpty(), 5000);
        StandInStore.Friendship f = run.servers.store.friendsChangedSince(me, "").get(0);
        assertEquals(nina, f.friend);
        assertEquals("QF", f.status);
        assertEquals("Nina from work", f.name);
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
        EditText keyword = members.pagerAdapter.getMemberSearchFragment().getBinding().keywordEdit;
        View searchButton = members.pagerAdapter.getMemberSearchFragment().getBinding().searchBtn;

        searchButton.performClick();
        idle(500);
        assertEquals("an empty keyword is not searched", 0, countRows(members));
        assertEquals(View.VISIBLE, members.pagerAdapter.getMemberSearchFragment().getBinding().keywordInputExplanation.getVisibility());

        keyword.setText("sara");
        searchButton.performClick();
        waitFor(() -> countRows(members) > 0, 5000);
        assertEquals(1, countRows(members));
        View row = rowView(members, "Sara Search");
        row.findViewById(R.id.btn_friend_touch).performClick();
        idle(300);
        Dialog confirm = ShadowDialog.getLatestDialog();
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
        run.servers.store.addFriend(rita, me);
        run.servers.store.addFriend(bob, me);
        run.signIn(me);
        MainActivity main = run.mainScreen();
        View badge = main.findViewById(R.id.request_friend_badge);
        waitFor(() -> badge.getVisibility() == View.VISIBLE, 5000);

        badge.performClick();
        idle(300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        waitFor(() -> requestRow(sheet, "Bob Block") != null, 5000);
        requestRow(sheet, "Rita Request").findViewById(R.id.request_qfriend_list_btn_confirm).performClick();
        waitFor(() -> !run.servers.store.friendsChangedSince(me, "").isEmpty(), 5000);
        assertEquals(rita, run.servers.store.friendsChangedSince(me, "").get(0).friend);
        waitFor(() -> requestRow(sheet, "Rita Request") == null, 5000);

        requestRow(sheet, "Bob Block").findViewById(R.id.request_qfriend_list_btn_block).performClick();
        waitFor(() -> run.servers.store.isBlocked(me, bob.qid), 5000);
        assertTrue(run.servers.store.isBlocked(me, bob.qid));
        waitFor(() -> requestRow(sheet, "Bob Block") == null, 5000);
        assertNull("no request is left", requestRow(sheet, "Bob Block"));
        assertTrue(run.servers.store.invitationsTo(me).isEmpty());
    }

    /** The request sheet's row whose name is name, or null. */
    private static View requestRow(Dialog sheet, String name) {
        RecyclerView list = sheet.findViewById(R.id.qfriend_recycler_view);
        if (list == null || list.getVisibility() != View.VISIBLE) return null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.profile_name);
            if (text != null && name.contentEquals(text.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** The contacts tab's floating button, then the add sheet's add friends item. */
    private FriendSearchActivity friendSearch(MainActivity main) {
        main.findViewById(R.id.main_footer_buddy_button).performClick();
        idle(1000);
        main.findViewById(R.id.tab_contact).performClick();
        idle(500);
        main.findViewById(R.id.action_keypad_button).performClick();
        idle(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.fab_friends).performClick();
        return run.next(FriendSearchActivity.class);
    }

    private static int countRows(ContactsSearchActivity members) {
        RecyclerView list = members.pagerAdapter.getMemberSearchFragment().getBinding().contactsList;
        if (list.getVisibility() != View.VISIBLE) return 0;
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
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
        idle(1000);
        main.findViewById(R.id.tab_contact).performClick();
        idle(1000);
        return main;
    }

    /** The shown view with the id inside the contacts list, or null. */
    private static View find(MainActivity main, int id) {
        RecyclerView list = main.findViewById(R.id.main_contacts_layout);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    /** The row of the contacts list whose name is name (scrolled into view), or null. */
    static View rowOf(MainActivity main, String name) {
        RecyclerView list = main.findViewById(R.id.main_contacts_layout);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            idle(100);
            View row = list.getLayoutManager().findViewByPosition(position);
            TextView text = row == null ? null : row.findViewById(R.id.text_name);
            if (text != null && text.isShown() && name.contentEquals(text.getText())) return row;
        }
        return null;
    }

    static void waitFor(BooleanSupplier done, long millis) {
        for (long t = 0; t < millis && !done.getAsBoolean(); t += 100) idle(100);
    }
}
