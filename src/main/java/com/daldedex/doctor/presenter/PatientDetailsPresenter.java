/*
 * Drives a patient-details screen by posting JSON requests through a CachedNetClient to load a
 * patient, edit the patient's fields, bind a patient and manage doctor tags, then passing parsed
 * results to the listener in view or showing a toast. The edit dialogs update the on-screen
 * CustomTextView first and then send a single-field change through updatePatientInfo. Tag editing
 * runs in a loop: showTagDialog reads labelEntities, which must already be loaded, its 新增 button
 * leads to addTag, and addTag's success calls loadDoctorTags, which reopens showTagDialog on the
 * remembered tagView. createBirthPicker offers years from 100 × 365 days ago (3,153,600,000,000
 * ms, computed in long because the int product would overflow) up to now, starting 40 × 365 days
 * back.
 */
package com.daldedex.doctor.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.daldedex.doctor.MyApplication;
import com.daldedex.doctor.R;
import com.daldedex.doctor.callback.PatientDetailsCallbacks;
import com.daldedex.doctor.callback2.ResponseCallback;
import com.daldedex.doctor.entities.DoctorLabelEntities;
import com.daldedex.doctor.entities.PatientDetails;
import com.daldedex.doctor.entities.Result;
import com.daldedex.doctor.net.CachedNetClient;
import com.daldedex.doctor.utils.AppConstants;
import com.daldedex.doctor.widegt.CustomTextView;
import com.bralenor.matecommon.commondialog.CommonDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PatientDetailsPresenter<T> extends BaseRequest<PatientDetailsCallbacks.PatientDetailsListener<T>> {
    /**
     * Index of the preselected sex option, copied from the label each time showGenderDialog opens.
     */
    int whichSex;
    /**
     * Index 0 is male and 1 is female; the chosen string itself is sent as patientSex.
     */
    private String[] sexArray = {"男", "女"};
    /**
     * Latest doctor label list, replaced on each loadDoctorTags success. It is null until then,
     * and showTagDialog dereferences it without a check.
     */
    DoctorLabelEntities labelEntities;
    /**
     * Rebuilt on every showTagDialog call, parallel to that dialog's items array; the dialog flips
     * entries as boxes are toggled.
     */
    boolean[] checkedTags;
    /**
     * Remembered by showTagDialog so that loadDoctorTags can reopen the dialog after a tag is
     * added.
     */
    CustomTextView tagView;
    /**
     * ptIds of up to three selected tags, in tagArray order; reset to "" before each save so
     * unused slots are sent empty.
     */
    String tagId1 = "", tagId2 = "", tagId3 = "";
    CachedNetClient httpHelper;
    /**
     * Names of the currently selected tags, shared by the dialog listeners and the save code and
     * rebuilt on every open.
     */
    ArrayList<String> tagArray;
    Context context;

    public PatientDetailsPresenter(Context context, PatientDetailsCallbacks.PatientDetailsListener<T> listener) {
        super();
        httpHelper = new CachedNetClient(context);
        // view is inherited from BaseRequest; every success callback reports to the screen through
        // it.
        view = listener;
        tagArray = new ArrayList<>();
        this.context = context;
    }

    /**
     * 获取单个患者信息
     */
    public void loadPatient(String url, String patientId) {
        Map<String, String> params = new HashMap<>();
        params.put("patientId", patientId);
        String json = new Gson().toJson(params);
        httpHelper.postJsonCached(url, json, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                PatientDetails details = new Gson().fromJson(data, PatientDetails.class);
                // A ret of 0 is treated as success here and in every other callback; any other
                // value only shows the server's msg.
                if (details.getRet() == 0) {
                    view.showPatient(details);
                } else {
                    Toast.makeText(context, details.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                // A non-empty error text is parsed as a PatientDetails and shown only when its ret
                // is 0; otherwise the failure is silent.
                if (errorMsg != null && !errorMsg.equals("")) {
                    PatientDetails details = new Gson().fromJson(errorMsg, PatientDetails.class);
                    if (details.getRet() == 0) {
                        view.showPatient(details);
                    }
                }
            }
        }, true, "获取患者...", true);
    }

    public void updatePatientInfo(String url, String subId, String patientId, String patientName, String patientSex, final String patientBirth, String patientProvice, String patientCity, String patientArea) {
        Map<String, String> params = new HashMap<>();
        params.put("subId", subId);
        params.put("patientId", patientId);
        // An empty string means "leave this field out", so callers pass "" for fields they are not
        // changing. A null argument throws NullPointerException because equals is called on it.
        if (!patientName.equals("")) {
            params.put("patientName", patientName);
        }
        if (!patientSex.equals("")) {
            params.put("patientSex", patientSex);
        }
        if (!patientBirth.equals("")) {
            params.put("patientBirth", patientBirth);
        }
        // The parameter is named patientProvice, but it is sent under the key patientProvince.
        if (!patientProvice.equals("")) {
            params.put("patientProvince", patientProvice);
        }
        if (!patientCity.equals("")) {
            params.put("patientCity", patientCity);
        }
        // patientArea is sent as patientAddress, which is the field the address dialog edits.
        if (!patientArea.equals("")) {
            params.put("patientAddress", patientArea);
        }
        String json = new Gson().toJson(params);
        httpHelper.postJsonCached(url, json, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Result result = new Gson().fromJson(data, Result.class);
                if (result.getRet() == 0) {
                    view.onResult(result);
                    Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                // Every transport failure gives the same toast; neither e nor errorMsg is used.
                Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
            }
        }, true, "正在修改...", false);
    }

    /**
     * 修改姓名
     */
    public void showEditNameDialog(final CustomTextView v, final String patientId) {


        //自定义dialog
        CommonDialogBuilder builder = new CommonDialogBuilder(context);
        builder.create().setTitle("修改患者姓名").setInputDefault(v.getRightTv()).enableInput().setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label changes before the request is sent and keeps the new text even if the
                // server rejects it. CommonDialogBuilder.inputText is a static field read when the
                // button is clicked.
                v.setRightTv(CommonDialogBuilder.inputText, null);
                updatePatientInfo("https://server.example/chief/modPatient.php", AppConstants.defaultDoctorId, patientId, CommonDialogBuilder.inputText, "", "", "", "", "");
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }).show();

    }

    /**
     * 性别
     */
    public void showGenderDialog(final CustomTextView v, final String patientId) {
        //性别
        int index = 0;
        // Any text other than 男, including an empty label, preselects index 1.
        if (v.getRightTv().equals("男")) {
            index = 0;
        } else {
            index = 1;
        }
        whichSex = index;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("性别选择");
        builder.setSingleChoiceItems(sexArray, whichSex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                v.setRightTv(sexArray[which], null);
                dialog.dismiss();
                // Only patientSex is non-empty here, so the update carries just subId, patientId
                // and the sex.
                updatePatientInfo("https://server.example/chief/modPatient.php", AppConstants.defaultDoctorId, patientId, "", sexArray[which], "", "", "", "");
            }
        });
        builder.show();
    }

    /**
     * 选择时间
     */
    public TimePickerDialog createBirthPicker(com.jzxiang.pickerview.listener.OnDateSetListener listener) {

        //时间选择器
        return new TimePickerDialog.Builder()
                .setCallBack(listener)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("请选择出生年份")
                .setYearText("年")
                .setMonthText("月")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - (long) 100 * 365 * 24 * 60 * 60 * 1000)
                .setMaxMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(System.currentTimeMillis() - (long) 40 * 365 * 24 * 60 * 60 * 1000)
                .setThemeColor(context.getResources().getColor(R.color.colorPrimary))
                .setType(Type.YEAR)
                .setWheelItemTextNormalColor(context.getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(context.getResources().getColor(R.color.colorPrimary))
                .setWheelItemTextSize(12).build();
    }


    public com.lljjcoder.citypickerview.widget.CityPicker createCityPicker() {
        // Province and city start from the static values held in MyApplication; the district is
        // not preset.
        return new com.lljjcoder.citypickerview.widget.CityPicker.Builder(context)
                .textSize(20)
                .title("所在地区").titleBackgroundColor("#5D4037")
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
                .itemPadding(10).build();
    }

    /**
     * 住址
     */


    public void showEditCityDialog(final CustomTextView v, final String patientId) {

        CommonDialogBuilder builder = new CommonDialogBuilder(context);
        builder.create().setTitle("修改小区").setInputDefault(v.getRightTv()).enableInput().setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As with the name dialog, the label updates first, and the input is then sent
                // alone as patientAddress.
                v.setRightTv(CommonDialogBuilder.inputText, null);
                updatePatientInfo("https://server.example/chief/modPatient.php", AppConstants.defaultDoctorId, patientId, "", "", "", "", "", CommonDialogBuilder.inputText);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        }).show();

    }

    /**
     * 新增tag
     */
    public void addTag(String url, String doctorId, String tagName, final String patientId) {
        Map<String, String> params = new HashMap<>();
        // The doctor is identified by the key Did here, while the update calls use subId.
        params.put("Did", doctorId);
        params.put("TagName", tagName);
        String json = new Gson().toJson(params);
        httpHelper.postJsonCached(url, json, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Result result = new Gson().fromJson(data, Result.class);
                if (result.getRet() == 0) {
                    // The reload uses AppConstants.defaultDoctorId rather than the doctorId
                    // argument. Because tagView is set once showTagDialog has run, the reload
                    // reopens the tag dialog with the new tag listed.
                    loadDoctorTags("https://server.example/chief/getDoctorTag.php", AppConstants.defaultDoctorId, patientId);
                    Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                // Any failure shows this toast.
                Toast.makeText(context, "添加失败", Toast.LENGTH_SHORT).show();
                if (errorMsg != null && !errorMsg.equals("")) {

                }
            }
        }, true, "请稍候...", false);
    }

    /**
     * 修改患者标签
     */
    public void updatePatientTags(String url, String subid, String patientId, String tagId1, String tagId2, String tagId3) {
        Map<String, String> params = new HashMap<>();
        params.put("subId", subid);
        params.put("patientId", patientId);
        // All three tag keys are always present; slots with no tag carry "".
        params.put("tagId1", tagId1);
        params.put("tagId2", tagId2);
        params.put("tagId3", tagId3);
        String json = new Gson().toJson(params);
        httpHelper.postJsonCached(url, json, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Result result = new Gson().fromJson(data, Result.class);
                if (result.getRet() == 0) {
                    view.onResult(result);
                    Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();

            }
        }, true, "请稍候...", false);
    }

    /**
     * 绑定患者
     */
    public void bindPatient(String url, String doctorId, String patientId) {
        Map<String, String> params = new HashMap<>();
        params.put("Did", doctorId);
        params.put("patientId", patientId);
        String json = new Gson().toJson(params);
        httpHelper.postJsonCached(url, json, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // When ret is 0 the Result goes to the listener; any other ret only shows its
                // message.
                Result result = new Gson().fromJson(data, Result.class);
                if (result.getRet() == 0) {
                    view.onError(result);
                } else {
                    Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                Toast.makeText(context, "添加失败", Toast.LENGTH_SHORT).show();

            }
        }, true, "请稍后...", false);
    }

    /**
     * 获取医生标签数组
     */
    public void loadDoctorTags(String url, String doctorId, final String patientId) {
        Map<String, String> map = new HashMap<>();
        map.put("Did", doctorId);
        String json = new Gson().toJson(map);
        httpHelper.postJsonCached(url, json, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The list is stored even when ret is non-zero, so a failed reload replaces the
                // previous one.
                labelEntities = new Gson().fromJson(data, DoctorLabelEntities.class);
                if (labelEntities.getRet() == 0) {
                    // tagView is null until showTagDialog has been called once, so the first
                    // successful load only caches the list and the caller must open the dialog
                    // itself.
                    if (tagView != null) {
                        showTagDialog(tagView, patientId);
                    }
                } else {
                    Toast.makeText(context, labelEntities.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            // Load failures are ignored, with no toast and no dialog.
            @Override
            public void onError(Throwable e, String errorMsg) {

            }
        }, false, "获取标签...", false);
    }

    /**
     * 标签
     */
    public void showTagDialog(final CustomTextView v, final String patientId) {
        tagView = v;
        // The selection is rebuilt from the label text on every open. It does not carry over from
        // the previous dialog.
        tagArray.clear();
        if (v.getRightTv().toString() != null) {
            // For example, the label "B,A," splits into [B, A], because split drops trailing empty
            // strings.
            String[] split = v.getRightTv().toString().split(",");
            ArrayList<String> oldArray = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                oldArray.add(split[i]);
            }
            // Walking the server list keeps only names that appear in the label, so tagArray
            // follows server order. With server tags [A, B, C], the label "B,A," gives tagArray
            // [A, B]. Text such as 未分组 matches nothing unless a tag has that name.
            for (int i = 0; i < labelEntities.getData().size(); i++) {
                if (oldArray.contains(labelEntities.getData().get(i).getTagName())) {
                    tagArray.add(labelEntities.getData().get(i).getTagName());
                }

            }
        }
        // The items array and checkedTags follow the server's label order, so the index `which` in
        // the click listener points into both of them.
        final String[] items = new String[labelEntities.getData().size()];
        for (int i = 0; i < labelEntities.getData().size(); i++) {
            items[i] = labelEntities.getData().get(i).getTagName();

        }

        // A box starts checked exactly when its name is in tagArray.
        checkedTags = new boolean[items.length];
        for (int i = 0; i < items.length; i++) {
            if (tagArray.contains(items[i])) {
                checkedTags[i] = true;
            } else {
                checkedTags[i] = false;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // With no tags the title says the doctor has no tags, but the buttons are still shown.
        if (items.length > 0) {
            builder.setTitle("标签选择(最多可以选三个)");
        } else {
            builder.setTitle("该医生还没有标签");
        }

        builder.setMultiChoiceItems(items, checkedTags, new DialogInterface.OnMultiChoiceClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                // Unchecking removes the first entry equal to the item name. The break is required
                // because removing inside a for-each and then continuing would throw
                // ConcurrentModificationException.
                if (!isChecked) {
                    for (String s : tagArray) {
                        if (s.equals(items[which])) {
                            tagArray.remove(s);
                            break;
                        }
                    }

                } else {
                    // Three tags can already be selected when the label listed three. Checking a
                    // fourth then closes the dialog without saving.
                    if (tagArray.size() >= 3) {
                        dialog.dismiss();
                    } else {
                        tagArray.add(items[which]);
                        // The third selection saves at once. For example, with tagArray [A, B],
                        // checking C writes "A,B,C," to the label and sends the three ids.
                        if (tagArray.size() >= 3) {
                            StringBuffer sb = new StringBuffer();
                            for (int j = 0; j < tagArray.size(); j++) {
                                // Each name gets a trailing comma, which split drops again the
                                // next time the dialog opens.
                                sb.append(tagArray.get(j) + ",");

                            }
                            v.setRightTv(sb.toString(), null);
                            if (v.getRightTv().equals("")) {
                                v.setRightTv("未分组", null);

                            }

                            // The ids are cleared first so that slots from an earlier save do not
                            // leak into this one.
                            tagId1 = "";
                            tagId2 = "";
                            tagId3 = "";
                            for (int j = 0; j < tagArray.size(); j++) {
                                // Slot j takes the ptId of the server tag named tagArray[j]. If
                                // two tags share a name, the last match wins.
                                for (int i = 0; i < labelEntities.getData().size(); i++) {
                                    if (labelEntities.getData().get(i).getTagName().equals(tagArray.get(j))) {
                                        if (j == 0) {
                                            tagId1 = labelEntities.getData().get(i).getPtId();
                                        } else if (j == 1) {
                                            tagId2 = labelEntities.getData().get(i).getPtId();
                                        } else if (j == 2) {
                                            tagId3 = labelEntities.getData().get(i).getPtId();
                                        }
                                    }
                                }
                            }
                            // This closes the dialog after the request is queued; the result
                            // arrives later through updatePatientTags.
                            updatePatientTags("https://server.example/chief/modpatientTag.php", AppConstants.defaultDoctorId, patientId, tagId1, tagId2, tagId3);
                            dialog.dismiss();
                        }


                    }

                }
            }

        });

        // 确定 saves whatever is selected, from none to three tags. An empty selection shows 未分组 and
        // sends three empty ids.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                StringBuffer sb = new StringBuffer();
                for (int j = 0; j < tagArray.size(); j++) {
                    sb.append(tagArray.get(j) + ",");

                }
                v.setRightTv(sb.toString(), null);
                if (v.getRightTv().equals("")) {
                    v.setRightTv("未分组", null);

                }

                tagId1 = "";
                tagId2 = "";
                tagId3 = "";
                for (int j = 0; j < tagArray.size(); j++) {
                    for (int i = 0; i < labelEntities.getData().size(); i++) {
                        if (labelEntities.getData().get(i).getTagName().equals(tagArray.get(j))) {
                            if (j == 0) {
                                tagId1 = labelEntities.getData().get(i).getPtId();
                            } else if (j == 1) {
                                tagId2 = labelEntities.getData().get(i).getPtId();
                            } else if (j == 2) {
                                tagId3 = labelEntities.getData().get(i).getPtId();
                            }
                        }
                    }
                }
                updatePatientTags("https://server.example/chief/modpatientTag.php", AppConstants.defaultDoctorId, patientId, tagId1, tagId2, tagId3);
                dialog.dismiss();
            }
        });
        // 新增 closes the tag dialog and asks for a name. A successful addTag then reloads the list
        // and reopens this dialog.
        builder.setNegativeButton("新增", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                CommonDialogBuilder builder = new CommonDialogBuilder(context);
                builder.create().setTitle("新增标签").enableInput().setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addTag("https://server.example/chief/addTag.php", AppConstants.defaultDoctorId, CommonDialogBuilder.inputText, patientId);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                    }
                }).show();

            }
        });
        builder.show();
    }


    /**
     * 毫秒转年份
     */
    public String formatYear(long millSec) {
        // The year is taken in the device's default time zone, so a value near a year boundary can
        // give different years on devices set to different zones.
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        Date date = new Date(millSec);
        String times = format.format(date);
        return times;
    }
}
