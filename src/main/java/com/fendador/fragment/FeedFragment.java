/*
 * Builds the comments list in code: a RecyclerView over the fragment's own list, with a grey
 * notice layered above it, both inside one FrameLayout that becomes the fragment's view. The
 * notice's visibility is chosen once, when the view is created, from whether the list is empty.
 */
package com.fendador.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.adpter.CommentAdapter;
import com.fendador.entity.CommentsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments list of the comments screen, with an empty notice while there are none.
 */
public class FeedFragment extends Fragment {

    /**
     * Handed to the CommentAdapter by reference when the view is built, and read again to decide
     * whether the empty notice shows.
     */
    private final List<CommentsInfo> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        RecyclerView lvComment = new RecyclerView(inflater.getContext());
        lvComment.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        lvComment.setAdapter(new CommentAdapter(inflater.getContext(), list));
        root.addView(lvComment, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the list, so the FrameLayout draws it on top. With WRAP_CONTENT height and
        // the frame's default top placement, it sits at the top of the frame with its text
        // centred.
        TextView empty = new TextView(inflater.getContext());
        empty.setText("暂无评论");
        empty.setTextColor(Color.parseColor("#999999"));
        empty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        empty.setGravity(Gravity.CENTER);
        // 40dp converted to pixels for the current density, e.g. 120px at density 3, used as top
        // and bottom padding.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                inflater.getContext().getResources().getDisplayMetrics());
        empty.setPadding(0, pad, 0, pad);
        empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        root.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }
}
