/*
 * Lets the user pick common illnesses and returns the choice as space-separated text. The caller's
 * previous choice arrives in the "content" extra and is split into selectedNames. When the illness
 * sections load, each name in the chosen section becomes an item, marked selected if it appears in
 * selectedNames. On toolbar back, the selected item names are joined with spaces and returned
 * under "content" with RESULT_OK.
 */
package com.daldedex.doctor.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.daldedex.doctor.R;
import com.daldedex.doctor.callback.MedicalDepartmentCallbacks;
import com.daldedex.doctor.adapter.MedicalHistoryAdapter;
import com.daldedex.doctor.entities.MedicalEntities;
import com.daldedex.doctor.entities.SectionEntities;
import com.daldedex.doctor.presenter.MedicalDepartmentRequest;
import com.daldedex.doctor.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * 常见疾病
 */
public class MedicalHistoryAty extends BaseActivity implements MedicalDepartmentCallbacks.MedicalDepartmentListener<SectionEntities> {

    MedicalDepartmentRequest<SectionEntities> presenter;
    MedicalHistoryAdapter adapter;
    @BindView(R.id.rv)
    RecyclerView mRv;

    ArrayList<MedicalEntities.DataBean> itemList;
    /**
     * Names the caller had already chosen; used only to preset each item's selection when the list
     * loads.
     */
    ArrayList<String> selectedNames;
    String content;
    /**
     * "1" picks the first section of the response; any other value picks the second.
     */
    String type;
    String[] contentParts;

    @Override
    public int getLayoutId() {
        return R.layout.aty_medical_history;
    }
    @Override
    public void initViews() {
        initToolbar("常见疾病", true, true).showBackButton();
        type =  getIntent().getStringExtra("type");
        selectedNames = new ArrayList<>();
        content = getIntent().getStringExtra("content");

        // Null or empty content leaves selectedNames empty, so nothing starts selected.
        if (content != null && !content.equals("")) {
            contentParts = content.split(" ");
            for (int i = 0; i < contentParts.length; i++) {
                selectedNames.add(contentParts[i]);
            }
        }


        mRv.setLayoutManager(new LinearLayoutManager(this));

        mRv.addItemDecoration(new DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL));
        itemList = new ArrayList<>();

        // The adapter receives both the item list and the preset names.
        adapter = new MedicalHistoryAdapter(R.layout.apt_medical_history,itemList,selectedNames);
        mRv.setAdapter(adapter);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        presenter = new MedicalDepartmentRequest<>(this, this);
        presenter.queryDepartments("https://serv2.clinic-backend.example/chief/getSickness.php");
    }

    @Override
    public void clickBack() {
        StringBuilder content = new StringBuilder();
        // Every selected name is followed by a space, so "A" and "B" give "A B ". Splitting that
        // again on a space yields "A" and "B", because split drops trailing empty strings. If the
        // list has not loaded yet, the result is an empty string.
        for (int i = 0; i < itemList.size(); i++) {
            if(itemList.get(i).isSelect()){
                content.append(itemList.get(i).getName() + " ");
            }
        }
        setResult(Activity.RESULT_OK,new Intent().putExtra("content",content.toString()));
        super.clickBack();
    }

    private static final String TYPE_PAST_HISTORY = "1";

    @Override
    public void onMedicalDepartments(SectionEntities sectionEntities) {
        itemList.clear();

        // With type "1", key index 0 is used; otherwise index 1 is used, so the response must hold
        // at least two sections for that path.
        if (type.equals(TYPE_PAST_HISTORY)) {
            SectionEntities.KeyBean keyBean = sectionEntities.getKey().get(0);
            for (int i = 0; i < keyBean.getSub().size(); i++) {
                // Each item starts selected only when its name exactly matches one of the caller's
                // names.
                itemList.add(new MedicalEntities.DataBean(
                        selectedNames.contains(keyBean.getSub().get(i).getName()),
                        keyBean.getSub().get(i).getName()));
            }
        } else {
            SectionEntities.KeyBean keyBean = sectionEntities.getKey().get(1);
            for (int i = 0; i < keyBean.getSub().size(); i++) {
                itemList.add(new MedicalEntities.DataBean(
                        selectedNames.contains(keyBean.getSub().get(i).getName()),
                        keyBean.getSub().get(i).getName()));
            }
        }
        // Hands the rebuilt list to the adapter.
        adapter.setNewData(itemList);
    }
}
