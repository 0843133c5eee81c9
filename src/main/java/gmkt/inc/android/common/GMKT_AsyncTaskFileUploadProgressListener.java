/*
 * Callback that receives upload progress as an int percent value.
 */
package gmkt.inc.android.common;

public interface GMKT_AsyncTaskFileUploadProgressListener
{
	void onProgressUpdate(int percent);
}
