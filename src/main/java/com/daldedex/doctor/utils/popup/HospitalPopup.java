/*
 * Shows a single list of hospitals as a drop-down under an anchor view and reports the tapped
 * hospital's name through HospitalListener. show copies the caller's data into its own list only
 * when the data differs, and doing so forgets the previous choice. The adapter reports taps to
 * onHospitalSelected, which toggles selectedIndex and closes the window. setListener must be
 * called before any tap or dismissal, since both paths call the listener directly.
 */
package com.daldedex.doctor.utils.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.daldedex.doctor.R;
import com.daldedex.doctor.adapter.HospitalPopAdapter;
import com.daldedex.doctor.entities.HospitalEntities;

import java.util.ArrayList;

/**
 * 医院PopupWindow
 */
public class HospitalPopup implements PopupWindow.OnDismissListener, HospitalPopAdapter.OnHospitalSelectListener {

    private Activity mActivity;
    private PopupWindow mPopupWindow;

    RecyclerView recyclerView;
    ArrayList<HospitalEntities.DataBean> hospitals;
    HospitalPopAdapter adapter;

    private HospitalListener mListener;
    /**
     * Index of the chosen hospital in hospitals, or -1 when none is chosen.
     */
    int selectedIndex = -1;
    boolean showing;

    public HospitalPopup(Activity activity) {
        this.mActivity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_hospital, null);
        recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));

        hospitals = new ArrayList<>();
        adapter = new HospitalPopAdapter(R.layout.pop_hospital_item, hospitals);
        // The adapter gets the activity and this popup, and its tap callback lands in
        // onHospitalSelected.
        adapter.setCallback(mActivity, this);
        recyclerView.setAdapter(adapter);

        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOnDismissListener(this);
    }

    public void show(View parent, HospitalEntities hospitalData) {
        // List.equals compares element by element, so showing the same hospitals again keeps the
        // current choice. A different list is copied in with addAll, and the choice resets to -1.
        if (!hospitals.equals(hospitalData.getData())) {
            hospitals.clear();
            hospitals.addAll(hospitalData.getData());
            adapter.setNewData(hospitals);
            selectedIndex = -1;
        }

        mPopupWindow.showAsDropDown(parent);
        //设置此参数获得焦点，否则无法点击
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        showing = true;
        mPopupWindow.update();
    }

    public void dismiss() {
        showing = false;
        mPopupWindow.dismiss();
    }


    @Override
    public void onDismiss() {
        mListener.onHospitalDismissed();
    }

    @Override
    public void onHospitalSelected(int position) {
        // Tapping the row already chosen clears the choice and reports an empty name.
        if (selectedIndex != position){
            mListener.onHospitalChosen(hospitals.get(position).getHName());
            selectedIndex = position;
        } else {
            adapter.clearSelection();
            mListener.onHospitalChosen("");
            selectedIndex = -1;
        }
        // Whether a hospital was chosen or cleared, the window closes, and the dismissal also
        // fires onHospitalDismissed.
        dismiss();
    }

    public interface HospitalListener {
        void onHospitalDismissed();

        void onHospitalChosen(String hospitalName);
    }

    public void setListener(HospitalListener listener) {
        this.mListener = listener;
    }
}
