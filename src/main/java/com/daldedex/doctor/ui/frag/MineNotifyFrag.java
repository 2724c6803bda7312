package com.daldedex.doctor.ui.frag;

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

import com.daldedex.doctor.R;
import com.daldedex.doctor.adapter.MineNotifyAdapter;
import com.daldedex.doctor.callback.NotificationCallbacks;
import com.daldedex.doctor.entities.NotifyEntities;
import com.daldedex.doctor.presenter.NotificationRequest;
import com.daldedex.doctor.ui.base.BaseFragment;
import com.daldedex.doctor.utils.AppConstants;

import java.util.ArrayList;

/**
 * The doctor's notices of one kind, from the "title" argument: 平台通知 or 患者通知.
 */
public class MineNotifyFrag extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, NotificationCallbacks.NotificationListener<NotifyEntities> {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * Either 平台通知 or 患者通知. It must be present, since reloadData calls equals on it.
     */
    String title;
    MineNotifyAdapter adapter;
    ArrayList<NotifyEntities.DataBean> notices;
    NotificationRequest<NotifyEntities> notifyRequest;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = View.inflate(getContext(), R.layout.frag_mine_notify, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    protected void initViews() {
        title = getArguments().getString("title");
        // The adapter gets the same request object that this fragment uses.
        notifyRequest = new NotificationRequest<>(getActivity(), this);
        notices = new ArrayList<>();
        adapter = new MineNotifyAdapter(getActivity(), R.layout.apt_mine_notify, notices, notifyRequest, title);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mRv.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        reloadData();
    }

    /**
     * Can be called from outside the fragment. 平台通知 asks for kind "1"; any other title asks for
     * "2".
     */
    public void reloadData() {
        notifyRequest.getNotifications("https://api.clinic.example/chief/getNotice.php", AppConstants.defaultDoctorId,
                title.equals("平台通知") ? "1" : "2");
    }

    @Override
    public void onRefresh() {
        // Pull to refresh and the first load use the same request path.
        reloadData();
    }

    @Override
    public void onNotifications(NotifyEntities notifyEntities) {
        // Each answer replaces the whole list; there is no paging.
        notices.clear();
        notices.addAll(notifyEntities.getData());
        adapter.setNewData(notices);
        // Stops the spinner even when the load was not started by a pull.
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
