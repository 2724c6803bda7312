/*
 * Lists the feedback history in a pull-to-refresh list. The first query is sent from initEvents,
 * and each pull sends the same query again. onFeedbackHistory replaces the shared list's contents
 * with the response and stops the refresh spinner. The query uses the default doctor id from
 * AppConstants.
 */
package com.daldedex.doctor.ui.activity.mine;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.daldedex.doctor.R;
import com.daldedex.doctor.callback.FeedbackHistoryCallbacks;
import com.daldedex.doctor.adapter.FeedbackHistoryAdapter;
import com.daldedex.doctor.entities.FeedbackHistoryEntities;
import com.daldedex.doctor.entities.Result;
import com.daldedex.doctor.presenter.FeedbackRequest;
import com.daldedex.doctor.ui.base.BaseActivity;
import com.daldedex.doctor.utils.AppConstants;

import java.util.ArrayList;

/**
 * 意见反馈_历史记录
 */
public class FeedbackHistoryAty extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        FeedbackHistoryCallbacks.FeedbackHistoryListener<Result> {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Created in initEvents; onRefresh reuses this same instance.
     */
    FeedbackRequest<Result> presenter;

    FeedbackHistoryAdapter adapter;
    /**
     * Backing list given to the adapter and rebuilt on each response.
     */
    ArrayList<FeedbackHistoryEntities.DataBean> feedbackList;

    @Override
    public int getLayoutId() {
        return R.layout.aty_feedback_history;
    }

    @Override
    public void initViews() {
        initToolbar("反馈历史记录", true, true).showBackButton();

        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Sets the spinner colour shown while refreshing.
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        mRv.setLayoutManager(new LinearLayoutManager(this));

        mRv.addItemDecoration(new DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL));
        feedbackList = new ArrayList<>();
        adapter = new FeedbackHistoryAdapter(R.layout.apt_feedback_history, feedbackList);
        mRv.setAdapter(adapter);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        presenter = new FeedbackRequest<>(FeedbackHistoryAty.this, this);
        // Uses the same arguments as onRefresh, so a pull reloads exactly this query.
        presenter.queryFeedbackHistory("https://serv2.clinic-backend.example/chief/getBack.php",
                AppConstants.defaultDoctorId, "2");
    }

    @Override
    public void onRefresh() {
        presenter.queryFeedbackHistory("https://serv2.clinic-backend.example/chief/getBack.php",
                AppConstants.defaultDoctorId, "2");
    }

    @Override
    public void onFeedbackHistory(FeedbackHistoryEntities entities) {
        // Clear, then addAll, so a refresh replaces old entries instead of adding duplicates.
        feedbackList.clear();
        feedbackList.addAll(entities.getData());
        adapter.setNewData(feedbackList);
        // Stops the spinner once data has arrived.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onResult(Result result) {

    }
}
