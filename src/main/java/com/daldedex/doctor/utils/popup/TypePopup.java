/*
 * Shows a two-option type chooser as a drop-down and reports the choice through TypeListener. tabs
 * and icons are parallel arrays, with index 0 for the article tab and 1 for the case tab, and
 * selectType drives both the highlight and the report. The choice persists between shows, since
 * show rebuilds nothing. setListener must come before any tap, because selectType and onDismiss
 * call the listener directly.
 */
package com.daldedex.doctor.utils.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daldedex.doctor.R;

public class TypePopup implements View.OnClickListener, PopupWindow.OnDismissListener {

    private TextView articleTab;
    private TextView caseTab;

    private TextView[] tabs;

    private ImageView articleIcon, caseIcon;

    private ImageView[] icons;

    private Context context;

    private PopupWindow popupWindow;

    private TypeListener listener;

    /**
     * Index of the highlighted tab, 0 or 1, or -1 when none is chosen.
     */
    int selectedType = -1;

    boolean showing;

    public TypePopup(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_type, null);
        articleTab = view.findViewById(R.id.pop_t_Article);
        caseTab = view.findViewById(R.id.pop_t_case);
        tabs = new TextView[]{articleTab, caseTab};

        articleIcon = view.findViewById(R.id.iv_t_Article);
        caseIcon = view.findViewById(R.id.iv_t_case);
        icons = new ImageView[]{articleIcon, caseIcon};

        initViews();

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(this);
    }

    private void initViews() {
        articleTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectType(0);
            }
        });
        caseTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectType(1);
            }
        });
    }

    /**
     * Clears every highlight first. Then it either highlights tab t and reports t + 1, or, when t
     * is already chosen, reports -1 and leaves nothing highlighted. Tapping the case tab reports
     * 2, and tapping it again reports -1. t must be 0 or 1, the bounds of tabs and icons. The
     * window closes afterward in both cases.
     */
    public void selectType(int t) {
        clearSelection();
        if (selectedType != t) {
            tabs[t].setTextColor(context.getResources().getColor(R.color.colorPrimary));
            icons[t].setVisibility(View.VISIBLE);
            selectedType = t;
            listener.onTypeChosen(t + 1);
        } else {
            selectedType = -1;
            listener.onTypeChosen(-1);
        }

        dismiss();
    }

    public void clearSelection() {
        for (int i = 0; i < tabs.length; i++) {
            // Resets every tab to black text and hides its icon; selectedType is left unchanged.
            tabs[i].setTextColor(Color.BLACK);
            icons[i].setVisibility(View.GONE);
        }
    }

    public void show(View parent) {
        popupWindow.showAsDropDown(parent);
        //设置此参数获得焦点，否则无法点击
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        showing = true;
        popupWindow.update();
    }

    public void dismiss() {
        showing = false;
        popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDismiss() {
        listener.onTypeDismissed();
    }

    public void setListener(TypeListener listener) {
        this.listener = listener;
    }

    public interface TypeListener {
        void onTypeDismissed();
        void onTypeChosen(int type);
    }
}
