/*
 * Tests what a member sends in a 1:1 room besides text. Each test walks from the main screen
 * through the real screens under Robolectric with native graphics, then checks what the friend's
 * QmsPeer receives and what the servers stored. Static helpers carry the shared steps:
 * openRoomWith opens the room, returnResult hands a finished screen's result to the screen that
 * started it, and tapRow, loaded, layout and optionButton lay views out at a fixed 1080-pixel
 * width and wait for background work. decrypt and download read what was sent. MediaStoreProvider
 * answers the device's media queries from the static media list; deviceMedia registers it and
 * clears that list, so deviceMedia must run before any rows are added.
 */
package net.sytador.qpost.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.sytador.qpost.AppRun;
import net.sytador.qpost.QmsPeer;
import net.sytador.qpost.R;
import net.sytador.qpost.Veldaren;
import net.sytador.qpost.database.table.FriendTable;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.stub.server.StandInStore;
import net.sytador.qpost.ui.profile.ProfileMemberActivity;
import net.sytador.qpost.viewmodel.ChatMessageModel;
import net.sytador.qpost.message.ui.StickerIndexSettingActivity;
import net.sytador.qpost.ui.ZoomSettingActivity;
import net.sytador.qpost.ui.whiteboard.WhiteBoardCanvas;
import net.sytador.qpost.ui.whiteboard.WhiteBoardConfig;
import net.sytador.qpost.ui.whiteboard.WhiteBoardListActivity;
import net.sytador.qpost.util.MultilangUtil;
import android.app.Dialog;
import android.view.MotionEvent;
import android.widget.EditText;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import android.content.Intent;
import net.sytador.qpost.message.util.QMessageFactory;
import net.sytador.qpost.ui.picture.customgallery.ui.ChatPictureVideoActivity;
import net.sytador.qpost.ui.video.VideoFullScreenActivity;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import static org.junit.Assert.assertFalse;
import net.sytador.qpost.ui.video.VideoGridActivity;
import net.sytador.qpost.ui.picture.customgallery.ui.MediaGalleryActivity;
import net.sytador.qpost.ui.picture.customgallery.ui.SendMediaPagerActivity;
import com.google.gson.JsonObject;
import org.robolectric.shadows.ShadowActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** What a member sends in a 1:1 room besides text, reached from the start: pictures and videos, emoticons, the whiteboard, meetings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomMediaJobsTest {
    /**
     * Every test and helper reaches the app, its servers and the next started screen through this
     * rule.
     */
    @Rule
    public final AppRun run = new AppRun();

    /** The device's media store: the rows the test puts in (path, media type, duration). */
    public static final List<Object[]> media = new ArrayList<>();

    /**
     * Answers media store queries from the static media list. A row's id is its list index plus
     * one, and openFile maps that id back to the row.
     */
    public static class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A query with no projection gets the id and path columns.
            if (projection == null) projection = new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA};
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < media.size(); i++) {
                Object[] item = media.get(i);
                boolean video = (int) item[1] == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                // A selection that names media_type keeps only rows whose type number follows an
                // equals sign in it. For example, a selection with media_type=1 keeps an image row
                // (type 1) and drops a video row (type 3).
                if (selection != null && selection.contains("media_type") && !selection.contains("=" + item[1])) continue;
                // The URI then narrows the rows: a video URI drops pictures, an images URI drops
                // videos, and any other URI keeps both.
                if (uri.toString().contains("/video/") && !video || uri.toString().contains("/images/") && video) continue;
                MatrixCursor.RowBuilder row = cursor.newRow();
                for (String column : projection) {
                    // Values are added in the projection's order. A column not handled here gets
                    // the file's name.
                    switch (column) {
                        case MediaStore.MediaColumns.DATA: row.add(item[0]); break;
                        case MediaStore.Files.FileColumns.MEDIA_TYPE: row.add(item[1]); break;
                        case MediaStore.MediaColumns.DURATION: row.add(item[2]); break;
                        // Ids start at 1, so the first row added has id 1.
                        case MediaStore.MediaColumns._ID: row.add(i + 1); break;
                        default: row.add(new File((String) item[0]).getName());
                    }
                }
            }
            return cursor;
        }
        @Override public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // The last segment is the id that query gave out, so id 1 opens media.get(0). A
            // segment that is not a number, or is out of range, throws.
            Object[] item = media.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
            return android.os.ParcelFileDescriptor.open(new File((String) item[0]), android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }
        /**
         * Writes do nothing here; the tests fill the media list directly.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void sendsTwoPhotosAndAVideoFromTheAttachMenuAndTheRoomListsThem() throws Exception {
        StandInStore.Account me = run.member("85000001", "Me");
        StandInStore.Account friend = run.friendOf(me, "85000002", "Pia Picture");
        run.signIn(me);
        // deviceMedia clears the list, so it comes before the rows are added.
        deviceMedia(run);
        File red = picture(run.app, "red.jpg", 320, 240, Color.RED);
        // Two pictures, 320x240 and 200x300, then a small file saved as clip.mp4 and listed as a
        // video of 4000 ms.
        media.add(new Object[]{red.getPath(), MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, 0L});
        media.add(new Object[]{picture(run.app, "green.jpg", 200, 300, Color.GREEN).getPath(), MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, 0L});
        File clip = new File(run.app.getExternalFilesDir(null), "clip.mp4");
        java.nio.file.Files.write(clip.toPath(), "a short clip".getBytes(StandardCharsets.UTF_8));
        media.add(new Object[]{clip.getPath(), MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, 4000L});
        try (QmsPeer peer = new QmsPeer(run.servers, friend)) {
            ChattingActivity chat = openRoomWith(run, friend);
            chat.findViewById(R.id.message_option_btn).performClick();
            AppRun.idle(500);
            optionButton(chat, ChatMessageModel.OptionType.PHOTO).performClick();
            MediaGalleryActivity gallery = run.next(MediaGalleryActivity.class);
            RecyclerView grid = null;
            // The grid lives in a pager page, so it is looked up again on each try until it exists
            // and has an adapter.
            for (int i = 0; i < 50 && (grid == null || grid.getAdapter() == null); i++) {
                AppRun.idle(100);
                grid = gallery.findViewById(R.id.view_pager).findViewById(R.id.gallery_gridview);
            }
            // the camera tile first, then the two pictures: both are tapped, then the send bar, then the preview's send
            tapRow(grid, 1);
            tapRow(grid, 2);
            // The count on the send bar follows the two taps.
            assertEquals("2", ((TextView) gallery.findViewById(R.id.gallery_count_textview)).getText().toString());
            gallery.findViewById(R.id.image_send_box).performClick();
            SendMediaPagerActivity preview = run.next(SendMediaPagerActivity.class);
            preview.findViewById(R.id.upload_text).performClick();
            // Results are handed back one step at a time, preview to gallery and then gallery to
            // chat, and the chat sends once it has the gallery's result.
            returnResult(preview, gallery);
            returnResult(gallery, chat);
            JsonObject first = peer.receive();
            JsonObject second = peer.receive();
            // The d field carries the message type. thumb_img_height matches each picture's
            // height, 240 then 300, so the sending order follows the tapping order.
            assertEquals(QMessageFactory.QMessageDataType.PICTURE.toString(), first.get("d").getAsString());
            assertEquals(240, first.get("thumb_img_height").getAsInt());
            assertEquals(300, second.get("thumb_img_height").getAsInt());
            assertEquals(2, run.servers.store.uploads().size());
            // what the friend gets is what the member uploaded
            byte[] got = download(decrypt(first, "sm"));
            assertTrue(java.util.Arrays.equals(got, run.servers.store.uploads().get(0).bytes) || java.util.Arrays.equals(got, run.servers.store.uploads().get(1).bytes));

            // the video option: send is off until a video is chosen; the device's clip, its preview's send
            chat.findViewById(R.id.message_option_btn).performClick();
            AppRun.idle(500);
            optionButton(chat, ChatMessageModel.OptionType.VIDEO).performClick();
            VideoGridActivity videos = run.next(VideoGridActivity.class);
            AppRun.idle(1000);
            assertFalse("no video chosen: send is off", videos.findViewById(R.id.send_btn).isEnabled());
            android.widget.GridView videoGrid = videos.findViewById(R.id.video_gridview);
            // The GridView is given a 1080x1600 box and laid out, so its first child exists before
            // it is clicked.
            videoGrid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            videoGrid.layout(0, 0, 1080, 1600);
            videoGrid.performItemClick(videoGrid.getChildAt(0), 0, 0);
            videos.findViewById(R.id.send_btn).performClick();
            VideoFullScreenActivity videoPreview = run.next(VideoFullScreenActivity.class);
            videoPreview.findViewById(R.id.video_send).performClick();
            // The preview finishes on send; this polls for up to three seconds.
            for (int i = 0; i < 30 && !videoPreview.isFinishing(); i++) AppRun.idle(100);
            returnResult(videoPreview, videos);
            returnResult(videos, chat);
            // the room draws the new row, which starts the video's upload
            for (int i = 0; i < 5; i++) {
                // Five rounds of layout with idles in between give the new row time to bind.
                layout(chat);
                AppRun.idle(200);
            }
            JsonObject video = peer.receive();
            // media_info decrypts to JSON whose video_path is a URL on the servers. Downloading it
            // must give back the clip's bytes.
            JsonObject mediaInfo = JsonParser.parseString(decrypt(video, "media_info")).getAsJsonObject();
            assertEquals("a short clip", new String(download(mediaInfo.get("video_path").getAsString()), StandardCharsets.UTF_8));

            // the room's picture list: a picture's row opens the viewer, whose list button opens the room's pictures and videos
            RecyclerView rows = chat.getBinding().listView;
            int pictureRow = -1;
            // The last picture row in the room's items is the one that is tapped.
            for (int i = 0; i < chat.getChatModel().getItemList().size(); i++) {
                if (chat.getChatModel().getItemList().get(i).isImage()) pictureRow = i;
            }
            // The room is laid out both before and after the scroll, so the row's view holder
            // exists when it is looked up.
            layout(chat);
            rows.scrollToPosition(pictureRow);
            layout(chat);
            rows.findViewHolderForAdapterPosition(pictureRow).itemView.findViewById(R.id.bubble_layout).performClick();
            ChatPictureListActivity viewer = run.next(ChatPictureListActivity.class);
            viewer.findViewById(R.id.img_list).performClick();
            // The viewer's list button finishes the viewer with a result. The chat opens the
            // pictures-and-videos screen once it gets that result.
            returnResult(viewer, chat);
            ChatPictureVideoActivity list = run.next(ChatPictureVideoActivity.class);
            RecyclerView tiles = null;
            for (int i = 0; i < 30 && (tiles == null || tiles.getAdapter() == null); i++) {
                AppRun.idle(100);
                tiles = list.findViewById(R.id.recyclerview);
            }
            for (Object o : (java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(list, "imgMsgList")) System.out.println("IMG " + o);
            net.sytador.qpost.ui.picture.customgallery.ui.MediaPicker.MediaConfig cfg = org.robolectric.util.ReflectionHelpers.getField(list, "config");
            for (net.sytador.qpost.message.data.MessageInfo m : cfg.chatImageData) System.out.println("DATA " + m.getData_type() + " " + m.isVideo() + " " + m.getMediaInfo() + " " + m.getStrMediaInfo()+ " " + m.getMsg());
            // Three tiles: the two pictures and the video.
            assertEquals(3, tiles.getAdapter().getItemCount());
        }
    }

    @Test
    public void sendsAnEmoticonAndOpensTheStickerSettingsFromTheEmoticonKeyboard() throws Exception {
        StandInStore.Account me = run.member("85000031", "Me");
        StandInStore.Account friend = run.friendOf(me, "85000032", "Emi Emoticon");
        run.signIn(me);
        try (QmsPeer peer = new QmsPeer(run.servers, friend)) {
            ChattingActivity chat = openRoomWith(run, friend);
            // The checkbox opens the emoticon keyboard.
            chat.getBinding().chatEmoticonCheckbox.performClick();
            // the album bar: History (once something was sent), then the basic album (res/raw/emoticon_basic.zip); its first emoticon
            RecyclerView albumBar = chat.findViewById(R.id.emoticon_album_scrollview_layout);
            // Waits up to ten seconds for the album bar to fill. The last entry is tapped, and
            // that is the basic album whatever comes before it.
            for (int i = 0; i < 50 && (albumBar.getAdapter() == null || albumBar.getAdapter().getItemCount() == 0); i++) AppRun.idle(200);
            tapRow(albumBar, albumBar.getAdapter().getItemCount() - 1);
            // The album's grid is awaited until it holds a row. Its first row is tapped, and that
            // row's sticker image is clicked to choose the emoticon.
            tapRow(loaded(chat, R.id.emoticon_recycler, 1), 0).findViewById(R.id.sticker_image).performClick();
            chat.getBinding().sendButton.performClick();
            JsonObject sent = peer.receive();
            // The emoticon goes out as its text code in the mm field.
            assertEquals("{Smile}", decrypt(sent, "mm"));

            // the keyboard's settings button lists the albums in their order
            chat.findViewById(R.id.sticker_setting_btn).performClick();
            StickerIndexSettingActivity settings = run.next(StickerIndexSettingActivity.class);
            RecyclerView albums = settings.findViewById(R.id.list_view);
            layout(settings);
            // Two albums are listed, and the second row is the one opened.
            assertEquals(2, albums.getAdapter().getItemCount());
            View row = albums.findViewHolderForAdapterPosition(1).itemView;
            CharSequence album = ((TextView) row.findViewById(R.id.album_name)).getText();
            assertTrue(album.length() > 0);
            row.findViewById(R.id.sticker_album_layout).performClick();
            // a tap shows the album; the basic album offers no removal
            AppRun.idle(500);
            // The album sheet is a dialog, so it is taken from the latest dialog shown.
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertEquals(album.toString(), ((TextView) sheet.findViewById(R.id.album_title_text)).getText().toString());
            assertEquals(View.GONE, sheet.findViewById(R.id.remove_album_btn).getVisibility());
            sheet.findViewById(R.id.close_album_btn).performClick();
            // back keeps the order and closes
            settings.findViewById(R.id.back_btn).performClick();
            AppRun.idle(300);
            assertTrue(settings.isFinishing());
        }
    }

    @Test
    public void addsAWhiteboardCanvasAndTheFriendReceivesItsStrokes() throws Exception {
        StandInStore.Account me = run.member("85000011", "Me");
        StandInStore.Account friend = run.friendOf(me, "85000012", "Wes Whiteboard");
        run.signIn(me);
        try (QmsPeer peer = new QmsPeer(run.servers, friend)) {
            ChattingActivity chat = openRoomWith(run, friend);
            chat.findViewById(R.id.message_option_btn).performClick();
            AppRun.idle(500);
            optionButton(chat, ChatMessageModel.OptionType.WHITEBOARD).performClick();
            WhiteBoardListActivity boards = run.next(WhiteBoardListActivity.class);

            // no canvas yet: the empty page's add button asks for a name; an emptied name is refused
            boards.findViewById(R.id.whiteboard_add_canvas_layout).performClick();
            AppRun.idle(300);
            Dialog dialog = ShadowDialog.getLatestDialog();
            EditText name = dialog.findViewById(R.id.dialog_edit_text);
            // The name is cleared before OK, so the refusal is checked with an empty name.
            name.setText("");
            dialog.findViewById(R.id.positive_btn).performClick();
            assertEquals(MultilangUtil.getMultiLang(R.string.add_canvas_name), ShadowToast.getTextOfLatestToast());
            // Every activity started so far is drained and checked: none of them may be the
            // canvas.
            for (Intent started; (started = shadowOf(run.app).getNextStartedActivity()) != null; ) {
                assertFalse(started.getComponent().getClassName().equals(WhiteBoardCanvas.class.getName()));
            }
            name.setText("Seating plan");
            dialog.findViewById(R.id.positive_btn).performClick();
            WhiteBoardCanvas canvas = run.next(WhiteBoardCanvas.class);
            // The canvas is laid out so the board has a size before the touch events arrive.
            layout(canvas);

            // the pen, red, the thick line; a stroke across the board
            canvas.findViewById(R.id.canvas_tool_pen_btn).performClick();
            ((View) canvas.findViewById(R.id.pen_color_ff1111).getParent()).performClick();
            ((View) canvas.findViewById(R.id.pen_width_12).getParent()).performClick();
            View board = canvas.findViewById(R.id.whiteboardview);
            long t = android.os.SystemClock.uptimeMillis();
            // Three events: down at (100,100), a move to (300,200), and up at (500,300). The sent
            // stroke carries two positions.
            board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
            board.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 200, 0));
            board.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 500, 300, 0));

            JsonObject stroke = peer.receive().getAsJsonObject("wb");
            assertEquals("draw_pen", stroke.get("action").getAsString());
            JsonObject pen = stroke.getAsJsonObject("object_value");
            assertEquals("Seating plan", pen.get("canvas_name").getAsString());
            assertEquals("FF1111", pen.get("color").getAsString());
            // The thick line goes out as WhiteBoardConfig.penWidthLarge, written as a string.
            assertEquals(String.valueOf(WhiteBoardConfig.penWidthLarge), pen.get("weight").getAsString());
            assertEquals(2, pen.getAsJsonArray("position").size());
        }
    }

    @Test
    public void addsMeetingsDeletesOneAndInvitesTheFriendToTheOther() throws Exception {
        StandInStore.Account me = run.member("85000021", "Me");
        StandInStore.Account friend = run.friendOf(me, "85000022", "Mia Meeting");
        run.signIn(me);
        try (QmsPeer peer = new QmsPeer(run.servers, friend)) {
            ChattingActivity chat = openRoomWith(run, friend);
            // no meeting yet: the invitation asks to set one up first
            chat.findViewById(R.id.message_option_btn).performClick();
            AppRun.idle(500);
            optionButton(chat, ChatMessageModel.OptionType.ZOOM_INVITE).performClick();
            // Waits for a shown dialog that has a view whose text equals the confirm label, and
            // returns that view.
            View confirm = ViewTexts.awaitOnShownDialog(MultilangUtil.getMultiLang(R.string.Contacts_Layers_ZoomNotReady__btn_confirm)::contentEquals);
            assertNotNull("the sheet asks to set a meeting up", confirm);
            confirm.performClick();
            ZoomSettingActivity meetings = run.next(ZoomSettingActivity.class);

            // an id without a name cannot be added
            EditText id = meetings.findViewById(R.id.meetting_id_input_text);
            EditText name = meetings.findViewById(R.id.meetting_name_input_text);
            EditText password = meetings.findViewById(R.id.meetting_password_input_text);
            id.setText("8123456789");
            AppRun.idle(200);
            // With an id but no name, Done stays off.
            assertFalse(meetings.findViewById(R.id.btn_done).isEnabled());
            name.setText("Weekly sync");
            password.setText("abc123");
            AppRun.idle(200);
            meetings.findViewById(R.id.btn_done).performClick();
            AppRun.idle(1000);
            // The second meeting reuses the fields: a new id and name, with the password text left
            // as it was.
            id.setText("8000000001");
            name.setText("Wrong one");
            AppRun.idle(200);
            meetings.findViewById(R.id.btn_done).performClick();
            AppRun.idle(1000);
            // Both meetings are stored on the servers for the member, and the screen lists both.
            assertEquals(2, run.servers.store.meetings(me).size());
            RecyclerView list = meetings.findViewById(R.id.list_view);
            layout(meetings);
            assertEquals(2, list.getAdapter().getItemCount());
            // the newest first: its delete button
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_btn).performClick();
            AppRun.idle(1000);
            assertEquals(1, run.servers.store.meetings(me).size());
            assertEquals("Weekly sync", run.servers.store.meetings(me).get(0).name);
            // Back finishes the settings screen, and its result is handed back to the chat.
            meetings.onBackPressed();
            returnResult(meetings, chat);

            // one meeting: the invitation goes out as its card
            chat.findViewById(R.id.message_option_btn).performClick();
            AppRun.idle(500);
            // With one meeting, the invite option sends its card. The card's text names the
            // meeting and its id, and its URL carries the id and the password.
            optionButton(chat, ChatMessageModel.OptionType.ZOOM_INVITE).performClick();
            JsonObject card = peer.receive().getAsJsonObject("contents_msg");
            assertTrue(card.get("contents").getAsString().contains("Weekly sync"));
            assertTrue(card.get("contents").getAsString().contains("8123456789"));
            assertTrue(card.get("contents_url").getAsString().startsWith("https://zoom.us/j/8123456789?pwd=abc123"));
        }
    }

    /** From the start: the footer's buddy button, the contacts tab (pulled until the friend is in), the friend's profile, its message button. */
    public static ChattingActivity openRoomWith(AppRun run, StandInStore.Account friend) {
        // The room helper connects messaging itself, so callers need not.
        run.connectMessages();
        MainActivity main = run.mainScreen();
        main.findViewById(R.id.main_footer_buddy_button).performClick();
        AppRun.idle(1000);
        main.findViewById(R.id.tab_contact).performClick();
        AppRun.idle(500);
        ((SmartRefreshLayout) main.findViewById(R.id.main_swipe)).autoRefresh();
        for (int i = 0; i < 100 && FriendTable.getPersonInfoByQid(friend.qid) == null; i++) AppRun.idle(100);
        AppRun.idle(1000);
        RecyclerView list = main.findViewById(R.id.main_contacts_layout);
        View row = null;
        // The list search is retried for up to 20 passes, 500 ms apart, in case the friend's row
        // appears late.
        for (int pass = 0; row == null && pass < 20; pass++, AppRun.idle(500)) {
            for (int position = 0; row == null && position < list.getAdapter().getItemCount(); position++) {
                list.scrollToPosition(position);
                AppRun.idle(100);
                View candidate = list.getLayoutManager().findViewByPosition(position);
                TextView name = candidate == null ? null : candidate.findViewById(R.id.text_name);
                if (name != null && name.isShown() && friend.name.contentEquals(name.getText())) row = candidate;
            }
        }
        assertNotNull("the friend is listed", row);
        row.findViewById(R.id.profile_image).performClick();
        ProfileMemberActivity profile = run.next(ProfileMemberActivity.class);
        profile.findViewById(R.id.member_qmessage_image_layout).performClick();
        ChattingActivity chat = run.next(ChattingActivity.class);
        AppRun.idle(1000);
        return chat;
    }

    /** The device's media store, with the media permissions granted. */
    public static void deviceMedia(AppRun run) {
        // Registers the provider under the media store authority and grants each permission listed
        // in Veldaren.PERMISSION. It also clears rows left by an earlier test, since the list is
        // static.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        for (Veldaren.PERMISSION p : Veldaren.PERMISSION.values()) shadowOf(run.app).grantPermissions(p.getPermissionName());
        media.clear();
    }

    /** A field of the message as the receiving app reads it (QMS bodies are DES-encrypted with the message number). */
    public static String decrypt(JsonObject message, String field) {
        return QMessageFactory.decryptDES(message.get(field).getAsString(), message.get("msg_no").getAsString(), "2");
    }

    public static byte[] download(String url) throws Exception {
        // Fails unless the answer is 200. The whole body is then read into memory.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** Hands a finished screen's result to the screen that started it, as Android does. */
    public static void returnResult(android.app.Activity from, android.app.Activity to) {
        assertTrue(from.getClass().getSimpleName() + " finished", from.isFinishing());
        // Started-for-result records are taken in order, and any that name another screen are
        // skipped and used up, until one names the finished screen's class.
        ShadowActivity.IntentForResult started = shadowOf(to).getNextStartedActivityForResult();
        while (started != null && !started.intent.getComponent().getClassName().equals(from.getClass().getName())) started = shadowOf(to).getNextStartedActivityForResult();
        assertNotNull(started);
        // The finished screen's own result code and intent go back under the starter's original
        // intent.
        shadowOf(to).receiveResult(started.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        AppRun.idle(500);
    }

    /** Lays the list out and taps the row; returns the row. */
    public static View tapRow(RecyclerView list, int index) {
        // Waits up to ten seconds for the adapter to hold the row.
        for (int i = 0; i < 50 && (list.getAdapter() == null || list.getAdapter().getItemCount() <= index); i++) AppRun.idle(200);
        // Layout, scroll, then layout again. The first pass gives the list a size so it can
        // scroll; the second binds the row at the index.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        list.scrollToPosition(index);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index);
        assertNotNull("the list shows row " + index, holder);
        holder.itemView.performClick();
        AppRun.idle(200);
        return holder.itemView;
    }

    /** The screen's list once it holds at least count rows (the app fills it in the background). */
    static RecyclerView loaded(android.app.Activity screen, int id, int count) {
        RecyclerView list = null;
        // The list is looked up again on each try, since the view may not exist yet. After ten
        // seconds it returns whatever it has, which may be null or hold too few rows.
        for (int i = 0; i < 100 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() < count); i++) {
            AppRun.idle(100);
            list = screen.findViewById(id);
        }
        return list;
    }

    public static void layout(android.app.Activity screen) {
        // The whole window is measured at 1080x1920, so views that get their size only in layout
        // can be found and clicked.
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The attach menu's button for the option, as the menu shows it. */
    public static View optionButton(ChattingActivity chat, ChatMessageModel.OptionType type) {
        View root = chat.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Each attach button is tagged with its OptionType, so the tag finds the option's button.
        View button = root.findViewWithTag(type);
        assertNotNull("the attach menu shows " + type, button);
        return button;
    }

    public static File picture(android.content.Context context, String name, int width, int height, int color) throws Exception {
        // Writes a solid-colour JPEG at quality 90 into the app's external files folder. The given
        // size becomes the picture's size, so 320x240 gives the thumbnail height of 240 that the
        // friend receives.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        File file = new File(context.getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
