/*
 * Builds and shows bottom-anchored dialogs for a goods detail screen: store service notes, a
 * reminder text, promotions, product parameters, and a three-level province, city and district
 * picker. Each show method inflates a layout, makes its close controls dismiss the dialog, shows
 * it, and then sizes the window to full screen width and a fraction of screen height. The picker
 * keeps its state in fields: flattened province, city and district lists handed to a
 * ChooseAddressAdapter, a remark level from 0 to 2, and initialArray, the index initials that
 * getCityList and getDList overwrite as the user drills down. showAddress must run before
 * onAddressItemClick, because the click path reads the lists that showAddress fills.
 */
package com.fendador.activity.goodsdetail.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.ChooseAddressAdapter;
import com.fendador.activity.adpter.GoodsDetailCuxiaoAdpter;
import com.fendador.activity.adpter.GoodsDetailParamAdpter;
import com.fendador.activity.adpter.GoodsDetailServiceAdpter;
import com.fendador.backbean.AddressBeans;
import com.fendador.entity.CityData;
import com.fendador.entity.NewGoodsDetailInfo;
import com.fendador.entity.ProductPromotion;
import com.fendador.listen.ChooseAddressListen;
import com.fendador.util.DebugLog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class GoodsShowDialog {
    /**
     * Host activity from the constructor; every show method builds its dialog, inflater, resources
     * and display metrics from it.
     */
    Activity activity;
    /**
     * Picker list view, assigned only in showAddress; the level tab handlers scroll it back to the
     * top.
     */
    private RecyclerView cy_View;
    /**
     * Flattened provinces, appended in showAddress; onAddressItemClick indexes it by adapter
     * position when remark is 0.
     */
    private ArrayList<CityData.GroupProvinceBean> PnameList = new ArrayList<>();
    /**
     * Cities of the current province, refilled by getCityList and indexed by position when remark
     * is 1.
     */
    private ArrayList<CityData.GroupProvinceBean.GroupCityBean> CNameList = new ArrayList<>();
    /**
     * Districts of the current city, refilled by getDList and shown at level 2.
     */
    private ArrayList<CityData.GroupProvinceBean.GroupCityBean.GroupDistrictBean> DNameList = new ArrayList<>();
    /**
     * Index initials for the level on screen; the province loop, getCityList and getDList each
     * overwrite it, and the final pick passes it to the listener.
     */
    private List<String> initialArray = new ArrayList<>();
    private String cId;
    private String dId;
    private String Pid;
    /**
     * Picker level: 0 province, 1 city, 2 district; scrollToIndex uses it to choose which list to
     * search.
     */
    private int remark = 0;
    /**
     * Address built when a district is picked; showAddress first sets it to the caller's address.
     */
    private AddressBeans selectaddressBeans = new AddressBeans();

    public GoodsShowDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Service dialog; ishighCavas only selects the confirm button background, and the list rows
     * come from getStoreExplainList.
     */
    public void showService(NewGoodsDetailInfo newGoodsDetailInfo,boolean ishighCavas) {

        Dialog dialog = new Dialog(activity, R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.goods_detail_show_service, null);

        ImageView close = layout.findViewById(R.id.close);
        TextView sure_btn = layout.findViewById(R.id.sure_btn);
        ListView linearLayout = layout.findViewById(R.id.service_listView);
        // The two branches differ only in the drawable; the rest of the dialog is the same.
        if(ishighCavas){
            sure_btn.setBackground(activity.getResources().getDrawable(R.drawable.corner_pre_50));
        }else{
            sure_btn.setBackground(activity.getResources().getDrawable(R.drawable.button_corner_view));
        }

        GoodsDetailServiceAdpter adpter = new GoodsDetailServiceAdpter(activity,newGoodsDetailInfo.getStoreExplainList());
        linearLayout.setAdapter(adpter);
        close.setOnClickListener((v) -> {
            dialog.dismiss();
        });
        sure_btn.setOnClickListener(view -> {
            dialog.dismiss();
        });

//        设置Dialog的宽
        layout.setMinimumWidth(1500);
        Window dialogWindow = dialog.getWindow();
        // With no window the method returns before show, so nothing appears and the listeners set
        // above are never used.
        if (dialogWindow == null) {
            return;
        }
        WindowManager.LayoutParams pa = dialogWindow.getAttributes();
        pa.y = 0;// 新位置Y坐标
        // This height is replaced by setLayout after show, which sets the final window size.
        pa.height = 400; // 高度
        pa.gravity = Gravity.BOTTOM;
        // Pushes the bottom gravity and y offset to the window before the content is set and
        // shown.
        dialog.onWindowAttributesChanged(pa);
        dialog.setCanceledOnTouchOutside(true); // 触摸对话框之外时取消对话框
        dialog.setContentView(layout);
        dialog.show();
        // 获取屏幕宽、高用 这里设置了高度为屏幕的一半
        Window win = dialog.getWindow();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Integer math truncates: a 2341 px tall screen gives 2341 * 5 = 11705, / 10 = 1170 px.
        win.setLayout(dm.widthPixels, dm.heightPixels * 5 / 10);

        // 设置窗口弹出动画
        win.setWindowAnimations(R.style.CustomDialog); /*dialog 进入动画的设置*/


    }

    /**
     * Reminder dialog: the second argument becomes the title and the first becomes the body text;
     * layout and sizing match showService.
     */
    public void showRemind(String xinzengyouhuijuan,String youhuitext,boolean ishighCavas) {


        Dialog  dialog = new Dialog(activity, R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout  layout = (LinearLayout) inflater.inflate(R.layout.goods_detail_show_remind, null);

        TextView remindtext = layout.findViewById(R.id.service_remind);
        TextView tv_Title = layout.findViewById(R.id.tv_Title);
        tv_Title.setText(youhuitext);
        remindtext.setText(xinzengyouhuijuan);
        ImageView close = layout.findViewById(R.id.close);
        TextView sure_btn = layout.findViewById(R.id.sure_btn);
        if(ishighCavas){
            sure_btn.setBackground(activity.getResources().getDrawable(R.drawable.corner_pre_50));
        }else{
            sure_btn.setBackground(activity.getResources().getDrawable(R.drawable.button_corner_view));
        }
        close.setOnClickListener((v) -> {
            dialog.dismiss();
        });
        sure_btn.setOnClickListener(view -> {
            dialog.dismiss();
        });

//        设置Dialog的宽
        layout.setMinimumWidth(1500);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow == null) {
            return;
        }
        WindowManager.LayoutParams pa = dialogWindow.getAttributes();
        pa.y = 0;// 新位置Y坐标
        pa.height = 400; // 高度
        pa.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(pa);
        dialog.setCanceledOnTouchOutside(true); // 触摸对话框之外时取消对话框
        dialog.setContentView(layout);
        dialog.show();
        // 获取屏幕宽、高用 这里设置了高度为屏幕的一半
        Window win = dialog.getWindow();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        win.setLayout(dm.widthPixels, dm.heightPixels * 5 / 10);

        // 设置窗口弹出动画
        win.setWindowAnimations(R.style.CustomDialog); /*dialog 进入动画的设置*/


    }

    /**
     * Opens the address picker; the caller's address, if it has a province name, pre-selects the
     * province and city and lists that city's districts.
     */
    public void showAddress(Activity activity, AddressBeans addressBeans, ArrayList<CityData> cityDatas, ChooseAddressListen addressListen)
    {
        // Seeds the stored selection with the caller's address; a district click replaces it with
        // a fresh object.
        this.selectaddressBeans = addressBeans;
        Dialog  dialog = new Dialog(activity, R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout  layout = (LinearLayout) inflater.inflate(R.layout.show_address, null);

        LinearLayout indexBar = layout.findViewById(R.id.indexBar);
        TextView tv_desc = layout.findViewById(R.id.tv_desc);
        LinearLayout ll_progress = layout.findViewById(R.id.ll_progress);
        LinearLayout ll_disrut = layout.findViewById(R.id.ll_disrut);
        // Kept in the field so code outside this method reaches the same list view.
        cy_View = layout.findViewById(R.id.cy_View);
        LinearLayoutManager mManager2 = new LinearLayoutManager(activity);
        mManager2.setOrientation(LinearLayoutManager.VERTICAL);
        cy_View.setLayoutManager(mManager2);
        // The adapter receives this object's own list instances, the same ones that getCityList
        // and getDList clear and refill.
        ChooseAddressAdapter adapter = new ChooseAddressAdapter(activity,remark,addressBeans,PnameList,CNameList,DNameList);
        cy_View.setAdapter(adapter);

        TextView province = layout.findViewById(R.id.province);
        TextView status3 = layout.findViewById(R.id.status3);
        TextView tv_city = layout.findViewById(R.id.tv_city);
        TextView tv_district = layout.findViewById(R.id.tv_district);
        TextView tv_city_status = layout.findViewById(R.id.tv_city_status);


//        初始化省市区数据
        for (int i = 0; i < cityDatas.size(); i++) {
            // Reassigned on every outer pass, so after the loop it holds the initials of the last
            // CityData entry, or stays unchanged if cityDatas is empty.
            initialArray = cityDatas.get(i).getInitialArray();
            for (int j = 0; j < cityDatas.get(i).getGroupArray().size(); j++) {
                for (int k = 0; k < cityDatas.get(i).getGroupArray().get(j).size(); k++) {
                    // Each province is copied into a new bean carrying name, id, initial, city
                    // groups and city initials, so the nested groups flatten into one list in
                    // source order.
                    CityData.GroupProvinceBean groupProvinceBean = new CityData.GroupProvinceBean();
                    groupProvinceBean.setPname(cityDatas.get(i).getGroupArray().get(j).get(k).getPname());
                    groupProvinceBean.setPID(cityDatas.get(i).getGroupArray().get(j).get(k).getPID());
                    groupProvinceBean.setInitial(cityDatas.get(i).getGroupArray().get(j).get(k).getInitial());
                    groupProvinceBean.setGroupArray(cityDatas.get(i).getGroupArray().get(j).get(k).getGroupArray());
                    groupProvinceBean.setInitialArray(cityDatas.get(i).getGroupArray().get(j).get(k).getInitialArray());
                    PnameList.add(groupProvinceBean);
                }
            }
        }

        if(addressBeans!=null){
            Log.e("省市区0000", new Gson().toJson(addressBeans));
            // Only a non-empty province name counts as a preset; otherwise the progress row stays
            // hidden and the picker opens on provinces.
            if(!TextUtils.isEmpty(addressBeans.getPname())){
                ll_progress.setVisibility(View.VISIBLE);
                province.setText(addressBeans.getPname());
                tv_city.setText(addressBeans.getCname());
                tv_district.setText(addressBeans.getDname());
                // The province is matched by name, not id. For a match, getCityList fills
                // CNameList and, when a city name matches too, DNameList, so the adapter opens on
                // districts. The remark field stays 0 here even though the adapter is given level
                // 2.
                for (int i = 0; i < PnameList.size(); i++) {
                    if (PnameList.get(i).getPname().equals(addressBeans.getPname())) {
                        getCityList(addressBeans,PnameList.get(i));
                        adapter.setDisData(DNameList,2);
                    }
                }
                tv_desc.setText("选择区/县");
            }else{
                ll_progress.setVisibility(View.GONE);
            }

        }





//        省字段
        province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back to the province tab resets the level, shows the full PnameList and
                // rebuilds the initials from cityDatas, as the startup loop does.
                remark = 0;
                cy_View.scrollToPosition(0);
                province.setTextColor(activity.getResources().getColor(R.color.app_decorate));
                tv_city.setTextColor(activity.getResources().getColor(R.color.dahei));
                tv_district.setTextColor(activity.getResources().getColor(R.color.dahei));
                adapter.setProvinceData(PnameList,remark);

                for (int i = 0; i < cityDatas.size(); i++) {
                    initialArray = cityDatas.get(i).getInitialArray();
                }
                setupIndexBar(activity,initialArray,indexBar);
                Log.e("城市的编号",new Gson().toJson(initialArray));
                tv_desc.setText("选择省份/地区");

            }
        });
//        市字段
        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows whatever CNameList holds right now, i.e. the cities of the province loaded
                // last.
                remark = 1;
                cy_View.scrollToPosition(0);
                    tv_city.setTextColor(activity.getResources().getColor(R.color.app_decorate));
                    tv_district.setTextColor(activity.getResources().getColor(R.color.dahei));
                    province.setTextColor(activity.getResources().getColor(R.color.dahei));
                    adapter.setCityData(CNameList,remark);

                    for (int i = 0; i < PnameList.size(); i++) {
                        // Matches against the address passed into showAddress, not one built by
                        // later item clicks, so the initials follow the preset province.
                        if (PnameList.get(i).getPname().equals(addressBeans.getPname())) {
                            initialArray = PnameList.get(i).getInitialArray();
                        }
                    }
                    tv_desc.setText("选择城市");

                    setupIndexBar(activity,initialArray,indexBar);
            }
        });
//        区字段
        tv_district.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // District tab: the initials come from the city named in the original address, and
                // the adapter shows the current DNameList.
                remark = 2;
                cy_View.scrollToPosition(0);
                tv_district.setTextColor(activity.getResources().getColor(R.color.app_decorate));
                province.setTextColor(activity.getResources().getColor(R.color.dahei));
                tv_city.setTextColor(activity.getResources().getColor(R.color.dahei));
                for (int i = 0; i < CNameList.size(); i++) {
                    if (CNameList.get(i).getCname().equals(addressBeans.getCname())) {
                        initialArray = CNameList.get(i).getInitialArray();
                    }
                }
                setupIndexBar(activity,initialArray,indexBar);
                adapter.setDisData(DNameList,remark);
                tv_desc.setText("选择区/县");
            }
        });
        // Builds the index bar once with the initials left by the loop and the preset lookup
        // above.
        setupIndexBar(activity,initialArray,indexBar);


        ImageView close = layout.findViewById(R.id.close);
        // The click handler's remark parameter hides the field, so the field is updated explicitly with
        // this.remark in each branch.
        adapter.setOnItemClickListener(new AddressItemClickListener(this, ll_progress, tv_city, tv_city_status, tv_district, ll_disrut, province, activity, adapter, status3, addressListen, dialog, indexBar));
        adapter.notifyDataSetChanged();
        close.setOnClickListener((v) -> {
            dialog.dismiss();
        });

//        设置Dialog的宽
        layout.setMinimumWidth(1500);
        // Same early return as the other dialogs; the picker window is later sized to 7/10 of
        // screen height, e.g. 1920 px gives 1344 px.
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow == null) {
            return;
        }
        WindowManager.LayoutParams pa = dialogWindow.getAttributes();
        pa.y = 0;// 新位置Y坐标
        pa.height = 1000; // 高度
        pa.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(pa);
        dialog.setCanceledOnTouchOutside(true); // 触摸对话框之外时取消对话框
        dialog.setContentView(layout);
        dialog.show();
        // 获取屏幕宽、高用 这里设置了高度为屏幕的7/10
        Window win = dialog.getWindow();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        win.setLayout(dm.widthPixels, dm.heightPixels * 7 / 10);

        // 设置窗口弹出动画
        win.setWindowAnimations(R.style.CustomDialog); /*dialog 进入动画的设置*/


    }


    /** An address-list click (AddressItemClickListener forwards it here). */
    void onAddressItemClick(LinearLayout ll_progress, TextView tv_city, TextView tv_city_status, TextView tv_district, LinearLayout ll_disrut, TextView province, Activity activity, ChooseAddressAdapter adapter, TextView status3, ChooseAddressListen addressListen, Dialog dialog, LinearLayout indexBar, int position, AddressBeans addressBeans1, int remark) {
            // Handles a row click at level remark: 0 loads that province's cities, 1 loads that
            // city's districts, 2 completes the selection and closes the dialog.
            ll_progress.setVisibility(View.VISIBLE);
            if(remark==0){
                // Picking a province clears the old city text and hides the district tab and row,
                // so a new city must be chosen before districts appear.
                tv_city.setText("");
                this.remark = 0;
                tv_city_status.setBackgroundResource(R.drawable.shape_no_address);
                tv_district.setVisibility(View.GONE);
                ll_disrut.setVisibility(View.GONE);
                province.setText(addressBeans1.getPname());
                province.setTextColor(activity.getResources().getColor(R.color.app_decorate));
                tv_city.setTextColor(activity.getResources().getColor(R.color.dahei));
                // position indexes PnameList, so adapter rows must follow PnameList order.
                // getCityList also loads districts when a city matches the clicked bean's city
                // name.
                getCityList(addressBeans1,PnameList.get(position));
                // The adapter moves to level 1 while the field stays 0 until the next click
                // reports remark 1.
                adapter.setCityData(CNameList,1);
            }else if(remark==1){
                this.remark = 1;
                tv_district.setText("");
                tv_city.setText(addressBeans1.getCname());
                tv_city.setTextColor(activity.getResources().getColor(R.color.app_decorate));
                province.setTextColor(activity.getResources().getColor(R.color.dahei));
                tv_city_status.setBackgroundResource(R.drawable.shape_address);
                tv_district.setVisibility(View.VISIBLE);
                ll_disrut.setVisibility(View.VISIBLE);
                // position indexes CNameList here; getDList clears DNameList and sets initialArray
                // to this city's initials.
                getDList(CNameList.get(position));
                status3.setBackgroundResource(R.drawable.shape_no_address);
                adapter.setDisData(DNameList,2);
            }else if(remark==2){
                this.remark = 2;
                tv_city.setTextColor(activity.getResources().getColor(R.color.dahei));
                province.setTextColor(activity.getResources().getColor(R.color.app_decorate));
                tv_district.setText(addressBeans1.getDname());
                dId = addressBeans1.getdId();
                // A new object is built, so earlier references to selectaddressBeans are not
                // changed. The names are read from the three TextViews and the ids from the
                // clicked bean.
                selectaddressBeans = new AddressBeans();
                selectaddressBeans.setPname(province.getText().toString());
                selectaddressBeans.setCname(tv_city.getText().toString());
                selectaddressBeans.setDname(tv_district.getText().toString());
                selectaddressBeans.setpId(addressBeans1.getpId());
                selectaddressBeans.setcId(addressBeans1.getcId());
                selectaddressBeans.setdId(addressBeans1.getdId());
                Log.e("省市区11111", new Gson().toJson(selectaddressBeans));
                // The listener receives the selection and the initials of the last list loaded,
                // normally the district initials from getDList.
                addressListen.getAddress(selectaddressBeans,initialArray);
                status3.setBackgroundResource(R.drawable.shape_address);
                dialog.dismiss();
            }


            // Runs for every level, including after the dialog has been dismissed at level 2.
            setupIndexBar(activity,initialArray,indexBar);
    }

    private void setupIndexBar(Activity activity, List<String> dataArray, LinearLayout indexBar) {

    }
    /**
     * Clears and refills the city list from the province's nested groups and sets initialArray to
     * the province's initials. Each city whose name equals the address's city name calls getDList,
     * which overwrites initialArray with that city's initials. If none matches, the province's
     * initials remain and DNameList keeps its old contents.
     */
    private void getCityList(AddressBeans addressBeans,CityData.GroupProvinceBean item) {
        // 更新城市列表数据
        CNameList.clear();
        initialArray = item.getInitialArray();
        for (int i = 0; i < item.getGroupArray().size(); i++) {
            for (int j = 0; j < item.getGroupArray().get(i).size(); j++) {
                CityData.GroupProvinceBean.GroupCityBean groupCityBean = item.getGroupArray().get(i).get(j);
                CNameList.add(groupCityBean);
                if (groupCityBean.getCname().equals(addressBeans.getCname())) {
                    getDList(groupCityBean);
                }
            }
        }

    }
    private void getDList(CityData.GroupProvinceBean.GroupCityBean item) {
        //由城市找到相关的区级数据
        DNameList.clear();
        initialArray = item.getInitialArray();
        for (int i = 0; i < item.getGroupArray().size(); i++) {
            for (int j = 0; j < item.getGroupArray().get(i).size(); j++) {
                CityData.GroupProvinceBean.GroupCityBean.GroupDistrictBean shiBean = item.getGroupArray().get(i).get(j);
                DNameList.add(shiBean);
            }
        }
    }

    /**
     * Scrolls the picker to an entry whose initial equals index, searching the list chosen by
     * remark. Levels 1 and 2 stop at the first match. An empty or null list, or a remark outside
     * 0–2, leaves the scroll position unchanged.
     */
    private void scrollToIndex(String index) {

        if(remark==0) {
            if(PnameList!=null&&PnameList.size()!=0){
                for (int i = 0; i < PnameList.size(); i++) {
                    for (int j = 0; j < PnameList.get(i).getGroupArray().size(); j++) {
                        if (PnameList.get(i).getGroupArray().get(j).get(j).getInitial().equals(index)) {
                            // This break leaves only the inner loop, so the outer loop keeps
                            // scanning later provinces and may scroll again.
                            cy_View.scrollToPosition(i);
                            break;
                        }
                    }

                }
            }

        }
        if(remark==1){
            if (CNameList!=null&&CNameList.size()!=0){
                for (int i = 0; i < CNameList.size(); i++) {
                    if (CNameList.get(i).getInitial().equals(index)) {
                        cy_View.scrollToPosition(i);
                        break;
                    }
                }
            }
        }
        if(remark==2) {
            if(DNameList!=null&&DNameList.size()!=0){
                for (int i = 0; i < DNameList.size(); i++) {
                    if (DNameList.get(i).getInitial().equals(index)) {
                    cy_View.scrollToPosition(i);
                    break;
                }
            }
            }
        }

    }



    /**
     * Promotion dialog: rows come from getPromotionList, the base price is written to the debug
     * log, and the confirm button keeps its layout background because this method takes no style
     * flag.
     */
    public void showCuxiao(ProductPromotion productPromotion) {


        Dialog  dialog = new Dialog(activity, R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout  layout = (LinearLayout) inflater.inflate(R.layout.goods_detail_show_cuxiao, null);

        ImageView close = layout.findViewById(R.id.close);
        TextView sure_btn = layout.findViewById(R.id.sure_btn);
        ListView linearLayout = layout.findViewById(R.id.cuxiao_listView);
        DebugLog.e(productPromotion.getBasicPrice()+"价格----");
        GoodsDetailCuxiaoAdpter adpter = new GoodsDetailCuxiaoAdpter(activity,productPromotion.getPromotionList());
        linearLayout.setAdapter(adpter);
        close.setOnClickListener((v) -> {
            dialog.dismiss();
        });
        sure_btn.setOnClickListener(view -> {
            dialog.dismiss();
        });

//        设置Dialog的宽
        layout.setMinimumWidth(1500);
        Window dialogWindow = dialog.getWindow();
        // Same early return as the other dialogs: without a window the promotion dialog is not
        // shown.
        if (dialogWindow == null) {
            return;
        }
        WindowManager.LayoutParams pa = dialogWindow.getAttributes();
        pa.y = 0;// 新位置Y坐标
        pa.height = 400; // 高度
        pa.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(pa);
        dialog.setCanceledOnTouchOutside(true); // 触摸对话框之外时取消对话框
        dialog.setContentView(layout);
        dialog.show();
        // 获取屏幕宽、高用 这里设置了高度为屏幕的一半
        Window win = dialog.getWindow();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Half of the screen height, truncated the same way as in showService.
        win.setLayout(dm.widthPixels, dm.heightPixels * 5 / 10);

        // 设置窗口弹出动画
        win.setWindowAnimations(R.style.CustomDialog); /*dialog 进入动画的设置*/


    }

    /**
     * Parameter dialog: its root is a RelativeLayout rather than a LinearLayout, the title text is
     * set in code, and the rows come from getSkuCanshuList.
     */
    public void showParam(NewGoodsDetailInfo newGoodsDetailInfo, boolean ishighCavas) {

        Dialog  dialog = new Dialog(activity, R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        RelativeLayout layout = (RelativeLayout)  inflater.inflate(R.layout.goods_detail_show_param, null);
        TextView tv_Title = layout.findViewById(R.id.tv_title);
        tv_Title.setText("产品参数");
        ImageView close = layout.findViewById(R.id.close);
        TextView sure_btn = layout.findViewById(R.id.sure_btn);
        ListView linearLayout = layout.findViewById(R.id.canshu_listView);
        // Same button style choice as showService and showRemind.
        if(ishighCavas){
            sure_btn.setBackground(activity.getResources().getDrawable(R.drawable.corner_pre_50));
        }else{
            sure_btn.setBackground(activity.getResources().getDrawable(R.drawable.button_corner_view));
        }
        GoodsDetailParamAdpter adpter = new GoodsDetailParamAdpter(activity,newGoodsDetailInfo.getSkuCanshuList());
        linearLayout.setAdapter(adpter);
        close.setOnClickListener((v) -> {
            dialog.dismiss();
        });
        sure_btn.setOnClickListener(view -> {
            dialog.dismiss();
        });

//        设置Dialog的宽
        layout.setMinimumWidth(1500);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow == null) {
            return;
        }
        WindowManager.LayoutParams pa = dialogWindow.getAttributes();
        pa.y = 0;// 新位置Y坐标
        pa.height = 400; // 高度
        pa.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(pa);
        dialog.setCanceledOnTouchOutside(true); // 触摸对话框之外时取消对话框
        dialog.setContentView(layout);
        dialog.show();
        // 获取屏幕宽、高用 这里设置了高度为屏幕的一半
        Window win = dialog.getWindow();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Final size: full width and half of the screen height, replacing the 400 px set above.
        win.setLayout(dm.widthPixels, dm.heightPixels * 5 / 10);

        // 设置窗口弹出动画
        win.setWindowAnimations(R.style.CustomDialog); /*dialog 进入动画的设置*/
    }
}
