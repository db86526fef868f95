package com.fendador.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.fendador.activity.main.MyAplication;
import com.tencent.smtt.sdk.WebView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * App-wide helpers: toasts, price and time text, input checks of forms, labels drawn in front of
 * goods names, and small device facts.
 */
public class AppTools {

    /** Server time texts come in these forms; the first that fits is taken. */
    private static final String[] TIME_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm",
            "yyyyMMddHHmmss", "yyyy-MM-dd", "yyyy/MM/dd"};

    private static Toast toast;

    private AppTools() {
    }

    // ---------------------------------------------------------------- toast

    /** A short toast on the application context; from a worker thread it is posted to the main thread. */
    public static void showToast(final String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToast(message);
                }
            });
            return;
        }
        Context context = MyAplication.application;
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    // ---------------------------------------------------------------- prices

    /**
     * A price with two decimals whose decimal part is drawn smaller: "12.50" shows "12" at full
     * size and ".50" at 75 %.
     */
    public static CharSequence changTVsize(String price) {
        if (price == null) {
            return "";
        }
        SpannableString span = new SpannableString(price);
        int dot = price.indexOf('.');
        if (dot >= 0) {
            span.setSpan(new RelativeSizeSpan(0.75f), dot, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** A promotion price: formatted with two decimals first ("8.0" gives "8.00"), then as changTVsize. */
    public static CharSequence changTVcxsize(String price) {
        String text = price;
        try {
            text = new DecimalFormat("0.00").format(Double.parseDouble(price));
        } catch (Exception e) {
            // not a number: shown as it is
        }
        return changTVsize(text);
    }

    /** A number without needless zeros: "10.0" gives "10", "9.50" gives "9.5". Other text stays. */
    public static String checkPoint(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        try {
            String plain = new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
            return "-0".equals(plain) ? "0" : plain;
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /** A price for display, at most two decimals and no needless zeros: "12.00" gives "12". */
    public static String getPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        try {
            BigDecimal value = new BigDecimal(price.trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
            return checkPoint(value.toPlainString());
        } catch (NumberFormatException e) {
            return price;
        }
    }

    // ---------------------------------------------------------------- time

    /** A picked date as "yyyy-MM-dd". */
    public static String getTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** A server time as "yyyy-MM-dd". */
    public static String getTimeyyMMdd(String time) {
        return reformat(time, "yyyy-MM-dd");
    }

    /** A server time as "yyyy-MM-dd HH:mm:ss". */
    public static String getTimeYYmmss(String time) {
        return reformat(time, "yyyy-MM-dd HH:mm:ss");
    }

    /** A server time without seconds, "yyyy-MM-dd HH:mm" (pre-sale payment deadlines). */
    public static String getTimeYYmmss1(String time) {
        return reformat(time, "yyyy-MM-dd HH:mm");
    }

    /** A server time as "MM-dd HH:mm:ss". */
    public static String getTimeMMddHHmmss(String time) {
        return reformat(time, "MM-dd HH:mm:ss");
    }

    /** A pre-sale refund step time as "yyyy-MM-dd HH:mm". */
    public static String getPrePickTime(String time) {
        return reformat(time, "yyyy-MM-dd HH:mm");
    }

    /** A server time text as milliseconds since 1970. */
    public static long stringToLong(String time) throws ParseException {
        return parseTime(time).getTime();
    }

    /** Text that is not a known time form is returned unchanged ("" for null). */
    private static String reformat(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).format(parseTime(time));
        } catch (ParseException e) {
            return time;
        }
    }

    private static Date parseTime(String time) throws ParseException {
        if (time == null) {
            throw new ParseException("null time", 0);
        }
        String text = time.trim();
        if (text.matches("\\d{12,13}")) {
            return new Date(Long.parseLong(text));
        }
        for (String pattern : TIME_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            java.text.ParsePosition pos = new java.text.ParsePosition(0);
            Date date = format.parse(text, pos);
            if (date != null && pos.getIndex() == text.length()) {
                return date;
            }
        }
        throw new ParseException("Unparseable time: " + time, 0);
    }

    // ---------------------------------------------------------------- input checks

    /** A resident ID number that passes CheckIDCard. */
    public static boolean IDCardValidate(String id) throws ParseException {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        try {
            return "".equals(CheckIDCard.IDCardValidate(id.replace("x", "X")));
        } catch (ParseException e) {
            return false;
        }
    }

    /** A bank card number: 12 to 19 digits passing the Luhn check. */
    public static boolean isBankCard(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        boolean twice = false;
        for (int i = cardNo.length() - 1; i >= 0; i--) {
            int d = cardNo.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    /** Only Chinese characters (a bank name), at least one. */
    public static boolean isCh(String text) {
        return text != null && Pattern.matches("[\\u4e00-\\u9fa5]+", text);
    }

    /** A taxpayer number: 15, 18 or 20 digits and capital letters. */
    public static boolean isCompanyTax(String tax) {
        return tax != null && Pattern.matches("[0-9A-Z]{15}|[0-9A-Z]{18}|[0-9A-Z]{20}", tax);
    }

    /** A real name that matches the rule sent by the server. */
    public static boolean isLegalName(String name, String regex) {
        if (name == null) {
            return false;
        }
        if (TextUtils.isEmpty(regex)) {
            return true;
        }
        try {
            return Pattern.compile(regex).matcher(name).matches();
        } catch (Exception e) {
            return true;
        }
    }

    /** A mainland mobile number: 11 digits starting 13-19. */
    public static boolean isPhone(String phone) {
        return phone != null && Pattern.matches("1[3-9]\\d{9}", phone);
    }

    /** A fixed-line number with area code, e.g. 021-12345678 or 02112345678, optional extension. */
    public static boolean isTel(String tel) {
        return tel != null && Pattern.matches("0\\d{2,3}-?\\d{7,8}(-\\d{1,6})?", tel);
    }

    /** The text with every whitespace character removed. */
    public static String removeAllSpaces(String text) {
        return text == null ? "" : text.replaceAll("\\s+", "");
    }

    /** "" for null or the text "null", else the text. */
    public static String isNullorEmpty(String text) {
        return text == null || "null".equals(text) ? "" : text;
    }

    /** A mobile number with its middle four digits hidden: "13812345678" gives "138****5678". */
    public static String getStarMobile(String mobile) {
        if (TextUtils.isEmpty(mobile) || mobile.length() < 7) {
            return mobile == null ? "" : mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    // ---------------------------------------------------------------- views

    /** Closes the soft keyboard that a view's window shows. */
    public static void hideSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Draws a view into a new bitmap. A view not laid out yet is measured at its own wanted
     * size first.
     */
    public static Bitmap convertViewToBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The goods name with a small rounded label in front ("赠品" gift, "换购" swap, or the label
     * the server gives). An empty label sets the plain name.
     */
    public static void frontGoodsType(TextView textView, String label, String name) {
        String goodsName = name == null ? "" : name;
        if (TextUtils.isEmpty(label)) {
            textView.setText(goodsName);
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(label);
        text.setSpan(new LabelSpan(0xFFFF5A5F, Color.WHITE, textView.getTextSize() * 0.75f,
                        textView.getResources().getDisplayMetrics().density),
                0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(' ').append(goodsName);
        textView.setText(text);
    }

    /**
     * The goods name with a shop logo (self-run, global, or shop) drawn in front, at the height
     * of the text.
     */
    public static void frontShopLogo(TextView textView, String name, int logoRes) {
        String goodsName = name == null ? "" : name;
        Drawable logo = ContextCompat.getDrawable(textView.getContext(), logoRes);
        if (logo == null) {
            textView.setText(goodsName);
            return;
        }
        int height = Math.round(textView.getTextSize());
        int width = logo.getIntrinsicHeight() > 0
                ? Math.round(height * (float) logo.getIntrinsicWidth() / logo.getIntrinsicHeight()) : height;
        logo.setBounds(0, 0, Math.max(1, width), Math.max(1, height));
        SpannableString text = new SpannableString("  " + goodsName);
        text.setSpan(new ImageSpan(logo, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }

    /** A filled rounded box with the covered text inside, drawn in place of that text. */
    private static class LabelSpan extends ReplacementSpan {
        private final int bgColor;
        private final int textColor;
        private final float textSize;
        private final float padding;
        private final float radius;

        LabelSpan(int bgColor, int textColor, float textSize, float density) {
            this.bgColor = bgColor;
            this.textColor = textColor;
            this.textSize = textSize;
            this.padding = 4 * density;
            this.radius = 2 * density;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Paint p = new Paint(paint);
            p.setTextSize(textSize);
            return Math.round(p.measureText(text, start, end) + 2 * padding);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            Paint p = new Paint(paint);
            p.setTextSize(textSize);
            float width = p.measureText(text, start, end) + 2 * padding;
            Paint.FontMetrics fm = p.getFontMetrics();
            float textHeight = fm.descent - fm.ascent;
            float boxTop = y + paint.getFontMetrics().ascent + (paint.getFontMetrics().descent - paint.getFontMetrics().ascent - textHeight) / 2;
            RectF box = new RectF(x, boxTop, x + width, boxTop + textHeight);
            p.setColor(bgColor);
            p.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(box, radius, radius, p);
            p.setColor(textColor);
            canvas.drawText(text, start, end, x + padding, boxTop - fm.ascent, p);
        }
    }

    // ---------------------------------------------------------------- links

    /**
     * Whether a scanned text is an http(s) address on the app's own hosts (x.mall.example,
     * x.shop.example, api.mallsite.example, x.babystore.example ... and so on under those domains,
     * or the backend stand-in's host when it serves them), which may be opened in the app's web
     * pages with the member id. Local files and other hosts are not.
     */
    public static boolean isAppUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        String host = uri.getHost();
        if (host == null || !("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        for (String base : new String[]{"https://mall.example/", "https://shop.example/", "https://mallsite.example/",
                "https://babystore.example/", "https://babyshop.example/", "https://store.example/", "https://crossborder.example/"}) {
            String domain = Uri.parse(AYSHttpUrlStr.at(base)).getHost();
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives the page bridge under each name to the next page the web view loads when url is an app
     * address, and takes those names away otherwise.
     */
    public static void setAppBridge(WebView view, String url, Object bridge, String... names) {
        for (String name : names) {
            if (isAppUrl(url)) {
                view.addJavascriptInterface(bridge, name);
            } else {
                view.removeJavascriptInterface(name);
            }
        }
    }

    // ---------------------------------------------------------------- device

    /** The device model, e.g. "Pixel 5". */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /** The app's version code, 0 if the package cannot be read. */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
