/*
 * Opens the privacy policy or user agreement in the in-app web view route, and builds
 * ClickableSpans that do the same when tapped. Each URL comes from AgreementLinks for the given
 * context and is passed to the web view with add_params false.
 */
package app.login.route;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.core.Logger2;

import app.links.AgreementLinks;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProtocolLinks {
    public static final int TYPE_PRIVACY = 1;
    public static final int TYPE_AGREEMENT = 2;

    @NotNull
    public static final ProtocolLinks INSTANCE = new ProtocolLinks();

    private ProtocolLinks() {
    }

    @JvmStatic
    public static void openPrivacy(@Nullable Context context) {
        String url = AgreementLinks.getPrivacyUrl(context);
        INSTANCE.openWebUrl(url);
    }

    @JvmStatic
    public static void openAgreement(@Nullable Context context) {
        String url = AgreementLinks.getAgreementUrl(context);
        INSTANCE.openWebUrl(url);
    }

    public final void openWebUrl(@NotNull String url) {
        Logger2.i("protocol url: " + url);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/sdk/activity/webview")
                .withBoolean("add_params", false)
                .withString("actUrl", url)
                .navigation();
    }

    @JvmStatic
    @NotNull
    @JvmOverloads
    public static ClickableSpan createClickableSpan(@Nullable Context context, int type) {
        // Mask 4 marks color as not given, so the $default helper swaps in Color.BLUE before
        // building the span.
        return createClickableSpanWithColor$default(context, type, 0, 4, null);
    }

    @JvmStatic
    @NotNull
    @JvmOverloads
    public static ClickableSpan createClickableSpanWithColor(@Nullable Context context, int type, int color) {
        return new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                // Any type other than TYPE_PRIVACY or TYPE_AGREEMENT makes the click do nothing.
                if (type == ProtocolLinks.TYPE_PRIVACY) {
                    ProtocolLinks.openPrivacy(context);
                } else if (type == ProtocolLinks.TYPE_AGREEMENT) {
                    ProtocolLinks.openAgreement(context);
                }
            }

            @Override
            public void updateDrawState(@NotNull TextPaint ds) {
                // The base ClickableSpan styling is not applied, so the span adds no underline,
                // and a color of 0 leaves the paint's color as it was.
                if (color != 0)
                    ds.setColor(color);
            }
        };
    }

    public static /* synthetic */ ClickableSpan createClickableSpanWithColor$default(Context context, int type, int color, int mask, Object marker) {
        // A set bit 4 in mask means the caller left color out; 4 & 4 is non-zero, so
        // createClickableSpan always gets blue.
        if ((mask & 4) != 0) {
            color = Color.BLUE;
        }
        return createClickableSpanWithColor(context, type, color);
    }
}
