/*
 * Downloads one URL over HTTP GET on whichever thread calls run, emptying the target file and
 * writing the body from byte 0 in 1 KB chunks. Progress goes to the optional listener after each
 * chunk. Completion is reported only when the bytes written equal the reported content length. A
 * non-200 status or any exception is reported as failure. The byte counters are fields set only at
 * construction, so a second run on the same instance adds to the first run's totals.
 */
package cn.zy.sdk.download;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 单线程下载，每次从文件开头写入
 */
public class SmallFileDownLoader implements Runnable {

	private String loadUrl = "";// 下载的网络路径
	private int currPosition;				//当前文件读写指针到达的位置
	private int currLength = 0;				//已经下载的文件长度
	private int fileLength = 0;				//获取下载文件的总长度
	private String filePath;				//下载到本机的绝对路径
	//进度更新回调
	private DownLoadListener mDownLoadListener;

	public SmallFileDownLoader(String loadUrl, String filePath, DownLoadListener downLoadListener) {
		this.loadUrl = loadUrl;
		this.filePath = filePath;
		this.mDownLoadListener = downLoadListener;
	}

	public void run() {
		try {

			URL url = new URL(loadUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// 设置连接属性
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(10 * 1000);
			// Any status other than 200 goes straight to onFailure without reading the body.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// 根据响应获取文件大小
				fileLength = conn.getContentLength();

				// 得到流
				InputStream is = conn.getInputStream();
				//创建一个能够指哪儿读取到哪儿的文件读写对象
				RandomAccessFile raf = new RandomAccessFile(filePath, "rwd");
				// The file is emptied and writing starts at byte 0, so each run writes it anew.
				// "rwd" mode writes each chunk's content through to storage.
				raf.setLength(0);
				raf.seek(0);// 跳到写的位置
				byte[] buffer = new byte[1024];
				int len = -1;
				while ((len = is.read(buffer)) != -1) {
					// 写入文件
					raf.write(buffer, 0, len);
					// 计算比例
					if (mDownLoadListener != null){
						// currLength grows only when a listener is set, while currPosition always
						// grows, and completion is judged by currPosition.
						currLength += len;
						// Float division keeps the fraction, e.g. 512 of 2048 bytes gives 0.25 *
						// 100 = 25; the int cast truncates, so 99.9 shows as 99.
						int percent = (int) (currLength / (float) fileLength * 100);
						mDownLoadListener.progress(percent);
					}
					currPosition += len;
				}
				// 关闭
				is.close();
				raf.close();

				// The byte count must match Content-Length exactly; a stream that ends early calls
				// neither onComplete nor onFailure.
				if (currPosition ==  fileLength){
					if (mDownLoadListener != null){
						mDownLoadListener.onComplete();
					}
				}
			} else {
				if (mDownLoadListener != null){
					mDownLoadListener.onFailure();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (mDownLoadListener != null){
				mDownLoadListener.onFailure();
			}
		}
	}


	/**
	 * These callbacks run on the downloading thread itself, not on any UI thread.
	 */
	public interface DownLoadListener{

		void progress(int percent);

		void onComplete();

		void onFailure();

	}

}
