/*
 * Shows FAQ rows as an accordion in which at most one row is the current one. currClickPos holds
 * that row's adapter position, or -1 for none. Tapping a question toggles currClickPos and redraws
 * every row. convert then sets each row's answer visibility and arrow icon from currClickPos.
 */
package com.fendador.activity.adpter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.entity.KFQuestions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CustomerServiceCenterAdapter extends BaseQuickAdapter<KFQuestions, BaseViewHolder> {

    private int currClickPos = -1;

    public CustomerServiceCenterAdapter(int layoutResId, @Nullable List<KFQuestions> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, KFQuestions item) {
        // A null question or answer is shown as an empty string.
        baseViewHolder.setText(R.id.question,item.getQuestion()!=null?item.getQuestion():"");
        baseViewHolder.setText(R.id.anwser,item.getAnswer()!=null?item.getAnswer():"");
        baseViewHolder.getView(R.id.ll_question).setOnClickListener(v->{
            // Tapping the current row clears the selection; tapping any other row moves the
            // selection there.
            if (baseViewHolder.getAdapterPosition() == currClickPos) {
                currClickPos = -1;
            } else {
                currClickPos = baseViewHolder.getAdapterPosition();
            }
            notifyDataSetChanged();
        });
        baseViewHolder.setGone(R.id.anwser,baseViewHolder.getAdapterPosition() == currClickPos);
        ImageView imageView = baseViewHolder.getView(R.id.image_jt);
        // The arrow shows up_jt only on the current row, so a redraw resets every other row to
        // down_jt.
        if (baseViewHolder.getAdapterPosition() == currClickPos) {
            imageView.setImageResource(R.drawable.up_jt);
        }else {
            imageView.setImageResource(R.drawable.down_jt);
        }
    }
}
