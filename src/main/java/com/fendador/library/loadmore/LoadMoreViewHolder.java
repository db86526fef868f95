/*
 * Holds the footer row of a RecyclerView list and redraws it from a LoadMord state code. bindItem
 * toggles the spinner, sets the prompt text and shows or hides the whole row. The row starts
 * hidden until a state makes it visible.
 */
package com.fendador.library.loadmore;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fendador.activity.R;

public class LoadMoreViewHolder extends RecyclerView.ViewHolder {

    private TextView mLoadPrompt;

    private ProgressBar mProgress;

    public LoadMoreViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    private void initView(View itemView) {
        mProgress = (ProgressBar)itemView.findViewById(R.id.lib_progress);

        mLoadPrompt = (TextView)itemView.findViewById(R.id.lib_load_prompt);

        // Full width and content height, replacing whatever layout params the inflated view had.
        itemView.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Hidden from construction, so a new holder shows nothing until bindItem receives
        // LOAD_MORE or LOAD_PULL_TO.
        itemView.setVisibility(View.GONE);
    }


    public void bindItem(int state) {
        switch (state) {

            case LoadMord.LOAD_MORE:
                mProgress.setVisibility(View.VISIBLE);

                mLoadPrompt.setText("正在加载");

                itemView.setVisibility(View.VISIBLE);

                break;

            case LoadMord.LOAD_PULL_TO:
                mProgress.setVisibility(View.GONE);

                mLoadPrompt.setText("上拉加载");

                itemView.setVisibility(View.VISIBLE);

                break;

            // Leaves itemView visibility as it was, so the no-more text shows only if an earlier
            // state had already made the row visible.
            case LoadMord.LOAD_NONE:
                mProgress.setVisibility(View.GONE);

                mLoadPrompt.setText("没有更多");
                break;

            case LoadMord.LOAD_END:
                itemView.setVisibility(View.GONE);
                break;

            // Any code outside 0 to 3 hides the row just as LOAD_END does.
            default:
                itemView.setVisibility(View.GONE);
                break;

        }

    }
}
