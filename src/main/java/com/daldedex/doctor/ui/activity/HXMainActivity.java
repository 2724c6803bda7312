/*
 * Runs the app's main screen, a five-tab bottom bar whose tabs switch among five fragments kept in
 * one container. initViews reads two saved strings into AppConstants.defaultDoctorId and
 * defaultConsultId, builds the tabs, and adds all five fragments at once with only the first
 * shown. Tab selection hides the old fragment and shows the new one by position, so the fragments
 * array must keep the same order as the tabs. updateMineBadge relies on initViews having run
 * first, because it uses the tab controller built there.
 */
package com.daldedex.doctor.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import butterknife.BindView;

import com.daldedex.doctor.R;
import com.daldedex.doctor.entities.Leak;
import com.daldedex.doctor.ui.activity.mine.MineAppointmentAty;
import com.daldedex.doctor.ui.base.BaseActivity;
import com.daldedex.doctor.ui.frag.AcademicFrag;
import com.daldedex.doctor.ui.frag.AppointmentFrag;
import com.daldedex.doctor.ui.frag.DynamicFrag;
import com.daldedex.doctor.ui.frag.MineFrag;
import com.daldedex.doctor.ui.frag.SpecialistFrag;
import com.daldedex.doctor.utils.AppConstants;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageBottomTabLayout;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class HXMainActivity extends BaseActivity implements OnTabItemSelectedListener {
    NavigationController tabController;

    private Fragment[] fragments;

    private SpecialistFrag specialistFrag;
    private AcademicFrag academicFrag;
    private DynamicFrag dynamicFrag;
    private AppointmentFrag appointmentFrag;
    private MineFrag mineFrag;

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show it.
     */
    private long lastExitTime=0;

    @BindView(R.id.tab)
    PageBottomTabLayout mTab;
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        preferences = getSharedPreferences(AppConstants.infoKey,0 );
        // A missing key leaves "-1" in the static field rather than null.
        AppConstants.defaultDoctorId = preferences.getString(AppConstants.didKey,"-1");
        AppConstants.defaultConsultId = preferences.getString(AppConstants.hxNameKey,"-1");
        specialistFrag = new SpecialistFrag();
        academicFrag = new AcademicFrag();
        dynamicFrag = new DynamicFrag();
        appointmentFrag = new AppointmentFrag();
        mineFrag = new MineFrag();

        fragments = new Fragment[]{specialistFrag, academicFrag, dynamicFrag, appointmentFrag, mineFrag};

        tabController = mTab.custom()
                .addItem(createTabItem(R.mipmap.icon_specialist, R.mipmap.icon_specialist_selected, "专家"))
                .addItem(createTabItem(R.mipmap.icon_academic, R.mipmap.icon_academic_selected, "学术"))
                .addItem(createTabItem(R.mipmap.icon_dynamic, R.mipmap.icon_dynamic_selected, "协会"))
                .addItem(createTabItem(R.mipmap.icon_appointment, R.mipmap.icon_appointment_selected, "预约"))
                .addItem(createTabItem(R.mipmap.icon_mine, R.mipmap.icon_mine_selected, "我的"))
                .build();
        tabController.addTabItemSelectedListener(this);
        // All five fragments are added in one transaction and all but the first are hidden, so the
        // first tab is visible at start and later tab switches only change visibility.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_Content, specialistFrag)
                .add(R.id.fl_Content, academicFrag)
                .add(R.id.fl_Content, dynamicFrag)
                .add(R.id.fl_Content, appointmentFrag)
                .add(R.id.fl_Content, mineFrag)
                .show(specialistFrag)
                .hide(academicFrag)
                .hide(dynamicFrag)
                .hide(appointmentFrag)
                .hide(mineFrag)
                .commit();
    }
    public void updateMineBadge(boolean isAppointmentMessage,boolean isPatientMessage,boolean isInform){
        // Index 4 is the fifth tab added, the one backed by mineFrag; its dot is set while any of
        // the three flags is true and cleared only when all three are false.
        if (isAppointmentMessage||isPatientMessage||isInform){
            tabController.setHasMessage(4,true);
        }else{tabController.setHasMessage(4,false);}
    }
    @Override
    public void onSelected(int index, int old) {
        // Hides the previous fragment and shows the chosen one in one commit; the add branch runs
        // only for a fragment not yet added, and initViews has already added all five.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(fragments[old]);
        if (!fragments[index].isAdded()) {
            transaction.add(R.id.fl_Content, fragments[index]);
        }
        transaction
                .show(fragments[index])
                .commit();
    }

    @Override
    public void onRepeat(int index) {
    }

    /**
     * Builds one tab from a normal icon, a selected icon and a title, with gray text when
     * unselected and a fixed color when checked.
     */
    private BaseTabItem createTabItem(int normalIcon, int selectedIcon, String title) {
        NormalItemView tab = new NormalItemView(this);
        tab.initialize(normalIcon, selectedIcon, title);

        tab.setTextDefaultColor(Color.GRAY);
        tab.setTextCheckedColor(0xff5d4037);

        return tab;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 10 opens MineAppointmentAty, and the "type"
        // extra is shifted to a zero-based item: type 3 gives item 2, and a missing extra gives
        // item 0.
        if (resultCode == RESULT_OK)
            if (requestCode == 10) {
                int i = data.getIntExtra("type", 1);
                launchIntent(new Intent(HXMainActivity.this, MineAppointmentAty.class).putExtra("item", i - 1));
            }
    }

    @Override
    protected void onDestroy() {
        Leak.fixFocusedViewLeak(getApplication());
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the hint exits. With the hint shown at 5000 ms, a press
        // at 6500 ms gives 1500 and calls super. A press at 7500 ms gives 2500, so the hint shows
        // again and the time resets.
        if(System.currentTimeMillis()-lastExitTime>2000L){
            Toast.makeText(getApplicationContext(),"再按一次退出程序",Toast.LENGTH_SHORT).show();
            lastExitTime=System.currentTimeMillis();
        }else {
            super.onBackPressed();
        }
    }
}
