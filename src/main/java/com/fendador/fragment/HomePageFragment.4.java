package com.fendador.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.Modal2Adapter;
import com.fendador.entity.HomePageInfo;
import com.fendador.entity.LayoutBean;
import com.fendador.util.DebugLog;
import com.fendador.util.ImageCacheUtil;
import com.fendador.view.CallbkRecyclerView;
import com.fendador.view.FullyGridLayoutManager;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Builds the home page modules from JSON arrays of LayoutBean. Each initModal_N inflates layout_N,
 * binds the entries by position, and appends the result to the given container.
 */
public class HomePageFragment extends AYSFragment implements OnClickListener{
    View view;
    private Context mContext;
    private int screenWidth;
    private LayoutInflater inflater;
    private List<HomePageInfo> list;

    /**
     * Shows every entry in a one-row grid through Modal2Adapter. A tap on an item goes to
     * clickEvent with that item's content and link type.
     */
    public void initModal_2(String jsonString, LinearLayout linearLayout) {

        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            Gson gson = new Gson();
            // This local list shadows the field of the same name, and the click handlers below
            // read the local one.
            List<LayoutBean> list = new ArrayList<LayoutBean>();
            for (int i = 0; i<jsonArray.length();i++) {
                // Each array element is turned back into a JSON string and parsed on its own into
                // a LayoutBean.
                list.add(gson.fromJson(jsonArray.get(i).toString(),LayoutBean.class));
            }
            // The layout is inflated with a null root, so layout_* attributes on its root element
            // are ignored. addView then gives it default parameters.
            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.layout_2, null);
            CallbkRecyclerView  mBundleRecycleView = (CallbkRecyclerView)view.findViewById(R.id.wellchosen_recler_sort);
            FullyGridLayoutManager fgdlm = null;
            // The span count equals the number of entries, so every entry sits in a single row,
            // one column each.
            fgdlm = new FullyGridLayoutManager(mContext, list.size());
            mBundleRecycleView.setLayoutManager(fgdlm);
            Modal2Adapter mGoodsAdapter = new Modal2Adapter(mContext, list);
            mGoodsAdapter.setOnClickClildItemListener(new Modal2Adapter.onClickChildItemListener() {
                public void onClickChildItem(int position){
                    DebugLog.e("点击了"+position+"个");
                    Map<String,Object> map = new HashMap<String,Object>();
                    // The adapter position is 0-based, so the label number is position + 1.
                    map.put("btn_name", "小编推荐"+(position+1));
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    if(list.get(position).getLinkType()!=null&&!list.get(position).getLinkType().equals("")){
                        // The click only navigates when linkType is non-empty. linkType must then
                        // be a decimal integer string, because Integer.parseInt runs at click
                        // time, outside this method's try block.
                        clickEvent(list.get(position).getContent(),Integer.parseInt(list.get(position).getLinkType()));}
                }
            });
            mBundleRecycleView.setAdapter(mGoodsAdapter);
            linearLayout.addView(view);
        } catch (Exception e) {
            // Any failure is logged and the module is skipped: bad JSON, a missing view id, a
            // failed cast, or too few entries. addView is the last step, so nothing half-built is
            // added to linearLayout.
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Shows one full-width banner from the first entry, with its height scaled to the screen
     * width.
     */
    public void initModal_3(String jsonString, LinearLayout linearLayout) {
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            Gson gson = new Gson();
            List<LayoutBean> list = new ArrayList<LayoutBean>();
            for (int i = 0; i<jsonArray.length();i++) {
                list.add(gson.fromJson(jsonArray.get(i).toString(),LayoutBean.class));
            }
            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.layout_3, null);
            // This id comes from the com.cjj library's R class, not the app's own R, so layout_3
            // must declare a view with that id.
            ImageView imageView = (ImageView)view.findViewById(com.cjj.R.id.image);
            // The cast requires the image's parent in layout_3 to be a LinearLayout, or a
            // ClassCastException sends control to the catch.
            LinearLayout.LayoutParams params= (LinearLayout.LayoutParams)imageView.getLayoutParams();
            // Integer arithmetic runs before Double.valueOf, so the height is already truncated
            // and the Double wrapper changes nothing. The banner keeps a 750:260 width-to-height
            // ratio. For example, screenWidth 1080 gives 280800 / 750 = 374 (374.4 truncated).
            params.height = (Double.valueOf(screenWidth * 260 / 750)).intValue();
            imageView.setLayoutParams(params);
            // Only the first entry is used, and any extra entries are ignored. An empty array
            // makes get(0) throw, so the banner is not added.
            ImageCacheUtil.loadImageLocal(getActivity(),imageView,list.get(0).getImg());

            imageView.setOnClickListener(new OnClickListener(){

                @Override
                public void onClick(View v) {

                    Map<String,Object> map = new HashMap<String,Object>();
                    map.put("btn_name", "小编推荐横幅");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    if(list.get(0).getLinkType()!=null&&!list.get(0).getLinkType().equals("")){
                        // This runs when the banner is tapped, after initModal_3 has returned, so
                        // a non-numeric linkType is not caught by the surrounding catch.
                        clickEvent(list.get(0).getContent(),Integer.parseInt(list.get(0).getLinkType()));}
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            linearLayout.addView(view);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Shows three product cells from entries 0, 1 and 2, each with an image, a title, a price and
     * an optional tag.
     */
    public void initModal_4(String jsonString, LinearLayout linearLayout) {
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            Gson gson = new Gson();
            List<LayoutBean> list = new ArrayList<LayoutBean>();
            for (int i = 0; i<jsonArray.length();i++) {
                list.add(gson.fromJson(jsonArray.get(i).toString(),LayoutBean.class));
            }
            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.layout_4, null);
            ImageView imageView1 = (ImageView)view.findViewById(R.id.image1);
            ImageView imageView2 = (ImageView)view.findViewById(R.id.image2);
            ImageView imageView3 = (ImageView)view.findViewById(R.id.image3);
            TextView leftTv1 = (TextView)view.findViewById(R.id.left_tv1);
            TextView leftTv2 = (TextView)view.findViewById(R.id.left_tv2);
            TextView leftTv3 = (TextView)view.findViewById(R.id.left_tv3);
            TextView centerTv1 = (TextView)view.findViewById(R.id.center_tv1);
            TextView centerTv2 = (TextView)view.findViewById(R.id.center_tv2);
            TextView centerTv3 = (TextView)view.findViewById(R.id.center_tv3);
            TextView rightTv1 = (TextView)view.findViewById(R.id.right_tv1);
            TextView rightTv2 = (TextView)view.findViewById(R.id.right_tv2);
            TextView rightTv3 = (TextView)view.findViewById(R.id.right_tv3);
            LinearLayout.LayoutParams imageParams= (LinearLayout.LayoutParams)imageView1.getLayoutParams();
            // The width left after taking off 30dp and 2px is split into three columns, and each
            // column's height keeps a 230:176 ratio. Every step truncates. For example,
            // screenWidth 1080 with dip2px returning 90 gives (1080-90-2)/3 = 329, then
            // 329*176/230 = 251.
            imageParams.height = (((screenWidth-dip2px(getActivity(),30)-2)/3) * 176)/230;
            // One LayoutParams object is shared by all three images, so a later change to its
            // height or margins applies to every one of them.
            imageView1.setLayoutParams(imageParams);
            imageView2.setLayoutParams(imageParams);
            imageView3.setLayoutParams(imageParams);
            // The layout needs at least three entries. With fewer, get() throws before addView and
            // the whole module is dropped.
            ImageCacheUtil.loadImageLocal(getActivity(),imageView1,list.get(0).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(),imageView2,list.get(1).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(),imageView3,list.get(2).getImg());
            leftTv1.setText(list.get(0).getTitle());
            // The price string goes through string2Double before display, after a yen sign and a
            // space.
            leftTv2.setText("¥ "+string2Double(list.get(0).getPrice()));
            // The tag view is hidden when the tag is null or empty. Otherwise the tag is padded
            // with one space on each side. The view is freshly inflated, so it never has to be
            // made visible again.
            if(list.get(0).getTag()==null||list.get(0).getTag().equals("")){
                leftTv3.setVisibility(View.GONE);
            }else{
                leftTv3.setText(" "+list.get(0).getTag()+" ");
            }
            centerTv1.setText(list.get(1).getTitle());
            centerTv2.setText("¥ "+string2Double(list.get(1).getPrice()));
            if(list.get(1).getTag()==null || list.get(1).getTag().equals("")){
                centerTv3.setVisibility(View.GONE);
            }else{
                centerTv3.setText(" "+list.get(1).getTag()+" ");
            }
            rightTv1.setText(list.get(2).getTitle());
            rightTv2.setText("¥ "+string2Double(list.get(2).getPrice()));
            if(list.get(2).getTag()==null || list.get(2).getTag().equals("")){
                rightTv3.setVisibility(View.GONE);
            }else{
                rightTv3.setText(" "+list.get(2).getTag()+" ");
            }
            imageView1.setOnClickListener(new OnClickListener(){
                public void onClick(View v) {
                    Map<String,Object> map = new HashMap<String,Object>();
                    map.put("btn_name", "人气推荐1");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    if(list.get(0).getLinkType()!=null&&!list.get(0).getLinkType().equals("")){
                        clickEvent(list.get(0).getContent(),Integer.parseInt(list.get(0).getLinkType()));}
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            imageView2.setOnClickListener(new OnClickListener(){
                public void onClick(View v) {
                    Map<String,Object> map = new HashMap<String,Object>();
                    map.put("btn_name", "人气推荐2");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    if(list.get(1).getLinkType()!=null&&!list.get(1).getLinkType().equals("")){
                        clickEvent(list.get(1).getContent(),Integer.parseInt(list.get(1).getLinkType()));}
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            imageView3.setOnClickListener(new OnClickListener(){
                public void onClick(View v) {
                    Map<String,Object> map = new HashMap<String,Object>();
                    map.put("btn_name", "人气推荐3");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    if(list.get(2).getLinkType()!=null&&!list.get(2).getLinkType().equals("")){
                        clickEvent(list.get(2).getContent(),Integer.parseInt(list.get(2).getLinkType()));}
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            linearLayout.addView(view);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Shows four images of equal height from entries 0 to 3. Each image links through its own
     * entry.
     */
    public void initModal_5(String jsonString, LinearLayout linearLayout) {
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            Gson gson = new Gson();
            List<LayoutBean> list = new ArrayList<LayoutBean>();
            for (int i = 0; i<jsonArray.length();i++) {
                list.add(gson.fromJson(jsonArray.get(i).toString(),LayoutBean.class));
            }
            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.layout_5, null);
            ImageView imageView1 = (ImageView)view.findViewById(R.id.image1);
            ImageView imageView2 = (ImageView)view.findViewById(R.id.image2);
            ImageView imageView3 = (ImageView)view.findViewById(R.id.image3);
            ImageView imageView4 = (ImageView)view.findViewById(R.id.image4);
            LinearLayout.LayoutParams imageParams= (LinearLayout.LayoutParams)imageView1.getLayoutParams();
            // Same scheme for two columns: take off 30dp and 1px, halve, then keep a 345:255
            // ratio. For example, screenWidth 1080 with dip2px returning 90 gives (1080-90-1)/2 =
            // 494, then 494*255/345 = 365.
            imageParams.height = (((screenWidth-dip2px(getActivity(),30)-1)/2) * 255)/345;
            // The four images share this one LayoutParams instance, so they always get the same
            // height.
            imageView1.setLayoutParams(imageParams);
            imageView2.setLayoutParams(imageParams);
            imageView3.setLayoutParams(imageParams);
            imageView4.setLayoutParams(imageParams);
            // The layout needs at least four entries, mapped in order to image1 through image4.
            ImageCacheUtil.loadImageLocal(getActivity(),imageView1,list.get(0).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(),imageView2,list.get(1).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(),imageView3,list.get(2).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(),imageView4,list.get(3).getImg());
            imageView1.setOnClickListener(new OnClickListener(){

                @Override
                public void onClick(View v) {
                    Map<String,Object> map = new HashMap<String,Object>();
                    map.put("btn_name", "会员福利1");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    if(list.get(0).getLinkType()!=null&&!list.get(0).getLinkType().equals("")){
                        clickEvent(list.get(0).getContent(),Integer.parseInt(list.get(0).getLinkType()));}
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            imageView2.setOnClickListener(new OnClickListener(){

                @Override
                public void onClick(View v) {
                    Map<String,Object> map = new HashMap<String,Object>();
                    map.put("btn_name", "会员福利2");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    if(list.get(1).getLinkType()!=null&&!list.get(1).getLinkType().equals("")){
                        clickEvent(list.get(1).getContent(),Integer.parseInt(list.get(1).getLinkType()));}
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            imageView3.setOnClickListener(new OnClickListener(){

                @Override
                public void onClick(View v) {
                    Map<String,Object> map = new HashMap<String,Object>();
                    map.put("btn_name", "会员福利3");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    if(list.get(2).getLinkType()!=null&&!list.get(2).getLinkType().equals("")){
                        clickEvent(list.get(2).getContent(),Integer.parseInt(list.get(2).getLinkType()));}
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            imageView4.setOnClickListener(new OnClickListener(){

                @Override
                public void onClick(View v) {
                    Map<String,Object> map = new HashMap<String,Object>();
                    map.put("btn_name", "会员福利4");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    if(list.get(3).getLinkType()!=null&&!list.get(3).getLinkType().equals("")){
                        clickEvent(list.get(3).getContent(),Integer.parseInt(list.get(3).getLinkType()));}
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            linearLayout.addView(view);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Shows one top banner and three titled cells below it, built from entries 0 to 3. layout_6
     * has a RelativeLayout as its root.
     */
    public void initModal_6(String jsonString, LinearLayout linearLayout) {
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            Gson gson = new Gson();
            List<LayoutBean> list = new ArrayList<LayoutBean>();
            for (int i = 0; i<jsonArray.length();i++) {
                list.add(gson.fromJson(jsonArray.get(i).toString(),LayoutBean.class));
            }
            RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.layout_6, null);
            ImageView imageViewTop = (ImageView)view.findViewById(R.id.image_top);
            ImageView imageViewLeft = (ImageView)view.findViewById(R.id.image_left);
            ImageView imageViewCenter = (ImageView)view.findViewById(R.id.image_center);
            ImageView imageViewRight = (ImageView)view.findViewById(R.id.image_right);
            TextView textLeftTop = (TextView)view.findViewById(R.id.text_left_top);
            TextView textLeftBottom = (TextView)view.findViewById(R.id.text_left_bottom);
            TextView textCenterTop = (TextView)view.findViewById(R.id.text_center_top);
            TextView textCenterBottom = (TextView)view.findViewById(R.id.text_center_bottom);
            TextView textRightTop = (TextView)view.findViewById(R.id.text_right_top);
            TextView textRightBottom = (TextView)view.findViewById(R.id.text_right_bottom);
            // Entry 0 is the top banner and has no text. Entries 1 to 3 fill the left, centre and
            // right cells, each with a title and a tag.
            ImageCacheUtil.loadImageLocal(getActivity(),imageViewTop,list.get(0).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(),imageViewLeft,list.get(1).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(),imageViewCenter,list.get(2).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(),imageViewRight,list.get(3).getImg());
            textLeftTop.setText(list.get(1).getTitle());
            // Unlike the tag views in initModal_4, these tag views are never hidden. A null or
            // empty tag just leaves the text blank.
            textLeftBottom.setText(list.get(1).getTag());
            textCenterTop.setText(list.get(2).getTitle());
            textCenterBottom.setText(list.get(2).getTag());
            textRightTop.setText(list.get(3).getTitle());
            textRightBottom.setText(list.get(3).getTag());
            imageViewTop.setOnClickListener(new OnClickListener(){

                @Override
                public void onClick(View v) {
                    Map<String,Object> map = new HashMap<String,Object>();
                    map.put("btn_name", "精选横幅");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    if(list.get(0).getLinkType()!=null&&!list.get(0).getLinkType().equals("")){
                        clickEvent(list.get(0).getContent(),Integer.parseInt(list.get(0).getLinkType()));}
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            imageViewLeft.setOnClickListener(new OnClickListener(){

                @Override
                public void onClick(View v) {
                    Map<String,Object> map = new HashMap<String,Object>();
                    map.put("btn_name", "精选1");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    if(list.get(1).getLinkType()!=null&&!list.get(1).getLinkType().equals("")){
                        clickEvent(list.get(1).getContent(),Integer.parseInt(list.get(1).getLinkType()));}
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            imageViewCenter.setOnClickListener(new OnClickListener(){

                @Override
                public void onClick(View v) {
                    Map<String,Object> map = new HashMap<String,Object>();
                    map.put("btn_name", "精选2");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    if(list.get(2).getLinkType()!=null&&!list.get(2).getLinkType().equals("")){
                        clickEvent(list.get(2).getContent(),Integer.parseInt(list.get(2).getLinkType()));}
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            imageViewRight.setOnClickListener(new OnClickListener(){

                @Override
                public void onClick(View v) {
                    Map<String,Object> map = new HashMap<String,Object>();
                    map.put("btn_name", "精选3");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    if(list.get(3).getLinkType()!=null&&!list.get(3).getLinkType().equals("")){
                        clickEvent(list.get(3).getContent(),Integer.parseInt(list.get(3).getLinkType()));}
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            linearLayout.addView(view);

        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }



}
