/*
 * Builds a points reward screen whose layout comes from the ContentView annotation and whose views
 * and click handler are bound by the xUtils injector. onCreate first runs the injection, then
 * calls a chain of setup methods. Each setup method pairs one list view with a new adapter that is
 * given null data, sets a layout manager where the view needs one, and asks the adapter to
 * refresh. The adapters are kept in fields so they stay reachable after setup, and the back bar
 * closes the activity.
 */
package com.fendador.activity.main;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.EnjoyPriceAdapter;
import com.fendador.activity.adpter.GoodsPicAdapter;
import com.fendador.activity.adpter.MyScoreAdapter;
import com.fendador.activity.adpter.ScoreMemberAdapter;
import com.fendador.activity.adpter.ScoreRatioAdapter;
import com.fendador.activity.adpter.ScoresAdapter;
import com.fendador.activity.adpter.TryEarlyAdapter;
import com.fendador.util.CenterLayoutManager;
import com.fendador.view.MyGridView;
import com.fendador.view.MyRecyclerView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.act_pointparadise)
public class PointsParadiseAct extends BaseActivity {

    @ViewInject(R.id.rv_pointsReached)
    MyRecyclerView rv_pointsReached;
    @ViewInject(R.id.rv_enjoyTheBenefits)
    MyRecyclerView rv_enjoyTheBenefits;
    @ViewInject(R.id.gv_myScores)
    MyGridView gv_myScores;
    @ViewInject(R.id.tv_completionPoints)
    TextView tv_completionPoints;

    @ViewInject(R.id.gv_RedeemData)
    MyRecyclerView gv_RedeemData;
    @ViewInject(R.id.rv_tryItOut)
    MyRecyclerView rv_tryItOut;
    @ViewInject(R.id.gv_exclusiveMember)
    MyRecyclerView gv_exclusiveMember;
    @ViewInject(R.id.gv_Redeem)
    MyRecyclerView gv_Redeem;
    @ViewInject(R.id.back)
    LinearLayout back;
    @ViewInject(R.id.myrl_games)
    MyRecyclerView myrl_games;

    MyScoreAdapter myScoreAdapter;
    EnjoyPriceAdapter enjoyPriceAdapter;
    TryEarlyAdapter tryEarlyAdapter;
    ScoresAdapter scoresAdapter;
    ScoreMemberAdapter scoreMemberAdapter;
    ScoreRatioAdapter scoreRatioAdapter;
    GoodsPicAdapter playGameAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the ViewInject fields and registers the Event handler; every setup call below uses
        // those view fields, so they must come after this line.
        x.view().inject(this);
        setGridView();
        setEnjoyTheBenefits();
        setTryEarly();
        // Creates scoresAdapter, which setExclusiveMember also uses, so this call must stay before
        // it.
        setPointsReached();
        setExclusiveMember();
        setRedeem();

    }

    /**
     * MyGridView takes its adapter directly, with no layout manager, unlike the recycler views set
     * up in the other methods.
     */
    private void setGridView() {
        myScoreAdapter = new MyScoreAdapter(this, null);
        gv_myScores.setAdapter(myScoreAdapter);
        myScoreAdapter.notifyDataSetChanged();
    }

    private void setEnjoyTheBenefits() { //享受专价
        enjoyPriceAdapter = new EnjoyPriceAdapter(this, null);
        // Places items in a single horizontal row rather than a grid; setRedeem uses the same
        // arrangement.
        rv_enjoyTheBenefits.setLayoutManager(new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_enjoyTheBenefits.setAdapter(enjoyPriceAdapter);
        enjoyPriceAdapter.notifyDataSetChanged();
    }

    private void setTryEarly() { //试用早鸟
        tryEarlyAdapter = new TryEarlyAdapter(this, null);
        // Three columns per row; setPointsReached uses three as well, while setExclusiveMember
        // uses two.
        rv_tryItOut.setLayoutManager(new GridLayoutManager(this, 3));
        rv_tryItOut.setAdapter(tryEarlyAdapter);
        tryEarlyAdapter.notifyDataSetChanged();
    }

    private void setPointsReached() { //积分达标
        scoresAdapter = new ScoresAdapter(this, null);
        rv_pointsReached.setLayoutManager(new GridLayoutManager(this, 3));
        rv_pointsReached.setAdapter(scoresAdapter);
        scoresAdapter.notifyDataSetChanged();
    }

    private void setExclusiveMember() { //达标尊享会员
        scoreMemberAdapter = new ScoreMemberAdapter(this, null);
        gv_exclusiveMember.setLayoutManager(new GridLayoutManager(this, 2));
        gv_exclusiveMember.setAdapter(scoreMemberAdapter);
        // Refreshes scoresAdapter, not scoreMemberAdapter, so this relies on setPointsReached
        // having already assigned that field.
        scoresAdapter.notifyDataSetChanged();
    }

    private void setRedeem() { //兑换比例
        scoreRatioAdapter = new ScoreRatioAdapter(this, null);
        gv_Redeem.setLayoutManager(new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        gv_Redeem.setAdapter(scoreRatioAdapter);
        scoreRatioAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * xUtils registers this private method as the click handler of the back view during injection,
     * and the id check limits the action to that view if more ids join the annotation.
     */
    @Event({R.id.back})
    private void Onclik(View view) {

        if (view.getId() == R.id.back) {
            this.finish();
        }
    }

}
