/*
 * Lets the doctor write a title and a message and send them to a chosen patient group. A
 * LabelFilterRequest loads the doctor's tags at start and shows them in a dialog that fills
 * tvGroup. It also remembers the chosen id, which sendMessage later uses. A reply through onResult
 * closes the screen with RESULT_OK.
 */
package com.daldedex.doctor.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.daldedex.doctor.R;
import com.daldedex.doctor.callback.NotifyPatientCallbacks;
import com.daldedex.doctor.entities.Result;
import com.daldedex.doctor.presenter.LabelFilterRequest;
import com.daldedex.doctor.ui.base.BaseActivity;
import com.daldedex.doctor.utils.AppConstants;
import com.daldedex.doctor.utils.InputUtils;

public class NotifyPatientAty extends BaseActivity implements NotifyPatientCallbacks.NotifyPatientListener<Result> {

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    LabelFilterRequest<Result> notifyPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.aty_notify_patient;
    }

    @Override
    public void initViews() {
        initToolbar("通知患者", true, true).showBackButton().showRightText("发送");
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // Label loading and sending use this one presenter, which keeps the selected label id
        // between the dialog and the send.
        notifyPresenter = new LabelFilterRequest<>(this, this);
        notifyPresenter.loadLabels("https://api.clinic.example/chief/getDoctorTag.php", AppConstants.defaultDoctorId);
    }

    @Override
    public void onRightTextClick(TextView tv) {
        super.onRightTextClick(tv);
        // An empty tvGroup means no label was picked, so only a toast is shown and nothing is
        // sent. Title and content are passed exactly as typed.
        if (tvGroup.getText().toString().equals("")) {
            Toast.makeText(this, "请选择分组", Toast.LENGTH_SHORT).show();
        } else {
            notifyPresenter.sendMessage("https://api.clinic.example/chief/doctorToken.php",AppConstants.defaultDoctorId, etTitle.getText().toString(),
                    etContent.getText().toString(), notifyPresenter.getSelectedId());
        }

    }

    @Override
    public void onResult(Result result) {
        setResult(RESULT_OK);
        finishWithBackAnimation();
    }

    @OnClick({R.id.ll_group, R.id.ll_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_group:
                // The keyboard is hidden before the label dialog opens. The content row instead
                // focuses etContent and opens the keyboard for it.
                InputUtils.hideKeyboard(this);
                notifyPresenter.showLabelDialog(tvGroup);
                break;
            case R.id.ll_content:
                InputUtils.showKeyboard(this, etContent);
                break;
        }
    }
}
