/*
 * Lists the articles shared by one doctor, whose id arrives as the "Did" intent extra, in a paged
 * list with pull-to-refresh and load-more. initEvents, onRefresh and onLoadMoreRequested each ask
 * the presenter for one page. The presenter answers through onAcademicList, which replaces or
 * appends rows depending on the shared page counter. The search and filter bars of the reused
 * layout are hidden.
 */
package com.daldedex.doctor.ui.activity.specialist;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daldedex.doctor.R;
import com.daldedex.doctor.callback.BannerSectionCallbacks;
import com.daldedex.doctor.adapter.AcademicAdapter;
import com.daldedex.doctor.entities.AcademicListEntities;
import com.daldedex.doctor.entities.BannerEntities;
import com.daldedex.doctor.entities.SectionEntities;
import com.daldedex.doctor.presenter.ArticlePresenter;
import com.daldedex.doctor.ui.base.BaseActivity;
import com.daldedex.doctor.utils.AppConstants;

import java.util.ArrayList;

public class HisShareAty extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
    BannerSectionCallbacks.BannerSectionListener<AcademicListEntities> {

  @BindView(R.id.rv)
  RecyclerView mRv;
  @BindView(R.id.swipeLayout)
  SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.ll_Select)
  LinearLayout mSelect;
  @BindView(R.id.ll_Search)
  LinearLayout mSearch;

  AcademicAdapter adapter;
  /**
   * Backing list handed to the adapter and also passed to setNewData. It is cleared and refilled
   * in place, so the adapter and the activity work on one list.
   */
  ArrayList<AcademicListEntities.DataBean> articles;

  ArticlePresenter<AcademicListEntities> presenter;

  SharedPreferences prefs;
  /**
   * Page number of the latest request, starting at 1. It goes up before a load-more request and
   * comes back down if that page returns empty.
   */
  int page = 1;

  @Override
  public int getLayoutId() {
    return R.layout.frag_academic;
  }

  @Override
  public void initViews() {
    initToolbar("他的分享", true, true).showBackButton();
    mSearch.setVisibility(View.GONE);
    mSelect.setVisibility(View.GONE);
    prefs = getSharedPreferences(AppConstants.infoKey, MODE_PRIVATE);
    mSwipeRefreshLayout.setOnRefreshListener(this);
    mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
    mRv.setLayoutManager(new LinearLayoutManager(this));
    mRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    articles = new ArrayList<>();
    adapter = new AcademicAdapter(this, R.layout.apt_academic, articles);
    adapter.setOnLoadMoreListener(this, mRv);
    mRv.setAdapter(adapter);
  }

  @Override
  public void initEvents() {
    super.initEvents();
    presenter = new ArticlePresenter<>(this, this);
    page = 1;
    // The page goes into the request as a string, so page 1 is sent as "1"; the other filter
    // arguments are left empty.
    presenter.fetchAcademicList("https://serv2.example/chief/searchArticle2.php",getIntent().getStringExtra("Did"),"","","","","",""+ page );

  }

  @Override
  public void onRefresh() {
    page = 1;
    presenter.fetchAcademicList("https://serv2.example/chief/searchArticle2.php",getIntent().getStringExtra("Did"),"","","","","",""+ page );

  }

  @Override
  public void onAcademicList(AcademicListEntities entities) {
    // Page 1 comes from the first load or a refresh, so the list is replaced, even by an empty
    // result, and the refresh spinner stops.
    if (page == 1) {
      if (entities.getData().size() > 0) {
        articles.clear();
        articles.addAll(entities.getData());
        adapter.setNewData(articles);
      } else {
        articles.clear();
        adapter.setNewData(articles);
      }
      mSwipeRefreshLayout.setRefreshing(false);
      // Load-more is switched back on here because an earlier empty page may have ended it.
      adapter.setEnableLoadMore(true);
    } else {
      // Later pages are appended. An empty page ends loading and steps the counter back: if page 3
      // comes back empty, the counter returns to 2, so the next load-more asks for page 3 again.
      if (entities.getData().size() > 0) {
        articles.addAll(entities.getData());
        adapter.setNewData(articles);
        adapter.setEnableLoadMore(true);
      } else {
        page--;
        adapter.loadMoreEnd(false);
      }
      // Pull-to-refresh is re-enabled after any page beyond the first.
      mSwipeRefreshLayout.setEnabled(true);
    }

  }

  /**
   * The banner and section callbacks come with the listener interface and do nothing here.
   */
  @Override
  public void onBanner(BannerEntities entities) {

  }

  @Override
  public void onSection(SectionEntities entities) {

  }

  // Loads the next page when the list is scrolled to its end
  @Override
  public void onLoadMoreRequested() {
    // The counter is raised before the request so that onAcademicList sees a page other than 1 and
    // appends.
    page++;
    presenter.fetchAcademicList("https://serv2.example/chief/searchArticle2.php",getIntent().getStringExtra("Did"),"","","","","",""+ page );

  }
}
