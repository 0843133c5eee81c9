package net.sytador.qpost.lib.network.http;

/**
 *   FileUploadProgressListener는 파일 전송 중 현재 진행 상황에대해 콜백 처리한다.
 */
public interface FileUploadProgressListener
{
	/**
	 * Called with the running byte total so far and the whole file size, so the fraction sent is
	 * the first over the second.
	 */
	public void transferred(long _totalTrasferredByteSize, long _fileSize);
}
