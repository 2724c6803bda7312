/*
 * Lists the doctor's tags in a vertical RecyclerView, and the toolbar's right-hand text adds a new
 * tag through an input dialog. initEvents creates the DoctorLabelRequest presenter, starts loading
 * tags for AppConstants.defaultDoctorId, and passes the same presenter to MineLabelAdapter.
 * onLabelsLoaded replaces the list contents. onResult answers every Result the presenter reports
 * by loading the whole list again.
 */
package com.daldedex.doctor.ui.activity.mine;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.daldedex.doctor.R;
import com.daldedex.doctor.adapter.MineLabelAdapter;
import com.daldedex.doctor.callback.MineLabelCallbacks;
import com.daldedex.doctor.entities.DoctorLabelEntities;
import com.daldedex.doctor.entities.Result;
import com.daldedex.doctor.presenter.DoctorLabelRequest;
import com.daldedex.doctor.ui.base.BaseActivity;
import com.daldedex.doctor.utils.AppConstants;
import com.bralenor.matecommon.commondialog.CommonDialogBuilder;

import java.util.ArrayList;

/**
 * <p> 文件描述： 我的标签 <p>
 */
public class MineLabelAty extends BaseActivity implements MineLabelCallbacks.MineLabelListener<DoctorLabelEntities> {

    @BindView(R.id.rv)
    RecyclerView mRv;

    MineLabelAdapter adapter;
    DoctorLabelRequest<DoctorLabelEntities> presenter;
    ArrayList<DoctorLabelEntities.DataBean> tags;
    @Override
    public int getLayoutId() {
        return R.layout.aty_mine_label;
    }

    @Override
    public void initViews() {
        initToolbar("我的标签", true, true).showBackButton().showRightTextWithColor("新增", R.color.white);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        // Created empty here because initEvents builds the adapter from this list before any data
        // arrives.
        tags = new ArrayList<>();

    }

    @Override
    public void initEvents() {
        super.initEvents();
        presenter = new DoctorLabelRequest<DoctorLabelEntities>(this,this);
        presenter.getDoctorLabels("https://serv2.clinic-app.example/chief/getDoctorTag.php",AppConstants.defaultDoctorId);

        // The adapter shares tags with the activity, so onLabelsLoaded only has to refill this
        // list and hand it back.
        adapter = new MineLabelAdapter(this, R.layout.apt_label_item,  tags,presenter);

        mRv.setAdapter(adapter);
    }

    @Override
    public void onRightTextClick(TextView textView) {
        super.onRightTextClick(textView);
        new CommonDialogBuilder(this)
                .create()
                .setTitle("新增标签")
                .enableInput()
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //新增标签
                        presenter.addDoctorTag("https://serv2.clinic-app.example/chief/addTag.php",AppConstants.defaultDoctorId, CommonDialogBuilder.inputText);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();
    }

    @Override
    public void onLabelsLoaded(DoctorLabelEntities entities) {
        // Clearing and refilling the same list keeps the activity and adapter on one list. An
        // empty data list leaves the view empty.
        tags.clear();
        tags.addAll(entities.getData());
        adapter.setNewData(tags);

    }

    @Override
    public void onResult(Result result) {
        // Fetches the list again instead of editing it locally, so the shown tags come from the
        // server after each change.
        presenter.getDoctorLabels("https://serv2.clinic-app.example/chief/getDoctorTag.php",AppConstants.defaultDoctorId);

    }
}
