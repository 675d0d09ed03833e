/*
 * Callback contract for a download: status and exception reports with a code, total length and
 * progress per file name, and cancellation.
 */
package britetec.com.xinghuo_daying.cclive;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;

public interface DownloadListener {

	public void handleStatus(String status, int code);

	public void handleException(DWLiveException exception, int code);

	public void handleVideoLength(long length, String fileName);

	public void handleProcess(long current, long total, String fileName);

	public void handleCancel(String fileName);

}
