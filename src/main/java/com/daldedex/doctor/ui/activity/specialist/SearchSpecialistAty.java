/*
 * Lets the user type a query, sends it to the specialist search endpoint through a
 * SpecialistPresenter, and shows the returned doctors in a vertical list with dividers. The
 * presenter reports back to this activity, which refills one shared list that the adapter also
 * holds. The incoming "type" extra is passed unchanged to the adapter. When a launched screen
 * returns RESULT_OK with request code 10, 1 or 2, the activity sets its own OK result carrying an
 * int "type" and closes.
 */
package com.daldedex.doctor.ui.activity.specialist;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.daldedex.doctor.R;
import com.daldedex.doctor.callback.SpecialistCallbacks;
import com.daldedex.doctor.adapter.SpecialListAdapter;
import com.daldedex.doctor.presenter.SpecialistPresenter;
import com.daldedex.doctor.entities.SpecialistEntities;
import com.daldedex.doctor.ui.base.BaseActivity;
import com.daldedex.doctor.utils.InputUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Search screen for specialists; results come back through onSpecialists, and any appointment
 * result from a child screen is passed up to the caller with the same "type" extra.
 */
public class SearchSpecialistAty extends BaseActivity implements SpecialistCallbacks.SpecialistListener<SpecialistEntities> {


    @BindView(R.id.et_Search)
    EditText mEtSearch;
    @BindView(R.id.rv_Search)
    RecyclerView mRvSearch;
    /**
     * Created in initEvents with this activity as the listener; onViewClicked relies on it being
     * set by the time the search icon is clicked.
     */
    SpecialistPresenter requester;

    /**
     * The adapter is given this same list instance, so it has to be refilled in place rather than
     * replaced.
     */
    List<SpecialistEntities.DataBean> entities;
    SpecialListAdapter adapter;
    /**
     * Raw "type" string from the launching intent; it is null when the caller puts no such extra.
     */
    String type;

    @Override
    public int getLayoutId() {
        return R.layout.aty_search_specialist;
    }

    @Override
    public void initViews() {
        entities = new ArrayList<>();
        type = getIntent().getStringExtra("type");
        mRvSearch.setLayoutManager(new LinearLayoutManager(this));
        mRvSearch.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        adapter = new SpecialListAdapter(this, R.layout.apt_speciallist_item, entities, type);
        mRvSearch.setAdapter(adapter);
        // 触摸列表时收起软键盘
        mRvSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputUtils.hideKeyboard(SearchSpecialistAty.this);
                // Returning false lets the RecyclerView still handle the touch, so scrolling and
                // item clicks keep working while the keyboard is hidden.
                return false;
            }
        });
    }

    @Override
    public void initEvents() {
        super.initEvents();
        requester = new SpecialistPresenter(this, this);
    }

    @OnClick({R.id.iv_Search, R.id.tv_LeftBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_Search:
                // The query is sent exactly as typed, with no trimming and no check for empty
                // text.
                requester.searchSpecialists("https://api.example/chief/searchExpert.php", mEtSearch.getText().toString());
                break;
            case R.id.tv_LeftBack:
                finish();
                break;
        }
    }

    @Override
    public void onSpecialists(SpecialistEntities result) {
        // Clearing first makes each search replace the earlier results instead of appending to
        // them, and the adapter keeps the same list reference.
        entities.clear();
        entities.addAll(result.getData());
        adapter.setNewData(entities);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Code 10 forwards the int "type" from the returned intent and falls back to 1 if
            // there is none. Codes 1 and 2 reply with their own code as the type. Each branch
            // finishes this screen.
            if (requestCode == 10) {
                setResult(Activity.RESULT_OK, new Intent().putExtra("type", data.getIntExtra("type", 1)));
                finishWithBackAnimation();
            }
            if (requestCode == 1) {
                setResult(Activity.RESULT_OK, new Intent().putExtra("type", 1));
                finishWithBackAnimation();
            }
            if (requestCode == 2) {
                setResult(Activity.RESULT_OK, new Intent().putExtra("type", 2));
                finishWithBackAnimation();
            }
        }
    }
}
