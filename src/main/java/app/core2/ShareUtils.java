/*
 * Sends shares through the WeChat and QQ SDKs: webpages, images and mini-program cards to WeChat,
 * and webpage links to QQ and Qzone. Every method is static, keeps no state between calls and
 * creates its own IWXAPI or Tencent instance. A webpage thumbnail comes from a drawable resource,
 * or is loaded from a URL on a new thread or through Glide before the request goes out. A
 * mini-program share first fetches title rules from the server, then loads its icon on the main
 * thread and sends it through ShareThumbTarget. QQ results go to a listener that reports success
 * on the event bus.
 */
package app.core2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvidor.natives.ivp.common.bean.response.ShareMiniConfigResponse;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.Random;

import app.ivp.AppConstants;
import app.http.ServiceHub;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.CustomTarget;
import app.links.AgreementLinks;
import app.error.BaseErrorObserver;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import app.ivp.UserSession;
import app.core.AppLogger;
import app.core.Logger2;
import app.image.ImageLoader;
import event.ShareSuccessEvent;

/**
 * 第三方分享功能
 */
public class ShareUtils {


    /**
     * Used by every QQ and Qzone share here. Only onComplete posts ShareSuccessEvent; error and
     * cancel are just logged, and warnings are ignored.
     */
    private static class QqShareListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            Logger2.i("share qq onComplete");
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShareSuccessEvent());
        }

        @Override
        public void onError(UiError uiError) {
            Logger2.i("share qq onError");
        }

        @Override
        public void onCancel() {
            Logger2.i("share qq onCancel");
        }

        @Override
        public void onWarning(int i) {

        }
    }

    /**
     * wechat webpage share
     */
    public static void shareWebpage(final Context context, final int scene, final String webpageUrl, final String title,
            int thumbResId, final String imageUrl, final String desc) {
        // A positive resource id wins: the thumbnail is decoded from resources and the request is
        // sent on the calling thread. Otherwise a non-empty imageUrl is loaded off-thread. With id
        // 0 and an empty or null URL, nothing is sent.
        if (thumbResId > 0) {
            // The true argument asks the SDK to check the app signature, and registerApp is called
            // before sendReq.
            IWXAPI api = WXAPIFactory.createWXAPI(context, AppConstants.getWechatAppId(), true);
            api.registerApp(AppConstants.getWechatAppId());
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = webpageUrl;
            WXMediaMessage msg = new WXMediaMessage(webpageObject);
            msg.title = title;
            msg.description = desc;

            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(),
                    thumbResId);
            msg.setThumbImage(thumb);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction id, so two requests made
            // in the same millisecond get the same id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = scene;
            api.sendReq(req);
        } else if (!TextUtils.isEmpty(imageUrl)) {
            // sendWebpageWithThumb runs on a new plain thread, so both the image load and the
            // WeChat request happen off the caller's thread.
            new Thread(()-> sendWebpageWithThumb(context, imageUrl, webpageUrl, title, desc, scene)).start();

        }
    }

    public static void shareMiniProgramDefault(RxAppCompatActivity context) {
        // Host id 0 makes shareMiniProgramFromConfig choose the index page path instead of the
        // host page.
        shareMiniProgramFromConfig(context, 0);
    }

    public static void shareMiniProgramFromConfig(RxAppCompatActivity context, int hostId) {

        // Bound to the activity's DESTROY event, so a response that arrives after the activity is
        // destroyed is dropped.
        ServiceHub.getWebService().getShareMiniConfig(AgreementLinks.buildParams())
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseErrorObserver<ShareMiniConfigResponse>() {
                    @Override
                    public void onNext(ShareMiniConfigResponse shareMiniConfigResponse) {
                        String rules = shareMiniConfigResponse.getShareTitle();
                        // The rules hold entries separated by "||", and one entry is picked at
                        // random; each entry is split on "__" and parts 1 and 2 become the title
                        // and the icon URL, with part 0 unused. Example:
                        // "a__Hi__/i.png||b__Yo__/j.png" may pick the second entry, giving title
                        // "Yo" and icon "/j.png". An entry with fewer than three parts throws
                        // ArrayIndexOutOfBoundsException.
                        String[] titles = rules.split("\\|\\|");
                        String text = titles[(new Random()).nextInt(titles.length)];
                        String[] parts = text.split("__");
                        String title = parts[1];
                        String iconUrl = parts[2];
                        iconUrl = AgreementLinks.resolveUrl(iconUrl);


                        AppLogger.e(title + ", " + iconUrl);
                        // For user 42 and host 7 the path is /pages/imi/imi?userId=42&hostId=7;
                        // with host 0 it is /pages/index/index?userId=42.
                        String mpPath = hostId > 0 ? "/pages/imi/imi?userId=" + UserSession.getUserId() + "&hostId=" + hostId :
                                "/pages/index/index?userId=" + UserSession.getUserId();
                        // This webpage URL is the fallback link on the mini-program object.
                        shareMiniProgram(context,
                                title,
                                "http://m.share.example",
                                iconUrl,
                                mpPath
                        );
                    }
                });
    }

    public static void sendWebpageWithThumb(Context context, String thumbUrl, String webpageUrl,
            final String title, String desc, final int scene) {
        // If the bitmap cannot be loaded, it returns without sharing.
        Bitmap thumb = ImageLoader.loadBitmap(context, thumbUrl);
        if (thumb == null) {
            return;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConstants.getWechatAppId(), true);
        api.registerApp(AppConstants.getWechatAppId());
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = title;
        msg.description = desc;
        // The loaded bitmap is used at its loaded size, unlike the Glide-based paths in this
        // class, which scale their thumbnail to 150x150.
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    public static void shareWebpageWithResId(Context context, String webpageUrl, String title,
            String desc, int imageResId) {
        // The null URL means a non-positive imageResId sends nothing.
        shareWebpage(context, SendMessageToWX.Req.WXSceneSession, webpageUrl, title, imageResId, null, desc);
    }

    public static void shareWebpageToTimelineWithResId(Context context, String webpageUrl, String title,
            String desc, int imageResId) {
        // Same as shareWebpageWithResId, but posts to the WeChat timeline instead of a chat.
        shareWebpage(context, SendMessageToWX.Req.WXSceneTimeline, webpageUrl, title, imageResId, null, desc);
    }

    public static void shareWebpageWithUrl(Context context, String webpageUrl, String title,
            String desc, String imageUrl) {
        // Resource id 0 forces the URL branch, so the thumbnail is loaded and the request sent on
        // a background thread.
        shareWebpage(context, SendMessageToWX.Req.WXSceneSession, webpageUrl, title, 0, imageUrl, desc);
    }

    public static void shareWebpageToTimelineWithUrl(Context context, String webpageUrl, String title,
            String desc, String imageUrl) {
        // Timeline variant of shareWebpageWithUrl.
        shareWebpage(context, SendMessageToWX.Req.WXSceneTimeline, webpageUrl, title, 0, imageUrl, desc);
    }

    /**
     * @param webpageUrl target url
     * @param title       title of shared message
     * @param description description of shared message
     * @param imageIcon   image url, added only when not empty
     */
    public static void shareToQQWithImage(Activity activity, String webpageUrl, String title,
            String description, String imageIcon) {
        Tencent mTencent = Tencent.createInstance(AppConstants.getQqAppId(), activity);

        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", description);
        params.putString("targetUrl", webpageUrl);
        // The image URL is added only when non-empty, so the share then goes out without an image.
        if (!TextUtils.isEmpty(imageIcon)) {
            params.putString("imageUrl", imageIcon);
        }
        mTencent.shareToQQ(activity, params, new QqShareListener());
    }

    /**
     * @param webpageUrl target url
     * @param imageUrl   image url, added only when not empty
     */
    public static void shareToQzone(Activity activity, String webpageUrl, String title, String description,
            String imageUrl) {
        Tencent mTencent = Tencent.createInstance(AppConstants.getQqAppId(), activity);

        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", description);
        params.putString("targetUrl", webpageUrl);
        // Qzone takes image URLs as a string list, so the single URL is wrapped in a one-element
        // list, while QQ above takes a plain string.
        if (!TextUtils.isEmpty(imageUrl)) {
            ArrayList<String> imageUrls = new ArrayList<>();
            imageUrls.add(imageUrl);
            params.putStringArrayList("imageUrl", imageUrls);
        }
        mTencent.shareToQzone(activity, params, new QqShareListener());
    }

    public static void shareImageFromData(Activity activity, String uriString) {

        IWXAPI api = WXAPIFactory.createWXAPI(activity, AppConstants.getWechatAppId());
        Bitmap bmp = ImageLoader.decodeBitmap(uriString);

        WXImageObject imageObject = new WXImageObject(bmp);
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = imageObject;
        // Scaled to exactly 150x150 whatever the aspect ratio, so a 300x150 image is squashed to
        // half its width in the thumbnail.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        wxMediaMessage.thumbData = ImageLoader.bitmapToBytes(thumbBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = wxMediaMessage;
        // The request is built for the WeChat timeline.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
    }

    public static void shareBitmap(Context context, Bitmap bmp, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConstants.getWechatAppId());
        // The full bitmap is the shared image, and a 150x150 scaled copy becomes thumbData.
        WXImageObject imageObject = new WXImageObject(bmp);
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = imageObject;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);

        wxMediaMessage.thumbData = ImageLoader.bitmapToBytes(thumbBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = wxMediaMessage;
        req.scene = scene;
        // sendReq's boolean result is only logged; the caller gets no result back.
        boolean result = api.sendReq(req);
        Logger2.i("result: " + result);
    }

    public static void shareToQQ2(Activity activity, String webpageUrl, String title, String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("targetUrl", webpageUrl);
        bundle.putString("summary", "");
        bundle.putString("appName", activity.getApplicationInfo().name);
        // Unlike shareToQQWithImage, the image URL is put even when empty or null, and the summary
        // is always empty.
        bundle.putString("imageUrl", imageUrl);
        Tencent mTencent = Tencent.createInstance(AppConstants.getQqAppId(), activity);
        mTencent.shareToQQ(activity, bundle, new QqShareListener());
    }

    public static void shareWebpageWithIcon(Context context, int scene, String url, String title, String icon) {
        WXWebpageObject webPageObj = new WXWebpageObject();
        webPageObj.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(webPageObj);
        msg.title = title;
        msg.description = "";

        // Glide loads the icon asynchronously, and the message is sent from the callback either
        // way: with a 150x150 thumbnail on success, or without thumbData on failure.
        com.bumptech.glide.Glide.with(context).asBitmap().load(icon).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, 150, 150, true);
                msg.thumbData = ImageLoader.bitmapToBytes(thumbBmp);
                sendWebpageMessage(context, msg, scene);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                sendWebpageMessage(context, msg, scene);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    private static void sendWebpageMessage(Context context, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the current milliseconds with a "webpage" prefix.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConstants.getWechatAppId());
        api.sendReq(req);
    }

    public static void shareMiniProgram(Activity context, String title, String webpageUrl,
            String imageUrl, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConstants.getWechatAppId());
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webpageUrl; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = 0;// 正式版：0，测试版：1，体验版：2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        miniProgramObj.path = path;            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        // The title doubles as the description.
        msg.description = title;               // 小程序消息desc

        // Glide's into() must run on the main thread, so the load is posted there; this lets
        // shareMiniProgramFromConfig call this method from its network observer.
        context.runOnUiThread(() -> {
            loadThumbAndSend(context, imageUrl, msg, api);
        });

    }


    public static void loadThumbAndSend(Activity activity, String imageUrl, final WXMediaMessage msg,
            final IWXAPI api) {
        // Glide.with(activity) ties the load to the activity lifecycle, and ShareThumbTarget sends
        // the message only once the bitmap arrives, so a failed load sends nothing.
        com.bumptech.glide.Glide.with(activity).asBitmap().load(imageUrl).into(new ShareThumbTarget(msg, api));

    }
}
