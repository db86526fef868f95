/*
 * A TextView that puts tag labels, drawn as rounded colored badges, in front of its content.
 * Callers set the content with setTextStr and the labels with addTags, then call build. build
 * joins tags and content into one SpannableString, gives each tag a RoundBackgroundColorSpan plus
 * a tag-size span, gives the content a title-size span and sets it as the text. The inner span
 * reads padding, margin, radius, sizes and mContext from the enclosing view.
 */
package com.fendador.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.fendador.activity.R;
import com.fendador.eshoppinng.utils.ResUtil;

import java.util.ArrayList;

public class TagsTextView extends AppCompatTextView {

    /**
     * padding is the space on each side of a tag's text inside its badge; margin is extra reserved
     * width after each badge that draw never paints, so it acts as the gap between badges.
     */
    float padding;
    float margin;
    float radius;
    ArrayList<String> mTags;
    float textSize;   //标签文字大小
    float titleTextSize;  //内容文字大小
    float tagPaddingTopBottom; //标签文字上下偏移
    SpannableString span;
    /**
     * Reused by each build and emptied at its start, so repeated builds do not pile up text.
     */
    StringBuilder builder = new StringBuilder();
    private String value;
    private Context mContext;
    public TagsTextView(@NonNull Context context) {
        super(context);
    }

    public TagsTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    /**
     * Only this constructor sets mContext and reads the attributes; the two-argument one delegates
     * here. The one-argument constructor leaves the sizes at 0 and mContext null.
     */
    public TagsTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        padding = 0;
        padding = ResUtil.dip2px(mContext, 5);
        margin = ResUtil.dip2px(mContext, 4);
        radius = ResUtil.dip2px(mContext, 2);
        textSize = ResUtil.dip2px(mContext,10);
        titleTextSize = ResUtil.dip2px(mContext,14);
        // tagPaddingTopBottom defaults to 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.TagsTextView);
        // Each attribute falls back to the ResUtil.dip2px value computed above when it is absent
        // from attrs.
        padding = typedArray.getDimension(R.styleable.TagsTextView_tagPadding,padding);
        margin = typedArray.getDimension(R.styleable.TagsTextView_tagMargin,margin);
        radius = typedArray.getDimension(R.styleable.TagsTextView_tagRadius,radius);
        textSize = typedArray.getDimension(R.styleable.TagsTextView_tagTextSize,textSize);
        titleTextSize = typedArray.getDimension(R.styleable.TagsTextView_tagTitleTextSize,titleTextSize);
        tagPaddingTopBottom = typedArray.getDimension(R.styleable.TagsTextView_tagPaddingTopBottom,tagPaddingTopBottom);
    }

    private void init(Context context){
        this.mContext =context;
    }

    /**
     * Only stores the text; nothing is shown until build runs.
     */
    public TagsTextView setTextStr(String content){
        value = content;
        return this;
    }

    /**
     * Keeps the caller's list itself, so changes made to it later show up on the next build.
     */
    public TagsTextView addTags(ArrayList<String > tags){
        mTags = tags;
        return this;
    }

    /**
     * Tags are joined with no separator, so two two-character tags and value "abc" give a badge
     * span over 0-2, another over 2-4 and the title size over 4-7. The gap between badges comes
     * from margin in getSize. A null value is appended as the text "null".
     */
    public void  build(){
        builder.delete(0,builder.length());
        if (mTags != null && mTags.size() > 0){
            for (int i=0;i<mTags.size();i++){
                String  savaText = mTags.get(i);
                builder.append(savaText);
            }
            builder.append(value);
            span = new SpannableString(builder);
            int start = 0;
            for (int i=0;i<mTags.size();i++){
                String savaText = mTags.get(i);
                int color = getColorWithTag(mTags.get(i));
                span.setSpan(new RoundBackgroundColorSpan(color,0xFFFFFFFF), start, start + savaText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan((int) textSize),start,start+savaText.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start+=savaText.length();
            }
            //内容文本样式
            span.setSpan(new AbsoluteSizeSpan((int) titleTextSize),start,builder.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            builder.append(value);
            span = new SpannableString(builder);
            span.setSpan(new AbsoluteSizeSpan((int) titleTextSize),0,builder.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //内容文字大小
        }
        this.setText(span);
    }

    /**
     * Each of three fixed tag strings has its own badge color, and any other tag gets the same
     * color as the first.
     */
    private int getColorWithTag(String tag){

        if (tag.equals("自营")){
            return Color.parseColor("#20D6AC");
        }else if (tag.equals("特卖")){
            return Color.parseColor("#E9A433");
        }else if (tag.equals("精选")){
            return  Color.parseColor("#A372FF");
        }else{
            return Color.parseColor("#20D6AC");
        }
    }

    /**
     * Replaces the tag text with a badge. getSize reserves the text width plus both paddings plus
     * margin; draw paints a round rectangle of text width plus both paddings, then the text in
     * textColor. Example: text 40 px wide with padding 10 and margin 8 reserves 68 px, of which 60
     * are painted.
     */
    public class RoundBackgroundColorSpan extends ReplacementSpan {
        private int bgColor;
        private int textColor;
        public RoundBackgroundColorSpan(int bgColor, int textColor) {
            super();
            this.bgColor = bgColor;
            this.textColor = textColor;
        }
        @Override
        public int getSize(@NonNull Paint paint, CharSequence charSequence, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            return (int) (paint.measureText(charSequence, start, end) + padding * 2 + margin);
        }
        @Override
        public void draw(@NonNull Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            // The incoming color is saved and restored at the end, so later text drawn with this
            // paint keeps its own color.
            int color = paint.getColor();
            paint.setColor(bgColor);
            // The text size is set to textSize before the font metrics are read, so the badge
            // height follows the tag size.
            paint.setTextSize(textSize);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float textHeight = fm.descent - fm.ascent;
            System.out.println("textHeight:" + textHeight +"   textsize:"+textSize  );
            System.out.println("same:" + (fm.descent - fm.ascent));
            System.out.println("x:" + x + "   y:" + y +  "  top:" + top+ "   bottom:" + bottom);
            // The top edge moves down by the gap between title and tag text size, less
            // dip2px(tagPaddingTopBottom - 1). The bottom edge is top plus the tag text height, 2
            // dp and twice tagPaddingTopBottom. Every dp value goes through ResUtil.dip2px with
            // mContext, which is null after the one-argument constructor.
            canvas.drawRoundRect(new RectF(x ,(top + (titleTextSize-textSize) - ResUtil.dip2px(mContext, tagPaddingTopBottom -1)),(int) paint.measureText(charSequence, start, end) + padding * 2 + x , top + (fm.descent - fm.ascent)+ ResUtil.dip2px(mContext, 2)+ ResUtil.dip2px(mContext, tagPaddingTopBottom)*2 ), radius, radius, paint);
            paint.setColor(textColor);
            // x + padding starts the text after the left padding, and the baseline rises by half
            // the size gap and drops by 1 dp to sit inside the badge.
            canvas.drawText(charSequence, start, end, x + padding, y - (titleTextSize-textSize)/2 + ResUtil.dip2px(mContext, 1), paint);    //标签文字 上下偏移
            paint.setColor(color);
        }
    }
}
