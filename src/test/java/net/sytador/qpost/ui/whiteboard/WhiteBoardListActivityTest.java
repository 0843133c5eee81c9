/*
 * Inserts two canvases for one room with different dates, then opens the whiteboard list with that
 * room as the chat screen would. It lays the list out and clicks the second row. The canvas screen
 * must then be started with the older canvas's number and name, which shows that rows are ordered
 * by date, newest first.
 */
package net.sytador.qpost.ui.whiteboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import net.sytador.qpost.R;
import net.sytador.qpost.database.table.WhiteBoardCanvasTable;
import net.sytador.qpost.message.data.chatroom.RoomInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WhiteBoardListActivityTest {

    @Test
    public void aRowClickOpensThatRowsCanvas() {
        // Dates are strings; "2000" is the later one, so it should become the first row.
        addCanvas("room-1", "canvas-old", "Old plan", "1000");
        addCanvas("room-1", "canvas-new", "New plan", "2000");
        RoomInfo room = new RoomInfo();
        room.setRoom_no("room-1");
        // as the chat screen's whiteboard option starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WhiteBoardListActivity.class)
                .putExtra("current_chatgroupinfo", room);
        WhiteBoardListActivity list = Robolectric.buildActivity(WhiteBoardListActivity.class, intent).setup().visible().get();
        // Runs the tasks the list posted while starting, so its rows are loaded before layout.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rows = list.findViewById(R.id.whiteboard_listview);
        // A RecyclerView adds no row views until it is laid out; the fixed 1080×1920 size leaves
        // room for both rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(2, rows.getChildCount());
        // newest first: the second row is the older canvas
        rows.getChildAt(1).performClick();

        Intent started = shadowOf(list).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(WhiteBoardCanvas.class.getName(), started.getComponent().getClassName());
        // Both extras come from the clicked row, so a wrong order would show up here as the newer
        // canvas.
        assertEquals("canvas-old", started.getStringExtra("current_canvasNo"));
        assertEquals("Old plan", started.getStringExtra("current_canvasName"));
    }

    /**
     * Each canvas is marked owned ("Y") and not owner-only ("N").
     */
    private static void addCanvas(String roomNo, String canvasNo, String name, String date) {
        WhiteBoardCanvasDb canvas = new WhiteBoardCanvasDb();
        canvas.setRoomNo(roomNo);
        canvas.setCanvasNo(canvasNo);
        canvas.setCanvasName(name);
        canvas.setCanvasDate(date);
        canvas.setCanvasOwnerYn("Y");
        canvas.setCanvasOwnerOnlyUse("N");
        WhiteBoardCanvasTable.insertWhiteBoardCanvas(canvas);
    }
}
