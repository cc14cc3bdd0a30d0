// Stand-in for the ShanYan carrier one-key login SDK's ShanYanUIConfig (the look of its auth
// page), under the R8 names the app uses (d_2.b_2 = its Builder, O1() = build()). The stand-in
// shows no auth page, so the look is not kept: the builder keeps only the views the app adds to
// the page (the custom views and the privacy alert), which the config hands back.
package oe;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {
    private final List<View> customViews;
    private final View privacyAlertView;

    private d_2(b_2 builder) {
        customViews = new ArrayList<>(builder.customViews);
        privacyAlertView = builder.privacyAlertView;
    }

    public List<View> getCustomViews() {
        return customViews;
    }

    public View getPrivacyAlertView() {
        return privacyAlertView;
    }

    public static final class b_2 {
        private final List<View> customViews = new ArrayList<>();
        private View privacyAlertView;

        /** setDialogDimAmount */
        public b_2 f2(float value) {
            return this;
        }

        /** setFullScreen */
        public b_2 j2(boolean value) {
            return this;
        }

        /** setAuthBGImgPath */
        public b_2 U1(Drawable value) {
            return this;
        }

        /** setAuthBgVideoPath */
        public b_2 W1(String value) {
            return this;
        }

        /** setDialogTheme */
        public b_2 h2(boolean value) {
            return this;
        }

        /** setNavColor */
        public b_2 D2(int value) {
            return this;
        }

        /** setNavText */
        public b_2 L2(String value) {
            return this;
        }

        /** setNavTextColor */
        public b_2 N2(int value) {
            return this;
        }

        /** setNavTextSize */
        public b_2 O2(int value) {
            return this;
        }

        /** setNavReturnImgPath */
        public b_2 K2(Drawable value) {
            return this;
        }

        /** setNavReturnImgHidden */
        public b_2 J2(boolean value) {
            return this;
        }

        /** setAuthNavTransparent */
        public b_2 X1(boolean value) {
            return this;
        }

        /** setSloganTextColor */
        public b_2 T3(int value) {
            return this;
        }

        /** setSloganOffsetY */
        public b_2 P3(int value) {
            return this;
        }

        /** setSloganTextSize */
        public b_2 U3(int value) {
            return this;
        }

        /** setLogoImgPath */
        public b_2 x2(Drawable value) {
            return this;
        }

        /** setLogoWidth */
        public b_2 B2(int value) {
            return this;
        }

        /** setLogoHeight */
        public b_2 v2(int value) {
            return this;
        }

        /** setLogoOffsetY */
        public b_2 A2(int value) {
            return this;
        }

        /** setLogoHidden */
        public b_2 w2(boolean value) {
            return this;
        }

        /** setNumberColor */
        public b_2 V2(int value) {
            return this;
        }

        /** setNumFieldOffsetY */
        public b_2 Q2(int value) {
            return this;
        }

        /** setNumberSize */
        public b_2 W2(int value) {
            return this;
        }

        /** setLogBtnText */
        public b_2 q2(String value) {
            return this;
        }

        /** setLogBtnTextBold */
        public b_2 r2(boolean value) {
            return this;
        }

        /** setLogBtnTextColor */
        public b_2 s2(int value) {
            return this;
        }

        /** setLogBtnImgPath */
        public b_2 m2(Drawable value) {
            return this;
        }

        /** setLogBtnOffsetY */
        public b_2 n2(int value) {
            return this;
        }

        /** setLogBtnTextSize */
        public b_2 t2(int value) {
            return this;
        }

        /** setLogBtnWidth */
        public b_2 u2(int value) {
            return this;
        }

        /** setLogBtnHeight */
        public b_2 l2(int value) {
            return this;
        }

        /** setPrivacyOffsetBottomY */
        public b_2 r3(int value) {
            return this;
        }

        /** setPrivacyTextSize */
        public b_2 C3(int value) {
            return this;
        }

        /** setPrivacyOffsetGravityLeft */
        public b_2 v3(boolean value) {
            return this;
        }

        /** setUncheckedImgPath */
        public b_2 Y3(Drawable value) {
            return this;
        }

        /** setCheckedImgPath */
        public b_2 e2(Drawable value) {
            return this;
        }

        /** setPrivacyState */
        public b_2 f3(boolean value) {
            return this;
        }

        /** setPrivacySmhHidden */
        public b_2 w3(boolean value) {
            return this;
        }

        /** setCheckBoxHidden */
        public b_2 c2(boolean value) {
            return this;
        }

        /** setPrivacyTextGravityCenter */
        public b_2 H3(boolean value) {
            return this;
        }

        /** setCheckBoxWH(width, height) */
        public b_2 d2(int width, int height) {
            return this;
        }

        /** setAppPrivacyColor(base, link) */
        public b_2 Q1(int baseColor, int linkColor) {
            return this;
        }

        /** setPrivacyText(before, and, comma, comma, after) */
        public b_2 z3(String before, String and, String first, String second, String after) {
            return this;
        }

        /** setAppPrivacyOne(name, url) */
        public b_2 R1(String name, String url) {
            return this;
        }

        /** setAppPrivacyTwo(name, url) */
        public b_2 T1(String name, String url) {
            return this;
        }

        /** addCustomView(view, finishOnClick, type, listener) */
        public b_2 M1(View view, boolean finish, boolean type, Object listener) {
            customViews.add(view);
            return this;
        }

        /** addCustomPrivacyAlertView(view) */
        public b_2 L1(View view) {
            privacyAlertView = view;
            return this;
        }

        /** build() */
        public d_2 O1() {
            return new d_2(this);
        }
    }
}
