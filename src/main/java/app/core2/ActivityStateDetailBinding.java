/*
 * A single-method interface, so Java and Kotlin callers can pass a lambda.
 */
package app.core2;

/**
 * Told by GiftDownloader when every file of its list has been downloaded.
 */
public interface ActivityStateDetailBinding {
    void onDownloadComplete();
}
