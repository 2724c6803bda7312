package com.daldedex.doctor.ui.frag;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daldedex.doctor.R;
import com.daldedex.doctor.callback.AppointNotifyCallbacks;
import com.daldedex.doctor.entities.AppoUnreadEntities;
import com.daldedex.doctor.entities.AuthStatusEntities;
import com.daldedex.doctor.entities.NotifyEntities;
import com.daldedex.doctor.entities.PatientEntities;
import com.daldedex.doctor.presenter.NotifyRequest;
import com.daldedex.doctor.ui.activity.LoginActivity;
import com.daldedex.doctor.ui.activity.HXMainActivity;
import com.daldedex.doctor.ui.activity.mine.MineAppointmentAty;
import com.daldedex.doctor.ui.activity.mine.MineAuthAty;
import com.daldedex.doctor.ui.activity.mine.MineCollectAty;
import com.daldedex.doctor.ui.activity.mine.MineLabelAty;
import com.daldedex.doctor.ui.activity.mine.MineNotify;
import com.daldedex.doctor.ui.activity.mine.MinePracticeAty;
import com.daldedex.doctor.ui.activity.mine.MineProblemFeedback;
import com.daldedex.doctor.ui.activity.mine.MineSettingAty;
import com.daldedex.doctor.ui.activity.mine.UserInfoAty;
import com.daldedex.doctor.ui.activity.specialist.MinePatientAty;
import com.daldedex.doctor.ui.base.BaseFragment;
import com.daldedex.doctor.utils.AppConstants;
import com.daldedex.doctor.utils.ConversationHelper;
import com.daldedex.doctor.widegt.BadgeView;
import com.daldedex.doctor.widegt.CustomTextView;
import com.bralenor.matecommon.commondialog.CommonDialogBuilder;

public class MineFrag extends BaseFragment implements AppointNotifyCallbacks.AppointNotifyListener<AuthStatusEntities> {

    @BindView(R.id.iv_mine_avatar)
    AvatarImageView mAvatar;
    @BindView(R.id.tv_mine_Name)
    TextView mName;
    @BindView(R.id.tv_mine_hospital)
    TextView mHospital;
    @BindView(R.id.tv_mine_Position)
    TextView mPosition;
    @BindView(R.id.ct_mine_appointment)
    CustomTextView mAppointment;
    @BindView(R.id.ct_mine_Patient)
    CustomTextView mPatient;
    @BindView(R.id.ct_mine_label)
    CustomTextView mLabel;
    @BindView(R.id.ct_mine_practice)
    CustomTextView mPractice;
    @BindView(R.id.ct_mine_auth)
    CustomTextView mAuth;
    @BindView(R.id.ct_mine_inform)
    CustomTextView mInform;
    @BindView(R.id.ct_mine_problem_feedback)
    CustomTextView mProblemFeedback;
    @BindView(R.id.ct_mine_contact_us)
    CustomTextView mContactUs;
    @BindView(R.id.ct_mine_collect)
    CustomTextView mCollect;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    NotifyRequest<AuthStatusEntities> authRequester;
    BadgeView appointmentBadge;//预约徽标
    BadgeView informBadge;//通知徽标
    BadgeView patientBadge;//患者徽标
    boolean appointmentUnread = false;
    boolean informUnread = false;
    boolean patientUnread = false;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = View.inflate(getContext(), R.layout.frag_mine, null);
        setupToolbar("个人中心", contentView).showRightImage(R.mipmap.setting);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mName.setText(prefs.getString(AppConstants.doctorNameKey, "请先登录"));
        mHospital.setText(prefs.getString(AppConstants.doctorHospitalKey, ""));
        mPosition.setText(prefs.getString(AppConstants.professionalTitleKey, ""));
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.ic_avatar)
                .error(R.mipmap.ic_avatar);
        Glide.with(MineFrag.this).load("https://api.example/chief/" + prefs.getString(AppConstants.avatarKey, ""))
                .apply(options).into(mAvatar);
        if (authRequester == null) {
            authRequester = new NotifyRequest<>(getActivity(), this);
        }
        if (!AppConstants.defaultDoctorId.equals("-1") ) {
            authRequester.queryAuthStatus("https://api.example/chief/getDAuthState.php", AppConstants.defaultDoctorId);
            authRequester.queryAppointments("https://api.example/chief/myOrder.php", AppConstants.defaultDoctorId, "2");
            authRequester.queryNotify("https://api.example/chief/getMyNotice.php", AppConstants.defaultDoctorId, "2");
            authRequester.queryPatients("https://api.example/chief/getPatient.php", AppConstants.defaultDoctorId);
        }
    }

    @Override
    protected void initViews() {
        prefs = getActivity().getSharedPreferences(AppConstants.infoKey, Context.MODE_PRIVATE);
        mName.setText(prefs.getString(AppConstants.doctorNameKey, "请先登录"));
        mHospital.setText(prefs.getString(AppConstants.doctorHospitalKey, ""));
        mPosition.setText(prefs.getString(AppConstants.professionalTitleKey, ""));
        appointmentBadge = new BadgeView(getActivity());
        informBadge = new BadgeView(getActivity());
        patientBadge = new BadgeView(getActivity());
        mAppointment.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void onTextViewClick() {
                super.onTextViewClick();
                if (AppConstants.defaultDoctorId.equals("-1")) {
                    launchIntentForResult(new Intent(getActivity(), LoginActivity.class), 200);
                    Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                launchIntent(new Intent(getActivity(), MineAppointmentAty.class));
            }
        });
        mPatient.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void onTextViewClick() {
                super.onTextViewClick();
                if (AppConstants.defaultDoctorId.equals("-1")) {
                    launchIntentForResult(new Intent(getActivity(), LoginActivity.class), 200);
                    Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                launchIntent(new Intent(getActivity(), MinePatientAty.class).putExtra("from","mine"));
            }
        });
        mLabel.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void onTextViewClick() {
                super.onTextViewClick();
                if (AppConstants.defaultDoctorId.equals("-1")) {
                    launchIntentForResult(new Intent(getActivity(), LoginActivity.class), 200);
                    Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                launchIntent(new Intent(getActivity(), MineLabelAty.class));
            }
        });
        mPractice.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void onTextViewClick() {
                super.onTextViewClick();
                if (AppConstants.defaultDoctorId.equals("-1")) {
                    launchIntentForResult(new Intent(getActivity(), LoginActivity.class), 200);
                    Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                launchIntent(new Intent(getActivity(), MinePracticeAty.class));
            }
        });
        mAuth.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void onTextViewClick() {
                super.onTextViewClick();
                if (AppConstants.defaultDoctorId.equals("-1")) {
                    launchIntentForResult(new Intent(getActivity(), LoginActivity.class), 200);
                    Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                launchIntent(new Intent(getActivity(), MineAuthAty.class));
            }
        });
        mCollect.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void onTextViewClick() {
                super.onTextViewClick();
                if (AppConstants.defaultDoctorId.equals("-1")) {
                    launchIntentForResult(new Intent(getActivity(), LoginActivity.class), 200);
                    Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                launchIntent(new Intent(getActivity(), MineCollectAty.class));
            }
        });
        mInform.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void onTextViewClick() {
                super.onTextViewClick();
                if (AppConstants.defaultDoctorId.equals("-1")) {
                    launchIntentForResult(new Intent(getActivity(), LoginActivity.class), 200);
                    Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                launchIntent(new Intent(getActivity(), MineNotify.class));
            }
        });
        mProblemFeedback.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void onTextViewClick() {
                super.onTextViewClick();
                if (AppConstants.defaultDoctorId.equals("-1")) {
                    launchIntentForResult(new Intent(getActivity(), LoginActivity.class), 200);
                    Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                launchIntent(new Intent(getActivity(), MineProblemFeedback.class));
            }
        });
        mContactUs.setOnTextViewClickListener(new CustomTextView.OnTextViewClickListener() {
            @Override
            public void onTextViewClick() {
                super.onTextViewClick();
                CommonDialogBuilder builder = new CommonDialogBuilder(getActivity());
                builder.create().setMessage("000-00000000").setPositiveButton("拨号", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri uri = Uri.parse("tel:" + "00000000000");
                        Intent in = new Intent(Intent.ACTION_DIAL, uri);
                        getActivity().startActivity(in);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
            }
        });
    }

    @Override
    public void onRightImageClick() {
        super.onRightImageClick();
        if (AppConstants.defaultDoctorId.equals("-1")) {
            launchIntentForResult(new Intent(getActivity(), LoginActivity.class), 200);
            Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        launchIntentForResult(new Intent(getContext(), MineSettingAty.class), 100);
    }

    public void resetUserInfo() {
        mName.setText("请先登录");
        mHospital.setText("");
        mPosition.setText("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 100) {
                resetUserInfo();
                launchIntentForResult(new Intent(getContext(), LoginActivity.class), 200);
            }
            if (requestCode == 200) {
                mName.setText(prefs.getString(AppConstants.doctorNameKey, "请先登录"));
                mHospital.setText(prefs.getString(AppConstants.doctorHospitalKey, ""));
                mPosition.setText(prefs.getString(AppConstants.professionalTitleKey, ""));
            }
        }
    }

    @OnClick(R.id.iv_mine_avatar)
    public void onViewClicked() {//头像处理
        if (AppConstants.defaultDoctorId.equals("-1")) {
            launchIntentForResult(new Intent(getActivity(), LoginActivity.class), 200);
            Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        launchIntent(new Intent(getActivity(), UserInfoAty.class));
    }

    @Override
    public void onAuthStatus(AuthStatusEntities authStatusEntities) {
        String authState;
        prefsEditor = prefs.edit();
        if (authStatusEntities.getData().size() == 0) {//没有认证过
            authState = "未认证";
            prefsEditor.putString(AppConstants.authStateKey, "1");
            AppConstants.defaultAuthState = "1";
            prefsEditor.commit();
        } else {
            if (authStatusEntities.getData().get(0).getDAuthState().equals("1")) {// 未认证
                authState = "未认证";
                prefsEditor.putString(AppConstants.authStateKey, "1");
                AppConstants.defaultAuthState = "1";
            } else if (authStatusEntities.getData().get(0).getDAuthState().equals("2")) {//待审核
                authState = "待审核";
                prefsEditor.putString(AppConstants.authStateKey, "2");
                AppConstants.defaultAuthState = "2";
            } else {  //已审核
                authState = "已审核";
                prefsEditor.putString(AppConstants.authStateKey, "9");
                AppConstants.defaultAuthState = "9";
            }
            prefsEditor.putString(AppConstants.doctorHospitalKey, authStatusEntities.getData().get(0).getHospital());
            prefsEditor.putString(AppConstants.professionalTitleKey, authStatusEntities.getData().get(0).getPosition());
            prefsEditor.commit();
            mHospital.setText(authStatusEntities.getData().get(0).getHospital());
            mPosition.setText(authStatusEntities.getData().get(0).getPosition());
        }
        mAuth.setRightTv(authState, null);
    }

    @Override
    public void onNotify(NotifyEntities notifyEntities) {
        if (notifyEntities.getFlag() == 0) {// 有未读消息
            informBadge.setBadgeCount(1);
            informBadge.setColor();
            informBadge.setBadgeMargin(0, 5, 15, 0);
            informBadge.setTargetView(mInform);
            informUnread = true;
            AppConstants.hasNewNotification = true;
        } else {// 所有消息都已读
            informUnread = false;
            AppConstants.hasNewNotification = false;
            informBadge.setBadgeCount(0);
        }
        com.leethink.badger.BadgeUtil.sendBadgeNotification(null, 0, getActivity()
                .getApplicationContext(), ConversationHelper.getInstance().getTotalUnreadCount(), ConversationHelper.getInstance().getTotalUnreadCount());
        ((HXMainActivity) getActivity()).updateMineBadge(appointmentUnread, informUnread, patientUnread);
    }

    @Override
    public void onAppoUnread(AppoUnreadEntities appoUnreadEntities) {
        if (appoUnreadEntities.getFlag() == 0) {// 有未读消息
            appointmentBadge.setBadgeCount(1);
            appointmentBadge.setColor();
            appointmentBadge.setBadgeMargin(0, 5, 15, 0);
            appointmentBadge.setTargetView(mAppointment);
            appointmentUnread = true;
            AppConstants.hasNewAnnouncement = true;
        } else {// 所有消息都已读
            appointmentUnread = false;
            AppConstants.hasNewAnnouncement = false;
            appointmentBadge.setBadgeCount(0);
        }
        com.leethink.badger.BadgeUtil.sendBadgeNotification(null, 0, getActivity()
                .getApplicationContext(), ConversationHelper.getInstance().getTotalUnreadCount(), ConversationHelper.getInstance().getTotalUnreadCount());
        ((HXMainActivity) getActivity()).updateMineBadge(appointmentUnread, informUnread, patientUnread);
    }

    @Override
    public void onPatient(PatientEntities patientEntities) {
        if (patientEntities.getReadflag().equals("1")) {// 有未读消息
            patientBadge.setBadgeCount(1);
            patientBadge.setColor();
            patientBadge.setBadgeMargin(0, 5, 15, 0);
            patientBadge.setTargetView(mPatient);
            patientUnread = true;
            AppConstants.hasNewContactRequest = true;
        } else {// 所有消息都已读
            patientUnread = false;
            AppConstants.hasNewContactRequest = false;
            patientBadge.setBadgeCount(0);
        }
        com.leethink.badger.BadgeUtil.sendBadgeNotification(null, 0, getActivity()
                .getApplicationContext(), ConversationHelper.getInstance().getTotalUnreadCount(), ConversationHelper.getInstance().getTotalUnreadCount());
        ((HXMainActivity) getActivity()).updateMineBadge(appointmentUnread, informUnread, patientUnread);
    }
}
