/*
 * Robolectric tests drive a real ChattingActivity against servers started by StandInServers, with
 * one raw socket per friend acting as that friend's own client, so each test checks what actually
 * arrives over the wire. signIn registers the accounts, logs the member in through LoginManager,
 * binds a Robolectric-built MessageClientService so the message manager can connect, and drops the
 * screens sign-in started. Each test then opens a chat, performs one UI action and reads the
 * friend's next message frame with receiveMessage, decrypting fields with decrypt and fetching
 * uploaded media with download. Every wait goes through idle, which advances the main looper and
 * also sleeps briefly in real time.
 */
package net.sytador.qpost.message.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import net.sytador.qms.MessageClientService;
import net.sytador.qpost.R;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.table.MessageTable;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.message.data.MessageInfo;
import net.sytador.qpost.message.manager.QMessageManager;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.viewmodel.ChatMessageModel;
import net.sytador.qpost.model.DrawableButton;
import net.sytador.qpost.stub.server.StandInServers;
import net.sytador.qpost.stub.server.StandInSettings;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.picture.customgallery.data.GalleryDataInfo;
import net.sytador.qpost.ui.picture.customgallery.ui.MediaGalleryActivity;
import net.sytador.qpost.ui.sign.LoginMainActivity;
import net.sytador.qpost.ui.sign.LoginManager;
import net.sytador.qpost.ui.TargetSelectActivity;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.view.ShareTypeActivity;
import net.sytador.qpost.viewmodel.ChatRoomViewModel;
import net.sytador.qpost.viewmodel.TargetSelectViewModel;
import net.sytador.qpost.viewmodel.ChatModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * What a member does with messages in a 1:1 chat room besides typing text: a photo or a file from
 * the attach menu, an emoticon from the emoticon keyboard, and the long-press menu's copy, delete and
 * share (forward to another friend's chat). The friends are signed on to the QMS stand-in from other
 * sockets. Pictures are real JPEGs (native graphics).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatRoomMessageJobsTest {
    /**
     * Started fresh for each test in signIn and closed in stop; its store both registers accounts
     * and records the uploads that the tests check.
     */
    private StandInServers servers;
    private Application app;
    /**
     * The account the member chats with in every test, set in signIn so each test has a second,
     * separate account.
     */
    private StandInStore.Account friend;
    /**
     * Kept so that stop can destroy the service only after the message manager has disconnected.
     */
    private ServiceController<MessageClientService> service;

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        servers = StandInServers.start();
        // Done before the install reset and the sign-in, so that both of them run with these
        // settings already in place.
        StandInSettings.pointAppAt(app, servers);
        net.sytador.qpost.AppRun.newInstall();
        String nation = DeviceInfo.getNationCode();
        // The two phone numbers differ by one digit so the accounts are distinct, and both take
        // the nation code read just above.
        StandInStore.Account me = servers.store.register("81000011", "pw1234", "Me", "M", nation);
        friend = servers.store.register("81000012", "pw1234", "Friend", "F", nation);
        // Login runs through a real LoginMainActivity built and set up by Robolectric, and its
        // outcome is polled below rather than assumed.
        new LoginManager(app).init(Robolectric.buildActivity(LoginMainActivity.class).setup().get())
                .CertWay(LoginManager.CERT_WAY.ID).ID(me.hpNo).Password("pw1234").doLogin(null);
        // Polls up to 150 times with 100 ms of looper time each, which is 15 s of looper time, and
        // the assert after it turns a timeout into a clear failure.
        for (int i = 0; i < 150 && !DeviceInfo.isLogin(); i++) idle(100);
        assertTrue(DeviceInfo.isLogin());
        // A second poll, up to 100 × 100 ms, waits until Veldaren holds the member's own info.
        for (int i = 0; i < 100 && Veldaren.getInstance().getMyInfo() == null; i++) idle(100);
        // Robolectric starts no real services, so the service is built and created here and its
        // binder is registered with the shadow application; the bind call below then receives that
        // binder.
        service = Robolectric.buildService(MessageClientService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MessageClientService.class), service.get().onBind(null));
        Veldaren.getInstance().getMessageManager().bindQMSService();
        // Two seconds of looper time for the connection to the QMS server to settle.
        idle(2000);
        // the screens sign-in started (the main screen, once the raw data is installed) are not part of these jobs
        for (int i = 0; i < 600 && shadowOf(app).peekNextStartedActivity() == null; i++) idle(100);
        // Empties the queue of started activities, so the getNextStartedActivity calls in the
        // tests see only the activities the tests themselves start.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void stop() throws Exception {
        // The order is: disconnect, let the looper run, destroy the service, then close the
        // servers.
        Veldaren.getInstance().getMessageManager().disconnectQMSServer();
        idle(500);
        service.destroy();
        servers.close();
    }

    @Test
    public void sendsThePhotoPickedFromTheAttachMenu() throws Exception {
        // try-with-resources closes the friend's socket even when an assertion fails.
        try (Socket friendClient = signOn(friend)) {
            ChattingActivity chat = openChatWith(friend);
            // optionButton opens the attach menu and returns PHOTO's button, and clicking it must
            // start the gallery for a result.
            chat.onClick(optionButton(chat, ChatMessageModel.OptionType.PHOTO));
            ShadowActivity.IntentForResult gallery = shadowOf(chat).getNextStartedActivityForResult();
            assertEquals(MediaGalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
            // The request code is compared with the enum's ordinal, since that ordinal is what the
            // activity passes.
            assertEquals(StartActivityManager.SET_REQUEST_CODE.MEDIA_PICKER_RESULT.ordinal(), gallery.requestCode);

            // the gallery's send board hands back the picked picture
            File picture = writePicture(chat, 320, 240);
            // Builds the gallery's result: a list under "gallery_data_list" holding one entry
            // whose path is the 320×240 JPEG just written.
            GalleryDataInfo picked = new GalleryDataInfo();
            picked.setUriPath(picture.getPath());
            ArrayList<GalleryDataInfo> list = new ArrayList<>();
            list.add(picked);
            shadowOf(chat).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putExtra("gallery_data_list", list));

            // receiveMessage unwraps the first message frame and returns the sender's message
            // JSON.
            JsonObject received = receiveMessage(friendClient);
            assertEquals(QMessageFactory.QMessageDataType.PICTURE.toString(), received.get("d").getAsString());
            // what the friend gets is the picture the member uploaded
            assertEquals(1, servers.store.uploads().size());
            // Decrypted, "sm" is a URL of the original, and the bytes downloaded from it must
            // equal the upload byte for byte.
            String original = decrypt(received, "sm");
            assertArrayEquals(servers.store.uploads().get(0).bytes, download(original));
            // "mm" decrypts to a second URL; index 1 of pictureSize is the height, which must stay
            // 240, as in the picked 320×240 picture.
            assertEquals(240, pictureSize(download(decrypt(received, "mm")))[1]);
            // The friend's msg_no must also be stored on the sender's side in MessageTable.
            assertTrue(MessageTable.isMsgExist(received.get("msg_no").getAsString()));
        }
    }

    @Test
    public void sendsAFileFromTheAttachMenu() throws Exception {
        // Media read permissions are granted up front on the shadow application, so the
        // picked-file path runs with them held.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_AUDIO);
        try (Socket friendClient = signOn(friend)) {
            ChattingActivity chat = openChatWith(friend);
            chat.onClick(optionButton(chat, ChatMessageModel.OptionType.FILE));
            ShadowActivity.IntentForResult chooser = shadowOf(chat).getNextStartedActivityForResult();
            // The FILE option starts a system chooser, which is recognised by its action and
            // request code rather than by a class name.
            assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
            assertEquals(StartActivityManager.SET_REQUEST_CODE.FILE_SELECT_CODE.ordinal(), chooser.requestCode);

            // Written under the app's external files directory and handed back as a file URI, in
            // the way a picker's result would carry it.
            File document = new File(chat.getExternalFilesDir(null), "minutes.txt");
            Files.write(document.toPath(), "minutes of the meeting".getBytes(StandardCharsets.UTF_8));
            shadowOf(chat).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(document)));

            JsonObject received = receiveMessage(friendClient);
            // For a file, "sm" is compared as the plain string "file", without decryption.
            assertEquals("file", received.get("sm").getAsString());
            // media_info may arrive either as a nested JSON object or as a string holding JSON,
            // and both forms are accepted.
            JsonObject media = received.get("media_info").isJsonObject() ? received.getAsJsonObject("media_info")
                    : JsonParser.parseString(received.get("media_info").getAsString()).getAsJsonObject();
            // Downloading the media path must return the file's text, and file_name keeps the
            // picked file's own name.
            assertEquals("minutes of the meeting", new String(download(media.get("path").getAsString()), StandardCharsets.UTF_8));
            assertEquals("minutes.txt", media.get("file_name").getAsString());
        }
    }

    @Test
    public void aPickedFileThatIsGoneIsNotSent() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_AUDIO);
        try (Socket friendClient = signOn(friend)) {
            ChattingActivity chat = openChatWith(friend);
            chat.onClick(optionButton(chat, ChatMessageModel.OptionType.FILE));
            ShadowActivity.IntentForResult chooser = shadowOf(chat).getNextStartedActivityForResult();
            // The file is never written, so the URI handed back points at nothing.
            File gone = new File(chat.getExternalFilesDir(null), "gone.txt");
            shadowOf(chat).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(gone)));
            // One second of looper time for the failure path to show its toast.
            idle(1000);

            // The toast text is looked up through MultilangUtil, so the test matches whatever
            // language the app shows.
            assertEquals(MultilangUtil.getMultiLang(R.string.dont_upload_file), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            // Three checks follow: no file message in the chat list, no upload in the store, and
            // no message frame at the friend's socket for about 2 s of looper time.
            for (MessageInfo m : chat.getChatModel().getItemList()) assertFalse(m.isFile());
            assertTrue(servers.store.uploads().isEmpty());
            assertNothingReceived(friendClient);
        }
    }

    @Test
    public void sendsAnEmoticonFromTheEmoticonKeyboard() throws Exception {
        try (Socket friendClient = signOn(friend)) {
            ChattingActivity chat = openChatWith(friend);
            // Clicking the checkbox opens the emoticon keyboard.
            chat.getBinding().chatEmoticonCheckbox.performClick();
            idle(1000);
            // the album bar: History (once something was sent), then the basic album (res/raw/emoticon_basic.zip); its first emoticon
            RecyclerView albumBar = chat.findViewById(R.id.emoticon_album_scrollview_layout);
            // Waits up to 50 × 200 ms until the album bar's adapter has rows.
            for (int i = 0; i < 50 && (albumBar.getAdapter() == null || albumBar.getAdapter().getItemCount() == 0); i++) idle(200);
            // The last index is the basic album, both when History is shown before it and when it
            // is not.
            tapRow(albumBar, albumBar.getAdapter().getItemCount() - 1);
            idle(500);
            // tapRow returns the emoticon row, and a click on its sticker image puts the
            // emoticon's tag into the message input.
            tapRow(chat.findViewById(R.id.emoticon_recycler), 0).findViewById(R.id.sticker_image).performClick();
            String typed = chat.getBinding().messageInput.getText().toString();
            // typed is passed as the failure message so that a mismatch shows the actual text, and
            // the pattern needs a non-empty key between the tags.
            assertTrue(typed, typed.matches("<emo>.+</emo>"));
            // the emoticon used goes first in the History tab
            for (int i = 0; i < 20 && net.sytador.qpost.database.table.StickerTable.getChatAlbumImageHistory(1).isEmpty(); i++) idle(100);
            assertEquals("<emo>" + net.sytador.qpost.database.table.StickerTable.getChatAlbumImageHistory(1).get(0).getStickerKey() + "</emo>", typed);

            // Goes through the same handler as a tap on the send button.
            chat.onSendButtonClick(chat.getBinding().sendButton);
            JsonObject received = receiveMessage(friendClient);
            // An emoticon goes out as a TEXT message, not as a picture.
            assertEquals(QMessageFactory.QMessageDataType.TEXT.toString(), received.get("d").getAsString());
            // an emoticon travels as its name in braces (the basic album's image is named Smile)
            assertEquals("{Smile}", decrypt(received, "mm"));
        }
    }

    @Test
    public void longPressCopiesAndDeletesAMessage() throws Exception {
        try (Socket friendClient = signOn(friend)) {
            ChattingActivity chat = openChatWith(friend);
            // sendMessage skips the input field, and waiting for the friend's copy makes sure the
            // message has gone out before the long press.
            MessageInfo sent = chat.sendMessage(QMessageFactory.QMessageDataType.TEXT, "copy me");
            receiveMessage(friendClient);
            ChatModel model = chat.getChatModel();

            // A long press fills the dialog menu model's options, and offers checks that the label
            // is there before the option is run.
            model.onMessageLongClick(sent);
            assertTrue(offers(model, R.string.context_copy));
            // The decor view is passed as the anchor view for the option.
            model.onOptionMenu(chat.getWindow().getDecorView(), R.string.context_copy);
            idle(200);
            ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            // The first item of the clipboard's primary clip must hold the message text.
            assertEquals("copy me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

            // delete, confirmed in its dialog: the row goes from the room's table and from the list
            SharedPreferenceManager.getInstance().setMessageDeleteQuestionCheckedYn("N");
            model.onMessageLongClick(sent);
            assertTrue(offers(model, R.string.context_del));
            model.onOptionMenu(chat.getWindow().getDecorView(), R.string.context_del);
            idle(500);
            // ShadowDialog hands back the most recently shown dialog.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            // "do not show again" ticked: the next delete asks nothing
            ((android.widget.CheckBox) dialog.findViewById(R.id.negative_check_btn)).setChecked(true);
            // Confirming with the box ticked both deletes and stores the choice.
            dialog.findViewById(R.id.confirm_btn).performClick();
            idle(500);
            // assertGone checks both the room's table and the in-memory list, matching by msg_no.
            assertGone(model, sent);

            MessageInfo second = chat.sendMessage(QMessageFactory.QMessageDataType.TEXT, "and me");
            receiveMessage(friendClient);
            model.onMessageLongClick(second);
            model.onOptionMenu(chat.getWindow().getDecorView(), R.string.context_del);
            idle(500);
            // Identity with the first dialog proves that no new dialog was shown for the second
            // delete.
            assertTrue(ShadowDialog.getLatestDialog() == dialog);
            assertGone(model, second);
        }
    }

    @Test
    public void forwardsAMessageToAnotherFriend() throws Exception {
        // A third account with the same nation code, which the message is forwarded to.
        StandInStore.Account other = servers.store.register("81000013", "pw1234", "Other", "F", DeviceInfo.getNationCode());
        try (Socket friendClient = signOn(friend); Socket otherClient = signOn(other)) {
            // an earlier chat with the other friend: the target screen lists the member's chat rooms
            openChatWith(other).sendMessage(QMessageFactory.QMessageDataType.TEXT, "hi");
            receiveMessage(otherClient);
            ChattingActivity chat = openChatWith(friend);
            MessageInfo sent = chat.sendMessage(QMessageFactory.QMessageDataType.TEXT, "pass it on");
            receiveMessage(friendClient);

            ChatModel model = chat.getChatModel();
            model.onMessageLongClick(sent);
            assertTrue(offers(model, R.string.context_share));
            // Here the binding's root view is the anchor, and the share option starts
            // ShareTypeActivity.
            model.onOptionMenu(chat.getBinding().getRoot(), R.string.context_share);
            Intent shareIntent = shadowOf(chat).getNextStartedActivity();
            assertEquals(ShareTypeActivity.class.getName(), shareIntent.getComponent().getClassName());
            // Robolectric only records started activities, so each next screen is built by hand
            // from the recorded intent.
            ShareTypeActivity share = Robolectric.buildActivity(ShareTypeActivity.class, shareIntent).setup().get();
            idle(300);
            View root = share.getWindow().getDecorView();
            // The decor view is measured and laid out at 1080×1920, then searched for the view
            // whose text equals the localized send-to-chat label.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            View sendToChat = ViewTexts.find(root, MultilangUtil.getMultiLang(R.string.Share__btn_send_to_chat)::contentEquals);
            assertNotNull("the share screen offers sending to a chat", sendToChat);
            sendToChat.performClick();

            // The share screen starts TargetSelectActivity, and its intent is reused for every
            // rebuild below.
            Intent selectIntent = shadowOf(share).getNextStartedActivity();
            assertEquals(TargetSelectActivity.class.getName(), selectIntent.getComponent().getClassName());
            // the chat rooms tab (read as the screen opens, once the earlier chat's room is stored): the room with the
            // other friend is tapped, then the send button
            TargetSelectActivity target = null;
            int index = -1;
            // Up to five tries: each one finishes the previous screen, lets the looper run, builds
            // a fresh one and scans its chat room list for the other friend's qid.
            for (int tries = 0; tries < 5 && index < 0; tries++) {
                if (target != null) target.finish();
                idle(500);
                target = Robolectric.buildActivity(TargetSelectActivity.class, selectIntent).setup().get();
                idle(500);
                ChatRoomViewModel rooms = (ChatRoomViewModel) ((TargetSelectViewModel) target.getViewModel()).getChatRoomAdapter().getListModel();
                for (int i = 0; i < rooms.getItemList().size(); i++) {
                    // There is no break, so if several rooms match, the last index wins.
                    if (other.qid.equals(rooms.getItemList().get(i).getSingleSenderQid())) index = i;
                }
            }
            assertTrue("the chat with the other friend is listed", index >= 0);
            RecyclerView list = target.findViewById(R.id.list_view);
            tapRow(list, index);
            // After the tap, the adapter's selected room must be the other friend's.
            ChatRoomViewModel rooms = (ChatRoomViewModel) ((TargetSelectViewModel) target.getViewModel()).getChatRoomAdapter().getListModel();
            assertEquals(other.qid, rooms.getSelectRoom().getSingleSenderQid());
            // The list view is passed as the clicked view, and onDone must start a
            // ChattingActivity carrying the forward.
            target.onDone(list);

            Intent forwardIntent = shadowOf(target).getNextStartedActivity();
            assertEquals(ChattingActivity.class.getName(), forwardIntent.getComponent().getClassName());
            // Setting up that chat sends the forward, and its decrypted "mm" must equal the
            // original text.
            Robolectric.buildActivity(ChattingActivity.class, forwardIntent).setup();
            JsonObject forwarded = receiveMessage(otherClient);
            assertEquals("pass it on", decrypt(forwarded, "mm"));
        }
    }

    /** Lays the list out and taps the row; returns the row. */
    private static View tapRow(RecyclerView list, int index) {
        // Waits up to 50 × 200 ms until the adapter has more than index rows, for example at least
        // 3 rows for index 2.
        for (int i = 0; i < 50 && (list.getAdapter() == null || list.getAdapter().getItemCount() <= index); i++) idle(200);
        // A layout at 1080×1200 creates the visible children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        // scrollToPosition only takes effect at the next layout, so measure and layout run a
        // second time.
        list.scrollToPosition(index);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index);
        // The failure message reports the adapter's row count, the child count and the layout
        // manager, to show why the row holder is absent.
        assertNotNull("the list shows row " + index + " of " + (list.getAdapter() == null ? "no adapter" : list.getAdapter().getItemCount()) + ", children " + list.getChildCount() + ", manager " + list.getLayoutManager(), holder);
        holder.itemView.performClick();
        return holder.itemView;
    }

    /** A field of the message as the receiving app reads it (QMS bodies are DES-encrypted with the message number). */
    private static String decrypt(JsonObject message, String field) {
        // Each field is read as a string and decrypted with the message's own msg_no, so every
        // field of one message uses the same msg_no.
        return QMessageFactory.decryptDES(message.get(field).getAsString(), message.get("msg_no").getAsString(), "2");
    }

    private static void assertGone(ChatModel model, MessageInfo message) {
        // The deleted message must be absent from both the table and the list, compared by msg_no.
        assertFalse(MessageTable.isMsgExist(message.getMsg_no()));
        for (MessageInfo m : model.getItemList()) assertFalse(message.getMsg_no().equals(m.getMsg_no()));
    }

    private static boolean offers(ChatModel model, int label) {
        // The options are read from the LiveData's current value, and each label is compared as an
        // int resource id.
        for (DrawableButton option : model.getDialogMenuModel().getOptions().getValue()) {
            if (option.getText() == label) return true;
        }
        return false;
    }

    /** The attach menu's button for the option, as the menu shows it. */
    private static View optionButton(ChattingActivity chat, ChatMessageModel.OptionType type) {
        // null is passed as the clicked view to open the attach menu.
        chat.messageOptionClick(null);
        idle(500);
        View root = chat.getWindow().getDecorView();
        // The decor view is laid out at 1080×1920 before the button is looked up by its OptionType
        // tag.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View button = root.findViewWithTag(type);
        assertNotNull("the attach menu shows " + type, button);
        return button;
    }

    private static File writePicture(Context context, int width, int height) throws Exception {
        // A solid-colour ARGB_8888 bitmap of the asked size.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.rgb(40, 120, 200));
        // The name is fixed, so a second call would overwrite the same file.
        File file = new File(context.getExternalFilesDir(null), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Compressed as a JPEG at quality 90, so the upload holds real picture bytes.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static int[] pictureSize(byte[] jpeg) {
        android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options();
        // Only the header is decoded: no bitmap is made, but outWidth and outHeight are filled,
        // and the method returns them as {width, height}.
        o.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, o);
        return new int[]{o.outWidth, o.outHeight};
    }

    private static byte[] download(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** The friend signs on to QMS from another client. */
    private Socket signOn(StandInStore.Account friend) throws Exception {
        // A plain socket to the servers' QMS port, opened separately from the app's own
        // connection.
        Socket friendClient = new Socket(servers.getHost(), servers.getQmsPort());
        JsonObject signOn = new JsonObject();
        // The sign-on frame has msg_type "100", the friend's qid and service password, and a
        // from_client value of its own.
        signOn.addProperty("msg_type", "100");
        signOn.addProperty("msg_key", "friend-sign-on");
        signOn.addProperty("qid", friend.qid);
        signOn.addProperty("pwd", friend.servicePasswd);
        signOn.addProperty("from_client", "A012__other-device_" + friend.qid);
        writeFrame(new DataOutputStream(friendClient.getOutputStream()), signOn.toString());
        // The first reply frame must have msg_type "200", or the sign-on fails the test.
        assertEquals("200", readFrame(new DataInputStream(friendClient.getInputStream())).get("msg_type").getAsString());
        return friendClient;
    }

    private ChattingActivity openChatWith(StandInStore.Account friend) {
        // A bare Activity serves as the caller for goChatting, and the intent it starts is used to
        // build the chat screen.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        QMessageManager.goChatting(screen, friend.qid, friend.name);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertNotNull(started);
        ChattingActivity chat = Robolectric.buildActivity(ChattingActivity.class, started).setup().get();
        // One second of looper time so that the chat screen can finish loading.
        idle(1000);
        return chat;
    }

    /** The next message (111) the friend's client gets, as the sender's QMessage JSON. */
    private static JsonObject receiveMessage(Socket friendClient) throws Exception {
        DataInputStream in = new DataInputStream(friendClient.getInputStream());
        // A 100 ms read timeout makes each pass either read one frame or time out.
        friendClient.setSoTimeout(100);
        // Up to 150 passes of 100 ms looper time each, about 15 s, while frames that are not 111
        // are skipped.
        for (int i = 0; i < 150; i++) {
            idle(100);
            try {
                JsonObject frame = readFrame(in);
                if ("111".equals(frame.get("msg_type").getAsString())) {
                    // The message is a JSON string held in msg_body[0].msg, which is parsed a
                    // second time into an object.
                    String body = frame.getAsJsonArray("msg_body").get(0).getAsJsonObject().get("msg").getAsString();
                    return JsonParser.parseString(body).getAsJsonObject();
                }
            } catch (java.net.SocketTimeoutException e) {
                // nothing yet
            }
        }
        throw new AssertionError("the friend received no message");
    }

    private static void assertNothingReceived(Socket friendClient) throws Exception {
        DataInputStream in = new DataInputStream(friendClient.getInputStream());
        friendClient.setSoTimeout(100);
        // Watches for 20 × 100 ms of looper time, and frames that are not 111 are allowed.
        for (int i = 0; i < 20; i++) {
            idle(100);
            try {
                JsonObject frame = readFrame(in);
                assertFalse("the friend received " + frame, "111".equals(frame.get("msg_type").getAsString()));
            } catch (java.net.SocketTimeoutException e) {
                // nothing
            }
        }
    }

    private static void writeFrame(DataOutputStream out, String json) throws Exception {
        // A frame is three ASCII bytes "QPS", a 4-byte big-endian length and the UTF-8 body, so
        // "{}" becomes 3 + 4 + 2 = 9 bytes.
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        out.write("QPS".getBytes(StandardCharsets.US_ASCII));
        out.writeInt(body.length);
        out.write(body);
        out.flush();
    }

    private static JsonObject readFrame(DataInputStream in) throws Exception {
        // The three marker bytes are read and not checked, then the length, then exactly that many
        // body bytes.
        in.readFully(new byte[3]);
        byte[] body = new byte[in.readInt()];
        in.readFully(body);
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void idle(long millis) {
        // idleFor advances the main looper's clock and runs the tasks that fall due, so idle(100)
        // × 150 covers 15 s of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            // Looper time doesn't move other threads, so this 20 ms real sleep gives the network
            // and socket threads time to run.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it.
            Thread.currentThread().interrupt();
        }
    }
}

