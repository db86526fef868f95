/*
 * Sizes an image view so its height follows the drawable's aspect ratio at whatever width the
 * parent offers, leaving the width spec untouched.
 */
package com.fendador.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AutoScaleWidthImageView extends ImageView {

    public AutoScaleWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //拿到Drawable
        Drawable drawable = getDrawable();
        if (drawable != null) {
            //图片的宽度
            int drawableWidth = drawable.getMinimumWidth();
            //图片的高度
            int drawableHeight = drawable.getMinimumHeight();
            //宽高的比例
            float ratio = drawableHeight / (float) drawableWidth;
            // Height is forced EXACTLY to the width times the drawable's height/width ratio; a
            // 200x100 drawable in a 1080-pixel width spec gets 540. With no drawable the normal
            // measure runs.
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            //精确模式, 表示父容器遵守的规则为: 大小已决定.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (widthSize * ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
