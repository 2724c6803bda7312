/*
 * Searches articles by the text in mEtSearch and lists the results page by page. The search button
 * resets page to 1 and fetches, while scrolling to the end increments page and fetches again.
 * ArticlePresenter hands each reply to onAcademicList, which replaces the list on page 1 and
 * appends on later pages. dataList is the list the adapter displays.
 */
package com.daldedex.doctor.ui.activity.academic;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daldedex.doctor.R;
import com.daldedex.doctor.adapter.AcademicAdapter;
import com.daldedex.doctor.callback.BannerSectionCallbacks;
import com.daldedex.doctor.entities.AcademicListEntities;
import com.daldedex.doctor.entities.BannerEntities;
import com.daldedex.doctor.entities.SectionEntities;
import com.daldedex.doctor.presenter.ArticlePresenter;
import com.daldedex.doctor.ui.base.BaseActivity;
import com.daldedex.doctor.utils.InputUtils;

import java.util.ArrayList;

public class SearchArticleAty extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        BannerSectionCallbacks.BannerSectionListener<AcademicListEntities> {
    @BindView(R.id.rv_Search)
    RecyclerView mRvSearch;
    @BindView(R.id.et_Search)
    EditText mEtSearch;
    /**
     * Page number of the last request; raised before a load-more request and stepped back when
     * that page comes back empty.
     */
    int page = 1;
    ArticlePresenter<AcademicListEntities> searchPresenter;
    AcademicAdapter adapter;
    ArrayList<AcademicListEntities.DataBean> dataList;

    @Override
    public int getLayoutId() {
        return R.layout.aty_search_article;
    }

    @Override
    public void initViews() {
        dataList = new ArrayList<>();
        mRvSearch.setLayoutManager(new LinearLayoutManager(this));
        mRvSearch.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new AcademicAdapter(this, R.layout.apt_academic, dataList);
        adapter.setOnLoadMoreListener(this, mRvSearch);
        mRvSearch.setAdapter(adapter);
        // Touching the list hides the keyboard; returning false lets the RecyclerView still
        // scroll.
        mRvSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputUtils.hideSoftInput(SearchArticleAty.this);
                return false;
            }
        });
    }

    @Override
    public void initEvents() {
        super.initEvents();
        searchPresenter = new ArticlePresenter<>(this, this);
    }




    @OnClick({R.id.tv_LeftBack, R.id.iv_Search})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_Search:
                page = 1;
                // Empty strings fill the filter arguments, so only the keyword and the page carry
                // values.
                searchPresenter.fetchAcademicList("https://api.example/chief/searchArticle2.php",
                        "", "", mEtSearch.getText().toString(),
                        "",
                        "",
                        "",
                        page+"");
                break;
            case R.id.tv_LeftBack:
                finish();
                break;
        }
    }

    /**
     * Unused here; required by BannerSectionListener, as is onBanner.
     */
    @Override
    public void onSection(SectionEntities entities) {

    }

    @Override
    public void onBanner(BannerEntities entities) {

    }

    @Override
    public void onAcademicList(AcademicListEntities entities) {
        // Page 1 replaces dataList, and an empty reply clears it, so a new search never shows old
        // hits; load more is turned back on in both cases.
        if (page == 1) {
            if (entities.getData().size() > 0) {
                dataList.clear();
                dataList.addAll(entities.getData());
                adapter.setNewData(dataList);

            }else{
                dataList.clear();
                adapter.setNewData(dataList);
            }
            adapter.setEnableLoadMore(true);
        } else {
            if (entities.getData().size() > 0) {
                dataList.addAll(entities.getData());
                adapter.setNewData(dataList);
                adapter.setEnableLoadMore(true);
            } else {
                // An empty later page undoes the increment, e.g. an empty page 3 returns page to
                // 2, and loadMoreEnd(false) stops further loading with the end footer shown.
                page--;
                adapter.loadMoreEnd(false);
            }

        }
    }

    // loads the next page of search results
    @Override
    public void onLoadMoreRequested() {
        // Reads the text field again, so editing it after a search changes the query for later
        // pages.
        page++;
        searchPresenter.fetchAcademicList("https://api.example/chief/searchArticle2.php",
                "", "", mEtSearch.getText().toString(),
                "",
                "",
                "",
                page+"");
    }


}
