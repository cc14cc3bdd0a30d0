/*
 * Downloads gift files over HTTP into local paths, one new thread per file, skipping any whose
 * target already exists. downloadIfMissing starts a single untracked download from a directory
 * plus name, while downloadAllGifts walks fileInfos and starts a DownloadTask for each missing
 * entry. Tracked tasks and downloadAllGifts share finishedCount under the GiftDownloader monitor;
 * when it reaches the list size, a what=1 message goes to handler, which calls
 * listener.onDownloadComplete. Only the listener constructor creates a handler, so with the
 * no-argument constructor no completion message is sent.
 */
package app.gift.download;

import android.os.Handler;
import android.os.Message;

import com.welvidor.natives.ivp.common.bean.FileDownloadInfo;

import app.core.AppLogger;
import app.core.Logger2;

import app.core2.ActivityStateDetailBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class GiftDownloader {

    public static final String TAG = "DownloadGift";
    /**
     * Entries walked by downloadAllGifts; its size is the count finishedCount must reach before
     * completion is signalled.
     */
    public ArrayList<FileDownloadInfo> fileInfos = new ArrayList<FileDownloadInfo>();

    public Handler handler;
    public ActivityStateDetailBinding listener;
    /**
     * Counts entries already present plus tracked downloads that ended; it is changed only while
     * holding the GiftDownloader monitor.
     */
    public Integer finishedCount = 0;

    public GiftDownloader() {
    }

    /**
     * 下载有规定格式的礼物名
     *
     */
    public void downloadIfMissing(String path, String url,
                                  String giftName) {
        // Parts are joined by plain concatenation, so path needs its own trailing separator: path
        // "/gifts/" and name "a.png" give "/gifts/a.png".
        String giftFullName = path + giftName ;
        String giftFullUrl = url + giftName ;
        AppLogger.log(TAG, "giftFullName>>" + giftFullName);
        AppLogger.log(TAG, "giftFullUrl>>" + giftFullUrl);

        // A joined string is empty only when both of its parts are, so this mainly stops an
        // all-empty call; an existing file is left untouched.
        if (!giftFullName.equals("")
                && !giftFullUrl.equals(""))
            if (fileExists(giftFullName) == false) {
                Runnable downloadTask = new DownloadTask(giftFullName,
                        giftFullUrl);
                new Thread(downloadTask).start();
            }
    }

    /**
     * 检测某文件是否存在
     */
    public final boolean fileExists(String path) {
        return new File(path).exists();
    }

    public synchronized void downloadAllGifts() {
        for (int i = 0; i < fileInfos.size(); i++) {
            if (fileExists(fileInfos.get(i).getPath())) {
                fileInfos.get(i).setState(1);
                finishedCount++;
            } else {
                Runnable downloadTask = new DownloadTask(
                        fileInfos.get(i));
                new Thread(downloadTask).start();
            }
        }
        // Threads started above block on the monitor until this method returns, so this check
        // fires only when every entry already existed or the list is empty (0 equals 0); otherwise
        // the last finishing task sends the message.
        if (finishedCount == fileInfos.size()) {
            Message msg = new Message();
            msg.what = 1;
            if (handler != null)
                handler.sendMessage(msg);
        }
    }

    /**
     * 只下载本地不存在的文件，全部完成后通过 handler 消息通知 listener
     */
    public GiftDownloader(ActivityStateDetailBinding listener) {
        this.listener = listener;
        // new Handler() binds to the Looper of the constructing thread, so onDownloadComplete runs
        // on that thread.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    GiftDownloader.this.listener.onDownloadComplete();
                }
            }
        };
    }

    public class DownloadTask implements Runnable {
        public final String filePath;
        public final String url;
        /**
         * 0 for the path/url constructor and 1 for FileDownloadInfo; only mode 1 sets the entry
         * state and counts toward finishedCount.
         */
        public final int mode;

        public FileDownloadInfo fileInfo;

        public DownloadTask(String path, String url) {
            this.filePath = path;
            this.url = url;
            mode = 0;
        }

        public DownloadTask(FileDownloadInfo fileInfo) {
            this.fileInfo = fileInfo;
            this.filePath = fileInfo.getPath();
            this.url = fileInfo.getUrl();
            mode = 1;
        }

        @Override
        public void run() {
            try {
                Logger2.i(url);
                HttpURLConnection conn = (HttpURLConnection) new URL(url)
                        .openConnection();
                conn.setRequestProperty("User-Agent",
                        System.getProperty("http.agent"));
                conn.setDoInput(true);
                conn.connect();
                InputStream in = conn.getInputStream();
                // Bytes go to path plus "_temp" and are renamed onto the target only after the
                // stream ends, so the target name appears once the whole body has been written.
                File tempFile = new File(filePath + "_temp");
                File targetFile = new File(filePath);
                if (tempFile.exists())
                    tempFile.delete();
                if (targetFile.exists())
                    targetFile.delete();
                tempFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(tempFile);
                byte[] buffer = new byte[1024];
                while (true) {
                    int tmp = in.read(buffer);
                    if (tmp != -1) {
                        fos.write(buffer, 0, tmp);
                        fos.flush();
                    } else {
                        fos.close();
                        tempFile.renameTo(targetFile);
                        if (mode == 1)
                            fileInfo.setState(1);
                        break;
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs in finally, so a tracked task that throws is still counted, and the
                // completion message still goes out once every entry is accounted for.
                if (mode == 1) {
                    synchronized (GiftDownloader.this) {
                        finishedCount++;
                        if (finishedCount == fileInfos.size()) {
                            Message msg = new Message();
                            msg.what = 1;
                            if (handler != null)
                                handler.sendMessage(msg);
                        }
                    }
                }
            }
        }
    }
}
