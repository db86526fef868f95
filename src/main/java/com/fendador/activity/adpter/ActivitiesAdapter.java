/*
 * Binds a list of activity items to list rows that show an image, a title, a begin--end time range
 * and a button. getData swaps in a new list and asks the list view to redraw, while getCount and
 * getItem treat a null list as empty. Tapping a row's button checks the stored member id: with
 * none, it opens the login screen; otherwise it opens the draw screen for that item's id.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.main.LoginActivity;
import com.fendador.activity.main.LuckDrawActivity;
import com.fendador.cache.MyPreference;
import com.fendador.entity.ActivityItemBean;
import com.fendador.util.ImageCacheUtil;

import java.util.List;

public class ActivitiesAdapter extends BaseAdapter {
    private List<ActivityItemBean> infos;

    private Context context;
    private LayoutInflater inflater;

    public ActivitiesAdapter(List<ActivityItemBean> infos, Context context) {
        this.infos = infos;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list reference rather than a copy; notifyDataSetChanged makes the attached
     * view call getCount and getView again, and passing null shows zero rows.
     */
    public void getData(List<ActivityItemBean> infos) {
        this.infos = infos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return infos != null ? infos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Only the upper bound is checked, so a position at or past the end returns null instead
        // of throwing.
        if (infos != null && infos.size() > position) {
            return infos.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A null entry at this position makes getView return null instead of a row.
        if (infos.get(position) != null) {
            if (convertView == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.activities_item, null);
                holder.tv_1 = view.findViewById(R.id.tv_1);
                holder.tv_2 = view.findViewById(R.id.tv_2);
                holder.button = view.findViewById(R.id.button);
                holder.imageView = view.findViewById(R.id.imageView);

                // The holder is stored as the view's tag and read back when the view is recycled.
                view.setTag(holder);
                convertView = view;
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ImageCacheUtil.loadImageCenterCrop(context, holder.imageView, infos.get(position).getImage());
            holder.tv_1.setText(infos.get(position).getTitle());
            // The two times are joined by a double dash, e.g. begin "10:00" and end "12:00" show
            // as "10:00--12:00".
            holder.tv_2.setText(infos.get(position).getBeginTime() + "--" + infos.get(position).getEndTime());
            // The listener captures the position of this call and is replaced each time the row
            // is bound.
            holder.button.setOnClickListener(view1 -> {
                // The member id is read from preferences at tap time, not at bind time, so logging
                // in after the list is shown takes effect on the next tap.
                if (MyPreference.getInstance(context).getMemberID().equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    // The tapped item's id goes to the draw screen under the extra key "id".
                    intent.putExtra("id", infos.get(position).getId());
                    intent.setClass(context, LuckDrawActivity.class);
                    context.startActivity(intent);
                }
            });

            return convertView;
        } else {
            return null;
        }
    }

    /**
     * Caches the row's four child views so findViewById runs once per inflated row, not on every
     * bind.
     */
    public final static class ViewHolder {
        private TextView tv_1;
        private TextView tv_2;
        private Button button;
        private ImageView imageView;
    }
}
