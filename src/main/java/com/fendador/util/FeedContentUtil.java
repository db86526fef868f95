/*
 * Turns feed post text into a clickable SpannableStringBuilder for a TextView. Web addresses are
 * first cut out and replaced by a fixed link label, and the removed addresses are kept in order. A
 * second pass finds @mentions, #topics# and those labels and attaches click spans. The spans track
 * the tap; topics also show a toast, and labels open the address at the same position in the list.
 */
package com.fendador.util;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fendador.activity.R;
import com.fendador.view.textview.ClickableImageSpan;
import com.fendador.view.textview.ClickableMovementMethod;
import com.fendador.view.textview.NoLineClickableSpan;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedContentUtil {

    private static final String URL_STR = "点击查看链接>>";//网页地址字符串
    /**
     * A topic is one or more printable or CJK characters other than # between two # signs, e.g.
     * "#trip#".
     */
    private static final String TOPIC = "#[\\p{Print}\\p{InCJKUnifiedIdeographs}&&[^#]]+#";
    private static final String AT = "@[\\w\\p{InCJKUnifiedIdeographs}-]{1,26}";//@
    private static final String URL = "http[s]{0,1}://[a-zA-Z0-9+&@#/%?=~_\\-|!:,\\.;]*[a-zA-Z0-9+&@#/%=~_|]";
    /**
     * The three alternatives mean each match fills exactly one of group 1 (mention), 2 (topic) or
     * 3 (link label).
     */
    private static final String ALL = "(" + AT + ")|(" + TOPIC + ")|" + "(" + URL_STR + ")";

    /**
     * 设置文章样式
     *
     * @param content
     * @param textView
     */
    public static SpannableStringBuilder getFeedText(final String content, final TextView textView) {

        String content_o = content;
        final List<String> urls = new ArrayList<>();
        // 提取网址并替换为链接文字
        Pattern pattern = Pattern.compile(URL);
        Matcher matcher = pattern.matcher(content);
        // The scan runs over the original content, so replacements in content_o cannot shift later
        // matches. A repeated address is found and recorded each time, while replace swaps every
        // copy on the first pass, which keeps one list entry per label.
        while (matcher.find()) {
            String s = matcher.group();
            if (s.contains("http://") || s.contains("https://")) {
                // Strips trailing ASCII and full-width punctuation so that both the stored address
                // and the replaced text leave it out.
                while (s.endsWith(",") || s.endsWith("，") || s.endsWith(".") || s.endsWith("。")
                        || s.endsWith(";") || s.endsWith("；") || s.endsWith("！")
                        || s.endsWith("!") || s.endsWith("?") || s.endsWith("？")) {
                    s = s.substring(0, s.length() - 1);
                }
                urls.add(s);
                content_o = content_o.replace(s, URL_STR);
            }
        }
        final SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(content_o);
        // Check whether the text matches a link, if so, set link operation.
        matcher = Pattern.compile(ALL).matcher(spannableBuilder);
        // Only text with at least one match gets the clickable movement method. An EditText is
        // left alone so it stays editable, and focus and clicks are turned off so taps reach the
        // spans.
        if (matcher.find()) {
            if (!(textView instanceof EditText)) {
                textView.setMovementMethod(ClickableMovementMethod.getInstance());
                textView.setFocusable(false);
                textView.setClickable(false);
                textView.setLongClickable(false);
            }
            // find has already consumed the first match; reset makes the loop below start from it
            // again, or that first item would get no span.
            matcher.reset();
        }
        // Example: text with one mention followed by one address yields two matches: the mention
        // through group 1, then the label through group 3, paired with urls[0] as urlIndex goes
        // from 0 to 1.
        int urlIndex = 0;
        while (matcher.find()) {
            final String atGroup = matcher.group(1);
            final String topicGroup = matcher.group(2);
            final String urlGroup = matcher.group(3);
            // Handling AT (@) Logic --> 1.Spannable, 2.Click
            if (atGroup != null) {
                int start = matcher.start(1);
                int end = start + atGroup.length();
                NoLineClickableSpan at = new NoLineClickableSpan(textView.getContext()) {
                    @Override
                    public void onClick(View widget) {
                        ASMProbeHelp.getInstance().trackViewOnClick(widget,false);
                    }
                };
                spannableBuilder.setSpan(at, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Handling TOPIC (##) Logic --> 1.Spannable, 2.Click
            if (topicGroup != null) {
                int start = matcher.start(2);
                int end = start + topicGroup.length();
                NoLineClickableSpan topic = new NoLineClickableSpan(textView.getContext()) {
                    @Override
                    public void onClick(View widget) {
                        Toast.makeText(textView.getContext(), "点击了话题：" + topicGroup, Toast.LENGTH_LONG).show();
                        ASMProbeHelp.getInstance().trackViewOnClick(widget,false);
                    }
                };
                spannableBuilder.setSpan(topic, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Handling URL Logic --> 1.Spannable, 2.Click
            if (urlGroup != null && urlIndex < urls.size()) {
                int start = matcher.start(3);
                int end = start + urlGroup.length();

                final String urlPath = urls.get(urlIndex++);
                NoLineClickableSpan urlDefault = new NoLineClickableSpan(textView.getContext()) {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlPath));
                        // Starting an activity from a non-Activity context needs
                        // FLAG_ACTIVITY_NEW_TASK, which is not set here, so the view should carry
                        // an Activity context.
                        textView.getContext().startActivity(intent);
                        ASMProbeHelp.getInstance().trackViewOnClick(widget,false);
                    }
                };
                Drawable img = textView.getContext().getResources().getDrawable(
                        R.drawable.err);
                img.setBounds(0, 0, img.getIntrinsicWidth(),
                        img.getIntrinsicHeight());
                ClickableImageSpan urlImgSpan = new ClickableImageSpan(img, DynamicDrawableSpan.ALIGN_BOTTOM) {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlPath));
                        textView.getContext().startActivity(intent);
                        ASMProbeHelp.getInstance().trackViewOnClick(widget, false);
                    }
                };
                spannableBuilder.setSpan(urlDefault, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }

        // Spans are only attached to the builder; the caller must set it as the text of this same
        // view for the clicks and movement method to take effect.
        return spannableBuilder;
    }

}
