/*
 * The paged article list of one association. onRefresh requests page 1, onLoadMoreRequested
 * requests the next page, and onDynamics replaces or appends results depending on the page.
 * Refresh and load-more each switch the other off while they run, so only one page request changes
 * the shared page counter at a time.
 */
package com.daldedex.doctor.ui.frag;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daldedex.doctor.MyApplication;
import com.daldedex.doctor.R;
import com.daldedex.doctor.adapter.DynamicChildAdapter;
import com.daldedex.doctor.callback.DynamicCallbacks;
import com.daldedex.doctor.entities.DynamicEntities;
import com.daldedex.doctor.presenter.DynamicRequest;
import com.daldedex.doctor.ui.base.BaseFragment;

import java.util.ArrayList;

/**
 * The articles of one association ("title" and "sid" arguments), with pull to refresh and paging.
 */
public class DynamicChildFrag extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, DynamicCallbacks.DynamicListener<DynamicEntities> {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;

    DynamicChildAdapter adapter;
    ArrayList<DynamicEntities.DataBean> articles;
    DynamicRequest<DynamicEntities> dynamicRequest;
    /**
     * The last page asked for, counted from 1 and sent to the server as text.
     */
    int page = 1;

    /**
     * Writes into the arguments bundle set earlier; getArguments() returns null until setArguments
     * has been called.
     */
    public void setTitleAndId(String sCateName, String sid) {
        getArguments().putString("title", sCateName);
        getArguments().putString("sid", sid);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = View.inflate(getContext(), R.layout.frag_dynamic_child, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    protected void initViews() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        articles = new ArrayList<>();
        // The adapter is given the same articles list that onDynamics fills.
        adapter = new DynamicChildAdapter(getActivity(), articles);
        adapter.setOnLoadMoreListener(this, mRv);
        mRv.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        dynamicRequest = new DynamicRequest<>(getActivity(), this);
        // The first page is requested as soon as the presenter exists.
        onRefresh();
    }

    private void load() {
        // The association's sid comes from the arguments; province and city are read from
        // MyApplication at the moment of each request.
        dynamicRequest.queryDynamics("https://api.clinic.example/chief/getSocietyArticle.php", getArguments().getString("sid"),
                MyApplication.province, MyApplication.city, "" + page);
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off so that scrolling cannot raise page while a refresh is
        // running.
        adapter.setEnableLoadMore(false);
        page = 1;
        load();
    }

    @Override
    public void onDynamics(DynamicEntities result) {
        // Page 1 is the reply to a refresh, so the list is replaced rather than appended to.
        if (page == 1) {
            articles.clear();
            articles.addAll(result.getData());
            adapter.setNewData(articles);
            mSwipeRefreshLayout.setRefreshing(false);
            adapter.setEnableLoadMore(true);
        } else {
            if (result.getData().size() > 0) {
                articles.addAll(result.getData());
                adapter.setNewData(articles);
                adapter.setEnableLoadMore(true);
            } else {
                // An empty page steps the counter back, so the next load-more asks for the same
                // page again; for example, an empty page 3 sets page to 2. loadMoreEnd(false)
                // shows the end-of-list footer and stops further loading.
                page--;
                adapter.loadMoreEnd(false);
            }
            // Turns pull-to-refresh back on after onLoadMoreRequested switched it off.
            mSwipeRefreshLayout.setEnabled(true);
        }
    }

    // load-more callback of the list adapter
    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is off while a page is loading, so a refresh cannot reset page in the
        // middle of it.
        mSwipeRefreshLayout.setEnabled(false);
        page++;
        load();
    }
}
