/*
 * Shows a list of strings as tappable text rows, one row layout per item, reusing recycled rows
 * through a holder kept in the row's tag. getView reads the row's string through getItem, and on
 * first inflation sizes the text to 54dp tall with 1dp top and bottom margins. On every bind it
 * sets the text and the text colour again. The optional color argument only changes the first
 * row's colour, from orange to the same dark colour the other rows use.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;

import java.util.List;

public class MapTitleAdapter extends BaseAdapter {
    private List<String> items = null;
    private Context context;
    private LayoutInflater inflater;// 动态布局映射
    private String color;

    public MapTitleAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public MapTitleAdapter(Context context, List<String> items, String color) {
        this.context = context;
        this.items = items;
        this.color = color;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // Both branches give items.size(), so the list passed to the constructor must be non-null.
        return items.size() != 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when the list is empty; a position past the end still throws from get.
        return items.size() != 0 ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        String str = (String) getItem(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_call_item, null);
            holder.text = convertView.findViewById(R.id.call);
            holder.text.setText(items.get(position));
            // Converts dp to pixels and rounds to nearest, e.g. density 2.0 gives 54*2+0.5=108.5,
            // so 108 px tall, and 1*2+0.5 gives a 2 px margin.
            float densityf = context.getResources().getDisplayMetrics().density;
            int height = (int) (54 * densityf + 0.5f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            int margin = (int) (1 * densityf + 0.5f);
            params.setMargins(0, margin, 0, margin);

            holder.text.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only whether color is null matters; its text is never read.
        if (position == 0) {
            if (color != null) {
                holder.text.setTextColor(ContextCompat.getColor(context, R.color.black_deep));
            } else {
                holder.text.setTextColor(ContextCompat.getColor(context, R.color.holo_orange_light));
            }

        } else {
            holder.text.setTextColor(ContextCompat.getColor(context, R.color.black_deep));
        }
        // Text is set on every bind because a recycled row still holds the previous row's string.
        holder.text.setText(str);
        return convertView;
    }

    static class ViewHolder {
        TextView text;
        int type;
    }
}
