/*
 * Forwards a launch that carries roomNo, chatType, senderQid and ps extras to the right screen.
 * onCreate copies each extra and removes it from the intent. Only a non-empty roomNo leads to
 * relayActivity, which passes the same four values on to MainActivity if it is running, or
 * otherwise to IntroActivity in a new task, and then finishes.
 */
package net.sytador.qpost.message.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.main.MainActivity;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.ui.IntroActivity;
import net.sytador.qpost.util.QUtil;

public class QMessageRelayActivity extends CommonActivity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate, because window features must be requested before any
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        
        String roomNo = "";
        String chatType = "";
        String senderQID = "";
        String[] arrQpostId = null;
        
        Intent intent = getIntent();
        // A missing extra keeps its default: "" for the strings and null for ps.
        if( intent.hasExtra("roomNo") ) {
            roomNo = intent.getStringExtra("roomNo");
            intent.removeExtra("roomNo");
        }
        if( intent.hasExtra("chatType") ) {
            chatType = intent.getStringExtra("chatType");
            intent.removeExtra("chatType");
        }
        if( intent.hasExtra("senderQid") ) {
            senderQID = intent.getStringExtra("senderQid");
            intent.removeExtra("senderQid");
        }
        if( intent.hasExtra("ps") ) {
            arrQpostId = intent.getStringArrayExtra("ps");
            intent.removeExtra("ps");
        }
        // roomNo값이 넘어오지 않은 경우 Message화면과 관련된 작업에서 제외
        if( TextUtils.isEmpty(roomNo) == false ) {
            relayActivity(roomNo, chatType, senderQID, arrQpostId);
        }
    }
    
    private void relayActivity(String roomNo, String chatType, String senderQID, String[] arrQpostId) {
        // MainActivity is matched by its fully qualified class name; when it is running, it is
        // reopened without its entry animation.
        if( QUtil.isActivityRunning(this, "net.sytador.qpost.main.MainActivity") ) {
            StartActivityManager.getInstance(this).activity(MainActivity.class)
                .putExtra("enter_no_animation", true)
                .putExtra("roomNo", roomNo)
                .putExtra("chatType", chatType)
                .putExtra("senderQid", senderQID)
                .putExtra("ps", arrQpostId)
                .start();
            
            finish();
        } else {
            // With no MainActivity running, the launch goes through IntroActivity in a new task
            // with CLEAR_TOP set, carrying the same extras.
            StartActivityManager.getInstance(this).activity(IntroActivity.class)
                .putExtra("roomNo", roomNo)
                .putExtra("chatType", chatType)
                .putExtra("senderQid", senderQID)
                .putExtra("ps", arrQpostId)
                .addFlags(Intent.FLAG_FROM_BACKGROUND)
                .addNewTaskFlag()
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .start();
            
            finish();
        }
    }
}
