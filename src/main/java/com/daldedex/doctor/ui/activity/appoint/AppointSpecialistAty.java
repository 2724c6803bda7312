/*
 * Hosts SpecialistFrag, handing it all of this activity's intent extras as arguments, and offers a
 * search icon that opens SearchSpecialistAty with the same "type" string. Successful results are
 * passed up the chain. A search result forwards its int "type", and results for request codes 1
 * and 2 reply with type 1 or 2; each of these closes this screen.
 */
package com.daldedex.doctor.ui.activity.appoint;

import android.content.Intent;

import com.daldedex.doctor.R;
import com.daldedex.doctor.ui.activity.specialist.SearchSpecialistAty;
import com.daldedex.doctor.ui.base.BaseActivity;
import com.daldedex.doctor.ui.frag.SpecialistFrag;

/**
 * 预约首席专家
 */
public class AppointSpecialistAty extends BaseActivity {
    String type;
    SpecialistFrag specialistFrag;

    @Override
    public int getLayoutId() {
        return R.layout.aty_appoint_specialist;
    }

    @Override
    public void initViews() {
        initToolbar("首席专家", true, true).showRightImage(R.mipmap.ic_search_white);
        type = getIntent().getStringExtra("type");
        specialistFrag = new SpecialistFrag();
        specialistFrag.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, specialistFrag).commit();
    }

    @Override
    public void onRightImageClick() {
        super.onRightImageClick();
        launchIntentForResult(new Intent(this, SearchSpecialistAty.class).putExtra("type",type), 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                // A search result that lacks the int extra is reported as type 1. The reply
                // carries an int, unlike the String "type" read in initViews.
                setResult(RESULT_OK, new Intent().putExtra("type",
                        data.getIntExtra("type", 1)));
                finishWithBackAnimation();
            }
            if (requestCode == 1) {
                setResult(RESULT_OK, new Intent().putExtra("type", 1));
                finishWithBackAnimation();
            }
            if (requestCode == 2) {
                setResult(RESULT_OK, new Intent().putExtra("type", 2));
                finishWithBackAnimation();
            }
        }
    }
}
