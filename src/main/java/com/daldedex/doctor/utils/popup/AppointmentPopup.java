/*
 * Shows a two-tab chooser just above an anchor view and reports the tapped tab as 1 or 2 through
 * AppointmentListener. The constructor inflates and wires the layout once, so one instance is
 * reused across shows. setListener must be called before any tap or dismissal, because both the
 * tab handlers and onDismiss call the listener directly. show decides which tabs are visible and
 * places the window; any close then reaches the listener through onDismiss.
 */
package com.daldedex.doctor.utils.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daldedex.doctor.R;

public class AppointmentPopup implements View.OnClickListener, PopupWindow.OnDismissListener {

    private Context mContext;
    private PopupWindow mPopupWindow;
    private AppointmentListener mListener;

    TextView outpatientTab, operationTab;

    View contentView;

    boolean show;

    public AppointmentPopup(Context context) {
        this.mContext = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_appointment, null);
        initViews(contentView);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOnDismissListener(this);
    }

    private void initViews(View v) {
        outpatientTab = v.findViewById(R.id.tv_outpatient);
        // The outpatient tab reports 1 and the operation tab reports 2; these are the values
        // onTypeSelected receives.
        outpatientTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onTypeSelected(1);
            }
        });
        operationTab = v.findViewById(R.id.tv_operation);
        operationTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onTypeSelected(2);
            }
        });
    }

    public void show(View parent, String type) {

        // A type of "2" hides the operation tab and "3" hides the outpatient tab; other values
        // change no visibility, and nothing in this class sets a tab back to VISIBLE. type must be
        // non-null, since equals is called on it.
        if (type.equals("2")){
            operationTab.setVisibility(View.GONE);
        }else if (type.equals("3")){
            outpatientTab.setVisibility(View.GONE);
        }

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Measuring with spec 0 (UNSPECIFIED) gives the content's natural height before it is on
        // screen. The window's bottom then sits 6 px above the parent's top: a parent at window y
        // 800 with a 120 px popup puts the popup at y 674.
        contentView.measure(0, 0);
        int popupWidth = contentView.getMeasuredWidth();
        int mPopupHeight = contentView.getMeasuredHeight();
        int[] location = new int[2];
        parent.getLocationInWindow(location);
        mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] - mPopupHeight - 6);
        //设置此参数获得焦点，否则无法点击
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        show = true;
        // update() applies the focus and outside-touch settings to the window that is already
        // showing.
        mPopupWindow.update();
    }

    public void dismiss() {
        show = false;
        mPopupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDismiss() {
        mListener.onDismissed();
    }

    public void setListener(AppointmentListener listener) {
        this.mListener = listener;
    }

    public interface AppointmentListener {
        void onDismissed();

        void onTypeSelected(int type);
    }
}
