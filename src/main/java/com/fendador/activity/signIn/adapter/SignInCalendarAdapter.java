/*
 * Binds sign-in calendar day items into eight row layouts, picking each layout from the item's
 * type and writing the month/day label for five of those types. The library inflates the layout
 * registered for the item's type, then convert fills the row and adjusts its edges. Only the first
 * and last rows get outer margins, and the end lines toggle by position. Items supply their type
 * through the multi-item contract that the generic bound requires.
 */
package com.fendador.activity.signIn.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fendador.activity.R;
import com.fendador.activity.signIn.bean.SignInCalendarBean;
import com.fendador.sku.utils.ScreenUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SignInCalendarAdapter extends BaseMultiItemQuickAdapter<SignInCalendarBean, BaseViewHolder> {
    public static final int VIEW_ITEM_TYPE_1 = 1;//不定额
    public static final int VIEW_ITEM_TYPE_2 = 2;//未签到
    public static final int VIEW_ITEM_TYPE_3 = 3;//已签到
    public static final int VIEW_ITEM_TYPE_4 = 4;//非补签历史日
    public static final int VIEW_ITEM_TYPE_5 = 5;//补签 补0.1
    public static final int VIEW_ITEM_TYPE_6 = 6;//补签 补一个 1
    public static final int VIEW_ITEM_TYPE_7 = 7;//补签 补四个 4
    public static final int VIEW_ITEM_TYPE_8 = 8;//补签 补签身份

    /**
     * Each type must be registered here before items of that type appear, because an item's type
     * number is matched against these pairs to choose the layout to inflate.
     */
    public SignInCalendarAdapter(List<SignInCalendarBean> data) {
        super(data);
        addItemType(VIEW_ITEM_TYPE_1, R.layout.item_sign_in_type_1);
        addItemType(VIEW_ITEM_TYPE_2, R.layout.item_sign_in_type_2);
        addItemType(VIEW_ITEM_TYPE_3, R.layout.item_sign_in_type_3);
        addItemType(VIEW_ITEM_TYPE_4, R.layout.item_sign_in_type_4);
        addItemType(VIEW_ITEM_TYPE_5, R.layout.item_sign_in_type_5);
        addItemType(VIEW_ITEM_TYPE_6, R.layout.item_sign_in_type_6);
        addItemType(VIEW_ITEM_TYPE_7, R.layout.item_sign_in_type_7);
        addItemType(VIEW_ITEM_TYPE_8, R.layout.item_sign_in_type_8);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SignInCalendarBean item) {
        // Types 2, 3 and 4 get no text from this method, so their layouts show only what they
        // define themselves.
        if (helper.getItemViewType() == VIEW_ITEM_TYPE_1) {
            helper.setText(R.id.tv_bottom, item.getMouth() + "/" + item.getDay());
        } else if (helper.getItemViewType() == VIEW_ITEM_TYPE_5) {
            helper.setText(R.id.tv_bottom, item.getMouth() + "/" + item.getDay());
        } else if (helper.getItemViewType() == VIEW_ITEM_TYPE_6) {
            helper.setText(R.id.tv_bottom, item.getMouth() + "/" + item.getDay());
        } else if (helper.getItemViewType() == VIEW_ITEM_TYPE_7) {
            helper.setText(R.id.tv_bottom, item.getMouth() + "/" + item.getDay());
        } else if (helper.getItemViewType() == VIEW_ITEM_TYPE_8) {
            helper.setText(R.id.tv_bottom, item.getMouth() + "/" + item.getDay());
        }
        // Rows are recycled, so both margins are set on every bind, including zero; otherwise a
        // view first bound at position 0 would keep its 6dp left margin when reused mid-list. With
        // seven items, position 0 gets a left margin and position 6 a right margin, and a single
        // item gets both.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();
        params.leftMargin = helper.getAdapterPosition() == 0 ? ScreenUtils.dp2PxInt(mContext, 6.0F) : 0;
        params.rightMargin = helper.getAdapterPosition() == mData.size() - 1 ? ScreenUtils.dp2PxInt(mContext, 6.0F) : 0;
        helper.itemView.setLayoutParams(params);
        // The second argument is true for every item except the first (and, for the right line,
        // except the last), so the edge rows take the opposite state from all others.
        helper.setGone(R.id.tv_line_left, helper.getAdapterPosition() != 0);
        helper.setGone(R.id.tv_line_right, helper.getAdapterPosition() != mData.size() - 1);
    }
}
