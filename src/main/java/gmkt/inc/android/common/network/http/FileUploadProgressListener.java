package gmkt.inc.android.common.network.http;

/**
 * Java용 File Upload 리스너 
 */
public interface FileUploadProgressListener 
{
	/** 
	 * <pre>
	 * 전송량 이벤트 
	 * </pre>
	 * @param transferred 전송 데이터량
	 * @param total 전체 데이터량
	 */
	public void transferred(long transferred, long total);
}
