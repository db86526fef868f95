/*
 * Lists suggested search keywords. Tapping one records an analytics event, stores the keyword in
 * the search history if it is not already there, and then either hands the keyword back to the
 * calling activity or opens SortGridDetailActivity with it. The sort argument picks between those
 * two paths, while pageTitle and pageOriginUrl are only used in the analytics properties.
 */
package com.fendador.activity.adpter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.main.SortGridDetailActivity;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.db.nearyby.DbHistSearch;
import com.fendador.entity.HistSerch;
import com.fendador.entity.Obscure;
import com.analysys.AnalysysAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ObscureAdpter extends RecyclerView.Adapter {
    private List<Obscure> models;
    private Activity mContext;
    private String sort;

    /**
     * mContext must be an Activity, because the click handler calls setResult and finish on it.
     */
    public ObscureAdpter(String pageOriginUrl, String pageTitle, List<Obscure> models, Activity mContext, String sort) {
        this.pageOriginUrl = pageOriginUrl;
        this.pageTitle = pageTitle;
        this.models = models;
        this.mContext = mContext;
        this.sort = sort;
    }

    private String pageTitle;
    private String pageOriginUrl;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.history_layout_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ObscureAdpter.ViewHolder holder = (ObscureAdpter.ViewHolder) viewHolder;
        // A null list binds nothing, and a null keyword skips both setting the text and setting
        // the click listener.
        if (models != null) {
            String content = models.get(position).getKeyWord();
            if (content != null) {
                holder.content.setText(content);
                holder.content.setOnClickListener(v -> {
                    Map<String, Object> properties = new HashMap<>();
                    AnalysysUtils.putData(properties, "$title", pageTitle);
                    AnalysysUtils.putData(properties, "key_word", content);
                    AnalysysUtils.putData(properties, "$url", pageOriginUrl);
                    // The analytics event stores the keyword type as a fixed string, while the
                    // intents below pass key_word_type as the int 2.
                    properties.put("key_word_type", "联想词");
                    AnalysysAgent.track(mContext, "search_btn_click", properties);
                    HistSerch histSerch = new HistSerch();
                    histSerch.setContent(content);
                    // Looking the keyword up first keeps duplicates out of the history, and an
                    // empty keyword is never saved.
                    HistSerch histSerchItem = DbHistSearch.getHistSearchItem(content);
                    if (!content.equals("") && histSerchItem == null) {
                        DbHistSearch.saveHistSearchAll(histSerch);
                    }
                    // With a non-empty sort, the keyword goes back to the caller through setResult
                    // with code 10010 and this screen closes. Otherwise a new
                    // SortGridDetailActivity search is started and this screen is finished, so
                    // back navigation skips it.
                    if (sort != null && !sort.equals("")) {
                        Intent intent = new Intent();
                        intent.putExtra("keyword", content);
                        intent.putExtra("key_word_type", 2);
                        mContext.setResult(10010, intent);
                        mContext.finish();
                    } else {
                        Intent intent = new Intent(mContext, SortGridDetailActivity.class);
                        intent.putExtra("key_word_type", 2);
                        intent.putExtra("keyword", content);
                        mContext.startActivity(intent);
                        mContext.finish();
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.text);
        }
    }
}
