// Stand-in for the ShanYan carrier one-key login SDK's ShanYanUIConfig (the look of its auth
// page) and its Builder. The stand-in shows no auth page, so the look is not kept: the builder
// keeps only the views the app adds to the page (the custom views and the privacy alert), which
// the config hands back.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class ShanYanUIConfig {
    private final List<View> customViews;
    private final View privacyAlertView;

    private ShanYanUIConfig(Builder builder) {
        customViews = new ArrayList<>(builder.customViews);
        privacyAlertView = builder.privacyAlertView;
    }

    public List<View> getCustomViews() {
        return customViews;
    }

    public View getPrivacyAlertView() {
        return privacyAlertView;
    }

    public static final class Builder {
        private final List<View> customViews = new ArrayList<>();
        private View privacyAlertView;

        /**
         * This and every other look setter ignore their values and only return the builder, so
         * nothing set here shows anywhere, unlike the SDK, which draws its auth page from them.
         */
        public Builder setDialogDimAmount(float value) {
            return this;
        }

        public Builder setFullScreen(boolean value) {
            return this;
        }

        public Builder setAuthBGImgPath(Drawable value) {
            return this;
        }

        public Builder setAuthBgVideoPath(String value) {
            return this;
        }

        public Builder setDialogTheme(boolean value) {
            return this;
        }

        public Builder setNavColor(int value) {
            return this;
        }

        public Builder setNavText(String value) {
            return this;
        }

        public Builder setNavTextColor(int value) {
            return this;
        }

        public Builder setNavTextSize(int value) {
            return this;
        }

        public Builder setNavReturnImgPath(Drawable value) {
            return this;
        }

        public Builder setNavReturnImgHidden(boolean value) {
            return this;
        }

        public Builder setAuthNavTransparent(boolean value) {
            return this;
        }

        public Builder setSloganTextColor(int value) {
            return this;
        }

        public Builder setSloganOffsetY(int value) {
            return this;
        }

        public Builder setSloganTextSize(int value) {
            return this;
        }

        public Builder setLogoImgPath(Drawable value) {
            return this;
        }

        public Builder setLogoWidth(int value) {
            return this;
        }

        public Builder setLogoHeight(int value) {
            return this;
        }

        public Builder setLogoOffsetY(int value) {
            return this;
        }

        public Builder setLogoHidden(boolean value) {
            return this;
        }

        public Builder setNumberColor(int value) {
            return this;
        }

        public Builder setNumFieldOffsetY(int value) {
            return this;
        }

        public Builder setNumberSize(int value) {
            return this;
        }

        public Builder setLogBtnText(String value) {
            return this;
        }

        public Builder setLogBtnTextBold(boolean value) {
            return this;
        }

        public Builder setLogBtnTextColor(int value) {
            return this;
        }

        public Builder setLogBtnImgPath(Drawable value) {
            return this;
        }

        public Builder setLogBtnOffsetY(int value) {
            return this;
        }

        public Builder setLogBtnTextSize(int value) {
            return this;
        }

        public Builder setLogBtnWidth(int value) {
            return this;
        }

        public Builder setLogBtnHeight(int value) {
            return this;
        }

        public Builder setPrivacyOffsetBottomY(int value) {
            return this;
        }

        public Builder setPrivacyTextSize(int value) {
            return this;
        }

        public Builder setPrivacyOffsetGravityLeft(boolean value) {
            return this;
        }

        public Builder setUncheckedImgPath(Drawable value) {
            return this;
        }

        public Builder setCheckedImgPath(Drawable value) {
            return this;
        }

        public Builder setPrivacyState(boolean value) {
            return this;
        }

        public Builder setPrivacySmhHidden(boolean value) {
            return this;
        }

        public Builder setCheckBoxHidden(boolean value) {
            return this;
        }

        public Builder setPrivacyTextGravityCenter(boolean value) {
            return this;
        }

        public Builder setCheckBoxWH(int width, int height) {
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            return this;
        }

        /** The privacy line: before, and, comma, comma, after. */
        public Builder setPrivacyText(String before, String and, String first, String second, String after) {
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return this;
        }

        /** The arguments: view, finishOnClick, type, listener. */
        public Builder addCustomView(View view, boolean finish, boolean type, Object listener) {
            // Only the view is kept; finish and the listener are dropped, so a click on the view
            // neither closes the page nor reaches the listener, as it would in the SDK.
            customViews.add(view);
            return this;
        }

        public Builder addCustomPrivacyAlertView(View view) {
            privacyAlertView = view;
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}
