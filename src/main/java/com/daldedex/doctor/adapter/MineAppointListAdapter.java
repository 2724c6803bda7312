/*
 * Binds appointment order rows into a list whose fields depend on the appointment kind passed in
 * as type. convert sets the unread badge, order number, names, time and a status label. The label
 * is found by parsing the status string as an index into an AppConstants name array. Tapping a row
 * marks an unread order read through the shared AppointmentRequest, then opens a details screen
 * chosen by the same type. Setting rid on the item after the read request keeps later rebinds from
 * showing the badge again.
 */
package com.daldedex.doctor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daldedex.doctor.R;
import com.daldedex.doctor.presenter.AppointmentRequest;
import com.daldedex.doctor.entities.MineAppointEntities;
import com.daldedex.doctor.ui.activity.mine.AppointDetailsAty;
import com.daldedex.doctor.ui.activity.mine.ExamineDetailsAty;
import com.daldedex.doctor.utils.AppConstants;
import com.daldedex.doctor.widegt.BadgeView;

import java.util.List;

public class MineAppointListAdapter extends BaseQuickAdapter<MineAppointEntities.DataBean, BaseViewHolder> {

    Activity activity;
    /**
     * Appointment kind shown by this list. Binding compares it with "检查", "手术" and "门诊", and the
     * click handler compares it with "检查".
     */
    String type;
    AppointmentRequest<MineAppointEntities> orderRequester;

    public MineAppointListAdapter(Activity activity, String type, @LayoutRes int layoutResId, @Nullable List<MineAppointEntities.DataBean> data, AppointmentRequest<MineAppointEntities> orderRequester) {
        super(layoutResId, data);
        this.type = type;
        this.activity = activity;
        this.orderRequester = orderRequester;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MineAppointEntities.DataBean item) {

        final BadgeView badge = helper.getView(R.id.badge);
        if (item.getRid() == null) {
            // no read record yet: show the unread badge
            badge.setVisibility(View.VISIBLE);
            badge.setBadgeCount(1);
            badge.setColor();
        } else {
            badge.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_billId, "订单号 " + item.getOrderNum());

        // "检查" rows show the payment status in tv_State2 and hide the bottom bar. The other kinds
        // use tv_State and also show the doctor's name and title.
        if (type.equals("检查")) {
            helper.setText(R.id.tv_Name, item.getProName());
            helper.setText(R.id.tv_Time, item.getOrderHospitalName() + "  " + item.getOrderDate());
            // The status is a numeric string used directly as an array index, so "2" selects
            // paymentStatusNames[2]. Non-numeric text throws NumberFormatException, and a number
            // outside the array throws ArrayIndexOutOfBoundsException.
            helper.setText(R.id.tv_State2, AppConstants.paymentStatusNames[Integer.parseInt(item.getStatus())]);
            helper.getView(R.id.ll_Bottom).setVisibility(View.GONE);
        } else {
            if (type.equals("手术")) {
                // Surgery rows take their label from confirmStatusNames instead of
                // paymentStatusNames, and put the date before the hospital name.
                helper.setText(R.id.tv_State, AppConstants.confirmStatusNames[Integer.parseInt(item.getStatus())]);
                helper.setText(R.id.tv_Time, item.getOrderDate() + " " + item.getOrderHospitalName());
            } else if (type.equals("门诊")) {
                helper.setText(R.id.tv_State, AppConstants.paymentStatusNames[Integer.parseInt(item.getStatus())]);
                helper.setText(R.id.tv_Time, item.getOrderDate());
            }
            helper.setText(R.id.tv_Name, item.getSicknessName());
            helper.setText(R.id.tv_DName, item.getDName() + " " + item.getDProfessionalTitle());
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only a tap on a row with no rid sends the read request. The badge is cleared at
                // once, without waiting for the response.
                if (item.getRid() == null) {
                    badge.setBadgeCount(0);

                    orderRequester.markRead("https://api.clinic.example/chief/readOrder.php", AppConstants.defaultDoctorId, "1", item.getPoId());
                    // Setting rid locally makes a later rebind hide the badge, and a second tap
                    // sends no repeat request, whatever the request's outcome.
                    item.setRid(AppConstants.defaultDoctorId);
                }


                // Non-examination kinds open the shared details screen with a title built from the
                // type, so "手术" gives "手术预约详情". Examinations open a screen that needs only poId.
                if (!type.equals("检查")) {
                    activity.startActivity(new Intent(activity, AppointDetailsAty.class).putExtra("title", type + "预约详情").putExtra("poId", item.getPoId()).putExtra("type", type));
                    activity.overridePendingTransition(R.anim.activity_forward_enter, R.anim.activity_forward_exit);
                } else {
                    activity.startActivity(new Intent(activity, ExamineDetailsAty.class).putExtra("poId", item.getPoId()));
                    activity.overridePendingTransition(R.anim.activity_forward_enter, R.anim.activity_forward_exit);
                }
            }
        });
    }
}
