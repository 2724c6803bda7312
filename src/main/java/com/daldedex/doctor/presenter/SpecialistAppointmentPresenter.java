/*
 * Drives a specialist appointment form. It loads the expert's offered time slots and the hospital
 * list through the cached client, lets the user pick a slot, a hospital and a visit date, and
 * posts the appointment through OkGo as form data with files. The slot picked in showTimePicker is
 * kept in selectedTimeId and read by submitAppointment, so the pick must come before submitting.
 * Both pickers only list what the matching load has already stored. Responses are parsed with
 * Gson, and a ret of 0 counts as success; for submission, success reaches the listener.
 */
package com.daldedex.doctor.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.daldedex.doctor.R;
import com.daldedex.doctor.callback.AppointSubmitCallbacks;
import com.daldedex.doctor.callback2.ResponseCallback;
import com.daldedex.doctor.entities.AppointTimeEntities;
import com.daldedex.doctor.entities.HospitalEntities;
import com.daldedex.doctor.entities.Result;
import com.daldedex.doctor.net.CachedNetClient;
import com.daldedex.doctor.utils.UnicodeUnescaper;
import com.bralenor.matecommon.commondialog.ActionSheetDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SpecialistAppointmentPresenter<T> extends BaseRequest<AppointSubmitCallbacks.AppointSubmitListener<T>> {
    CachedNetClient httpClient;
    Context context;
    /**
     * Empty means no slot chosen. submitAppointment omits orderTimeId until showTimePicker or
     * setSelectedTimeId fills it.
     */
    String selectedTimeId = "";
    /**
     * Slot data from the last load, whether live or cached. It is null until a load gets a
     * response.
     */
    AppointTimeEntities appointTimes;
    private ProgressDialog loadingDialog;
    /**
     * Hospital list from the last live or cached load, read by showHospitalPicker. It is null
     * until then.
     */
    HospitalEntities hospitals;
    String selectedHospital;

    public SpecialistAppointmentPresenter(Context context, AppointSubmitCallbacks.AppointSubmitListener<T> view) {
        this.httpClient = new CachedNetClient(context);
        this.view = view;
        this.context = context;
    }

    /**
     * Text fields go as form parameters, and the hospital name is skipped when null or empty.
     * descriptions and files must not be null, since their sizes are read. Each non-empty list is
     * sent as repeated entries under one array-style key.
     */
    public void submitAppointment(String url, String patientId, String expertId, String subId,
                                  String orderHospitalName, String orderType, String subType,
                                  String sicknessName, String sicknessLocation,
                                  String sicknessDescribe, String orderDate,
                                  String ORHideName, final ArrayList<File> files, final ArrayList<String> descriptions) {
        showLoading(context, "请稍候...");
        PostRequest request = OkGo.post(url);
        request.params("patientId", patientId);
        request.params("expertId", expertId);
        request.params("subId", subId);
        if (orderHospitalName != null && !orderHospitalName.equals("")) {
            request.params("orderHospitalName", orderHospitalName);
        }
        request.params("orderType", orderType);
        request.params("subType", subType);
        request.params("sicknessName", sicknessName);
        request.params("sicknessLocation", sicknessLocation);
        request.params("sicknessDescribe", sicknessDescribe);
        request.params("orderDate", orderDate);
        // Reads the stored field rather than a parameter, so whatever showTimePicker last chose is
        // what gets sent.
        if (selectedTimeId != null && !selectedTimeId.equals("")) {
            request.params("orderTimeId", selectedTimeId);
        }
        if (descriptions.size() > 0) {
            // Every description is added under the same imgDescribe[] key, one entry per item.
            request.addUrlParams("imgDescribe[]", descriptions);
        }
        if (files.size() > 0) {
            // Each file becomes its own multipart part under imgUrl[], so the server receives them
            // as an array.
            request.addFileParams("imgUrl[]", files);
        }
        request.execute(new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                String result = response.body();
                result = UnicodeUnescaper.unescape(result);
                // Dismissed before parsing, so the spinner is gone whatever the parse does.
                hideLoading();
                Result res = new Gson().fromJson(result, Result.class);
                if (res.getRet() == 0) {
                    Toast.makeText(context, res.getMsg(), Toast.LENGTH_SHORT).show();
                    view.onResult(res);
                } else {
                    Toast.makeText(context, res.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                hideLoading();
                Log.e("clinic", "预约错误", response.getException());
                Toast.makeText(context, "预约错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends expertId under the key Did and only stores the result in appointTimes for
     * showTimePicker; the listener is not called. On failure a non-empty cache is parsed and
     * stored instead, and with no cache a toast reports the failure.
     */
    public void loadAppointTimes(final String httpUrl, final String expertId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Did", expertId);
        String requestBody = new Gson().toJson(params);
        httpClient.postJsonCached(httpUrl, requestBody, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Stored before ret is checked, so even a failed response replaces the earlier
                // slots.
                appointTimes = new Gson().fromJson(response, AppointTimeEntities.class);
                if (appointTimes.getRet() == 0) {

                } else {
                    Toast.makeText(context, appointTimes.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable throwable, String cache) {
                if (cache != null && !cache.equals("")) {
                    appointTimes = new Gson().fromJson(cache, AppointTimeEntities.class);
                    if (appointTimes.getRet() == 0) {

                    }
                } else {
                    Toast.makeText(context, "获取时间失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, false, "获取文章...", true);
    }

    public void loadHospitals(final String httpUrl) {
        // Posts an empty body, so this request carries no parameters.
        httpClient.postJsonCached(httpUrl, "", new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                hospitals = new Gson().fromJson(response, HospitalEntities.class);
                if (hospitals.getRet() == 0) {

                } else {
                    Toast.makeText(context, hospitals.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable throwable, String cache) {
                if (cache != null && !cache.equals("")) {
                    hospitals = new Gson().fromJson(cache, HospitalEntities.class);
                    if (hospitals.getRet() == 0) {

                    }
                } else {
                    Toast.makeText(context, "获取医院失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, false, "获取医院...", true);
    }

    /**
     * Day-level picker from now to 30 days ahead, defaulting to today.
     */
    public TimePickerDialog createDatePicker(com.jzxiang.pickerview.listener.OnDateSetListener dateListener) {
        return new TimePickerDialog.Builder()
                .setCallBack(dateListener)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("请选择上门日期")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis() + 30l * 24 * 60 * 60 * 1000)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(context.getResources().getColor(R.color.colorPrimary))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(context.getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(context.getResources().getColor(R.color.colorPrimary))
                .setWheelItemTextSize(12)
                .build();
    }

    public String getSelectedTimeId() {
        return selectedTimeId;
    }

    public void setSelectedTimeId(String selectedTimeId) {
        this.selectedTimeId = selectedTimeId;
    }

    public void showTimePicker(final TextView tv) {
        // Needs a prior live or cached loadAppointTimes. Without one it only shows a toast saying
        // the expert offers no times.
        if (appointTimes != null && appointTimes.getData().size() > 0) {
            ActionSheetDialog sheet = new ActionSheetDialog(context)
                    .create().setCancelable(false).setTitle("预约时间").setTextSize(16).setHeightScale(1.5f).setCanceledOnTouchOutside(false);
            for (int i = 0; i < appointTimes.getData().size(); i++) {
                AppointTimeEntities.DataBean bean = appointTimes.getData().get(i);
                StringBuffer buffer = new StringBuffer();
                // 日期 时间 上下午 名称
                buffer.append(bean.getDate() + " " + bean.getContent().getTDate() + " " + bean.getContent().getTAmPm() + " " + bean.getContent().getTime() + "\n" + bean.getContent().getHName());
                sheet.addSheetItem(buffer.toString(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {

                    @Override
                    public void onItemClick(int i) {
                        // 保存选中的时间id
                        AppointTimeEntities.DataBean bean = appointTimes.getData().get(i - 1);
                        selectedTimeId = bean.getContent().getTid();
                        StringBuffer buffer = new StringBuffer();
                        // Same fields as the row, but with a space instead of the newline so the
                        // text stays on one line in tv.
                        buffer.append(bean.getDate() + " " + bean.getContent().getTDate() + " " + bean.getContent().getTAmPm() + " " + bean.getContent().getTime() + " " + bean.getContent().getHName());
                        tv.setText(buffer.toString());
                    }
                });
            }
            sheet.show();
        } else {
            Toast.makeText(context, "该专家没有提供出诊时间", Toast.LENGTH_SHORT).show();
        }
    }

    public void showHospitalPicker(final TextView tv) {
        // Needs a prior live or cached loadHospitals. Otherwise it only shows a toast.
        if (hospitals != null && hospitals.getData().size() > 0) {
            ActionSheetDialog sheet = new ActionSheetDialog(context)
                    .create().setCancelable(false).setTitle("预约时间").setTextSize(16).setCanceledOnTouchOutside(false);
            for (int i = 0; i < hospitals.getData().size(); i++) {
                sheet.addSheetItem(hospitals.getData().get(i).getHName(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {

                    @Override
                    public void onItemClick(int i) {
                        // 保存选中的医院名字
                        selectedHospital = hospitals.getData().get(i - 1).getHName();
                        tv.setText(hospitals.getData().get(i - 1).getHName());
                    }
                });
            }
            sheet.show();
        } else {
            Toast.makeText(context, "没有获取到可以预约的医院", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the device's default time zone: a four-digit year, then a zero-padded month and day,
     * joined by hyphens.
     */
    public String formatDate(long millSeconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(millSeconds);
        return sdf.format(date);
    }

    public void showLoading(Context context, String msg) {
        // A dialog still showing is kept, so repeated calls never open a second spinner.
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
        // Nulling after dismiss lets the next showLoading create a fresh dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
