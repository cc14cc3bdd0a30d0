/*
 * Glide target that, once a bitmap has loaded, turns it into a heavily compressed thumbnail,
 * attaches it to the WeChat message given at construction and sends that message to a chat through
 * the given API. The send happens only in onResourceReady, so no message is sent if the load
 * fails.
 */
package app.core2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import app.image.ImageLoader;

public class ShareThumbTarget extends CustomTarget<Bitmap> {
    private final WXMediaMessage msg;
    private final IWXAPI api;

    public ShareThumbTarget(final WXMediaMessage msg, final IWXAPI api) {
        this.msg = msg;
        this.api = api;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Encodes to JPEG at quality 10 out of 100 and decodes back, so the thumbnail set on the
        // message carries that heavy compression.
        byte[] bytes = ImageLoader.compressBitmap(resource, Bitmap.CompressFormat.JPEG, 10);
        Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, new BitmapFactory.Options());
        //设置缩略图
        msg.setThumbImage(bmp);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());  //transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  //发送到聊天界面
        //调用api接口，发送数据到微信
        api.sendReq(req);
    }

    /**
     * Nothing to release, because the bitmap is only read inside onResourceReady and not kept.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
