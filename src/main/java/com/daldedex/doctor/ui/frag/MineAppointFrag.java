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
import com.daldedex.doctor.adapter.MineAppointListAdapter;
import com.daldedex.doctor.callback.AppointmentListCallbacks;
import com.daldedex.doctor.entities.MineAppointEntities;
import com.daldedex.doctor.presenter.AppointmentRequest;
import com.daldedex.doctor.ui.base.BaseFragment;
import com.daldedex.doctor.utils.AppConstants;

import java.util.ArrayList;

/**
 * The doctor's bookings of one kind, from the "title" argument: 门诊, 手术 or 检查.
 */
public class MineAppointFrag extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AppointmentListCallbacks.AppointmentListListener<MineAppointEntities> {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * One of 门诊, 手术 or 检查. It must be present, since onRefresh calls equals on it.
     */
    String title;
    MineAppointListAdapter adapter;
    ArrayList<MineAppointEntities.DataBean> appointments;
    AppointmentRequest<MineAppointEntities> appointmentRequest;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = View.inflate(getContext(), R.layout.frag_mine_appoint, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    protected void initViews() {
        // Set here because initEvents, which runs the first onRefresh, needs it.
        title = getArguments().getString("title");
        appointmentRequest = new AppointmentRequest<>(getActivity(), this);
        appointments = new ArrayList<>();
        adapter = new MineAppointListAdapter(getActivity(), title, R.layout.apt_mine_appoint, appointments, appointmentRequest);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mRv.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        String url = "https://api.clinic.example/chief/getOrder.php";
        // 检查 uses the sub-type query with "1". The other titles use the plain query: 门诊 as "1",
        // and any other title, 手术 included, as "2".
        if (title.equals("检查")) {
            appointmentRequest.getAppointmentsBySubType(url, AppConstants.defaultDoctorId, "1");
        } else {
            appointmentRequest.getAppointments(url, AppConstants.defaultDoctorId, title.equals("门诊") ? "1" : "2");
        }
    }

    @Override
    public void onAppointments(MineAppointEntities mineAppointEntities) {
        // Each answer replaces the whole list; there is no paging.
        appointments.clear();
        appointments.addAll(mineAppointEntities.getData());
        adapter.setNewData(appointments);
        // Also ends the first load, which was not started by a pull.
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
