/*
 * Shows the user a choice of cities taken from the city list cached in MyPreference, and reports
 * the pick through onCityChoseDataListener. Both showCityListDialog and sexCityPicker parse that
 * cached JSON with Gson into SortData and use its category list of SortName entries. The first
 * shows the entries as a three-column grid in a bottom-anchored dialog. The second shows them as a
 * single wheel picker. A pick in either passes the chosen entry's sysno (as text and as an int)
 * and its full name to the listener, so setOnCityChoseDataListener must be called before the user
 * can choose.
 */
package com.fendador.util.activityutils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.fendador.activity.R;
import com.fendador.activity.adpter.CityDialogAdpter;
import com.fendador.cache.MyPreference;
import com.fendador.entity.SortData;
import com.fendador.entity.SortName;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.InterNetUtil;
import com.fendador.view.CallbkRecyclerView;
import com.fendador.view.FullyGridLayoutManager;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SortwebUtils extends InterNetUtil {
    /**
     * Serves as the source for preferences, layout inflation and resources, and as the owner of
     * the dialog and the picker.
     */
    private Activity activity;

    public SortwebUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Set only through setOnCityChoseDataListener, and read directly by both selection callbacks.
     */
    private onCityChoseDataListener onCityChoseDataListener;

    public void showCityListDialog() {

        Gson gson = new Gson();
        // Both UIs index into this parsed list by position, so the adapter and picker positions
        // map straight back to SortName entries.
        SortData jsonList = gson.fromJson(MyPreference.getInstance(activity).getCityList(), SortData.class);
        List<SortName> sortNameList = jsonList.getCategory();


        Dialog dlg = new Dialog(activity, R.style.MMTheme_DataSheet);
        LinearLayout mLayout = (LinearLayout) ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.city_dialog_layout, null);
        CallbkRecyclerView sort_call_recler = mLayout.findViewById(R.id.recler_sort_dialog);

        TextView tvAddress = mLayout.findViewById(R.id.address);
        // String.replace removes every occurrence of the character 市, so the header shows the
        // cached city name without it.
        tvAddress.setText(MyPreference.getInstance(activity).getCityName().replace("市", ""));
        //设置RecyclerView样式
        sort_call_recler.setItemAnimator(new DefaultItemAnimator());
        sort_call_recler.setLayoutManager(new FullyGridLayoutManager(activity, 3));
        CityDialogAdpter cityDialogAdpter = new CityDialogAdpter(sortNameList, activity);
        sort_call_recler.setAdapter(cityDialogAdpter);
        cityDialogAdpter.notifyDataSetChanged();
        // The callback argument is the tapped adapter position. The dialog is dismissed before the
        // listener runs, and "" + sysno turns the code into the text form of the first argument.
        cityDialogAdpter.setOnclickLister((data) -> {
            dlg.dismiss();
            onCityChoseDataListener.onCityChoseData("" + sortNameList.get(data).getSysno(), sortNameList.get(data).getName(), sortNameList.get(data).getSysno());
        });
        int displayHeight = ScreenUtils.getScreenWidth(activity);
        int displayWidth = ScreenUtils.getScreenWidth(activity);
        // A minimum width equal to the screen width makes the inflated layout span the display
        // inside the dialog window.
        mLayout.setMinimumWidth(displayWidth);
        mLayout.setMinimumHeight(displayHeight);

        Window dlgWindow = dlg.getWindow();
        WindowManager.LayoutParams lp = dlgWindow.getAttributes();
        // A y offset of 0 with BOTTOM gravity places the dialog flush against the bottom edge.
        // onWindowAttributesChanged then applies these attributes to the window.
        lp.y = 0;
        lp.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(lp);
        dlg.setCanceledOnTouchOutside(true);
        dlg.setContentView(mLayout);
        dlg.show();
        // The enter and exit animation style is set on the window after show().
        dlg.getWindow().setWindowAnimations(R.style.CustomDialog);
    }

    public void sexCityPicker() {
        Gson gson = new Gson();
        SortData jsonList = gson.fromJson(MyPreference.getInstance(activity).getCityList(), SortData.class);
        List<SortName> sortNameList = jsonList.getCategory();
        List<String> data = new ArrayList<>();
        // Builds display strings parallel to sortNameList, so picker index i names entry i. Only
        // the displayed text has 市 stripped; the listener still receives the full name.
        for (int pi = 0; pi < sortNameList.size(); pi++) {
            data.add(sortNameList.get(pi).getName().replace("市", ""));
        }
        // options1 is the index in the single wheel. options2 and options3 are not read because
        // only one level is set.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(activity, (options1, options2, options3, v) -> {
            onCityChoseDataListener.onCityChoseData("" + sortNameList.get(options1).getSysno(), sortNameList.get(options1).getName(), sortNameList.get(options1).getSysno());
        })
                .setSubmitColor(activity.getResources().getColor(R.color.app_decorate))//确定按钮文字颜色
                .setCancelColor(activity.getResources().getColor(R.color.color_ff666666))//取消按钮文字颜色
                .setDividerColor(activity.getResources().getColor(R.color.color_E2E4EA))//设置分割线的颜色
                .setTextColorCenter(activity.getResources().getColor(R.color.dahei))//设置选中项文字颜色
                .setTextColorOut(activity.getResources().getColor(R.color.color_D6D6D6))//设置没有被选中项的文字的颜色
                .setTitleSize(16)//标题文字大小
                .build();
        pvOptions.setPicker(data);//一级选择器
        pvOptions.show();
    }

    public interface onCityChoseDataListener {
        /**
         * address receives the sysno as text, areaNameThis the unstripped name, and cityCode the
         * same sysno as an int.
         */
        void onCityChoseData(String address, String areaNameThis, int cityCode);
    }


    public void setOnCityChoseDataListener(onCityChoseDataListener onCityChoseDataListener) {
        this.onCityChoseDataListener = onCityChoseDataListener;
    }


}
