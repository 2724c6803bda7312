/*
 * Lists examination items from a remote query in a vertical RecyclerView with dividers. The
 * adapter is built once over the items list with isSelectable "false". Each query response in
 * onExamine replaces that list's contents and hands the list back to the adapter. A successful
 * result for request code 3 is passed up as type 3 and closes the screen.
 */
package com.daldedex.doctor.ui.activity.appoint;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.daldedex.doctor.R;
import com.daldedex.doctor.adapter.ExamineAdapter;
import com.daldedex.doctor.callback.ExamineListCallbacks;
import com.daldedex.doctor.entities.ExamineEntities;
import com.daldedex.doctor.presenter.ExamineListRequest;
import com.daldedex.doctor.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * 预约检查
 */
public class ExamineAty extends BaseActivity implements ExamineListCallbacks.ExamineListListener<ExamineEntities> {
    @BindView(R.id.rv)
    RecyclerView mRv;

    ArrayList<ExamineEntities.DataBean> items;
    String isSelectable = "false";
    ExamineAdapter examineAdapter;
    ExamineListRequest<ExamineEntities> examinePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.aty_examine;
    }

    @Override
    public void initViews() {
        // Uses the "title" extra when it is present and otherwise the default title; both reads
        // hit the same extra.
        initToolbar(getIntent().getStringExtra("title") == null ? "预约检查" : getIntent().getStringExtra("title"), true, true).showBackButton();
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        items = new ArrayList<>();
        examineAdapter = new ExamineAdapter(this, R.layout.apt_examine, items, isSelectable);
        mRv.setAdapter(examineAdapter);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        examinePresenter = new ExamineListRequest<>(this, this);
        examinePresenter.queryExamineList("https://api.clinic.example/chief/getProject.php", "0");
    }

    @Override
    public void onExamine(ExamineEntities result) {
        // Clearing first makes each response replace the list rather than append to it; getData
        // must be non-null, or addAll throws.
        items.clear();
        items.addAll(result.getData());
        examineAdapter.setNewData(items);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 3) {
            setResult(RESULT_OK, new Intent().putExtra("type", 3));
            finishWithBackAnimation();
        }
    }
}
