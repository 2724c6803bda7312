/*
 * Lists patient tags, each row with rename and delete actions. Each action opens a
 * CommonDialogBuilder dialog, and only its confirm button calls the shared DoctorLabelRequest with
 * the tag's ptId. The cancel buttons have empty listeners. convert never changes the adapter's
 * data itself, so a rename or delete reaches the list only through whatever handles the request's
 * result.
 */
package com.daldedex.doctor.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daldedex.doctor.R;
import com.daldedex.doctor.presenter.DoctorLabelRequest;
import com.daldedex.doctor.entities.DoctorLabelEntities;
import com.bralenor.matecommon.commondialog.CommonDialogBuilder;

import java.util.List;

public class MineLabelAdapter extends BaseQuickAdapter<DoctorLabelEntities.DataBean, BaseViewHolder> {

    DoctorLabelRequest<DoctorLabelEntities> tagRequester;
    Activity activity;

    public MineLabelAdapter(Activity activity, @LayoutRes int layoutResId, @Nullable List<DoctorLabelEntities.DataBean> data, DoctorLabelRequest<DoctorLabelEntities> tagRequester) {
        super(layoutResId, data);
        this.activity = activity;
        this.tagRequester = tagRequester;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DoctorLabelEntities.DataBean item) {
        helper.setText(R.id.tv_LabelName, item.getTagName());

        // The rename dialog enables text input and prefills it with the current tag name, so
        // confirming without typing resends the same name.
        helper.getView(R.id.tv_Modification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonDialogBuilder(activity).create().setTitle("修改标签").enableInput()
                        .setInputDefault(item.getTagName())
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The new name is read from the static
                                // CommonDialogBuilder.inputText when confirm is pressed, not from
                                // the dialog instance. It goes through addPatientTag with the
                                // modification endpoint and the tag's ptId.
                                tagRequester.addPatientTag("https://api.clinic.example/chief/modTag.php"
                                        , item.getPtId(), CommonDialogBuilder.inputText);
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
            }
        });

        // The delete dialog has no input, and confirming sends only the tag's ptId to the delete
        // endpoint.
        helper.getView(R.id.tv_Delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonDialogBuilder(activity).create().setTitle("删除标签")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tagRequester.removePatientTag("https://api.clinic.example/chief/deleteTag.php", item.getPtId());
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
            }
        });
    }
}
