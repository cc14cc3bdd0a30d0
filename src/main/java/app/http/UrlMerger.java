/*
 * Rebuilds a URL so it keeps the path of toUrl but takes its scheme, host and port from fromUrl.
 */
package app.http;

import app.core.AppLogger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public class UrlMerger {
  /**
   * A null fromUrl returns null. The path is cleared and refilled with toUrl's own segments, so it
   * ends unchanged, and query and fragment are kept from toUrl. For example, fromUrl with https,
   * host A and port 8443 plus toUrl with path /api/v1 gives https on A:8443 with path /api/v1.
   */
  public HttpUrl mergeUrl(HttpUrl fromUrl, HttpUrl toUrl) {
    if (fromUrl == null) return null;

    HttpUrl.Builder builder = toUrl.newBuilder();

    // 每次移除首段，后面的段会前移
    for (int i = 0; i < toUrl.pathSize(); ++i) {
      builder.removePathSegment(0);
    }

    List<String> tempList = new ArrayList<>();
    List<String> pathSegments = toUrl.pathSegments();
    for (String s : pathSegments) {
      AppLogger.log(s);
    }
    tempList.addAll(pathSegments);

    for (String s : tempList) {
      builder.addPathSegment(s);
    }

    // 用 fromUrl 的 scheme、host、port 替换
    builder.scheme(fromUrl.scheme()).host(fromUrl.host()).port(fromUrl.port());

    return builder.build();
  }
}
