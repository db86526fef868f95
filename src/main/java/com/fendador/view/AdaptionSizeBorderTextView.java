/*
 * Shrinks the font of a BorderTextView until its text fits the width left after padding and
 * compound drawables, rechecking on every draw. onDraw calls refitText with the current text and
 * view width before the parent draws. refitText copies the view's paint, measures the text with
 * that copy, lowers the size one pixel at a time and applies the result in pixels.
 */
package com.fendador.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

public class AdaptionSizeBorderTextView extends BorderTextView {
    // 当前字体大小
    private float mTextSize;
    /**
     * Scratch copy of the view's paint used only for measuring, so trial sizes never change the
     * paint that draws; it is created in refitText, so getTextLength is only valid after that.
     */
    private Paint mPaint;

    public AdaptionSizeBorderTextView(Context context) {
        this(context, null);// 调用第二个参数的构造函数
    }

    public AdaptionSizeBorderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);// 调用第三个参数的构造函数
    }

    public AdaptionSizeBorderTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 计算字符串的长度
     */
    private float getTextLength(float textSize, String text) {
        mPaint.setTextSize(textSize);
        return mPaint.measureText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 设置自动伸缩大小。
        refitText(this.getText().toString(), this.getWidth());
        super.onDraw(canvas);

    }

    /**
     * Skips when the width is 0, as before the first layout; each pass starts from the current
     * getTextSize(), so over repeated draws the size can only stay or go down.
     */
    private void refitText(String text, int textWidth) {
        if (textWidth > 0) {
            mTextSize = getTextSize();//初始设置textview字体size大小
            mPaint = new Paint();
            mPaint.set(getPaint());
            Drawable[] drawables = getCompoundDrawables();
            int drawablesWidth = 0;
            for (int i = 0; i < drawables.length; i++) {
                if (drawables[i] != null) {
                    drawablesWidth += (drawables[i].getBounds().width());//累计各个drawable的宽度
                }
            }
            // The drawable padding is subtracted once, whatever the number of drawables.
            int availableWidth = textWidth - this.getPaddingLeft()
                    - this.getPaddingRight()
                    - this.getCompoundDrawablePadding()
                    - drawablesWidth;
            float textLength = getTextLength(mTextSize, text);
            // Example: a 40px font measuring 300px with 250px available steps to 39, 38 and so on
            // until it fits; size 1 is the floor, so text that is still too long at 1px overflows.
            while (textLength > availableWidth && mTextSize > 1) {// 如果超出控件的宽度。
                mTextSize--;//修改字体size大小，再去测量
                mPaint.setTextSize(mTextSize);//修改画笔中字体的大小
                textLength = getTextLength(mTextSize, text);//测量出textsize大小后中文字符串的长度
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);//设置好textview的字体size
        }
    }
}
