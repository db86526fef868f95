/*
 * Shows hot search words as tappable tags. A tap logs a search event with the page title, URL and
 * word, and saves the word to search history if it is new. It then either returns the word to the
 * calling screen or opens the search results screen, closing the current Activity in both cases.
 * The sort string given to the constructor decides which path is taken.
 */
package com.fendador.activity.adpter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.main.SortGridDetailActivity;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.db.nearyby.DbHistSearch;
import com.fendador.entity.HistSerch;
import com.fendador.entity.HotWords;
import com.analysys.AnalysysAgent;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotWordGridAdpter extends RecyclerView.Adapter {
    private List<HotWords> models;
    /**
     * An Activity rather than a plain Context, because a tap calls setResult and finish on it.
     */
    private Activity mContext;
    private String pageOriginUrl;
    private String pageTitle;
    /**
     * When non-null and non-empty, the word is handed back to the caller instead of starting a new
     * results screen.
     */
    private String sort;

    public HotWordGridAdpter(String pageOriginUrl,String pageTitle,List<HotWords> models, Activity context,String sort) {
        this.pageOriginUrl = pageOriginUrl;
        this.pageTitle = pageTitle;
        this.models = models;
        this.mContext = context;
        this.sort = sort;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hot_word, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int postion) {
        ViewHolder holder = (ViewHolder) viewHolder;
        if (models != null) {
            String title = models.get(postion).getTitle();
            holder.content.setText(title);
            holder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> mMap = new HashMap<>();
                    AnalysysUtils.putData(mMap, "$title", pageTitle);
                    AnalysysUtils.putData(mMap, "$url", pageOriginUrl);
                    AnalysysUtils.putData(mMap,"key_word",title);
                    // Marks the search as coming from a recommended word rather than typed text.
                    mMap.put("key_word_type", "推荐词");
                    AnalysysAgent.track(HotWordGridAdpter.this.mContext,"search_btn_click",mMap);
                    HistSerch histSerch = new HistSerch();
                    histSerch.setContent(title);
                    //　实现热词搜索
                    HistSerch histSerch1 = DbHistSearch.getHistSearchItem(title);
                    // Saves only a non-empty word that DbHistSearch does not already hold, so the
                    // word is not stored twice.
                    if (!title.equals("") && histSerch1 == null) {
                        DbHistSearch.saveHistSearchAll(histSerch);
                    }
                    // Returns the keyword, with key_word_type 2, under result code 10010 for the
                    // caller's onActivityResult.
                    if (sort != null && !sort.equals("")) {
                        Intent intent = new Intent();
                        intent.putExtra("keyword",title);
                        intent.putExtra("key_word_type",2);
                        mContext.setResult(10010,intent);
                        mContext.finish();
                    } else {
                        // Opens the results screen with the same extras, then finishes this screen
                        // so Back skips it.
                        Intent intent_Sou = new Intent(mContext, SortGridDetailActivity.class);
                        intent_Sou.putExtra("keyword", title);
                        intent_Sou.putExtra("key_word_type",2);
                        HotWordGridAdpter.this.mContext.startActivity(intent_Sou);
                        mContext.finish();
                    }
                    // Reports the click to the Analysys auto-tracking helper once the handling
                    // above is done.
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (models == null) {
            return 0;
        }
        return models.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView content;

        public ViewHolder(View view) {
            super(view);
            content =  view.findViewById(R.id.text);
        }
    }
}
