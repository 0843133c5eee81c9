/*
 * Checks the address book's member-selection lists: after emptying the singleton and adding Ann (a
 * favourite friend with a QID), Bob (a phone number only) and a group holding both, the full list
 * and the Qfriend list each hold three groups, with the friend list last. Only the Qfriend list
 * drops Bob.
 */
package net.sytador.qpost.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.address.data.GroupInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The member selection's expandable list: favourites, the user's groups, the friend list last, and the Qfriend form.
@RunWith(RobolectricTestRunner.class)
public class ContactsMemberSelectTest {

    @Test
    public void listsTheGroupsWithTheFriendListLastAndKeepsOnlyMembersInTheQfriendForm() {
        Contacts contacts = Contacts.getInstance();
        // the address book is a process-wide singleton: empty it as signing out does (an earlier test's friends stay in it)
        contacts.clearVeldarenAddressBookData();
        contacts.clearVeldarenAddressBook();
        FriendInfo member = new FriendInfo.Builder().Name("Ann").QID("qid-ann").AddrSeq("11").Status(FriendInfo.STATUS_FRIEND).favorite_yn(true).build();
        FriendInfo phoneOnly = new FriendInfo.Builder().Name("Bob").AddrSeq("12").Number("01012345678").build();
        contacts._addPerson(member);
        contacts._addPerson(phoneOnly);
        GroupInfo team = new GroupInfo("Team", new ArrayList<>(Arrays.asList(member, phoneOnly)));
        team.setSeq(5);
        team.setOwner_yn(true);
        contacts._addGroup(team);

        // With three groups, the favourites come first, Team (seq 5) second and the friend list
        // third at position 2.
        ArrayList<GroupInfo> all = contacts.getAddressBookDataForMemberSelect(true);
        assertEquals(3, all.size());
        assertEquals(GroupInfo.GROUP_TYPE.FAVORITE, all.get(contacts.getFavoriteGroupIndexForMemberSelect()).getType());
        assertEquals(-1, contacts.getNewFriendIndexForMemberSelect());
        assertEquals(5, all.get(1).getSeq());
        // The adapter takes one off the friend list's index.
        GroupInfo friends = all.get(contacts.getFriendGroupIndexForMemberSelect() - 1);
        // The reported friend index is 3, so subtracting one gives position 2, the last of the
        // three.
        assertEquals(all.size() - 1, contacts.getFriendGroupIndexForMemberSelect() - 1);
        assertEquals(GroupInfo.GROUP_TYPE.PHONEBOOK, friends.getType());
        // Both contacts count here, the phone-only Bob as well.
        assertEquals(2, friends.getPersonList().size());

        ArrayList<GroupInfo> qfriends = contacts.getAddressBookQfriendData(true);
        assertEquals(3, qfriends.size());
        assertEquals(5, qfriends.get(1).getSeq());
        // Bob has no QID, so in each of the three groups Ann is the only member left.
        for (GroupInfo group : qfriends) {
            assertTrue(group.getPersonList().size() == 1 && "qid-ann".equals(group.getPersonList().get(0).getQ_id()));
        }
    }
}
