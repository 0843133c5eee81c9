/*
 * Push broadcast receiver that adds nothing to QMessagePushReceiver and passes every broadcast to
 * it unchanged.
 */
package net.sytador.qpost.message.broadcast;

import android.content.Context;
import android.content.Intent;

public class QMessageQPSPushReceiver extends QMessagePushReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }
}
