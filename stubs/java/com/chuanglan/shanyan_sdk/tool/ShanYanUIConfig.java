/* Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk), not served by any registry: own code written from this app's calls. */
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The look of the authorisation page: the builder keeps each setting under its setter's name. */
public class ShanYanUIConfig {
    /** A view the app adds to the page, with its click handler (may be null). */
    public static class CustomView {
        public final View view;
        public final boolean finishOnClick;
        public final boolean inNavBar;
        public final ShanYanCustomInterface listener;

        CustomView(View view, boolean finishOnClick, boolean inNavBar, ShanYanCustomInterface listener) {
            this.view = view;
            this.finishOnClick = finishOnClick;
            this.inNavBar = inNavBar;
            this.listener = listener;
        }
    }

    private final Map<String, Object> settings;
    private final List<CustomView> customViews;

    ShanYanUIConfig(Map<String, Object> settings, List<CustomView> customViews) {
        this.settings = Collections.unmodifiableMap(new LinkedHashMap<>(settings));
        this.customViews = Collections.unmodifiableList(new ArrayList<>(customViews));
    }

    /** The value given to a setter, by the setter's name without "set" (e.g. "LogBtnText"). */
    public Object get(String name) {
        return settings.get(name);
    }

    public List<CustomView> getCustomViews() {
        return customViews;
    }

    public static class Builder {
        private final Map<String, Object> settings = new LinkedHashMap<>();
        private final List<CustomView> customViews = new ArrayList<>();

        private Builder put(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public Builder setAuthNavHidden(boolean hidden) { return put("AuthNavHidden", hidden); }

        public Builder setNavReturnImgPath(Drawable drawable) { return put("NavReturnImgPath", drawable); }

        public Builder setNavReturnBtnWidth(int width) { return put("NavReturnBtnWidth", width); }

        public Builder setNavReturnBtnHeight(int height) { return put("NavReturnBtnHeight", height); }

        public Builder setNavReturnBtnOffsetX(int offsetX) { return put("NavReturnBtnOffsetX", offsetX); }

        public Builder setNavText(String text) { return put("NavText", text); }

        public Builder setLogoHidden(boolean hidden) { return put("LogoHidden", hidden); }

        public Builder setLogoOffsetY(int offsetY) { return put("LogoOffsetY", offsetY); }

        public Builder setLogoWidth(int width) { return put("LogoWidth", width); }

        public Builder setLogoHeight(int height) { return put("LogoHeight", height); }

        public Builder setLogoImgPath(Drawable drawable) { return put("LogoImgPath", drawable); }

        public Builder setNumFieldOffsetY(int offsetY) { return put("NumFieldOffsetY", offsetY); }

        public Builder setNumberSize(int size) { return put("NumberSize", size); }

        public Builder setNumberBold(boolean bold) { return put("NumberBold", bold); }

        public Builder setSloganOffsetBottomY(int offsetY) { return put("SloganOffsetBottomY", offsetY); }

        public Builder setSloganTextSize(int size) { return put("SloganTextSize", size); }

        public Builder setSloganTextColor(int color) { return put("SloganTextColor", color); }

        public Builder setLogBtnText(String text) { return put("LogBtnText", text); }

        public Builder setLogBtnOffsetY(int offsetY) { return put("LogBtnOffsetY", offsetY); }

        public Builder setLogBtnTextBold(boolean bold) { return put("LogBtnTextBold", bold); }

        public Builder setLogBtnHeight(int height) { return put("LogBtnHeight", height); }

        public Builder setLogBtnTextSize(int size) { return put("LogBtnTextSize", size); }

        public Builder setLogBtnWidth(int width) { return put("LogBtnWidth", width); }

        public Builder setLogBtnImgPath(Drawable drawable) { return put("LogBtnImgPath", drawable); }

        public Builder setCheckedImgPath(Drawable drawable) { return put("CheckedImgPath", drawable); }

        public Builder setUncheckedImgPath(Drawable drawable) { return put("UncheckedImgPath", drawable); }

        public Builder setCheckBoxWH(int width, int height) { return put("CheckBoxWH", new int[]{width, height}); }

        public Builder setcheckBoxOffsetXY(int offsetX, int offsetY) { return put("checkBoxOffsetXY", new int[]{offsetX, offsetY}); }

        public Builder setCheckBoxMargin(int left, int top, int right, int bottom) {
            return put("CheckBoxMargin", new int[]{left, top, right, bottom});
        }

        public Builder setPrivacyState(boolean checked) { return put("PrivacyState", checked); }

        public Builder setPrivacyOffsetY(int offsetY) { return put("PrivacyOffsetY", offsetY); }

        public Builder setPrivacyTextSize(int size) { return put("PrivacyTextSize", size); }

        public Builder setPrivacyOffsetX(int offsetX) { return put("PrivacyOffsetX", offsetX); }

        public Builder setAppPrivacyColor(int textColor, int linkColor) { return put("AppPrivacyColor", new int[]{textColor, linkColor}); }

        public Builder setAppPrivacyOne(String name, String url) { return put("AppPrivacyOne", new String[]{name, url}); }

        public Builder setAppPrivacyTwo(String name, String url) { return put("AppPrivacyTwo", new String[]{name, url}); }

        public Builder setPrivacyText(String before, String separator1, String separator2, String separator3, String after) {
            return put("PrivacyText", new String[]{before, separator1, separator2, separator3, after});
        }

        public Builder setPrivacySmhHidden(boolean hidden) { return put("PrivacySmhHidden", hidden); }

        public Builder setPrivacyCustomToast(Toast toast) { return put("PrivacyCustomToast", toast); }

        public Builder setPrivacyOffsetGravityLeft(boolean left) { return put("PrivacyOffsetGravityLeft", left); }

        public Builder setOperatorPrivacyAtLast(boolean last) { return put("OperatorPrivacyAtLast", last); }

        public Builder addCustomView(View view, boolean finishOnClick, boolean inNavBar, ShanYanCustomInterface listener) {
            customViews.add(new CustomView(view, finishOnClick, inNavBar, listener));
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(settings, customViews);
        }
    }
}
