/*
 * Hosts a FeedFragment inside the fragment_ll container of the comments layout. setContentView
 * runs before findViews so that the container exists when the fragment transaction is committed.
 */
package com.fendador.activity.main;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.CommentAdapter;
import com.fendador.entity.CommentsInfo;
import com.fendador.fragment.FeedFragment;

import java.util.ArrayList;

public class CommentsActivity extends BaseActivity {
     RecyclerView lvComment;
     ArrayList<CommentsInfo> list =new ArrayList<>();
     CommentAdapter commentAdapter;

    FeedFragment feedFragment;
     TextView title_name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        findViews();
    }

    /**
     * commit() schedules the transaction, so the fragment is attached after this method returns,
     * not during it.
     */
    protected void findViews() {
        feedFragment = new FeedFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_ll, feedFragment)
                .commit();
    }

    public void back(View view){
        this.finish();
    }



}
