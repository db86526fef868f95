/*
 * Holder that finds image_1 and text_1 in a given row view once, when it is built. Callers can
 * then reuse those references without looking them up again.
 */
package com.fendador.activity.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendador.activity.R;

class ViewaHolder {
    ImageView imageView;
    TextView textView;
    ViewaHolder(View view) {
        imageView = (ImageView) view.findViewById(R.id.image_1);
        textView = (TextView) view.findViewById(R.id.text_1);
    }
}
