package net.sytador.qpost.main;

import static net.sytador.qpost.message.ui.RoomMediaJobsTest.decrypt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.provider.MediaStore;

import java.io.File;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import net.sytador.qpost.AppRun;
import net.sytador.qpost.QmsPeer;
import net.sytador.qpost.R;
import net.sytador.qpost.message.ui.ChattingActivity;
import net.sytador.qpost.message.ui.RoomMediaJobsTest;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.IntroActivity;
import net.sytador.qpost.ui.TargetSelectActivity;
import net.sytador.qpost.ui.zxing.QRCodeResultActivity;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.view.ShareTypeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** What reaches the app from outside: another app's share, and the app's own links. */
@RunWith(RobolectricTestRunner.class)
public class LinksAndSharesTest {
    @Rule
    public final AppRun run = new AppRun();

    @Test
    public void aTextAndAPictureSharedFromAnotherAppGoToAFriendsRoom() throws Exception {
        StandInStore.Account me = run.member("86000001", "Me");
        StandInStore.Account friend = run.friendOf(me, "86000002", "Sam Share");
        StandInStore.Account other = run.friendOf(me, "86000003", "Oli Other");
        run.signIn(me);
        RoomMediaJobsTest.deviceMedia(run);
        File picture = RoomMediaJobsTest.picture(run.app, "beach.jpg", 400, 300, Color.YELLOW);
        RoomMediaJobsTest.media.add(new Object[]{picture.getPath(), MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, 0L});
        try (QmsPeer peer = new QmsPeer(run.servers, friend); QmsPeer otherPeer = new QmsPeer(run.servers, other)) {
            // a room with the friend, where the member said hello
            ChattingActivity room = RoomMediaJobsTest.openRoomWith(run, friend);
            room.getBinding().messageInput.setText("hello");
            room.getBinding().sendButton.performClick();
            peer.receive();

            // another app shares a text; the app is not in front, so the intro keeps it and the main screen passes it on
            share(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Lunch at noon?"));
            JsonObject text = peer.receive();
            assertEquals("Lunch at noon?", decrypt(text, "mm"));

            // and a picture from the device's gallery: the share screen uploads it, the friend gets the uploaded picture
            ChattingActivity chat = share(new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1")));
            JsonObject image = peer.receive();
            assertEquals(QMessageFactory.QMessageDataType.PICTURE.toString(), image.get("d").getAsString());
            assertEquals(1, run.servers.store.uploads().size());
            assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(picture.toPath()), RoomMediaJobsTest.download(decrypt(image, "sm"))));

            // out of the room: the text's menu shares it on, to another friend
            View shareItem = null;
            for (int tries = 0; tries < 5 && shareItem == null; tries++) {
                RoomMediaJobsTest.layout(chat);
                find(chat.getBinding().listView, "Lunch at noon?", true).performLongClick();
                AppRun.idle(500);
                for (android.app.Dialog menu : ShadowDialog.getShownDialogs()) {
                    if (shareItem == null && menu.isShowing()) shareItem = find(menu.getWindow().getDecorView(), chat.getString(R.string.context_share));
                }
            }
            assertNotNull("the message's menu offers Share", shareItem);
            shareItem.performClick();
            ShareTypeActivity share = run.next(ShareTypeActivity.class);
            RoomMediaJobsTest.layout(share);
            find(share, R.string.share_select_buddy_button).performClick();
            TargetSelectActivity target = run.next(TargetSelectActivity.class);
            RoomMediaJobsTest.layout(target);
            RecyclerView friends = target.findViewById(R.id.list_view);
            View name = find(friends, other.name);
            while (name.getParent() != friends) name = (View) name.getParent();
            name.performClick();
            AppRun.idle(200);
            target.findViewById(R.id.right_button).performClick();
            run.next(ChattingActivity.class);
            assertEquals("Lunch at noon?", decrypt(otherPeer.receive(), "mm"));
        }
    }

    @Test
    public void appLinksOpenTheProfileTheChatAndTheTabTheyName() {
        StandInStore.Account me = run.member("86000011", "Me");
        StandInStore.Account friend = run.friendOf(me, "86000012", "Lin Link");
        run.signIn(me);

        // the app is not running: a profile link starts it, the intro keeps the link and the main screen opens the profile
        link("veldaren://goFriendProfile?qnumber=" + friend.qid);
        run.next(IntroActivity.class);
        after(MainActivity.class);
        assertEquals(friend.qid, run.next(QRCodeResultActivity.class).getIntent().getStringExtra("qnumber"));

        // the app is in front: the link goes straight to the main screen
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(run.app, MainActivity.class);
        shadowOf(run.app.getSystemService(ActivityManager.class)).setTasks(java.util.Collections.singletonList(task));
        link("veldaren://goChatting?sosQid=" + friend.qid + "&sosName=Lin%20Link");
        run.next(MainActivity.class);
        ChattingActivity chat = run.next(ChattingActivity.class);
        assertEquals(friend.qid, chat.getChatModel().getTargetMember().getQid());

        link("veldaren://movetab?tab=buddylink");
        run.next(MainActivity.class);
        AppRun.idle(500);
        assertEquals(MainActivity.MainFragmentType.BUDDYLINK.ordinal(), MainActivity.currentNaviIdx);

        // a method the app does not know opens nothing
        link("veldaren://noSuchMethod?tab=home");
        run.next(MainActivity.class);
        AppRun.idle(1000);
        assertEquals(null, shadowOf(run.app).getNextStartedActivity());
        assertEquals(MainActivity.MainFragmentType.BUDDYLINK.ordinal(), MainActivity.currentNaviIdx);
    }

    /** A link tapped in another app, as Android delivers it. */
    private void link(String uri) {
        run.open(SchemeRelayActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClassName(run.app, SchemeRelayActivity.class.getName()));
    }

    /** The share reaches the app as Android delivers it; its screens send it to the room with the friend. */
    private ChattingActivity share(Intent send) {
        send.setClassName(run.app, SchemeRelayActivity.class.getName());
        run.open(SchemeRelayActivity.class, send);
        run.next(IntroActivity.class);
        after(MainActivity.class);
        ShareTypeActivity share = run.next(ShareTypeActivity.class);
        RoomMediaJobsTest.layout(share);
        find(share, R.string.Share__btn_send_to_chat).performClick();
        TargetSelectActivity target = run.next(TargetSelectActivity.class);
        RoomMediaJobsTest.layout(target);
        // done with no room chosen does nothing; the room, then done
        target.findViewById(R.id.right_button).performClick();
        assertEquals(null, shadowOf(run.app).getNextStartedActivity());
        RoomMediaJobsTest.tapRow(target.findViewById(R.id.list_view), 0);
        target.findViewById(R.id.right_button).performClick();
        return run.next(ChattingActivity.class);
    }

    /** The next screen, which the one before starts once its work is done (the intro's checks take a while). */
    private <T extends android.app.Activity> T after(Class<T> type) {
        for (int i = 0; i < 150 && shadowOf(run.app).peekNextStartedActivity() == null; i++) AppRun.idle(100);
        return run.next(type);
    }

    /** The view of the screen that shows the text. */
    private static View find(android.app.Activity screen, int text) {
        View found = find(screen.getWindow().getDecorView(), MultilangUtil.getMultiLang(text));
        assertNotNull("the screen shows " + MultilangUtil.getMultiLang(text), found);
        return found;
    }

    private static View find(View view, String text) {
        return find(view, text, false);
    }

    /** The view that shows the text (or, for a message row, whose text starts with it: the room adds the time zone). */
    private static View find(View view, String text, boolean start) {
        if (view instanceof android.widget.TextView && (start ? ((android.widget.TextView) view).getText().toString().startsWith(text)
                : text.contentEquals(((android.widget.TextView) view).getText()))) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text, start);
                if (found != null) return found;
            }
        }
        return null;
    }
}
