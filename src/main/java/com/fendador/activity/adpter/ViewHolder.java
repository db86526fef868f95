/*
 * Plain holder pairing one image view with one text view; callers fill both fields.
 */
package com.fendador.activity.adpter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    ImageView imageView;
    TextView textView;
}
