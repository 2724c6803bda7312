/*
 * Hosts a ChatFragment for one patient conversation and offers a toolbar text button that opens
 * that patient's details. If the details screen returns RESULT_OK, the activity remembers it. It
 * then reports RESULT_OK to its own caller when the user leaves by either the toolbar back or the
 * system back button.
 */
package com.daldedex.doctor.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.hyphenate.easeui.ui.EaseChatFragment;
import com.daldedex.doctor.R;
import com.daldedex.doctor.ui.base.BaseActivity;
import com.daldedex.doctor.ui.frag.ChatFragment;

/**
 * 消息聊天
 */
public class ChatAty extends BaseActivity {

    private EaseChatFragment chatFragment;

    String patientId;

    /**
     * Set once patient details report a change, and never reset.
     */
    boolean detailsChanged = false;

    @Override
    public int getLayoutId() {
        return R.layout.aty_chat;
    }

    @Override
    public void initViews() {

        initToolbar(getIntent().getStringExtra("title"), true, true).showBackButton()
                .showRightTextWithColor("资料", R.color.white);
        chatFragment = new ChatFragment();
        Intent intent = getIntent();
        patientId = intent.getStringExtra("patientId");
        // Added before getExtras, so the fragment arguments, taken from the intent extras, carry
        // this flag along with the caller's extras.
        intent.putExtra("flag", 2);
        chatFragment.setArguments(intent.getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    @Override
    public void onRightTextClick(TextView t) {
        super.onRightTextClick(t);
        // Request code 1 ties the answer to the case handled in onActivityResult.
        launchIntentForResult(new Intent(this, PatientDetailsAty.class)
                        .putExtra("patientId", patientId)
                        .putExtra("from", "mine"),
                1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    detailsChanged = true;
                    break;

            }
        }
    }

    @Override
    public void clickBack() {
        // The result is set before delegating, so it is already recorded when the activity
        // finishes.
        if(detailsChanged){
            setResult(Activity.RESULT_OK);
        }
        super.clickBack();
    }

    @Override
    public void onBackPressed() {
        // Same rule as clickBack, applied to the system back button.
        if(detailsChanged){
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }
}
