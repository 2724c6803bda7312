/*
 * Appointment tab with three entries: examination, outpatient and operation. Each click first
 * checks AppConstants.defaultDoctorId. The value "-1" starts LoginActivity for result with request
 * code 200 and shows a log-in prompt. Any other value starts the matching screen for result with
 * request code 10.
 */
package com.daldedex.doctor.ui.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldedex.doctor.R;
import com.daldedex.doctor.ui.activity.LoginActivity;
import com.daldedex.doctor.ui.activity.appoint.AppointSpecialistAty;
import com.daldedex.doctor.ui.activity.appoint.ExamineAty;
import com.daldedex.doctor.ui.base.BaseFragment;
import com.daldedex.doctor.utils.AppConstants;
import com.daldedex.doctor.widegt.CustomTextView;

public class AppointmentFrag extends BaseFragment {
    @BindView(R.id.ct_OutPatient)
    CustomTextView mOutPatient;
    @BindView(R.id.ct_Operation)
    CustomTextView mOperation;
    @BindView(R.id.ct_Examine)
    CustomTextView mExamine;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = View.inflate(getContext(), R.layout.frag_appoint, null);
        setupToolbar("预约",inflate);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    protected void initViews() {
        mExamine.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void onTextViewClick() {
                // super.onTextViewClick() runs the listener's default behaviour before the login
                // check.
                super.onTextViewClick();
                // The same check and toast are repeated in all three listeners, so a change to the
                // login rule must be made in each.
                if(AppConstants.defaultDoctorId.equals("-1")){
                    // Login uses the inherited launchIntentForResult, while the destination
                    // screens use launchIntentForResultFromActivity.
                    launchIntentForResult(new Intent(getActivity(),LoginActivity.class),200);
                    Toast.makeText(getContext(),"请先登录",Toast.LENGTH_SHORT).show();
                }else
                    launchIntentForResultFromActivity(new Intent(getActivity(), ExamineAty.class), 10);
            }
        });
        // Outpatient and operation share AppointSpecialistAty and differ only by the "type" extra:
        // "1" for outpatient, "2" for operation.
        mOutPatient.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void onTextViewClick() {
                super.onTextViewClick();
                if(AppConstants.defaultDoctorId.equals("-1")){
                    launchIntentForResult(new Intent(getActivity(),LoginActivity.class),200);
                    Toast.makeText(getContext(),"请先登录",Toast.LENGTH_SHORT).show();
                }else
                    launchIntentForResultFromActivity(new Intent(getActivity(), AppointSpecialistAty.class).putExtra("type","1"), 10);
            }
        });
        mOperation.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void onTextViewClick() {
                super.onTextViewClick();
                if(AppConstants.defaultDoctorId.equals("-1")){
                    launchIntentForResult(new Intent(getActivity(),LoginActivity.class),200);
                    Toast.makeText(getContext(),"请先登录",Toast.LENGTH_SHORT).show();
                }else
                    launchIntentForResultFromActivity(new Intent(getActivity(), AppointSpecialistAty.class).putExtra("type","2"), 10);
            }
        });
    }

}
