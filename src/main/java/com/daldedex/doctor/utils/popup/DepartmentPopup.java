/*
 * Offers a two-level department picker as a drop-down: sections on the left, and the
 * sub-departments of the focused section on the right, both fed from the list the caller passes to
 * show. The left adapter calls onLeftItemSelected to change focus, and the right adapter calls
 * onItemSelected to make a choice. After a choice the listener gets the section and sub names and
 * the window closes. currentSection tracks browsing, while selectedSection and selectedSub hold
 * the chosen pair by index, or -1 for none. setListener must be called before the first tap or
 * dismissal.
 */
package com.daldedex.doctor.utils.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.daldedex.doctor.R;
import com.daldedex.doctor.adapter.DPopLeftListAdapter;
import com.daldedex.doctor.adapter.DPopRightListAdapter;
import com.daldedex.doctor.entities.SectionEntities;
import com.daldedex.doctor.entities.MedicalEntities;

import java.util.ArrayList;
import java.util.List;

/**
 * 科室PopupWindow
 */
public class DepartmentPopup implements View.OnClickListener, PopupWindow.OnDismissListener, DPopLeftListAdapter.OnLeftItemSelectedListener, DPopRightListAdapter.OnRightItemSelectedListener {

    private Context mContext;
    private PopupWindow mPopupWindow;
    RecyclerView leftList, rightList;

    private DepartmentListener mListener;

    DPopLeftListAdapter leftAdapter;

    private ArrayList<MedicalEntities.DataBean> leftItems;
    DPopRightListAdapter rightAdapter;

    private ArrayList<MedicalEntities.DataBean> rightItems;

    int currentSection = 0;
    int selectedSection = -1, selectedSub = -1;


    List<SectionEntities.KeyBean> sectionKeys;

    boolean showing;

    public DepartmentPopup(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_departments, null);
        initViews(view);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOnDismissListener(this);
    }

    private void initViews(View view) {
        sectionKeys = new ArrayList<>();

        leftItems = new ArrayList<>();
        leftList = view.findViewById(R.id.lv_Left);
        leftAdapter = new DPopLeftListAdapter(mContext, R.layout.apt_d_pop_left, leftItems);
        leftAdapter.setOnItemSelectedListener(this);
        leftList.setLayoutManager(new LinearLayoutManager(mContext));
        leftList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        leftList.setAdapter(leftAdapter);

        rightItems = new ArrayList<>();
        rightList = view.findViewById(R.id.lv_Right);
        rightList.setLayoutManager(new LinearLayoutManager(mContext));
        rightList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        rightAdapter = new DPopRightListAdapter(mContext, R.layout.apt_d_pop_left, rightItems);
        rightAdapter.setOnItemSelectedListener(this);
        rightList.setAdapter(rightAdapter);
    }

    public void show(View parent, List<SectionEntities.KeyBean> sections) {
        // Only a list unequal to the current one triggers a rebuild, which starts the rows and the
        // focused section anew.
        if (!sectionKeys.equals(sections)) {
            // The caller's list is kept by reference, so changing it in place and passing it again
            // compares equal and skips the rebuild. sections must be non-null. selectedSection and
            // selectedSub are not reset here, so a choice is remembered by index across a rebuild.
            sectionKeys = sections;
            leftItems.clear();
            rightItems.clear();
            currentSection = 0;
            for (int i = 0; i < sectionKeys.size(); i++) {
                // The first section is marked as focused, matching currentSection = 0.
                leftItems.add(new MedicalEntities.DataBean(i == 0, sections.get(i).getName()));
            }
            leftAdapter.setNewData(leftItems);

            // An empty list leaves the right side empty; without this check get(0) would throw.
            if (!sections.isEmpty()) {
                for (int j = 0; j < sections.get(0).getSub().size(); j++) {
                    rightItems.add(new MedicalEntities.DataBean(false, sections.get(0).getSub().get(j).getName()));
                }
            }
            rightAdapter.setNewData(rightItems);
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
    public void onClick(View v) {

    }

    @Override
    public void onDismiss() {
        mListener.onDepartmentDismissed();
    }

    public void setListener(DepartmentListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onLeftItemSelected(int position) {
        // Refills the right list for the tapped section and marks a row only where this section
        // holds the chosen sub. With sub 1 of section 4 chosen, section 4 shows row 1 marked and
        // every other section shows none.
        currentSection = position;
        rightItems.clear();
        for (int i = 0; i < sectionKeys.get(position).getSub().size(); i++) {
            if (position == selectedSection && i == selectedSub) {
                rightItems.add(new MedicalEntities.DataBean(true, sectionKeys.get(position).getSub().get(i).getName()));
            } else {
                rightItems.add(new MedicalEntities.DataBean(false, sectionKeys.get(position).getSub().get(i).getName()));
            }
        }

        rightAdapter.setNewData(rightItems);
    }

    @Override
    public void onItemSelected(int position) {
        // A second tap on the chosen sub in the focused section clears the choice and reports two
        // empty strings. Otherwise the pair is stored and both names are reported. The window then
        // closes, which also calls onDepartmentDismissed.
        if (selectedSection == currentSection && selectedSub == position) {
            selectedSection = -1;
            selectedSub = -1;
            rightAdapter.clearSelection();
            mListener.onDepartmentChosen("", "");
        } else {
            selectedSection = currentSection;
            selectedSub = position;
            mListener.onDepartmentChosen(sectionKeys.get(currentSection).getName(), sectionKeys.get(currentSection).getSub().get(selectedSub).getName());
        }
        dismiss();
    }

    public interface DepartmentListener {
        void onDepartmentDismissed();

        void onDepartmentChosen(String sectionName, String subName);
    }
}
