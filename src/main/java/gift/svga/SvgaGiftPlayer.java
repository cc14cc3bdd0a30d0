/*
 * Plays SVGA gift animations one at a time from a queue of gift id strings, whose head is the gift
 * now playing. enqueueGift starts a gift at once when its .svga file exists and the queue is
 * empty, and otherwise appends it. A gift whose file is missing goes to playGift, which picks a
 * remote zip and a local path, downloads on the UI thread, unzips, and hands the id to requeueGift
 * once per requested count. A finished animation or a parse failure calls advanceQueue, and
 * setSvgaView must be called before any parse completes.
 */
package gift.svga;

import android.app.Activity;

import app.core.FileUtils;
import app.core.Logger2;
import app.core.SharedPrefs;
import app.core.SvgaCallbackAdapter;
import app.core2.GiftUrls;
import app.core2.ZipUtils;
import app.gift.download.GiftDownloader;
import app.ivp.UserSession;
import app.links.AgreementLinks;

import com.welvidor.natives.ivp.common.bean.FileDownloadInfo;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Vector;

import org.jetbrains.annotations.NotNull;

/**
 * Queues SVGA gift animations, downloading and unzipping missing files before playing them.
 */
public class SvgaGiftPlayer {

    /**
     * Gift ids in play order, with index 0 the one playing. Vector synchronizes each single call,
     * but check-then-add sequences are not atomic.
     */
    public final Vector<String> giftPlayList = new Vector<>();
    public final Activity activity;
    public SVGAImageView svgaView;
    public SVGAParser svgaParser;
    public GiftDownloader downloadTask;

    public boolean socialGift;
    /**
     * Remote base for social gift zips, read from the "svga_ani" preference on the first social
     * playGift and kept afterwards.
     */
    public String cacheDir;

    /**
     * Called with the numeric gift id after each animation, before the queue advances; may stay
     * null.
     */
    public GiftPlayListener giftListener;

    public SvgaGiftPlayer(Activity activity) {

        this.activity = activity;
    }

    public SvgaGiftPlayer(Activity activity, boolean socialGift) {
        this(activity);
        this.socialGift = socialGift;
    }

    /**
     * Runs as the download's completion callback, and only if the zip exists. It extracts the zip,
     * then calls requeueGift giftNum times, so giftNum 3 queues the same gift three times. An
     * extraction error skips all requeues.
     */
    private void unzipAndPlay(String zipPath, String extractDir, int giftNum, int giftId) {
        if (FileUtils.exists(zipPath)) {
            try {
                ZipUtils.extractZipTo(zipPath, extractDir, "");
                for (int i = 0; i < giftNum; i++) {
                    requeueGift(String.valueOf(giftId));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The zip is deleted whether or not extraction succeeded.
            boolean result = new File(zipPath).delete();
            Logger2.info("delete result: " + result);
        }
    }

    /**
     * Replaces downloadTask with a downloader for this one zip; startDownloadOnUi reads that field
     * to decide whether a new request may start.
     */
    private void startDownload(String zipPath, String extractDir, int giftNum, int giftId, String downloadUrl) {
        downloadTask = new GiftDownloader(() -> unzipAndPlay(zipPath, extractDir, giftNum, giftId));

        FileDownloadInfo downloadInfo = new FileDownloadInfo();
        downloadInfo.setPath(zipPath);
        downloadInfo.setUrl(downloadUrl);
        downloadInfo.setType(1);
        downloadInfo.setState(0);

        downloadTask.fileInfos.add(downloadInfo);
        downloadTask.downloadAllGifts();
    }

    /**
     * Never checks whether the zip or the extracted file is already present. Parsing comes first,
     * so "abc" returns without a download, and "007" becomes 7, which gives 7.zip and a later
     * requeue id of "7".
     */
    public void playGift(final String svgaIdString, final int giftNum, int type) {
        final int giftIdInt;
        try {
            giftIdInt = Integer.parseInt(svgaIdString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }

        String remoteUrl;
        String localDir;
        String localPath;
        // Social mode ignores type. For example, cacheDir "base/" and id 42 give the remote
        // "base/42.zip" and the local svgaGiftDirectory + "42.zip". Type 1 uses the gift directory
        // and gift URL, and any other type uses the car ones.
        if (socialGift) {
            if (cacheDir == null) {
                cacheDir = SharedPrefs.getDefault().getString("svga_ani");
            }
            localDir = UserSession.svgaGiftDirectory;
            remoteUrl = cacheDir + giftIdInt + ".zip";
            localPath = localDir + giftIdInt + ".zip";
        } else if (type == 1) {
            localDir = UserSession.svgaGiftDirectory;
            remoteUrl = AgreementLinks.getSvgaGiftUrl(giftIdInt);
            localPath = localDir + giftIdInt + ".zip";
        } else {
            localDir = UserSession.svgaCarDirectory;
            remoteUrl = AgreementLinks.getSvgaCarUrl(giftIdInt);
            localPath = localDir + giftIdInt + ".zip";
        }

        startDownloadOnUi(giftNum, giftIdInt, localDir, localPath, remoteUrl);
    }

    /**
     * Only a social player enqueues again; for any other player the downloaded gift is logged and
     * not played.
     */
    public void requeueGift(String giftId) {
        Logger2.info("GiftPlayList size: " + giftPlayList.size());
        if (socialGift) {
            enqueueGift(giftId);
        }
    }

    public final void advanceQueue() {
        // Drops the finished head and starts the new head if one is left; an empty queue lets the
        // next enqueueGift play at once.
        if (!giftPlayList.isEmpty()) {
            giftPlayList.remove(0);
            if (!giftPlayList.isEmpty()) {
                playNextFile(giftPlayList.firstElement());
            }
        }
    }

    public void enqueueGift(String giftId) {
        String url = GiftUrls.buildGiftUrl(giftId, SVGA_SUFFIX);
        // Existence is checked at the path GiftUrls builds for the .svga file, so a gift only
        // enters the queue once that file is on disk.
        if (FileUtils.exists(url)) {
            if (giftPlayList.isEmpty()) {
                giftPlayList.add(giftId);
                playSvga(giftId);
            } else {
                giftPlayList.add(giftId);
            }
        } else {
            // Download with count 1 and type 1; after unzipping, requeueGift brings the id back
            // here.
            playGift(giftId, 1, 1);
        }
    }

    /**
     * Non-social players never start the next gift, though advanceQueue still removes the head.
     */
    public final void playNextFile(String giftId) {
        if (socialGift) {
            playSvga(giftId);
        }
    }

    public void playSvga(final String giftId) {
        if (svgaParser == null) {
            svgaParser = SVGAParser.Companion.shareParser();
        }
        try {
            String svgaUrl = GiftUrls.buildGiftUrl(giftId, SVGA_SUFFIX);
            // Decoding reports through SvgaLoadCallback, which carries the id for the listener and
            // the path for the error log.
            svgaParser.decodeFromInputStream(new FileInputStream(svgaUrl), "", new SvgaLoadCallback(this, giftId, svgaUrl), true, null, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public final void startDownloadOnUi(int giftNum, int giftId, String localDir, String localPath, String remoteUrl) {
        // && binds tighter than ||. A download starts when no task exists, when the current task
        // has finished (done or failed), or when its first file has a different path. A repeat
        // request for the zip still downloading is ignored.
        if (downloadTask == null || downloadTask.finishedCount == downloadTask.fileInfos.size() || downloadTask.fileInfos.get(0) != null && !downloadTask.fileInfos.get(0).getPath().equals(localPath)) {
            // The downloader is built and started on the activity's UI thread, whatever thread
            // called this method.
            activity.runOnUiThread(() -> startDownload(localPath, localDir, giftNum, giftId, remoteUrl));
        }
    }

    public void setGiftListener(GiftPlayListener listener) {
        this.giftListener = listener;
    }

    public void setSvgaView(@NotNull SVGAImageView svgaGiftView) {
        this.svgaView = svgaGiftView;
    }

    public interface GiftPlayListener {
        void onGiftFinished(int giftId);
    }

    private static final String SVGA_SUFFIX = ".svga";

    private class SvgaLoadCallback implements SVGAParser.ParseCompletion {

        private final String giftId;
        private final String svgaFileUrl;

        private final SvgaGiftPlayer player;

        SvgaLoadCallback(final SvgaGiftPlayer player, final String giftId, final String svgaFileUrl) {
            this.player = player;
            this.giftId = giftId;
            this.svgaFileUrl = svgaFileUrl;
        }

        @Override
        public void onComplete(@NotNull SVGAVideoEntity videoItem) {
            Logger2.info("SVGAParser onComplete");
            SVGADrawable drawable = new SVGADrawable(videoItem);
            player.svgaView.setImageDrawable(drawable);
            player.svgaView.setCallback(new SvgaPlayCallback(this));
            player.svgaView.startAnimation();
        }

        @Override
        public void onError() {
            // A parse failure is logged and the queue moves on to the next gift.
            Logger2.error("SVGAParser onError: " + this.svgaFileUrl);
            player.advanceQueue();
        }

        private class SvgaPlayCallback extends SvgaCallbackAdapter {

            private final SvgaLoadCallback loadCallback;

            SvgaPlayCallback(final SvgaLoadCallback callback) {
                this.loadCallback = callback;
            }

            @Override
            public void onFinished() {
                if (player.giftListener != null) {
                    // The id string is parsed back to an int for the listener before advanceQueue
                    // starts the next gift.
                    player.giftListener.onGiftFinished(Integer.parseInt(loadCallback.giftId));
                }
                player.advanceQueue();
            }
        }
    }
}
