/*
 * ListView adapter for a filter panel in which each row shows an AttributeBean's name and, when
 * the bean is selected, a check icon and a highlight colour. The setters store styling options and
 * must be called before rows are drawn. In getView, only isHideTitle and the beans' isSelected
 * flag affect what is drawn. getView reads selection from dictList but never changes it; the
 * caller changes the beans and has the list redrawn.
 */
package com.fendador.activity.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.search.bean.AttributeBean;
import com.fendador.activity.search.view.SkuFlowLayout;
import com.google.gson.Gson;

import java.util.List;

/*"筛选"适配器*/
public class ScreenListViewAdapter extends BaseAdapter {
    private Activity context;
    /**
     * The caller's list, used as is; getCount calls size() with no null check, so it must not be
     * null.
     */
    private List<AttributeBean> dictList;
    private int radius = 0;// 矩形圆角弧度
    private int strokeWidth = 2;// 边框宽度
    private int strokeColor;// 边框颜色
    private int boxWidth = 200;// 最小宽度
    private int boxHeight = -2;// 最小高度
    private String checked = "#FF671D";// 选中时字体和边框颜色
    private String enabled = "#333333";// 未选择时字体和边框颜色
    private int boxSize = 13;// 标签字体大小
    private int titleSize = 14;// 标题字号
    private int titleColor;// 标题字体颜色
    private boolean isSingle = true;// 是否单选
    private boolean isHideRadio = false;// 是否隐藏后面多选框按钮
    private boolean isHideTitle = true;// 为true时显示分类标题

    public ScreenListViewAdapter(Activity context, List<AttributeBean> dictList) {
        this.context = context;
        this.dictList = dictList;
        // Default stroke and title colours are read from app colour resources and can be replaced
        // through the setters.
        this.strokeColor = context.getResources().getColor(R.color.app_decorate);
        this.titleColor = context.getResources().getColor(R.color.text_title);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setBoxWidth(int boxWidth) {
        this.boxWidth = boxWidth;
    }

    public void setBoxHeight(int boxHeight) {
        this.boxHeight = boxHeight;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public void setBoxSize(int boxSize) {
        this.boxSize = boxSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setSingle(boolean isSingle) {
        this.isSingle = isSingle;
    }

    public boolean isHideRadio() {
        return isHideRadio;
    }

    public void setHideRadio(boolean isHideRadio) {
        this.isHideRadio = isHideRadio;
    }

    public boolean isHideTitle() {
        return isHideTitle;
    }

    public void setHideTitle(boolean isHideTitle) {
        this.isHideTitle = isHideTitle;
    }

    @Override
    public int getCount() {
        return dictList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the bean, so callers must look up dictList by
        // index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated and its views are looked up only when no recycled view is offered;
        // otherwise the cached ViewHolder is taken from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_listview_property, null);
            holder = new ViewHolder();
            holder.ll_Att = (LinearLayout) convertView.findViewById(R.id.ll_att);
            holder.tvTypeName = (TextView) convertView.findViewById(R.id.tv_type_name);
            holder.iv_Check = (ImageView) convertView.findViewById(R.id.iv_check);
            // Title visibility is set only when a row is first inflated, so changing isHideTitle
            // later affects only rows inflated afterwards.
            if (isHideTitle) {
                holder.tvTypeName.setVisibility(View.VISIBLE);
            } else {
                holder.tvTypeName.setVisibility(View.GONE);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (dictList != null) {
            // A selected name of 10 or more characters is cut to its first 8 plus "...". For
            // example, a 12-character name shows characters 0–7 and then "...", while a
            // 9-character name is shown whole. Unselected rows always show the full name.
            if (dictList.get(position).isSelected()) {
                if (dictList.get(position).getName().length() >= 10) {
                    holder.tvTypeName.setText(dictList.get(position).getName().substring(0, 8) + "...");
                } else {
                    holder.tvTypeName.setText(dictList.get(position).getName());
                }
                holder.tvTypeName.setTextColor(context.getResources().getColor(R.color.text_decorate));
                 holder.iv_Check.setVisibility(View.VISIBLE);
            } else {
                holder.iv_Check.setVisibility(View.GONE);
                holder.tvTypeName.setTextColor(context.getResources().getColor(R.color.dahei));
                holder.tvTypeName.setText(dictList.get(position).getName());
            }
        }

       // Serialises and logs the whole list on every getView call.
       Log.e("dictList1xxxxxx", new Gson().toJson(dictList));
        return convertView;
    }

    /**
     * Converts dp to pixels by scaling with screen density and adding 0.5 before truncating, so
     * the result rounds. For example, 10dp at density 3.0 gives 30.5, which becomes 30.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Caches the views found in an inflated row so that reused rows skip findViewById.
     */
    class ViewHolder {
        private TextView tvTypeName;

        private ImageView iv_Check;

        private LinearLayout ll_Att;

        private SkuFlowLayout layoutProperty;
    }
}
