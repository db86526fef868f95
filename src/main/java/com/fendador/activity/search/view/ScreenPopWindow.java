package com.fendador.activity.search.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.HomeSortChooseAdpter;
import com.fendador.activity.search.adapter.ScreenListViewAdapter;
import com.fendador.activity.search.bean.AttributeBean;
import com.fendador.activity.search.listener.ChangeBtnTextListen;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Drop-down of one filter attribute group of the goods list: its options (chosen ones marked), a
 * reset and a confirm button. The choice is kept in the filter adapter's selection map
 * (group index, option index, chosen) and handed to the confirm listener; the listener gets this
 * window as a ChangeBtnTextListen so a result count can be written on the confirm button.
 */
public class ScreenPopWindow extends PopupWindow implements ChangeBtnTextListen {

    public interface OnConfirmClickListener {
        /**
         * @param confirmText "" after an option tap (only the count is wanted), "确定" on confirm,
         *                    "重置" on reset
         */
        void onConfirmClick(HashMap<Integer, HashMap<Integer, Boolean>> hashMapBoolean, int okSeach,
                            String confirmText, ChangeBtnTextListen listen);
    }

    /** okSeach value of an attribute search (2 is the drawer/thumbnail search). */
    private static final int OK_SEACH_ATTRIBUTE = 1;

    private final Activity activity;
    private final int index;
    private final List<AttributeBean> attributeList;
    private final List<Map<String, List<String>>> listSecond;
    private final ScreenListViewAdapter adapter;
    private boolean isSingle = true;
    private float alpha = 1f;
    private TextView tvConfirm;
    private OnConfirmClickListener onConfirmClickListener;

    public ScreenPopWindow(Activity activity, int index, List<AttributeBean> attributeList,
                           HomeSortChooseAdpter chooseAdpter, List<Map<String, List<String>>> listSecond) {
        super(activity);
        this.activity = activity;
        this.index = index;
        this.attributeList = attributeList;
        this.listSecond = listSecond;
        this.adapter = new ScreenListViewAdapter(activity, attributeList);
    }

    public ScreenPopWindow setSingle(boolean single) {
        this.isSingle = single;
        adapter.setSingle(single);
        return this;
    }

    public ScreenPopWindow build() {
        View content = View.inflate(activity, R.layout.pop_screen_attribute, null);
        ListView listView = content.findViewById(R.id.lv_screen_attribute);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            choose(position);
            notifyListener("");
        });
        content.findViewById(R.id.tv_screen_reset).setOnClickListener(v -> {
            for (int i = 0; i < attributeList.size(); i++) {
                attributeList.get(i).setSelected(false);
                selection().put(i, false);
            }
            adapter.notifyDataSetChanged();
            notifyListener("重置");
        });
        tvConfirm = content.findViewById(R.id.tv_screen_confirm);
        tvConfirm.setOnClickListener(v -> {
            notifyListener("确定");
            dismiss();
        });
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        return this;
    }

    /** Toggles an option; a single-choice group clears its other options. */
    private void choose(int position) {
        HashMap<Integer, Boolean> map = selection();
        boolean chosen = !attributeList.get(position).isSelected();
        for (int i = 0; i < attributeList.size(); i++) {
            if (i == position) {
                attributeList.get(i).setSelected(chosen);
                map.put(i, chosen);
            } else if (isSingle) {
                attributeList.get(i).setSelected(false);
                map.put(i, false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** The selection map of this window's group, made (all unchosen) when the group has none yet. */
    private HashMap<Integer, Boolean> selection() {
        HashMap<Integer, HashMap<Integer, Boolean>> all = HomeSortChooseAdpter.hashMapBoolean;
        HashMap<Integer, Boolean> map = all.get(index);
        if (map == null) {
            map = new HashMap<>();
            int size = attributeList.size();
            if (index >= 0 && listSecond != null && index < listSecond.size()) {
                Map<String, List<String>> group = listSecond.get(index);
                if (!group.isEmpty()) {
                    List<String> values = group.get(group.keySet().toArray()[0]);
                    if (values != null) size = Math.max(size, values.size());
                }
            }
            for (int i = 0; i < size; i++) {
                map.put(i, false);
            }
            all.put(index, map);
        }
        return map;
    }

    private void notifyListener(String confirmText) {
        if (onConfirmClickListener != null) {
            onConfirmClickListener.onConfirmClick(HomeSortChooseAdpter.hashMapBoolean, OK_SEACH_ATTRIBUTE, confirmText, this);
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public void setStrokeWidth(int strokeWidth) {
        adapter.setStrokeWidth(strokeWidth);
    }

    public void setRadius(int radius) {
        adapter.setRadius(radius);
    }

    public void setStrokeColor(int strokeColor) {
        adapter.setStrokeColor(strokeColor);
    }

    /** Passed to the option list: true shows each option's name row. */
    public void hideTitle(boolean hideTitle) {
        adapter.setHideTitle(hideTitle);
    }

    /** Dims the screen behind the window to this alpha while it shows; 0 or 1 leaves it as it is. */
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setConfirmText(String text) {
        if (tvConfirm != null) {
            tvConfirm.setText(text);
        }
    }

    @Override
    public void getNumText(String num) {
        setConfirmText(num);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (getContentView() == null) {
            build();
        }
        super.showAsDropDown(anchor);
        setWindowAlpha(alpha);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float value) {
        if (value <= 0f || value > 1f || activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = value;
        activity.getWindow().setAttributes(lp);
    }
}
