/*
 * Contract with one method that adds a background task and returns a boolean outcome.
 */
package gmkt.inc.android.common;

public interface GMKT_BackgroundAddTask
{
	boolean addBackgroundTask();
}
