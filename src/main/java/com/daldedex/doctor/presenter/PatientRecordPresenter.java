/*
 * Handles a patient's health record for a PatientHealthListener view. It loads the record as JSON
 * through CachedNetClient, and submits it as a multipart post through OkGo with up to three groups
 * of images and descriptions. It also offers a blood-type picker that writes into a TextView. The
 * submit path manages its own ProgressDialog through showProgress and hideProgress, which share
 * the progressDialog field, so the dialog opened before the request is closed on either the
 * success or the error callback.
 */
package com.daldedex.doctor.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.daldedex.doctor.callback.PatientHealthCallbacks.PatientHealthListener;
import com.daldedex.doctor.callback2.ResponseCallback;
import com.daldedex.doctor.entities.PatientHealthEntities;
import com.daldedex.doctor.entities.Result;
import com.daldedex.doctor.net.CachedNetClient;
import com.daldedex.doctor.utils.UnicodeUnescaper;
import com.bralenor.matecommon.commondialog.ActionSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class PatientRecordPresenter<T> extends BaseRequest<PatientHealthListener<T>>{
    CachedNetClient api;
    Context context;
    private ProgressDialog progressDialog;
    /**
     * Picker positions 1 to 4 map to these entries in order, so tapping the third item gives which
     * 3 and writes bloodTypes[2].
     */
    String[] bloodTypes={"A型","B型","O型","AB型"};
    public PatientRecordPresenter(Context context, PatientHealthListener<T> view) {
        api = new CachedNetClient(context);
        this.view = view;
        this.context = context;
    }

    /**
     * The scalar fields go in as form parameters under lower-case keys such as heartrate and
     * bloodtype. All six lists must be non-null, and an empty list adds nothing for its key.
     */
    public void submitPatientRecord(String url,String subId,String patientId,String height,
                                    String weight,
                                    String heartRate,
                                    String high,
                                    String low,
                                    String anamnesis, String familyDisease,
                                    String bloodType,
                                    String bloodGlucose,
                                    ArrayList<File> files1,ArrayList<String> descriptions1,
                                    ArrayList<File> files2,ArrayList<String> descriptions2,
                                    ArrayList<File> files3,ArrayList<String> descriptions3){
        showProgress(context,"请稍候...");
        PostRequest<String> request = OkGo.<String>post(url)
                .params("subId",subId)
                .params("patientId",patientId)
                .params("height",height)
                .params("weight",weight)
                .params("heartrate",heartRate)
                .params("high",high)
                .params("low",low)
                .params("anamnesis",anamnesis)
                .params("familydisease",familyDisease)
                .params("bloodtype",bloodType)
                .params("bloodglucose",bloodGlucose);
        if(descriptions1.size()>0){
            // Each list is added under one array-style key, so every entry becomes its own value
            // of imgdescribe1[] and the matching keys.
            request.addUrlParams("imgdescribe1[]",descriptions1);
        }
        if(descriptions2.size()>0){
            request.addUrlParams("imgdescribe2[]",descriptions2);
        }
        if(descriptions3.size()>0){
            request.addUrlParams("imgdescribe3[]",descriptions3);
        }
        if(files1.size()>0){
            request.addFileParams("img1[]", files1);
        }
        if(files2.size()>0){
            request.addFileParams("img2[]", files2);
        }
        if(files3.size()>0){
            request.addFileParams("img3[]", files3);
        }

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String jsonStr = UnicodeUnescaper.unescape(response.body());
                // Closed before parsing, so the dialog is gone even if the body is not valid JSON.
                hideProgress();
                    Result result = new Gson().fromJson(jsonStr, Result.class);
                    // Both branches toast the server's msg, and only ret 0 also reports the Result
                    // to the view.
                    if (result.getRet() == 0) {
                        Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                        view.onResult(result);
                    } else {
                        Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                    }
            }

            @Override
            public void onError(Response<String> response) {
                // The exception is logged and the user sees a fixed error toast. The view gets no
                // callback.
                super.onError(response);
                hideProgress();
                Log.e("mate", "提交错误", response.getException());
                Toast.makeText(context, "提交错误", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Posts patientId as JSON. Ret 0 delivers the parsed entity through onPatientInfoLoaded,
     * another ret toasts msg, and a failed request leaves the view without any callback.
     */
    public void fetchPatientHealth(String url ,String patientId){
        HashMap<String, String> params = new HashMap<>();
        params.put("patientId", patientId);
        String json = new Gson().toJson(params);
        api.postJsonCached(url, json, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                PatientHealthEntities entities = new Gson().fromJson(data, PatientHealthEntities.class);
                if (entities.getRet()==0) {
                    view.onPatientInfoLoaded(entities);
                } else {
                    Toast.makeText(context, entities.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable throwable, String data) {

            }
        },true, "请稍候...",false);
    }

    /**
     * Builds a four-item sheet with cancel and outside-touch dismissal turned off. Choosing an
     * entry writes its label into textView.
     */
    public void showBloodTypeDialog(final TextView textView){
        ActionSheetDialog dialog = new ActionSheetDialog(context)
                .create()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        for(int i=0;i<bloodTypes.length;i++){
            dialog.addSheetItem(bloodTypes[i], ActionSheetDialog.SheetItemColor.Blue,new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    // sheet item positions start at 1
                    textView.setText(bloodTypes[which-1]);
                }
            });
        }

        dialog.show();
    }
    /**
     * Builds a dialog only when none is showing, so a second call during a request keeps the first
     * dialog and its message. The no-title feature is requested before show, as Android requires
     * for window features.
     */
    public void showProgress(Context context, String message) {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(context);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // Dropping the reference lets the next showProgress build a fresh dialog with the new
            // context and message.
            progressDialog = null;
        }
    }
}
