/*
 * Backs a doctor profile screen: it loads departments, area hospitals and assistants, lets the
 * doctor change nickname, department, city, professional title and assistant through dialogs, and
 * uploads an avatar. Each edit follows the same path: the chosen value is written to the view and
 * saved to SharedPreferences with commit. It is then sent through updateDoctorDetail, or through
 * bindAssistant for the assistant, and empty strings mark fields to leave out of that request. The
 * preferences and editor fields are shared by all these handlers. Picking a city also reloads the
 * hospital list for the new area, and pickAssistant depends on loadAssistants having succeeded
 * first.
 */
package com.daldedex.doctor.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.daldedex.doctor.callback.HospitalSectionCallbacks;
import com.daldedex.doctor.callback2.ResponseCallback;
import com.daldedex.doctor.entities.AssistantEntities;
import com.daldedex.doctor.entities.HospitalEntities;
import com.daldedex.doctor.entities.Result;
import com.daldedex.doctor.entities.SectionEntities;
import com.daldedex.doctor.net.CachedNetClient;
import com.daldedex.doctor.utils.AppConstants;
import com.daldedex.doctor.utils.UnicodeUnescaper;
import com.bralenor.matecommon.commondialog.ActionSheetDialog;
import com.bralenor.matecommon.commondialog.CommonDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * T only parameterises the listener type; view comes from BaseRequest and receives the constructor
 * argument.
 */
public class DoctorInfoPresenter<T> extends BaseRequest<HospitalSectionCallbacks.HospitalSectionListener<T>> {

    CachedNetClient api;
    Context context;
    /**
     * Set to the data list of the last hospital response whose ret is 0.
     */
    List<HospitalEntities.DataBean> hospitals;
    /**
     * Filled by loadAssistants with a fresh list on each successful response; it is null until
     * then, which makes pickAssistant return without showing anything.
     */
    ArrayList<AssistantEntities.DataBean> assistants;
    SharedPreferences preferences;
    /**
     * Reassigned from preferences.edit() before every write; each handler commits its own batch of
     * values.
     */
    SharedPreferences.Editor editor;
    private ProgressDialog progressDialog;


    public DoctorInfoPresenter(Context context, HospitalSectionCallbacks.HospitalSectionListener<T> view) {

        // All profile values are stored in the file named by AppConstants.infoKey, in private
        // mode.
        this.preferences = context.getSharedPreferences(AppConstants.infoKey, Context.MODE_PRIVATE);
        this.api = new CachedNetClient(context);
        this.view = view;
        this.context = context;
    }

    public void loadDepartments(final String url) {
        // The departments response is forwarded to view.onSection without checking ret, unlike the
        // hospital and assistant loaders.
        this.api.postJsonCached(url, "", new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                SectionEntities sectionEntities = new Gson().fromJson(response, SectionEntities.class);
                view.onSection(sectionEntities);
            }

            @Override
            public void onError(Throwable t, String errorMsg) {
                // A non-empty errorMsg is parsed as a SectionEntities body and forwarded in the
                // same way.
                if (errorMsg != null && !errorMsg.equals("")) {
                    SectionEntities sectionEntities = new Gson().fromJson(errorMsg, SectionEntities.class);
                    view.onSection(sectionEntities);
                }
            }
        }, false, "获取科室...", true);
    }

    public void loadHospitals(final String url, String province, String city, String KeyWord) {

        // The body always carries HProvince and HCity; KeyWord is added only when non-null, so
        // pickCity's call sends just the two area keys.
        HashMap map = new HashMap();
        map.put("HProvince", province);
        map.put("HCity", city);
        if (KeyWord != null) {
            map.put("KeyWord", KeyWord);
        }

        String json = new Gson().toJson(map);
        this.api.postJsonCached(url, json, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                HospitalEntities hospitalEntities = new Gson().fromJson(response, HospitalEntities.class);
                // Only a ret of 0 updates hospitals and notifies the view; any other ret is
                // dropped without a message.
                if (hospitalEntities.getRet() == 0) {
                    hospitals = new ArrayList<>();
                    hospitals = hospitalEntities.getData();
                    view.onHospital(hospitalEntities);
                }
            }

            @Override
            public void onError(Throwable t, String errorMsg) {
                // errorMsg gets the same treatment as a success body, so a ret-0 payload delivered
                // here also updates the list.
                if (errorMsg != null && !errorMsg.equals("")) {
                    HospitalEntities hospitalEntities = new Gson().fromJson(errorMsg, HospitalEntities.class);
                    if (hospitalEntities.getRet() == 0) {
                        hospitals = new ArrayList<>();
                        hospitals = hospitalEntities.getData();
                        view.onHospital(hospitalEntities);
                    }
                }
            }
        }, false, "请稍候...", false);
    }

    public void loadAssistants(final String url) {
        this.api.postJsonCached(url, "", new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                AssistantEntities entities = new Gson().fromJson(response, AssistantEntities.class);
                // A new list is built on each success, so repeated loads replace rather than
                // append; a non-zero ret or an error leaves the previous list in place.
                if (entities.getRet() == 0) {
                    assistants = new ArrayList<>();
                    assistants.addAll(entities.getData());
                }
            }

            @Override
            public void onError(Throwable t, String errorMsg) {

            }
        }, false, "请稍候...", false);
    }

    public void bindAssistant(String url, String expertId, String assistantId) {

        // Sends expertId and assistantId as a two-key JSON object.
        HashMap map = new HashMap();
        map.put("expertId", expertId);
        map.put("assistantId", assistantId);

        String json = new Gson().toJson(map);

        api.postJsonCached(url, json, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {

                Result result = new Gson().fromJson(response, Result.class);
                // On ret 0 the view is notified before the toast; in either branch the server
                // message is shown.
                if (result.getRet() == 0) {
                    view.onResult(result);
                    Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable t, String errorMsg) {
                // Any error shows a fixed failure toast; errorMsg is not parsed here, unlike in
                // the loaders.
                Toast.makeText(context, "绑定失败", Toast.LENGTH_SHORT).show();
            }
        }, true, "请稍候...", false);
    }

    public void updateDoctorDetail(final String url, String Did, final String DName, String DHospital,
                                   String DLevel1Department, String DLevel2Department,
                                   String DProvince, String DCity, String DProfessionalTitle, String DSex) {

        // Did is always sent; every other field is added only when it is not the empty string, so
        // a caller updates one field by passing "" for the rest. For example, setRole passes only
        // the title, giving a body with just Did and DProfessionalTitle. Callers fill the slots
        // after Did positionally as name, hospital, level-1, level-2, province, city, title, sex,
        // and each of those must be non-null because .equals is called on it.
        HashMap map = new HashMap();
        map.put("Did", Did);
        if (!DName.equals(""))
            map.put("DName", DName);
        if (!DSex.equals(""))
            map.put("DSex", DSex);
        if (!DHospital.equals(""))
            map.put("DHospital", DHospital);
        if (!DLevel1Department.equals(""))
            map.put("DLevel1Department", DLevel1Department);
        if (!DLevel2Department.equals(""))
            map.put("DLevel2Department", DLevel2Department);
        if (!DProvince.equals(""))
            map.put("DProvince", DProvince);
        if (!DCity.equals(""))
            map.put("DCity", DCity);
        if (!DProfessionalTitle.equals(""))
            map.put("DProfessionalTitle", DProfessionalTitle);

        final String json = new Gson().toJson(map);

        this.api.postJsonCached(url, json, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Result result = new Gson().fromJson(response, Result.class);
                if (result.getRet() == 0) {
                    view.onResult(result);
                    Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable t, String errorMsg) {
                Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
            }
        }, true, "正在修改...", false);
    }

    public void uploadAvatar(String url, final String Did, File file) {

        // This request goes straight through OkGo, so the presenter shows and hides its own
        // spinner around it.
        showProgress(context, "正在上传...");
        PostRequest request = OkGo.<String>post(url);
        request.params("Did", Did);
        // The File object itself is passed as the DAvatar parameter, next to the Did text
        // parameter.
        request.params("DAvatar", file);
        request.execute(new com.lzy.okgo.callback.StringCallback() {

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                String jsonStr = UnicodeUnescaper.unescape(response.body());
                // Hidden before parsing, so the spinner is gone even if the body cannot be parsed.
                hideProgress();

                Result result = new Gson().fromJson(jsonStr, Result.class);
                // On ret 0 the value from result.getAvatari() is saved under avatarKey; the view
                // is not called in either branch.
                if (result.getRet() == 0) {
                    Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                    editor = preferences.edit();
                    editor.putString(AppConstants.avatarKey, result.getAvatari());
                    editor.commit();
                } else {
                    Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                hideProgress();
                Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * level2Departments.get(k) must hold the sub-departments of level1Departments.get(k), so it
     * needs at least as many entries as level1Departments. Choosing a level-1 item only opens a
     * second sheet; nothing is shown, saved or sent until a level-2 item is chosen.
     */
    public void pickDepartment(final List<String> level1Departments, final List<List<String>> level2Departments, final TextView tvLevel1Department) {
        final ActionSheetDialog dialog = new ActionSheetDialog(context).create().setCancelable(false).setTitle("一级科室").setCanceledOnTouchOutside(false);
        for (int i = 0; i < level1Departments.size(); i++) {

            dialog.addSheetItem(level1Departments.get(i), ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {

                        @Override
                        public void onItemClick(final int which) {

                            final ActionSheetDialog level2Dialog = new ActionSheetDialog(context).create().setCancelable(false).setTitle("二级科室").setCanceledOnTouchOutside(false);
                            for (int i = 0; i < level2Departments.get(which - 1).size(); i++) {
                                level2Dialog.addSheetItem(level2Departments.get(which - 1).get(i), ActionSheetDialog.SheetItemColor.Blue,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onItemClick(int subWhich) {
                                                // The text view receives the level-2 name, while
                                                // both levels are saved and sent. For example,
                                                // picking the second level-1 entry and then its
                                                // first sub-entry stores level1Departments.get(1)
                                                // and level2Departments.get(1).get(0).
                                                tvLevel1Department.setText(level2Departments.get(which - 1).get(subWhich - 1));
                                                editor = preferences.edit();
                                                editor.putString(AppConstants.level1DepartmentKey, level1Departments.get(which - 1));
                                                editor.putString(AppConstants.level2DepartmentKey, level2Departments.get(which - 1).get(subWhich - 1));
                                                editor.commit();
                                                // The two department names fill the
                                                // DLevel1Department and DLevel2Department slots, and
                                                // the surrounding empty strings keep every other
                                                // field out of the request.
                                                updateDoctorDetail("https://api.service.example/chief/modDoctorDetail.php",
                                                        AppConstants.defaultDoctorId, "", "",
                                                        level1Departments.get(which - 1), level2Departments.get(which - 1).get(subWhich - 1),
                                                        "", "", "", "");
                                            }
                                        });
                            }
                            level2Dialog.show();
                        }
                    });
        }

        dialog.show();
    }

    public void editNickname(final TextView doctorName) {
        new CommonDialogBuilder(context)
                .create()
                .setTitle("修改昵称")
                .setInputDefault(doctorName.getText().toString())
                .enableInput()
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The typed text is read from CommonDialogBuilder's static inputText field
                        // at click time, not from this dialog instance.
                        final String nickname = CommonDialogBuilder.inputText;
                        doctorName.setText(nickname);
                        // The name is saved and shown before the server replies, so a failed
                        // update leaves the new name in preferences and on screen, with only a
                        // toast reporting the failure.
                        editor = preferences.edit();
                        editor.putString(AppConstants.doctorNameKey, nickname);
                        editor.commit();
                        updateDoctorDetail("https://api.service.example/chief/modDoctorDetail.php",
                                AppConstants.defaultDoctorId,
                                nickname, "", "", "", "", "", "", "");
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    public void pickCity(String currentProvince, String currentCity, final TextView tvDoctorCity) {

        // currentCity appears in a toast and, with currentProvince, preselects the picker wheels.
        Toast.makeText(context, "当前定位城市:" + currentCity, Toast.LENGTH_SHORT).show();
        final com.lljjcoder.citypickerview.widget.CityPicker pickerView = new com.lljjcoder.citypickerview.widget.CityPicker.Builder(context)
                .textSize(20)
                .title("所在地区")
                .titleBackgroundColor("#5D4037")
                .titleTextColor("#FFFFFF")
                .confirTextColor("#FFFFFF")
                .cancelTextColor("#FFFFFF")
                .province(currentProvince)
                .city(currentCity)
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .onlyShowProvinceAndCity(true)
                .itemPadding(10)
                .build();

//监听选择点
        pickerView.show();
        // The listener is attached right after show. The picker was built with
        // onlyShowProvinceAndCity, and the handler reads strings[0] as the province and strings[1]
        // as the city.
        pickerView.setOnCityItemClickListener(new com.lljjcoder.citypickerview.widget.CityPicker.OnCityItemClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSelected(String... strings) {
                // Province and city are saved together and then sent in the DProvince and DCity
                // slots.
                tvDoctorCity.setText(strings[1]);
                editor = preferences.edit();
                editor.putString(AppConstants.doctorCityKey, strings[1]);
                editor.putString(AppConstants.doctorProvinceKey, strings[0]);
                editor.commit();

                updateDoctorDetail("https://api.service.example/chief/modDoctorDetail.php",
                        AppConstants.defaultDoctorId, "", "", "", "", strings[0], strings[1], "", "");

                // The hospital list is reloaded for the chosen area with no keyword, so on a ret-0
                // response view.onHospital receives that area's hospitals.
                loadHospitals("https://api.service.example/chief/getAreaHospital.php",
                        strings[0], strings[1], null);
            }
        });
    }

    public void pickRole(final TextView tvRole) {
        // Four fixed titles; the click index is ignored because each item has its own listener
        // that passes its label to setRole.
        new ActionSheetDialog(context).create().setCancelable(false).
                setCanceledOnTouchOutside(false).addSheetItem("正主任医师", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onItemClick(int which) {
                        setRole(tvRole, "正主任医师");
                    }
                })
                .addSheetItem("副主任医师", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onItemClick(int which) {
                                setRole(tvRole, "副主任医师");
                            }
                        })
                .addSheetItem("主治医师", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onItemClick(int which) {
                                setRole(tvRole, "主治医师");
                            }
                        })
                .addSheetItem("住院医师", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onItemClick(int which) {
                                setRole(tvRole, "住院医师");
                            }
                        })
                .show();
    }

    /**
     * Shows the title, saves it under professionalTitleKey and sends it as DProfessionalTitle;
     * being public, it can also be called without the sheet.
     */
    public void setRole(TextView tvRole, String role) {
        tvRole.setText(role);
        editor = preferences.edit();
        editor.putString(AppConstants.professionalTitleKey, role);
        editor.commit();

        updateDoctorDetail("https://api.service.example/chief/modDoctorDetail.php",
                AppConstants.defaultDoctorId, "", "", "", "", "", "", role, "");
    }

    public void pickAssistant(final TextView tvAssistant) {
        // Returns without a dialog until loadAssistants has succeeded at least once; an empty list
        // still opens a sheet with no items.
        if (assistants == null) return;
        final ActionSheetDialog dialog = new ActionSheetDialog(context).create().setCancelable(false).setCanceledOnTouchOutside(false);
        for (int i = 0; i < assistants.size(); i++) {
            dialog.addSheetItem(assistants.get(i).getAname(), ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onItemClick(int which) {
                            // which - 1 maps the 1-based click to the list, which is read at click
                            // time, so a reload while the sheet is open changes what the index
                            // refers to.
                            tvAssistant.setText(assistants.get(which - 1).getAname());
                            editor = preferences.edit();
                            editor.putString(AppConstants.aNameKey,
                                    assistants.get(which - 1).getAname());
                            editor.commit();
                            // The name is saved locally before the bind request, and the
                            // assistant's id, not its name, is what the request sends.
                            bindAssistant("https://api.service.example/chief/modAssistantId.php",
                                    AppConstants.defaultDoctorId, assistants.get(which - 1).getAssistantid());
                        }
                    });
        }
        dialog.show();
    }

    /**
     * Only uploadAvatar uses this spinner here; a second call while it is showing keeps the
     * current dialog and its message.
     */
    public void showProgress(Context context, String msg) {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(context);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
    }

    /**
     * The reference is cleared only when a dialog that is showing gets dismissed.
     */
    public void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }


}
