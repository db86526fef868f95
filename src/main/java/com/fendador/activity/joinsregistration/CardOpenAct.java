/*
 * Shows the gift coupons for opening a membership card and lets the user pick and claim one. Each
 * onResume reloads the data through JoinRegisterModel.getMemberDetail with type 1, which rebuilds
 * the gift list and adapter. Picking a gift or claiming it reloads with type 2, which keeps the
 * gift list and only refreshes the prize list, the claim button and the hints. The chosen gift is
 * tracked in mygiftsId and mygiftsName; these are sent with each detail request and with the claim
 * request.
 */
package com.fendador.activity.joinsregistration;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.CardgiftAdapter;
import com.fendador.activity.adpter.OpenCardAdapter;
import com.fendador.activity.main.BaseActivity;
import com.fendador.backbean.MemberDetailBacKBean;
import com.fendador.model.newuser.CheckUserView;
import com.fendador.model.newuser.JoinRegisterModel;
import com.fendador.util.CenterLayoutManager;
import com.fendador.util.DialogUtils;
import com.fendador.view.MyRecyclerView;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardOpenAct extends BaseActivity implements View.OnClickListener {

    RecyclerView recyclerView;
    MyRecyclerView rl_card;
    JoinRegisterModel newUserModel;
    OpenCardAdapter openCardAdapter;
    CardgiftAdapter cardgiftAdapter;
    /**
     * Filled only by type-1 loads; type-2 loads reuse it as it is, so the current selection
     * survives a refresh.
     */
    List<MemberDetailBacKBean.DataBean.GiftsBean> giftsBeanList = new ArrayList<>();
    /**
     * Cleared only when the reply has prizes, then refilled on every load.
     */
    List<MemberDetailBacKBean.DataBean.PrizesBean> prizesBeanList = new ArrayList<>();
    TextView tv_receive, tv_title_hint;
    TextView tv_giftsName;
    private Dialog dialog;
    /**
     * Starts at 0 and is sent on the first detail request. After a type-1 load it holds the first
     * gift's id, and after a pick it holds the picked id.
     */
    private int mygiftsId = 0;
    private String mygiftsName;
    RelativeLayout rl_ontgifts;
    private TextView tvCardName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_opencard);
        initView();

    }

    private void initView() {
        setTitleBar(true, "开卡礼券", null, null);
        newUserModel = new JoinRegisterModel(this);
        recyclerView = findViewById(R.id.rl_gifts);
        rl_card = findViewById(R.id.rl_card);
        tv_receive = findViewById(R.id.tv_receive);
        tv_title_hint = findViewById(R.id.tv_title_hint);
        tv_giftsName = findViewById(R.id.tv_giftsName);
        rl_ontgifts = findViewById(R.id.rl_ontgifts);
        tv_receive.setOnClickListener(this);
        tvCardName = findViewById(R.id.tv_card_name);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the list is rebuilt and the selection resets to
        // the first gift.
        getMemberDetail(1);
    }

    /**
     * 获取礼券
     *
     * @param type
     */
    private void getMemberDetail(int type) {

        // The reply holds inven (stock left), status, a gifts array and a prizes array. A missing
        // key raises JSONException, which is only printed, and the views keep their earlier state.
        newUserModel.getMemberDetail(mygiftsId, new CheckUserView.MemberDetailView() {
            @Override
            public void getMemberCallBack(String response) {
                JSONObject object;
                try {
                    object = new JSONObject(response);
                    int inven = object.getInt("inven");
                    JSONArray giftsArray = object.getJSONArray("gifts");
                    JSONArray prizesArray = object.getJSONArray("prizes");
                    if (prizesArray.length()==0){
                        rl_card.setVisibility(View.GONE);
                    }else {
                        rl_card.setVisibility(View.VISIBLE);
                        prizesBeanList.clear();
                    }


                    // Only type 1 replaces the gift data and adapter. With three gifts, the list
                    // holds three beans and the first one becomes the default choice.
                    if (type == 1) {
                        if (giftsArray.length() == 0) {
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            giftsBeanList.clear();
                            recyclerView.setVisibility(View.VISIBLE);
                            for (int i = 0; i < giftsArray.length(); i++) {
                                MemberDetailBacKBean.DataBean.GiftsBean giftsBean = new Gson().fromJson(giftsArray.getJSONObject(i).toString(), MemberDetailBacKBean.DataBean.GiftsBean.class);
                                giftsBeanList.add(giftsBean);
                            }
                            mygiftsName = giftsBeanList.get(0).getGiftName();
                            mygiftsId = giftsBeanList.get(0).getGiftId();

                        }
                        // The null check always passes because the list is created with the field,
                        // so only emptiness matters here.
                        if (giftsBeanList!=null && giftsBeanList.size()!=0){
                            tvCardName.setText(giftsBeanList.get(0).getGiftName() != null ? giftsBeanList.get(0).getGiftName() : "");

                        }
                        openCardAdapter = new OpenCardAdapter(CardOpenAct.this, giftsBeanList);
                        recyclerView.setLayoutManager(new CenterLayoutManager(CardOpenAct.this, RecyclerView.HORIZONTAL, false));
                        recyclerView.setAdapter(openCardAdapter);

                        // Flips the radio flag of the newly created adapter before its first draw.
                        openCardAdapter.setRadio(!openCardAdapter.isRadio());
                        openCardAdapter.notifyDataSetChanged();
                    }


                    for (int i = 0; i < prizesArray.length(); i++) {
                        MemberDetailBacKBean.DataBean.PrizesBean prizesBean = new Gson().fromJson(prizesArray.getJSONObject(i).toString(), MemberDetailBacKBean.DataBean.PrizesBean.class);
                        prizesBeanList.add(prizesBean);
                    }
                    // A status of 0 hides all claim controls and shows prizes in adapter mode 2.
                    // Any other status shows the claim controls and uses prize mode 1.
                    if (object.getInt("status") == 0) {
                        tv_title_hint.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        tv_receive.setVisibility(View.GONE);
                        rl_ontgifts.setVisibility(View.GONE);
                        tvCardName.setVisibility(View.GONE);
                        cardgiftAdapter = new CardgiftAdapter(CardOpenAct.this, prizesBeanList, 2);
                        rl_card.setLayoutManager(new CenterLayoutManager(CardOpenAct.this, RecyclerView.VERTICAL, false));
                        rl_card.setAdapter(cardgiftAdapter);
                        cardgiftAdapter.notifyDataSetChanged();
                    } else {
                        tvCardName.setVisibility(View.VISIBLE);
                        // An inven of 0 greys out and disables the button with "已领完". Any other
                        // value enables "领取".
                        if (inven == 0) {
                            tv_receive.setBackgroundResource(R.drawable.corner1111gray_50);
                            tv_receive.setText("已领完");
                            tv_receive.setEnabled(false);
                        } else {
                            tv_receive.setBackgroundResource(R.drawable.corner1111_orange_50);
                            tv_receive.setText("领取");
                            tv_receive.setEnabled(true);
                        }
                        tv_receive.setVisibility(View.VISIBLE);
                        tv_title_hint.setVisibility(View.VISIBLE);
                        // Zero or one gift shows the single-gift row instead of the list. With
                        // three gifts, the hint reads "以下礼券3选1" and the horizontal list is shown.
                        if (giftsBeanList.size() <= 1) {
                            tv_title_hint.setVisibility(View.GONE);
                            rl_ontgifts.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            if (!giftsBeanList.isEmpty()) {
                                tv_giftsName.setText(giftsBeanList.get(0).getGiftName());
                            }
                        } else {
                            tv_title_hint.setVisibility(View.VISIBLE);
                            tv_title_hint.setText("以下礼券" + giftsBeanList.size() + "选1");
                            rl_ontgifts.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }

                        cardgiftAdapter = new CardgiftAdapter(CardOpenAct.this, prizesBeanList, 1);
                        rl_card.setLayoutManager(new CenterLayoutManager(CardOpenAct.this, RecyclerView.VERTICAL, false));
                        rl_card.setAdapter(cardgiftAdapter);
                        cardgiftAdapter.notifyDataSetChanged();
                    }

                    //终选
                openCardAdapter.setOnItemClickListener(new OpenCardAdapter.onItemClick() {
                    // The listener is set on each load. A pick marks the tapped position, stores
                    // its id and name, and reloads with type 2 so the prizes and button match the
                    // new choice. This relies on a type-1 load having created openCardAdapter
                    // first.
                    @Override
                    public void onItemClick(int position, int giftsId, String giftsName) {
                        openCardAdapter.setRadio(true);
                        openCardAdapter.isclick = true;
                        openCardAdapter.SelectedToogle(position);
                        mygiftsId = giftsId;
                        mygiftsName = giftsName;
                        tvCardName.setText(mygiftsName !=null ? mygiftsName: "");
                        getMemberDetail(2);

                    }
                });


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });


    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_receive) {
            // The confirm text names the currently selected gift, which is null until a load or a
            // pick sets it.
            dialog = new DialogUtils().getJoinRegisterDialog(CardOpenAct.this, "", "确定领取" + mygiftsName + "礼包吗？", "取消", "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();


                    // The claim uses the current mygiftsId. On the callback the claim controls are
                    // hidden at once, and a type-2 reload then shows the updated status and
                    // prizes.
                    newUserModel.GetReceiveGifts(mygiftsId, new CheckUserView.ReceiveGifts() {
                        @Override
                        public void getGifts(String response) {
                            tv_title_hint.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            tv_receive.setVisibility(View.GONE);
                            getMemberDetail(2);

                        }
                    });
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }


            }, true);
            dialog.show();


        }
        // Every click on this activity is reported to the analytics helper, including taps on the
        // claim button.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }
}
