/*
 * Drives an appointment-booking screen: it fetches the bookable hospitals and the examination
 * types, shows them in action-sheet pickers, builds a date picker limited to the next 30 days, and
 * posts the finished appointment as form parameters. The two loaders store their parsed responses
 * in hospitalInfo and examineInfo, and the pickers read those fields. So pickHospital and
 * pickExamineType only offer choices after the matching load has delivered a response with data.
 * The hospital picker also records the chosen name in hospitalName, which submitAppointment sends.
 * Results go back to the screen through view's onExamine and onResult, and failures surface as
 * toasts.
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
import com.daldedex.doctor.callback.ExamineCallbacks;
import com.daldedex.doctor.callback2.ResponseCallback;
import com.daldedex.doctor.entities.ExamineEntities;
import com.daldedex.doctor.entities.HospitalEntities;
import com.daldedex.doctor.entities.Result;
import com.daldedex.doctor.net.CachedNetClient;
import com.daldedex.doctor.utils.UnicodeUnescaper;
import com.bralenor.matecommon.commondialog.ActionSheetDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * T is not used inside the presenter; it only parameterises the listener type handed to
 * BaseRequest, whose view field receives the constructor argument.
 */
public class AppointmentPresenter<T> extends BaseRequest<ExamineCallbacks.ExamineListener<T>> {

    /**
     * Holds the spinner shown by showProgress; it is set back to null only when hideProgress
     * dismisses a dialog that is showing.
     */
    private ProgressDialog progressDialog;
    CachedNetClient api;
    Context context;
    String hospitalName;
    /**
     * Proid of the last examination type picked in pickExamineType, parsed to int; it stays 0
     * until a pick is made.
     */
    int selectedType;
    /**
     * Last parsed hospital response, kept even when its ret is non-zero; the pickHospital
     * listeners read its data list at click time.
     */
    HospitalEntities hospitalInfo;
    ExamineEntities examineInfo;
    public AppointmentPresenter(Context context, ExamineCallbacks.ExamineListener<T> view) {
        this.api = new CachedNetClient(context);
        this.context = context;
        // view is inherited from BaseRequest; the callbacks below report to it.
        this.view = view;
    }

    public void submitAppointment(String url, String patientId, String subId,
                                  String orderHospitalName, String subType,
                                  String sicknessName, String sicknessLocation,
                                  String orderDate, String orderProId) {

        // Both completion callbacks call hideProgress, so the spinner closes whether the post
        // succeeds or fails.
        showProgress(context,"请稍候...");

        PostRequest request = OkGo.<String>post(url);

        // the hospital name comes from the one picked in pickHospital
        request.params("patientId", patientId);
        request.params("subId", subId);
        request.params("orderHospitalName",hospitalName);
        request.params("subType", subType);
        request.params("sicknessName", sicknessName);
        request.params("sicknessLocation", sicknessLocation);
        request.params("sicknessDescribe", "");
        request.params("orderDate", orderDate);
        request.params("orderProId", orderProId);

        request.execute(new com.lzy.okgo.callback.StringCallback() {
            @Override

            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                String jsonStr = UnicodeUnescaper.unescape(response.body());
                // Hiding before Gson parses means a body that makes fromJson throw still leaves no
                // spinner on screen.
                hideProgress();
                Result result = new Gson().fromJson(jsonStr, Result.class);
                // ret 0 is treated as success: only then is the result forwarded to view.onResult,
                // while the server message is toasted in both branches.
                if (result.getRet()==0){
                    Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                    view.onResult(result);
                }else{
                    Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                hideProgress();
                Log.e("app", "提交错误", response.getException());
                Toast.makeText(context,"提交错误",Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void loadHospitalInfo(String url) {
        // Posts an empty body; the response replaces hospitalInfo whatever its ret, and only a
        // non-zero ret is toasted.
        this.api.postJsonCached(url, "", new ResponseCallback<String>() {

            @Override
            public void onSuccess(String response) {
                hospitalInfo = new Gson().fromJson(response.toString(), HospitalEntities.class);
                if (hospitalInfo.getRet()!=0)
                    Toast.makeText(context,hospitalInfo.getMsg(),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable t, String errorMsg) {
                // A non-empty errorMsg is parsed as the same HospitalEntities JSON, so
                // hospitalInfo is refreshed from it too; nothing else happens for either ret
                // value.
                if (errorMsg != null && !errorMsg.equals("")) {
                    hospitalInfo = new Gson().fromJson(errorMsg, HospitalEntities.class);
                    if (hospitalInfo.getRet() == 0) {

                    }
                }
            }
        },false,"获取医院...",true);
    }

    public void loadExamineTypes(String url,String proParentId) {

        // proParentId is the only key, so the body is a one-field JSON object such as
        // {"proParentId":"3"}.
        HashMap map = new HashMap();
        map.put("proParentId",proParentId);
        String json = new Gson().toJson(map);

        this.api.postJsonCached(url, json, new ResponseCallback<String>() {

            @Override
            public void onSuccess(String response) {
                examineInfo = new Gson().fromJson(response.toString(), ExamineEntities.class);
                // Only a ret of 0 reaches view.onExamine, but examineInfo is replaced either way,
                // so pickExamineType offers whatever data that response carried.
                if (examineInfo.getRet()==0)
                    view.onExamine(examineInfo);
                else
                    Toast.makeText(context,examineInfo.getMsg(),Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onError(Throwable t, String errorMsg) {
                // Same handling as onSuccess, except that a non-zero ret parsed from errorMsg is
                // dropped without a toast.
                if (errorMsg != null && !errorMsg.equals("")) {
                    examineInfo = new Gson().fromJson(errorMsg, ExamineEntities.class);
                    if (examineInfo.getRet() == 0) {
                        view.onExamine(examineInfo);
                    }
                }
            }
        },true,"请稍候...",false);
    }


    /**
     * Builds but does not show the picker; the caller shows it and receives the chosen time
     * through listener. The range runs from the moment of the call to 2592000000 ms later, that is
     * 30 × 86,400,000 ms = 30 days, with the wheels starting at now.
     */
    public TimePickerDialog createTimePicker(com.jzxiang.pickerview.listener.OnDateSetListener listener){
        return new TimePickerDialog.Builder()
                .setCallBack(listener)//注册监听
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("请选择上门日期")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis())//当前时间毫秒数
                .setMaxMillseconds(2592000000L+System.currentTimeMillis())//一月后的时间毫秒数
                .setCurrentMillseconds(System.currentTimeMillis())//选中的时间毫秒数
                .setThemeColor(context.getResources().getColor(R.color.colorPrimary))
                .setType(Type.YEAR_MONTH_DAY)//显示的类型
                .setWheelItemTextNormalColor(context.getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(context.getResources().getColor(R.color.colorPrimary))
                .setWheelItemTextSize(12)
                .build();
    }
    /**
     * Formats epoch milliseconds as four-digit year, two-digit month and two-digit day in the
     * device's default time zone; a new formatter is built per call.
     */
    public String formatDate(long date){
        SimpleDateFormat mode = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate = new Date(date);
        return mode.format(startDate);
    }
    public void pickHospital(final TextView tvHospital) {
        // A null response or an empty data list shows the toast instead of an empty sheet.
        if (hospitalInfo!=null&&hospitalInfo.getData().size()>0){
        final ActionSheetDialog dialog = new ActionSheetDialog(context).create().
                setCancelable(false).setTitle("预约时间").setTextSize(16).setCanceledOnTouchOutside(false);
            for (int i = 0; i<hospitalInfo.getData().size(); i++) {
                dialog.addSheetItem(hospitalInfo.getData().get(i).getHName(),
                        ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onItemClick(int which) {
                                // which is treated as 1-based: tapping the first item gives which
                                // = 1 and reads index 0. The list is read again at click time, so
                                // it follows hospitalInfo if a later load replaced it.
                                hospitalName = hospitalInfo.getData().get(which-1).getHName();
                                tvHospital.setText(hospitalInfo.getData().get(which-1).getHName());
                            }
                        });
            }
            dialog.show();
        }else{
            Toast.makeText(context,"没有获取到可以预约的医院",Toast.LENGTH_SHORT).show();
        }
    }

    public int getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
    }

    public void pickExamineType(final TextView tvType) {

        // Guards on a null response and on empty data, as pickHospital does.
        if (examineInfo == null || examineInfo.getData().size()<=0){
            Toast.makeText(context,"无法选择",Toast.LENGTH_SHORT).show();
        }else{
            final ActionSheetDialog dialog = new ActionSheetDialog(context).create().
                    setCancelable(false).setTitle("检查类型").setTextSize(16).setCanceledOnTouchOutside(false);
                for (int i = 0; i<examineInfo.getData().size(); i++) {
                            dialog.addSheetItem(examineInfo.getData().get(i).getProName(),
                            ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onItemClick(int which) {

                                    // Integer.parseInt throws NumberFormatException for a proId
                                    // that is not a decimal integer; nothing here catches it, and
                                    // in that case the text view is not updated.
                                    setSelectedType(Integer.parseInt(examineInfo.getData().
                                            get(which-1).getProId()));
                                    tvType.setText(examineInfo.getData().
                                            get(which-1).getProName());
                                }
                            });

}
                    dialog.show();
        }
    }

    /**
     * A new dialog is created only when none is showing; a call while one is already up keeps the
     * first dialog and its message.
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
     * A dialog that exists but is not showing is left in place and gets replaced by the next
     * showProgress.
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
