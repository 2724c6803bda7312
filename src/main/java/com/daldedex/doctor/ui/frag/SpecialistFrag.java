package com.daldedex.doctor.ui.frag;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daldedex.doctor.MyApplication;
import com.daldedex.doctor.R;
import com.daldedex.doctor.adapter.SpecialListAdapter;
import com.daldedex.doctor.callback.BannerHospitalSectionCallbacks;
import com.daldedex.doctor.entities.BannerEntities;
import com.daldedex.doctor.entities.HospitalEntities;
import com.daldedex.doctor.entities.SectionEntities;
import com.daldedex.doctor.entities.SpecialistEntities;
import com.daldedex.doctor.presenter.ContentRepository;
import com.daldedex.doctor.ui.activity.BannerWeb;
import com.daldedex.doctor.ui.base.BaseFragment;
import com.daldedex.doctor.utils.popup.CityPopup;
import com.daldedex.doctor.utils.popup.DepartmentPopup;
import com.daldedex.doctor.utils.popup.HospitalPopup;
import com.daldedex.doctor.widegt.RollHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Expert list with city, hospital and department filters, banners, pull to refresh and paging.
 * With a "type" argument (1 outpatient, 2 surgery) it lists the experts for that booking inside
 * the host's own toolbar.
 */
public class SpecialistFrag extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        BannerHospitalSectionCallbacks.BannerHospitalSectionListener<SpecialistEntities>, CityPopup.CityListener,
        HospitalPopup.HospitalListener, DepartmentPopup.DepartmentListener, RollHeaderView.OnHeaderViewClickListener {
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.ll_Black)
    LinearLayout mBlack;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_City)
    TextView mCity;
    @BindView(R.id.tv_Hospital)
    TextView mHospital;
    @BindView(R.id.tv_Departments)
    TextView mDepartments;
    RollHeaderView headerView;

    CityPopup cityPopup;
    HospitalPopup hospitalPopup;
    DepartmentPopup departmentPopup;
    SpecialListAdapter adapter;
    ArrayList<SpecialistEntities.DataBean> specialists;
    ContentRepository<SpecialistEntities> repository;
    BannerEntities banners;
    HospitalEntities hospitals;
    List<SectionEntities.KeyBean> departments;

    /**
     * Empty strings mean "no filter".
     */
    String type = "", province = "", city = "", hospital = "", level1 = "", level2 = "";
    int page = 1;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = View.inflate(getContext(), R.layout.frag_specialist, null);
        if (getArguments() != null && getArguments().getString("type") != null) {
            type = getArguments().getString("type");
            hideToolbar(inflate);
        } else {
            setupToolbar("专家", inflate);
        }
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    protected void initViews() {
        province = MyApplication.province;
        city = MyApplication.city;
        mCity.setText(city);
        departments = new ArrayList<>();
        cityPopup = new CityPopup(getActivity());
        cityPopup.setListener(this);
        hospitalPopup = new HospitalPopup(getActivity());
        hospitalPopup.setListener(this);
        departmentPopup = new DepartmentPopup(getActivity());
        departmentPopup.setListener(this);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        specialists = new ArrayList<>();
        adapter = new SpecialListAdapter(getActivity(), R.layout.apt_speciallist_item, specialists, type.equals("") ? null : type);
        adapter.setOnLoadMoreListener(this, mRv);
        View header = getActivity().getLayoutInflater().inflate(R.layout.header_view, (ViewGroup) mRv.getParent(), false);
        headerView = header.findViewById(R.id.headerView);
        headerView.setOnHeaderViewClickListener(this);
        adapter.addHeaderView(header);
        mRv.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        repository = new ContentRepository<>(getActivity(), this);
        loadSpecialists();
        repository.fetchSections("https://serv2.clinicapp.example/chief/getSection.php");
        repository.fetchHospitals("https://serv2.clinicapp.example/chief/getAreaHospital.php", province, city);
        repository.fetchBanners("https://serv2.clinicapp.example/chief/getAdvertInfo.php", "2");
    }

    private void loadSpecialists() {
        repository.fetchSpecialists("https://serv2.clinicapp.example/chief/getExpert.php", province, city, hospital, level1, level2, "" + page, type);
    }

    @Override
    public void onRefresh() {
        adapter.setEnableLoadMore(false);
        page = 1;
        loadSpecialists();
    }

    @Override
    public void onSpecialists(SpecialistEntities result) {
        if (page == 1) {
            specialists.clear();
            specialists.addAll(result.getData());
            adapter.setNewData(specialists);
            mSwipeRefreshLayout.setRefreshing(false);
            adapter.setEnableLoadMore(true);
        } else {
            if (result.getData().size() > 0) {
                specialists.addAll(result.getData());
                adapter.setNewData(specialists);
                adapter.setEnableLoadMore(true);
            } else {
                page--;
                adapter.loadMoreEnd(false);
            }
            mSwipeRefreshLayout.setEnabled(true);
        }
    }

    // load-more callback of the list adapter
    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        page++;
        loadSpecialists();
    }

    @Override
    public void onBanner(BannerEntities result) {
        banners = result;
        List<String> urls = new ArrayList<>();
        for (BannerEntities.DataBean dataBean : result.getData()) {
            urls.add(dataBean.getCarouselpic());
        }
        headerView.setImgUrlData(urls);
    }

    @Override
    public void onHeaderViewClick(int position) {
        if (banners == null) {
            return;
        }
        BannerEntities.DataBean banner = banners.getData().get(position);
        launchIntent(new Intent(getActivity(), BannerWeb.class)
                .putExtra("url", banner.getContenttype().equals("1") ? banner.getUrl() : banner.getContent())
                .putExtra("title", banner.getAdverttitle()));
    }

    @Override
    public void onHospital(HospitalEntities result) {
        hospitals = result;
    }

    @Override
    public void onSection(SectionEntities result) {
        departments = result.getKey();
    }

    @OnClick(R.id.tv_City)
    public void clickCity(View view) {
        cityPopup.show(view, province);
        mBlack.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_Hospital)
    public void clickHospital(View view) {
        if (hospitals != null) {
            hospitalPopup.show(view, hospitals);
            mBlack.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_Departments)
    public void clickDepartments(View view) {
        departmentPopup.show(view, departments);
        mBlack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCityDismissed() {
        mBlack.setVisibility(View.GONE);
    }

    @Override
    public void onCityChosen(String provinceName, String cityName) {
        province = provinceName;
        city = cityName;
        hospital = "";
        mCity.setText(cityName);
        mHospital.setText("医院");
        repository.fetchHospitals("https://serv2.clinicapp.example/chief/getAreaHospital.php", province, city);
        onRefresh();
    }

    @Override
    public void onHospitalDismissed() {
        mBlack.setVisibility(View.GONE);
    }

    @Override
    public void onHospitalChosen(String hospitalName) {
        hospital = hospitalName;
        mHospital.setText(hospitalName.equals("") ? "医院" : hospitalName);
        onRefresh();
    }

    @Override
    public void onDepartmentDismissed() {
        mBlack.setVisibility(View.GONE);
    }

    @Override
    public void onDepartmentChosen(String sectionName, String subName) {
        level1 = sectionName;
        level2 = subName;
        mDepartments.setText(subName.equals("") ? "科室" : subName);
        onRefresh();
    }
}
