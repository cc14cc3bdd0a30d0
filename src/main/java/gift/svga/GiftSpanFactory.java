/*
 * Builds styled text for gift and membership messages with SpanUtils, giving each appended piece
 * its own foreground color. INSTANCE, the color fields and the icon size are static and shared by
 * every call, and each build method returns a new SpanUtils builder rather than finished text.
 */
package gift.svga;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.compose.runtime.internal.StabilityInferred;

import app.core.AppUtils;
import app.core.DensityUtils;

import com.welvidor.ivp.core.data.CallGift;
import com.welvidor.ivp.core.data.MemberMessage;
import com.welvidor.ivp.core.util.SpanUtils;

/**
 * Builds the colored span texts for call gift and member messages.
 */
@StabilityInferred(parameters = 0)
public final class GiftSpanFactory {

    public static final GiftSpanFactory INSTANCE = new GiftSpanFactory();

    /**
     * Icon width and height in pixels, computed once at class load from 22 dp through DensityUtils
     * and the application context.
     */
    public static final int giftDrawableSize =
            DensityUtils.dpToPx(AppUtils.getApplication(), 22f);

    public static final int redColor = Color.parseColor("#FF3636");
    public static final int normalColor = Color.parseColor("#6D7278");
    public static final int blueColor = Color.parseColor("#32C5FF");
    public static final int pinkColor = Color.parseColor("#FF00B3");

    public final SpanUtils buildGiftSpan(CallGift gift, Drawable drawable) {
        // Pieces go in this order: sender, fixed text, receiver, the count, fixed text, gift name,
        // then the drawable scaled to a giftDrawableSize square. The count is always the literal
        // "1", whatever the gift.
        return new SpanUtils()
                .append(gift.getSender()).setForegroundColor(redColor)
                .append("送给").setForegroundColor(normalColor)
                .append(gift.getReceiver()).setForegroundColor(redColor)
                .append("1").setForegroundColor(blueColor).append("个").setForegroundColor(normalColor)
                .append(gift.getGiftName()).setForegroundColor(pinkColor)
                .appendImage(drawable, giftDrawableSize, giftDrawableSize);
    }

    /**
     * Only two pieces: the sender in redColor, then fixed text in normalColor.
     */
    public final SpanUtils buildMemberSpan(MemberMessage message) {
        return new SpanUtils()
                .append(message.getSender()).setForegroundColor(redColor)
                .append("开通了会员，尊贵身份显露无遗").setForegroundColor(normalColor);
    }
}
