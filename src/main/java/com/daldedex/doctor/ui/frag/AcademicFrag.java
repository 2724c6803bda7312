/*
 * Academic article feed: a pull-to-refresh, load-more list with a rolling banner header, and
 * department and type popups that narrow the query. initViews builds the popups, list and header,
 * and initEvents creates the ArticlePresenter and requests page 1 of articles, the sections and
 * the banners, which come back through onAcademicList, onSection and onBanner. Every article fetch
 * sends the same filter fields and the shared page counter, which load-more raises and other
 * reloads reset to 1. While a popup is open the mBlack overlay is shown.
 */
package com.daldedex.doctor.ui.frag;

import android.app.Activity;
import android.content.Context;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daldedex.doctor.R;
import com.daldedex.doctor.adapter.AcademicAdapter;
import com.daldedex.doctor.callback.BannerSectionCallbacks;
import com.daldedex.doctor.entities.AcademicListEntities;
import com.daldedex.doctor.entities.BannerEntities;
import com.daldedex.doctor.entities.SectionEntities;
import com.daldedex.doctor.presenter.ArticlePresenter;
import com.daldedex.doctor.ui.activity.BannerWeb;
import com.daldedex.doctor.ui.activity.academic.SearchArticleAty;
import com.daldedex.doctor.ui.base.BaseFragment;
import com.daldedex.doctor.utils.popup.DepartmentPopup;
import com.daldedex.doctor.utils.popup.TypePopup;
import com.daldedex.doctor.widegt.RollHeaderView;

import java.util.ArrayList;
import java.util.List;

public class AcademicFrag extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BannerSectionCallbacks.BannerSectionListener<AcademicListEntities>, DepartmentPopup.DepartmentListener, TypePopup.TypeListener, RollHeaderView.OnHeaderViewClickListener {
    /**
     * Host activity, set in onAttach and cleared in onDetach; initViews and initEvents hand it to
     * the popups, adapter and presenter, so those calls rely on it being set.
     */
    Activity activity;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.ll_Black)
    LinearLayout mBlack;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The RollHeaderView inside the list header, assigned by createHeaderView; distinct from the
     * local headerView in initViews, which is the whole inflated header layout.
     */
    RollHeaderView headerView;
    DepartmentPopup departmentPopup;
    TypePopup typePopup;
    AcademicAdapter adapter;
    List<String> bannerUrls;
    /**
     * Backing list shared with the adapter: page 1 results replace its contents, and later pages
     * are appended.
     */
    ArrayList<AcademicListEntities.DataBean> articles;
    ArticlePresenter<AcademicListEntities> articleRequest;
    List<SectionEntities.KeyBean> departments;
    BannerEntities banners;

    /**
     * These start empty and are passed unchanged with every article request; in this class only
     * departmentId and typeId change, through the popup callbacks.
     */
    String departmentId = "", regionId = "", hospitalId = "", typeId = "", sortOrder = "", filterId = "";
    /**
     * 1-based page number; its value when a response arrives decides whether onAcademicList
     * replaces or appends.
     */
    int page = 1;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = View.inflate(getContext(), R.layout.frag_academic, null);
        setupToolbar("学术", inflate);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    protected void initViews() {
        departments = new ArrayList<>();
        departmentPopup = new DepartmentPopup(activity);
        departmentPopup.setListener(this);

        typePopup = new TypePopup(activity);
        typePopup.setListener(this);

        bannerUrls = new ArrayList<>();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        articles = new ArrayList<>();
        adapter = new AcademicAdapter(activity, R.layout.apt_academic, articles);
        adapter.setOnLoadMoreListener(this, mRv);
        // createHeaderView also sets the headerView field, which the lines below and onBanner use.
        View headerView = createHeaderView();
        adapter.addHeaderView(headerView);
        mRv.setAdapter(adapter);
        // Seeds the banner with one empty URL so it has an item before onBanner delivers the real
        // list.
        List<String> datas = new ArrayList<>();
        datas.add("");
        this.headerView.setImgUrlData(datas);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        articleRequest = new ArticlePresenter<>(activity, this);
        page = 1;
        articleRequest.fetchAcademicList("https://serv2.clinicapp.example/chief/getArticle2.php", "", departmentId, regionId, hospitalId, typeId, sortOrder, "" + page);
        articleRequest.fetchSections("https://serv2.clinicapp.example/chief/getSection.php");
        articleRequest.fetchBanners("https://serv2.clinicapp.example/chief/getAdvertInfo.php", "1");
    }

    @Override
    public void onHeaderViewClick(int position) {
        // Clicks before banners load are ignored; position indexes banners.getData() in the same
        // order onBanner built bannerUrls.
        if (banners == null || banners.getData() == null)
            return;
       // Content type "1" opens the banner's url field in BannerWeb; any other type passes its
       // content field as the url instead, and both carry the banner title.
       if (banners.getData().get(position).getContenttype().equals("1")){
           launchIntent(new Intent(getActivity(), BannerWeb.class).putExtra("url", banners.getData().get(position).getUrl())
                   .putExtra("title", banners.getData().get(position).getAdverttitle()));
       }else
           launchIntent(new Intent(getActivity(), BannerWeb.class).putExtra("url", banners.getData().get(position).getContent())
                   .putExtra("title", banners.getData().get(position).getAdverttitle()));
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off during a refresh so a page-2 request cannot overlap the page-1
        // reload, then switched back on in onAcademicList.
        adapter.setEnableLoadMore(false);
        page = 1;
        articleRequest.fetchAcademicList("https://serv2.clinicapp.example/chief/getArticle2.php", "", departmentId, regionId, hospitalId, typeId, sortOrder, "" + page);
    }


    @Override
    public void onAcademicList(AcademicListEntities result) {
        // Page 1 (initial load, refresh, filter change or returned result) replaces the list, even
        // with an empty result, then stops the refresh spinner and re-enables load-more.
        if (page == 1) {
            if (result.getData().size() > 0) {
                articles.clear();
                articles.addAll(result.getData());
                adapter.setNewData(articles);
            } else {
                articles.clear();
                adapter.setNewData(articles);
            }
            mSwipeRefreshLayout.setRefreshing(false);
            adapter.setEnableLoadMore(true);
        } else {
            // Later page: data is appended. An empty page steps page back so the next load-more
            // asks for the same number again; e.g. if page 3 is empty, page returns to 2, the next
            // request is 3 again, and loadMoreEnd marks the list finished.
            if (result.getData().size() > 0) {
                articles.addAll(result.getData());
                adapter.setNewData(articles);
                adapter.setEnableLoadMore(true);
            } else {
                page--;
                adapter.loadMoreEnd(false);
            }
            mSwipeRefreshLayout.setEnabled(true);
        }
    }

    @Override
    public void onSection(SectionEntities result) {
        // Replaces the list handed to the department popup; until this arrives the popup gets the
        // empty list from initViews.
        departments = result.getKey();
    }

    @Override
    public void onBanner(BannerEntities result) {
        this.banners = result;
        // Cleared first so a repeated banner response replaces the carousel URLs rather than
        // extending them.
        bannerUrls.clear();
        for (BannerEntities.DataBean dataBean : result.getData()) {
            bannerUrls.add(dataBean.getCarouselpic());
        }
        headerView.setImgUrlData(bannerUrls);
    }

    @OnClick(R.id.tv_Departments)
    public void clickDepartments(View view) {
        // Shows the popup with whatever departments have loaded and dims the screen;
        // onDepartmentDismissed hides the overlay again.
        departmentPopup.show(view, departments);
        setOverlayVisibility(mBlack, 0);
    }

    @OnClick(R.id.ll_search)
    public void clickSearch() {
        startActivity(new Intent(getActivity(), SearchArticleAty.class));
    }

    @OnClick(R.id.tv_Type)
    public void clickType(View view) {
        typePopup.show(view);
        setOverlayVisibility(mBlack, 0);
    }

    public View createHeaderView() {
        // Inflated against the RecyclerView's parent for layout params but not attached (false),
        // since the adapter adds it as a header.
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.header_view, (ViewGroup) mRv.getParent(), false);
        headerView = inflate.findViewById(R.id.headerView);
        headerView.setOnHeaderViewClickListener(this);
        return inflate;
    }

    @Override
    public void onDepartmentDismissed() {
        setOverlayVisibility(mBlack, 1);
    }

    @Override
    public void onDepartmentChosen(String deptName, String id) {
        // Any choice restarts at page 1 and stores the chosen id in typeId before re-querying.
        page = 1;
        typeId = id;
        articleRequest.fetchAcademicList("https://serv2.clinicapp.example/chief/getArticle2.php", "", departmentId, regionId, hospitalId, typeId, sortOrder, "" + page);
    }

    @Override
    public void onTypeDismissed() {
        setOverlayVisibility(mBlack, 1);
    }

    @Override
    public void onTypeChosen(int position) {
        // Position -1 clears departmentId to an empty string, and any other position is sent as
        // its decimal text, e.g. 3 becomes "3".
        page = 1;
        departmentId = position == -1 ? "" : "" + position;
        articleRequest.fetchAcademicList("https://serv2.clinicapp.example/chief/getArticle2.php", "", departmentId, regionId, hospitalId, typeId, sortOrder, "" + page);

    }

    // 0 shows the dimming overlay, 1 hides it; other values leave it unchanged
    public void setOverlayVisibility(View view, int visibility) {
        switch (visibility) {
            case 0:
                view.setVisibility(View.VISIBLE);
                break;
            case 1:
                view.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK reloads the list from page 1 with the current
        // filters.
        if (resultCode == getActivity().RESULT_OK && requestCode == 1) {
            page = 1;
            articleRequest.fetchAcademicList("https://serv2.clinicapp.example/chief/getArticle2.php", "", departmentId, regionId, hospitalId, typeId, sortOrder, "" + page);
        }
    }

    // load-more callback of the list adapter
    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is turned off while a later page loads and turned back on in
        // onAcademicList.
        mSwipeRefreshLayout.setEnabled(false);
        // Advanced before the request so onAcademicList sees page > 1 and appends; an empty result
        // undoes this increment.
        page++;
        articleRequest.fetchAcademicList("https://serv2.clinicapp.example/chief/getArticle2.php", "", departmentId, regionId, hospitalId, typeId, sortOrder, "" + page);

    }
}
