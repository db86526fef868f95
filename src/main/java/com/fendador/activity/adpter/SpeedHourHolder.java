/*
 * RecyclerView holder for a row with a container layout, a name text and a line text. All three
 * are found once when the row is built, and the holder is tagged onto the row so the View can
 * return it.
 */
package com.fendador.activity.adpter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;

class SpeedHourHolder extends RecyclerView.ViewHolder {
    TextView sort_name, sort_line;
    LinearLayout item_ll;
    public SpeedHourHolder(View view) {
        super(view);
        item_ll = view.findViewById(R.id.item_ll);
        sort_name = view.findViewById(R.id.sort_name);
        sort_line = view.findViewById(R.id.sort_line);
        view.setTag(this);
    }
}
