/*
 * Activity subclass that adds nothing to default Activity behavior.
 */
package net.sytador.qpost.common;

import android.app.Activity;

public class StatusBarNotifications extends Activity {
}
