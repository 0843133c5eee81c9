/*
 * Single-method callback interface that hands an Android Intent to its implementer.
 */
package net.sytador.qpost.broadcast;

import android.content.Intent;

public interface Receiver {
    void onReceive(Intent intent);
}
