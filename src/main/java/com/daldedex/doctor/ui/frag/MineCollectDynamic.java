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
import com.daldedex.doctor.R;
import com.daldedex.doctor.adapter.CollectDynamicAdapter;
import com.daldedex.doctor.callback.AcademicListCallbacks;
import com.daldedex.doctor.entities.AcademicListEntities;
import com.daldedex.doctor.presenter.AcademicListRequest;
import com.daldedex.doctor.ui.base.BaseFragment;

import java.util.ArrayList;

public class MineCollectDynamic extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, AcademicListCallbacks.AcademicListListener<AcademicListEntities> {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    AcademicListRequest dataRequester;
    ArrayList<AcademicListEntities.DataBean> dataList;
    CollectDynamicAdapter adapter;
    int page = 1;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = View.inflate(getContext(), R.layout.frag_collect_dynamic, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initViews() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        dataList = new ArrayList<>();
        adapter = new CollectDynamicAdapter(getActivity(), R.layout.apt_dynamic_child, dataList);
        adapter.setOnLoadMoreListener(this, mRv);
        mRv.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        dataRequester = new AcademicListRequest<>(getActivity(), this);
        page = 1;
        dataRequester.getAcademicList("https://api.example/chief/getCollect.php", "2", page + "");
    }

    /**
     * 数据加载完成的回调
     *
     * @param o 返回数据
     */
    @Override
    public void onAcademicList(AcademicListEntities academicListEntities) {
        if (page == 1) {
            if (academicListEntities.getData().size() > 0) {
                dataList.clear();
                dataList.addAll(academicListEntities.getData());
                adapter.setNewData(dataList);
            } else {
                dataList.clear();
                adapter.setNewData(dataList);
            }
            mSwipeRefreshLayout.setRefreshing(false);
            adapter.setEnableLoadMore(true);
        } else {
            if (academicListEntities.getData().size() > 0) {
                dataList.addAll(academicListEntities.getData());
                adapter.setNewData(dataList);
                adapter.setEnableLoadMore(true);
            } else {
                page--;
                adapter.loadMoreEnd(false);
            }
            mSwipeRefreshLayout.setEnabled(true);
        }
    }

    /**
     * SwipeRefreshLayout刷新回调方法
     */
    @Override
    public void onRefresh() {
        page = 1;
        dataRequester.getAcademicList("https://api.example/chief/getCollect.php", "2", page + "");
    }

    /**
     * 加载下一页回调
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        dataRequester.getAcademicList("https://api.example/chief/getCollect.php", "2", page + "");
    }
}
