/*
 * Maps the 122 ids listed in the static block onto typed view fields for a layout rooted in a
 * RelativeLayout, with no data variables or expressions. The public constructor has mapBindings
 * walk the inflated tree and fill a 123-slot array from the id-to-slot table. The private
 * constructor casts each slot and passes it by position to the superclass constructor, keeping
 * slot 0 as the root. One dirty-flag word, read and written only under the instance lock, records
 * whether a rebind is due: invalidateAll sets it and schedules a rebind, and executeBindings only
 * clears it. setVariable and onFieldChange keep no state, so after construction the binding only
 * exposes views.
 */
package com.fendador.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;

/**
 * Holds only the root view and the dirty-flag bookkeeping that ViewDataBinding's rebind cycle
 * calls into. The other view references are handed to the superclass.
 */
public class ActPregoodsDetailBindingImpl extends ActPregoodsDetailBinding {

    /**
     * Null, so mapBindings has no included sub-layouts to resolve for this binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keyed by view resource id and valued by the array slot that mapBindings writes the found
     * view into. Slot 0 is left for the root, so the table starts at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every slot put here must stay below the array size passed to mapBindings, 123 in the
        // public constructor, and must be cast to the matching widget type in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the order the ids are listed, not the id values. For example,
        // R.id.ll_goods_detail lands in slot 1, which the private constructor later casts to
        // LinearLayout.
        sViewsWithIds.put(R.id.ll_goods_detail, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.showPic, 3);
        sViewsWithIds.put(R.id.rl_vp, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.gif_live, 6);
        sViewsWithIds.put(R.id.image_page, 7);
        sViewsWithIds.put(R.id.name_liner, 8);
        sViewsWithIds.put(R.id.ll_preSale, 9);
        sViewsWithIds.put(R.id.tv_earnestMoney, 10);
        sViewsWithIds.put(R.id.tv_GoodssingleExpansiveAmount, 11);
        sViewsWithIds.put(R.id.tv_advancePrice, 12);
        sViewsWithIds.put(R.id.tv_currentPrice, 13);
        sViewsWithIds.put(R.id.tv_TimeTips, 14);
        sViewsWithIds.put(R.id.tv_day, 15);
        sViewsWithIds.put(R.id.tv_hour, 16);
        sViewsWithIds.put(R.id.tv_minute, 17);
        sViewsWithIds.put(R.id.tv_second, 18);
        sViewsWithIds.put(R.id.normal_rl, 19);
        sViewsWithIds.put(R.id.tv, 20);
        sViewsWithIds.put(R.id.tv_salePrice, 21);
        sViewsWithIds.put(R.id.tv_linePrice, 22);
        sViewsWithIds.put(R.id.ll_predict, 23);
        sViewsWithIds.put(R.id.tv_ygnum, 24);
        sViewsWithIds.put(R.id.tv_GoodsYgMoney, 25);
        sViewsWithIds.put(R.id.tv_vipDesc, 26);
        sViewsWithIds.put(R.id.ll_vip, 27);
        sViewsWithIds.put(R.id.price_vip_number, 28);
        sViewsWithIds.put(R.id.buyNum_nor, 29);
        sViewsWithIds.put(R.id.tv_praiseRate, 30);
        sViewsWithIds.put(R.id.tv_praise_rate_1, 31);
        sViewsWithIds.put(R.id.rl_couponinfo, 32);
        sViewsWithIds.put(R.id.rv_Coupons, 33);
        sViewsWithIds.put(R.id.tv_gocoupon, 34);
        sViewsWithIds.put(R.id.vip_title, 35);
        sViewsWithIds.put(R.id.vip_title_tv, 36);
        sViewsWithIds.put(R.id.tv_reducePrice, 37);
        sViewsWithIds.put(R.id.name, 38);
        sViewsWithIds.put(R.id.rl_subtitle, 39);
        sViewsWithIds.put(R.id.tv_sub_title, 40);
        sViewsWithIds.put(R.id.iv_subArrow, 41);
        sViewsWithIds.put(R.id.max_tip, 42);
        sViewsWithIds.put(R.id.imgGlobalFlow, 43);
        sViewsWithIds.put(R.id.ll_finalyMoney, 44);
        sViewsWithIds.put(R.id.tv_finalPayment, 45);
        sViewsWithIds.put(R.id.tv_finalPaymentTime, 46);
        sViewsWithIds.put(R.id.ll_process, 47);
        sViewsWithIds.put(R.id.tv_lc, 48);
        sViewsWithIds.put(R.id.tv_presale, 49);
        sViewsWithIds.put(R.id.iv_pre_arrow, 50);
        sViewsWithIds.put(R.id.have_chose_liner, 51);
        sViewsWithIds.put(R.id.choose, 52);
        sViewsWithIds.put(R.id.ll_default_choose, 53);
        sViewsWithIds.put(R.id.choose_title1, 54);
        sViewsWithIds.put(R.id.choose_title2, 55);
        sViewsWithIds.put(R.id.choose_titleTotal, 56);
        sViewsWithIds.put(R.id.choose_content, 57);
        sViewsWithIds.put(R.id.center, 58);
        sViewsWithIds.put(R.id.ll_tax, 59);
        sViewsWithIds.put(R.id.tv_sf, 60);
        sViewsWithIds.put(R.id.txtTax, 61);
        sViewsWithIds.put(R.id.service_liner, 62);
        sViewsWithIds.put(R.id.service_content, 63);
        sViewsWithIds.put(R.id.instructions_liner, 64);
        sViewsWithIds.put(R.id.tv_desp, 65);
        sViewsWithIds.put(R.id.instructions_liner_content, 66);
        sViewsWithIds.put(R.id.ll_appriselayout, 67);
        sViewsWithIds.put(R.id.tv_appraisenum, 68);
        sViewsWithIds.put(R.id.tv_favorablerate, 69);
        sViewsWithIds.put(R.id.ll_haveappriase, 70);
        sViewsWithIds.put(R.id.ry_appraiseList, 71);
        sViewsWithIds.put(R.id.tv_checkall2, 72);
        sViewsWithIds.put(R.id.tv_noAppriase, 73);
        sViewsWithIds.put(R.id.info_is_self, 74);
        sViewsWithIds.put(R.id.shopIcon, 75);
        sViewsWithIds.put(R.id.shopName, 76);
        sViewsWithIds.put(R.id.imgGlobalLogo, 77);
        sViewsWithIds.put(R.id.ll_look, 78);
        sViewsWithIds.put(R.id.go_third_shop, 79);
        sViewsWithIds.put(R.id.ic_arrow, 80);
        sViewsWithIds.put(R.id.shop_introduce, 81);
        sViewsWithIds.put(R.id.ll_Notice, 82);
        sViewsWithIds.put(R.id.tv_tipsTitle, 83);
        sViewsWithIds.put(R.id.tv_tipsContent, 84);
        sViewsWithIds.put(R.id.web_linear, 85);
        sViewsWithIds.put(R.id.ll_gs_service, 86);
        sViewsWithIds.put(R.id.tv_Reminder, 87);
        sViewsWithIds.put(R.id.ll_Remind, 88);
        sViewsWithIds.put(R.id.remind, 89);
        sViewsWithIds.put(R.id.tv_Remind, 90);
        sViewsWithIds.put(R.id.iv_go_top, 91);
        sViewsWithIds.put(R.id.sbvBar, 92);
        sViewsWithIds.put(R.id.head_re, 93);
        sViewsWithIds.put(R.id.iv_share, 94);
        sViewsWithIds.put(R.id.ll_title, 95);
        sViewsWithIds.put(R.id.ll_Goods, 96);
        sViewsWithIds.put(R.id.tv_Goods, 97);
        sViewsWithIds.put(R.id.tv_goodsLine, 98);
        sViewsWithIds.put(R.id.ll_apprise, 99);
        sViewsWithIds.put(R.id.tv_appraise_goods, 100);
        sViewsWithIds.put(R.id.tv_appriseline, 101);
        sViewsWithIds.put(R.id.ll_detail, 102);
        sViewsWithIds.put(R.id.tv_detail, 103);
        sViewsWithIds.put(R.id.tv_detailline, 104);
        sViewsWithIds.put(R.id.back, 105);
        sViewsWithIds.put(R.id.iv_Goodsback, 106);
        sViewsWithIds.put(R.id.ll_appraise, 107);
        sViewsWithIds.put(R.id.toolbar, 108);
        sViewsWithIds.put(R.id.iv_back, 109);
        sViewsWithIds.put(R.id.tv_title, 110);
        sViewsWithIds.put(R.id.rl_ap, 111);
        sViewsWithIds.put(R.id.tv_appraise_all, 112);
        sViewsWithIds.put(R.id.tv_appraise_pic_video, 113);
        sViewsWithIds.put(R.id.tv_goodstalk, 114);
        sViewsWithIds.put(R.id.fl_appraise, 115);
        sViewsWithIds.put(R.id.go_car, 116);
        sViewsWithIds.put(R.id.third_shop, 117);
        sViewsWithIds.put(R.id.go_kf, 118);
        sViewsWithIds.put(R.id.go_shop_car, 119);
        sViewsWithIds.put(R.id.add_car, 120);
        sViewsWithIds.put(R.id.go_buy, 121);
        // The highest slot is 122, which is why the public constructor asks mapBindings for 123
        // entries (slots 0 through 122).
        sViewsWithIds.put(R.id.tv_PaySale, 122);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Expects root to be the inflated layout root, which mapBindings places in slot 0 of the array
     * it returns.
     */
    public ActPregoodsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 123 is the root slot plus the 122 table entries. The filled array goes straight to the
        // private constructor below, which unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 123, sIncludes, sViewsWithIds));
    }
    /**
     * Runs once mapBindings has filled the slots. Each slot is cast to a widget class, so a view
     * at a mapped id whose type differs from its cast fails here with a ClassCastException.
     */
    private ActPregoodsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, so none are tracked, matching
        // onFieldChange never reacting. The view arguments are matched by position, not by name.
        // For example, R.id.add_car was mapped to slot 120, so bindings[120] cast to TextView is
        // the first view argument.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[120]
            , (android.widget.LinearLayout) bindings[105]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[56]
            , (android.widget.FrameLayout) bindings[115]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[121]
            , (android.widget.LinearLayout) bindings[116]
            , (android.widget.LinearLayout) bindings[118]
            , (android.widget.LinearLayout) bindings[119]
            , (android.widget.TextView) bindings[79]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.RelativeLayout) bindings[93]
            , (android.widget.ImageView) bindings[80]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[77]
            , (android.widget.LinearLayout) bindings[74]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.TextView) bindings[66]
            , (android.widget.ImageView) bindings[109]
            , (android.widget.ImageView) bindings[91]
            , (android.widget.ImageView) bindings[106]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[94]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.LinearLayout) bindings[107]
            , (android.widget.LinearLayout) bindings[99]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[102]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[96]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[86]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.LinearLayout) bindings[78]
            , (android.widget.LinearLayout) bindings[82]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[88]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[95]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[38]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[89]
            , (android.widget.RelativeLayout) bindings[111]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[71]
            , (com.fendador.view.StatusBarHeightView) bindings[92]
            , (com.fendador.view.ObservableScrollView) bindings[2]
            , (android.widget.TextView) bindings[63]
            , (android.widget.LinearLayout) bindings[62]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[75]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[76]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[117]
            , (com.fendador.view.StatusBarHeightView) bindings[108]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[112]
            , (android.widget.TextView) bindings[100]
            , (android.widget.TextView) bindings[113]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[101]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[103]
            , (android.widget.TextView) bindings[104]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[97]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[114]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[122]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[110]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[61]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.FrameLayout) bindings[85]
            );
        // Slot 0 holds the inflated root. No id in the table maps to it, so it is kept here rather
        // than passed to the superclass.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings used to recognise the root, so the view no longer
        // carries it once binding is done.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later lookup from the view, such as
        // DataBindingUtil.getBinding, returns this instance.
        setRootTag(root);
        // Schedules a first pass through executeBindings right after construction. With nothing
        // bound, that pass only resets the flag.
        invalidateAll();
    }

    /**
     * Marks the binding stale. The flag field starts at -1L (all bits set) and is narrowed here to
     * 0x1L, a single bit, since there are no variables to track separately.
     */
    @Override
    public void invalidateAll() {
        // Uses the same lock as hasPendingBindings and executeBindings, so a flag set on one
        // thread is seen by a rebind check on another.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the synchronized block ends, so the lock is not held while ViewDataBinding
        // schedules the rebind.
        requestRebind();
    }

    /**
     * True from construction until executeBindings first clears the flag, and again after each
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts, so both the initial -1L and the 0x1L set by invalidateAll
            // report pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for every variableId and object, including null. No field of
     * this class changes here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false for every field and object. With a local field count of 0 passed to the
     * superclass, no observable field is tracked.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs when ViewDataBinding performs the scheduled rebind. It takes and resets the pending
     * flags but writes nothing to any view, so hasPendingBindings becomes false afterwards.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset happen in one locked step, so an invalidateAll that races this call
        // either lands before the copy or leaves a fresh non-zero flag afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
