/*
 * Backs a patient-entry form: it loads the doctor's label list, lets the user pick up to three
 * labels, a gender, a birth year and a region, and posts the form through OkGo. Labels come from a
 * cached JSON post and are stored in doctorLabels. showTagPicker reads that field, so it needs a
 * successful loadDoctorLabels first. Adding a label posts the new name and, on success, reloads
 * the list. Because showTagPicker stores its TextView in tagTextView, that reload reopens the
 * picker on the same view. Chosen labels persist in selectedTags across dialog openings.
 */
package com.daldedex.doctor.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.daldedex.doctor.MyApplication;
import com.daldedex.doctor.R;
import com.daldedex.doctor.callback.DoctorLabelCallbacks;
import com.daldedex.doctor.callback2.ResponseCallback;
import com.daldedex.doctor.entities.DoctorLabelEntities;
import com.daldedex.doctor.entities.Result;
import com.daldedex.doctor.net.CachedNetClient;
import com.daldedex.doctor.utils.AppConstants;
import com.daldedex.doctor.utils.UnicodeUnescaper;
import com.bralenor.matecommon.commondialog.CommonDialogBuilder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class PatientPresenter<T> extends BaseRequest<DoctorLabelCallbacks.DoctorLabelListener<T>> {
    CachedNetClient httpClient;
    Context context;
    /**
     * Last parsed label response. It is null until loadDoctorLabels gets a response and is
     * replaced on every response, even one with a non-zero ret.
     */
    DoctorLabelEntities doctorLabels;
    /**
     * Names of the ticked labels, kept across picker openings so reopening restores the ticks. The
     * picker keeps it at no more than three.
     */
    ArrayList<String> selectedTags;
    private String[] genders = {"男", "女"};
    /**
     * Index into genders. It starts at 0, so the gender dialog opens with the first entry
     * preselected.
     */
    int selectedGender;
    Activity activity;
    /**
     * Set by the first showTagPicker call. Once it is non-null, every successful label load
     * reopens the picker on this view.
     */
    TextView tagTextView;
    private ProgressDialog loadingDialog;
    /**
     * Tick state handed to the multi-choice dialog, rebuilt from selectedTags each time the picker
     * opens.
     */
    boolean[] checkedTags;

    public PatientPresenter(Activity activity, Context context, DoctorLabelCallbacks.DoctorLabelListener<T> view) {
        this.httpClient = new CachedNetClient(context);
        this.view = view;
        this.activity = activity;
        this.selectedTags = new ArrayList<>();
        this.context = context;
    }

    /**
     * 加载医生标签
     */
    public void loadDoctorLabels(final String httpUrl, final String Did) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Did", Did);
        String requestBody = new Gson().toJson(params);
        httpClient.postJsonCached(httpUrl, requestBody, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Assigned before ret is checked, so a failed response still replaces the list
                // that showTagPicker reads.
                doctorLabels = new Gson().fromJson(response, DoctorLabelEntities.class);
                if (doctorLabels.getRet() == 0) {
                    view.onDoctorLabel(doctorLabels);
                    // This is how a newly added tag becomes visible: addDoctorTag reloads the
                    // list, and this reopens the dialog on the stored view.
                    if (tagTextView != null) {
                        showTagPicker(tagTextView);
                    }
                } else {
                    Toast.makeText(context, doctorLabels.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable throwable, String cache) {
                if (cache != null && !cache.equals("")) {
                }
            }
        }, false, "获取标签...", false);
    }

    /**
     * Sends the text fields as form parameters. Each of the three tag ids is optional and is left
     * out of the request entirely when null or empty.
     */
    public void submitPatientForm(String url, String patientPhone, String patientName,
                                  String familyDid, String patientSex, String patientBirth,
                                  String patientProvince, String patientCity, String patientArea,
                                  String patientAddress, String Tid1, String Tid2, String Tid3,
                                  final ArrayList<File> files, final ArrayList<String> descriptions) {
        // The spinner stays up until one of the two callbacks below dismisses it.
        showLoading(context, "请稍候...");
        PostRequest request = OkGo.post(url);
        request.params("patientPhone", patientPhone);
        request.params("patientName", patientName);
        request.params("familyDid", familyDid);
        request.params("patientSex", patientSex);
        request.params("patientBirth", patientBirth);
        request.params("patientProvince", patientProvince);
        request.params("patientCity", patientCity);
        request.params("patientArea", patientArea);
        request.params("patientAddress", patientAddress);
        // Example: Tid1 "5", Tid2 "" and Tid3 null send only tagId1=5.
        if (Tid1 != null && !Tid1.equals("")) {
            request.params("tagId1", Tid1);
        }
        if (Tid2 != null && !Tid2.equals("")) {
            request.params("tagId2", Tid2);
        }
        if (Tid3 != null && !Tid3.equals("")) {
            request.params("tagId3", Tid3);
        }
        request.execute(new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                String result = response.body();
                result = UnicodeUnescaper.unescape(result);
                // Dismissed before parsing, so the early return below still leaves no spinner
                // behind.
                hideLoading();
                Result res;
                // A body that is not valid JSON shows a generic server-error toast and returns
                // without reaching the listener.
                try {
                    res = new Gson().fromJson(result, Result.class);
                } catch (Exception e) {
                    Toast.makeText(context, "服务器返回错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (res.getRet() == 0) {
                    Toast.makeText(context, res.getMsg(), Toast.LENGTH_SHORT).show();
                    view.onSuccess(res);
                } else {
                    Toast.makeText(context, res.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                hideLoading();
                Log.e("clinic", "发表错误", response.getException());
                Toast.makeText(context, "发表错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the new tag name for Did. On ret 0 it reloads the label list and shows the server
     * message; any other ret shows only the message.
     */
    public void addDoctorTag(final String httpUrl, final String Did, final String TagName) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Did", Did);
        params.put("TagName", TagName);
        String requestBody = new Gson().toJson(params);
        httpClient.postJsonCached(httpUrl, requestBody, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Result result = new Gson().fromJson(response, Result.class);
                if (result.getRet() == 0) {
                    // 重新获取一遍标签
                    loadDoctorLabels("https://api.clinic.example/chief/getDoctorTag.php", AppConstants.defaultDoctorId);
                    Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable throwable, String cache) {
                if (cache != null && !cache.equals("")) {
                }
            }


        }, true, "请稍候...", false);
    }

    /**
     * Builds, without showing, a three-level region picker preset to the province and city stored
     * in MyApplication. The wheels do not wrap and show seven rows.
     */
    public com.lljjcoder.citypickerview.widget.CityPicker createCityPicker() {
        return new com.lljjcoder.citypickerview.widget.CityPicker.Builder(context)
                .textSize(20)
                .title("所在地区")
                .titleBackgroundColor("#5D4037")
                .titleTextColor("#FFFFFF")
                .confirTextColor("#FFFFFF")
                .cancelTextColor("#FFFFFF")
                .province(MyApplication.province)
                .city(MyApplication.city)
                .textColor(Color.parseColor("#5D4037"))
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .build();
    }

    /**
     * Year-only picker ranging from about 100 years ago to now, opening about 40 years back. Years
     * are counted as 365 days, so leap days shift the bounds by a few days.
     */
    public TimePickerDialog createBirthPicker(com.jzxiang.pickerview.listener.OnDateSetListener yearListener) {
        return new TimePickerDialog.Builder()
                .setCallBack(yearListener)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("请选择出生年份")
                .setYearText("年")
                .setMonthText("月")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - 100l * 365 * 24 * 60 * 60 * 1000)
                .setMaxMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(System.currentTimeMillis() - 40l * 365 * 24 * 60 * 60 * 1000)
                .setThemeColor(context.getResources().getColor(R.color.colorPrimary))
                .setType(Type.YEAR)
                .setWheelItemTextNormalColor(context.getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(context.getResources().getColor(R.color.colorPrimary))
                .setWheelItemTextSize(12)
                .build();
    }

    public void showTagPicker(final TextView tv) {
        tagTextView = tv;
        // Needs doctorLabels loaded. Names are copied in server order, so each dialog position
        // matches its data index.
        final String[] labels = new String[doctorLabels.getData().size()];
        for (int i = 0; i < doctorLabels.getData().size(); i++) {
            labels[i] = doctorLabels.getData().get(i).getTagName();
        }

        checkedTags = new boolean[labels.length];
        // Ticks are restored by name. A selected label missing from a reloaded list is not shown
        // but stays in selectedTags.
        for (int i = 0; i < labels.length; i++) {
            if (selectedTags.contains(labels[i])) {
                checkedTags[i] = true;
            } else {
                checkedTags[i] = false;
            }
        }

        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        // An empty list still opens the dialog, titled to say the doctor has no labels, so the add
        // button stays reachable.
        if (labels.length > 0) {
            alertBuilder.setTitle("标签选择(最多可以选三个)");
        } else {
            alertBuilder.setTitle("该医生还没有标签");
        }
        alertBuilder.setMultiChoiceItems(labels, checkedTags, new DialogInterface.OnMultiChoiceClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (isChecked == false) {
                    // Breaking right after the remove means the for-each iterator is never
                    // advanced on the changed list, which would throw
                    // ConcurrentModificationException. Only the first matching name is removed.
                    for (String label : selectedTags) {
                        if (label.equals(labels[which])) {
                            selectedTags.remove(label);
                            break;
                        }
                    }
                } else {
                    // Ticking a fourth label closes the dialog without adding it, so selectedTags
                    // stays at three.
                    if (selectedTags.size() >= 3) {
                        // 只能三个标签
                        dialog.dismiss();
                    } else {
                        selectedTags.add(labels[which]);
                        // Reaching three labels writes them to tv and closes the dialog at once.
                        // For example, A, B and C give "A B C " with a trailing space.
                        if(selectedTags.size()>=3){
                            StringBuffer tagBuffer = new StringBuffer();
                            for (int i = 0; i < selectedTags.size(); ++i) {
                                tagBuffer.append(selectedTags.get(i) + " ");
                            }
                            tv.setText(tagBuffer.toString());
                            dialog.dismiss();
                        }
                    }
                }

            }
        });

        // OK writes the current selection, each name followed by one space. An empty selection
        // writes an empty string.
        alertBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                StringBuffer tagBuffer = new StringBuffer();
                for (int i = 0; i < selectedTags.size(); ++i) {
                    tagBuffer.append(selectedTags.get(i) + " ");
                }
                tv.setText(tagBuffer.toString());
                dialog.dismiss();
            }

        });
        // The negative button adds a tag. It closes the picker and opens an input dialog whose
        // confirm button posts the typed text, read from the static CommonDialogBuilder.inputText.
        alertBuilder.setNegativeButton("新增", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                final CommonDialogBuilder builder = new CommonDialogBuilder(context);
                builder.create()
                        .setTitle("新增标签")
                        .enableInput()
                        .setPositiveButton("确认", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                addDoctorTag("https://api.clinic.example/chief/addTag.php", AppConstants.defaultDoctorId, CommonDialogBuilder.inputText);
                                return;
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        return;
                    }
                }).show();
            }

        });

        alertBuilder.show();
    }

    public void showGenderPicker(final TextView tv) {
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setTitle("性别选择");

        // Preselects the last chosen index. A tap writes the label, remembers the index and closes
        // the dialog without needing an OK.
        alertBuilder.setSingleChoiceItems(genders, selectedGender, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv.setText(genders[which]);
                selectedGender = which;
                dialog.dismiss();
            }
        });
        alertBuilder.show();
    }

    /**
     * Uses the device's default time zone, so the four-digit result is the local year of that
     * instant.
     */
    public String formatYear(long millSeconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Date date = new Date(millSeconds);
        return sdf.format(date);
    }

    /**
     * Returns the field itself, so callers see later picker changes, and any edits they make
     * affect the picker.
     */
    public ArrayList<String> getSelectedTags() {
        return selectedTags;
    }

    public void showLoading(Context context, String msg) {
        // A dialog still showing is kept, so only one spinner exists at a time.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new ProgressDialog(context);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingDialog.setMessage(msg);
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // Nulling after dismiss lets the next showLoading build a new dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
