package app.setting.about;

import a2.l2_2;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.ui.tooling.preview.Preview;

import c10.q_2;

import d10.l0_2;
import d10.n0_2;

import app.core2.DeviceInfo;

import e0.k0_2;

import f1.d2_2;
import f1.e3_2;
import f1.p_2;
import f1.r_2;
import f1.v1_2;

import g00.r1_2;

import i00.e0_2;

import j0.f2_2;
import j0.h1_2;
import j0.i2_2;
import j0.u_2;
import j0.x_2;

import logging.Logger2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import p2.a0_2;
import p2.r0_2;

import app.config.AgreementLinks;

import app.login.route.ProtocolLinks;

import s2.b5_2;
import s2.t0_2;

import t3.s_2;
import t3.v_2;

import v0.d5_2;

import y2.i0_2;
import y2.w0_2;

public final class AboutPageKt {
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public static final void AboutPage(@NotNull final String versionString, @Nullable p_2 parentComposer, final int changed) {
        int dirty = changed;
        l0_2.p(versionString, "versionString");
        // The same key is reused for the trace entry, so both refer to this call site.
        p_2 composer = parentComposer.o(1131539297);
        // When the caller left the parameter's state bits (mask 14) unset, they are filled in as 4
        // or 2 from the composer's check of versionString.
        if ((changed & 14) == 0) {
            dirty = (composer.g0(versionString) ? 4 : 2) | changed;
        }
        // The body is skipped only when dirty & 11 equals exactly 2 and the composer allows it.
        // Any other bit in that mask forces a full run.
        if ((dirty & 11) == 2 && composer.q()) {
            composer.V();
        } else {
            if (r_2.g0()) {
                r_2.w0(1131539297, dirty, -1, "com.welvidor.natives.ivp.setting.AboutPage (AboutActivity.kt:56)");
            }
            v1.n_2.a_2 companion = v1.n_2.S0;
            v1.n_2 modifier = h1_2.o(e0.j_2.d(f2_2.l(companion, 0.0f, 1, null), v2.c_2.a(com.faceunity.nama.R.color.imi_content_background, composer, 0), null, 2, null), 0.0f, t3.h_2.k(180), 0.0f, t3.h_2.k(44), 5, null);
            v1.c_2.b_2 alignment = v1.c_2.a.m();
            composer.G(-483455358);
            r0_2 measurePolicy = u_2.b(j0.h_2.a.r(), alignment, composer, 48);
            composer.G(-1323940314);
            t3.e_2 density = composer.K(t0_2.i());
            s_2 layoutDirection = composer.K(t0_2.p());
            b5_2 viewConfiguration = composer.K(t0_2.w());
            r2.g_2.a_2 nodeCompanion = r2.g_2.N0;
            c10.a_2<r2.g_2> factory = nodeCompanion.a();
            q_2<f1.f2_2<r2.g_2>, p_2, Integer, r1_2> content = a0_2.f(modifier);
            if (!(composer.s() instanceof f1.f_2)) {
                f1.l_2.n();
            }
            composer.O();
            if (composer.k()) {
                composer.X(factory);
            } else {
                composer.y();
            }
            composer.R();
            p_2 updater = e3_2.b(composer);
            e3_2.j(updater, measurePolicy, nodeCompanion.d());
            e3_2.j(updater, density, nodeCompanion.b());
            e3_2.j(updater, layoutDirection, nodeCompanion.c());
            e3_2.j(updater, viewConfiguration, nodeCompanion.f());
            composer.e();
            content.g1(f1.f2_2.a(f1.f2_2.b(composer)), composer, 0);
            composer.G(2058660585);
            x_2 columnScope = x_2.a;
            k0_2.b(v2.g_2.d(com.faceunity.nama.R.drawable.logo_dark, composer, 0), "about logo", null, null, null, 0.0f, null, composer, 56, 124);
            i2_2.a(f2_2.o(companion, t3.h_2.k(24)), composer, 6);
            long versionFontSize = v_2.m(12);
            // Forwards versionString's state bits (dirty & 14) to the text call, along with fixed
            // bits for its other arguments.
            d5_2.c(versionString, null, v2.c_2.a(com.faceunity.nama.R.color.imi_text_color, composer, 0), versionFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, (dirty & 14) | 3072, 0, 65522);
            i2_2.a(j0.v_2.a(columnScope, companion, 1.0f, false, 2, null), composer, 0);
            composer.G(1852572135);
            // The fixed company text is used only when DeviceInfo allows it. Otherwise the string
            // resource is used.
            String copyright = DeviceInfo.showCompanyCopyright() ? "Example Co. 版权所有\nCopyright © 2023 All Rights Reserved" : v2.j_2.d(com.faceunity.nama.R.string.imi_about_copyright, composer, 0);
            composer.f0();
            long copyrightFontSize = v_2.m(12);
            d5_2.c(copyright, null, v2.c_2.a(com.faceunity.nama.R.color.imi_text_color, composer, 0), copyrightFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 3072, 0, 65522);
            ProtocolText(v2.j_2.d(com.faceunity.nama.R.string.app_name_ivp, composer, 0), composer, 0);
            // Closes, in reverse order, the groups and node opened for the column. Dropping or
            // reordering one unbalances the composer.
            composer.f0();
            composer.A();
            composer.f0();
            composer.f0();
            if (r_2.g0()) {
                r_2.v0();
            }
        }
        d2_2 scope = composer.t();
        if (scope != null) {
            // Recomposes the page when its restart scope is invalidated.
            final class AboutPageRestart extends n0_2 implements c10.p_2 {
                public AboutPageRestart() {
                    super(2);
                }

                public final void render(@Nullable p_2 restartComposer, int ignored) {
                    // The restart reuses the captured versionString and passes changed | 1 instead
                    // of the incoming flags.
                    AboutPageKt.AboutPage(versionString, restartComposer, v1_2.a(changed | 1));
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    render((p_2) composerArg, ((Number) changedArg).intValue());
                    return r1_2.a;
                }
            }
            scope.a(new AboutPageRestart());
        }
    }

    @Preview
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public static final void PreviewAboutPage(@Nullable p_2 parentComposer, final int changed) {
        p_2 composer = parentComposer.o(1949592486);
        // With no parameters, any nonzero flag forces the body to run.
        if (changed == 0 && composer.q()) {
            composer.V();
        } else {
            if (r_2.g0()) {
                r_2.w0(1949592486, changed, -1, "com.welvidor.natives.ivp.setting.PreviewAboutPage (AboutActivity.kt:89)");
            }
            // Passing 6 sets the state bits, so AboutPage does not check the string itself. 6 & 11
            // = 2, so the page may still skip.
            AboutPage("版 本：8.5.0", composer, 6);
            if (r_2.g0()) {
                r_2.v0();
            }
        }
        d2_2 scope = composer.t();
        if (scope != null) {
            // Recomposes the preview when its restart scope is invalidated.
            final class PreviewAboutPageRestart extends n0_2 implements c10.p_2 {
                public PreviewAboutPageRestart() {
                    super(2);
                }

                public final void render(@Nullable p_2 restartComposer, int ignored) {
                    // The restart passes changed | 1 instead of the incoming flags.
                    AboutPageKt.PreviewAboutPage(restartComposer, v1_2.a(changed | 1));
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    render((p_2) composerArg, ((Number) changedArg).intValue());
                    return r1_2.a;
                }
            }
            scope.a(new PreviewAboutPageRestart());
        }
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public static final void ProtocolText(@NotNull final String prefix, @Nullable p_2 parentComposer, final int changed) {
        l0_2.p(prefix, "prefix");
        p_2 composer = parentComposer.o(2085393190);
        // Same rule as in AboutPage: state bits are filled as 4 or 2 only when the caller left
        // mask 14 unset.
        int dirty = (changed & 14) == 0 ? (composer.g0(prefix) ? 4 : 2) | changed : changed;
        if ((dirty & 11) == 2 && composer.q()) {
            composer.V();
        } else {
            if (r_2.g0()) {
                r_2.w0(2085393190, changed, -1, "com.welvidor.natives.ivp.setting.ProtocolText (AboutActivity.kt:94)");
            }
            composer.G(963663238);
            y2.e_2.a_2 builder = new y2.e_2.a_2(0, 1, null);
            builder.j(prefix);
            // The link depends on the current context, so it is read during composition rather
            // than cached.
            String registerUrl = AgreementLinks.getUserRegistProtocol(composer.K(androidx.compose.ui.platform.d_2.g()));
            l0_2.o(registerUrl, "getUserRegistProtocol(LocalContext.current)");
            // The register annotation stays open past its own title. Only the style is closed
            // after it.
            builder.p("REGISTER URL", registerUrl);
            l2_2.a_2 colorCompanion;
            int registerStyle = builder.r(new i0_2((colorCompanion = l2_2.b).c(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 16382, null));
            // The finally block closes the style even if appending throws, so later text does not
            // inherit the link colour.
            try {
                builder.j("《用户注册协议》");
                r1_2 unit = r1_2.a;
            } finally {
                builder.o(registerStyle);
            }
            builder.j("和");
            String privacyUrl = AgreementLinks.getUserPrivacyProtocol(composer.K(androidx.compose.ui.platform.d_2.g()));
            l0_2.o(privacyUrl, "getUserPrivacyProtocol(LocalContext.current)");
            builder.p("PRIVACY URL", privacyUrl);
            int privacyStyle = builder.r(new i0_2(colorCompanion.c(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 16382, null));
            try {
                builder.j("《用户隐私协议》");
            } finally {
                builder.o(privacyStyle);
            }
            // Ends the open annotation before the builder produces the final text.
            builder.n();
            final y2.e_2 annotated = builder.u();
            composer.f0();
            w0_2 defaultStyle = w0_2.d.a();
            long fontSize = v_2.m(12);
            w0_2 textStyle = w0_2.c(defaultStyle, v2.c_2.a(com.faceunity.nama.R.color.imi_text_color, composer, 0), fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, null, null, null, null, 4194300, null);
            composer.G(1157296644);
            boolean changedText = composer.g0(annotated);
            Object cached = composer.I();
            // The handler is rebuilt only when the annotated text changed or nothing is stored
            // yet. Otherwise the stored handler is reused, and it still refers to the same text it
            // reads annotations from.
            if (changedText || cached == p_2.a.a()) {
                // Opens the protocol page whose annotation covers the clicked offset.
                final class ProtocolClickHandler extends n0_2 implements c10.l_2 {
                    public final void onClick(int offset) {
                        // Privacy is checked first because the register annotation is not closed
                        // before the privacy one opens, so an offset inside the privacy title can
                        // match both keys.
                        y2.e_2.b_2 privacy = e0_2.B2(annotated.i("PRIVACY URL", offset, offset));
                        if (privacy != null) {
                            Logger2.i("offset: " + offset + ", annotation: " + privacy);
                            ProtocolLinks.INSTANCE.openWebUrl((String) privacy.h());
                            return;
                        }
                        y2.e_2.b_2 register = e0_2.B2(annotated.i("REGISTER URL", offset, offset));
                        if (register != null) {
                            Logger2.i("offset: " + offset + ", annotation: " + register);
                            ProtocolLinks.INSTANCE.openWebUrl((String) register.h());
                        }
                    }

                    public ProtocolClickHandler() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object offsetArg) {
                        onClick(((Number) offsetArg).intValue());
                        return r1_2.a;
                    }
                }
                cached = new ProtocolClickHandler();
                composer.z(cached);
            }
            composer.f0();
            t0.d_2.b(annotated, null, textStyle, false, 0, 0, null, (c10.l_2) cached, composer, 0, 122);
            if (r_2.g0()) {
                r_2.v0();
            }
        }
        d2_2 scope = composer.t();
        if (scope != null) {
            // Recomposes the text when its restart scope is invalidated.
            final class ProtocolTextRestart extends n0_2 implements c10.p_2 {
                public ProtocolTextRestart() {
                    super(2);
                }

                public final void render(@Nullable p_2 restartComposer, int ignored) {
                    // The restart reuses the captured prefix and passes changed | 1.
                    AboutPageKt.ProtocolText(prefix, restartComposer, v1_2.a(changed | 1));
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    render((p_2) composerArg, ((Number) changedArg).intValue());
                    return r1_2.a;
                }
            }
            scope.a(new ProtocolTextRestart());
        }
    }
}
