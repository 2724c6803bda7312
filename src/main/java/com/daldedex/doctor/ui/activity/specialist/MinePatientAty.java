/*
 * Shows the doctor's patients as one flat, sorted contact list, built from the tag groups in the
 * patient response, with a badge on the new-patient row. The list is fetched when events start, on
 * every resume, when a chat message arrives and when an add or search screen returns OK. Each
 * answer arrives in onPatients, which rebuilds the whole list. The "from" extra decides whether a
 * search pick is returned to this screen's caller or handled inside the search screen.
 */
package com.daldedex.doctor.ui.activity.specialist;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.daldedex.doctor.R;
import com.daldedex.doctor.callback.PatientListCallbacks;
import com.daldedex.doctor.adapter.MinePatientAdapter;
import com.daldedex.doctor.entities.Contact;
import com.daldedex.doctor.entities.PatientEntities;
import com.daldedex.doctor.presenter.PatientRequest;
import com.daldedex.doctor.ui.activity.mine.MineNewPatient;
import com.daldedex.doctor.ui.base.BaseActivity;
import com.daldedex.doctor.ui.chat.ChatHelper;
import com.daldedex.doctor.utils.AppConstants;
import com.daldedex.doctor.utils.ContactSorter;
import com.daldedex.doctor.widegt.BadgeView;

import java.util.ArrayList;
import java.util.List;

public class MinePatientAty extends BaseActivity implements PatientListCallbacks.PatientListListener<PatientEntities>{
    @BindView(R.id.rl_NewFriend)
    RelativeLayout mNewFriend;
    @BindView(R.id.rv_contacts)
    RecyclerView rvContacts;

    /**
     * The adapter shares the contacts list, which onPatients clears and refills.
     */
    private MinePatientAdapter adapter;
    private ArrayList<Contact> contacts;
    /**
     * Raw groups from the latest answer, kept so they can be passed to the search screen.
     */
    List<PatientEntities.DataBean> patients;

    BadgeView badge;

    PatientRequest<PatientEntities> presenter;

    String from;

    /**
     * Passes each new chat message to the notifier, then fetches the patient list again. The fetch
     * is posted to the UI thread.
     */
    EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                ChatHelper.getInstance().getNotifier().onNewMsg(message);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    presenter.getPatients("https://serv2.example/chief/getPatient.php",AppConstants.defaultDoctorId);
                }
            });
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {

        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {

        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();


        // Registered here and removed in onStop, so messages only trigger fetches while the screen
        // is visible. onResume also needs the presenter that initEvents creates.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        presenter.getPatients("https://serv2.example/chief/getPatient.php", AppConstants.defaultDoctorId);

    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_mine_patient;
    }

    @Override
    public void initViews() {
        initToolbar("我的患者", true, true).showBackButton().showRightTextWithColor("新增", R.color.white);

        patients = new ArrayList<>();
        badge = new BadgeView(this);

        from = getIntent().getStringExtra("from");

        contacts = new ArrayList<>();
        adapter = new  MinePatientAdapter(this, R.layout.item_contacts, contacts, from);
        rvContacts.setLayoutManager(new LinearLayoutManager(this));
        rvContacts.setAdapter(adapter);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        presenter = new PatientRequest<>(this,this);
        presenter.getPatients("https://serv2.example/chief/getPatient.php", AppConstants.defaultDoctorId);

    }

    @Override
    public void onRightTextClick(TextView v) {
        super.onRightTextClick(v);
        // Request code 1 makes onActivityResult reload the list when the add screen returns OK.
        launchIntentForResult(new Intent(this, AddPatientAty.class),1);
    }

    @Override
    public void onPatients(PatientEntities entities) {

        // A read flag of "1" shows a badge with count 1 on the new-patient row; any other value
        // sets the count to 0.
        if (entities.getReadflag().equals("1")) {
            badge.setBadgeCount(1);
            badge.setColor();
            badge.setBadgeMargin(0,5,15,0);
            badge.setTargetView(mNewFriend);
        } else {
            badge.setBadgeCount(0);
        }

        patients.clear();
        patients.addAll(entities.getData());
        contacts.clear();

        // Flattens the groups into one Contact per patient, each tagged with its group name. For
        // example, two groups of 2 and 3 patients give 5 contacts, which are sorted before
        // display.
        for (int i = 0; i < entities.getData().size(); i++) {
            for (int j = 0; j < entities.getData().get(i).getPatient().size(); j++) {
                PatientEntities.DataBean data = entities.getData().get(i);

                // The group tagged "未分组" gets the tag "11未分组" instead; every other tag is kept as
                // it is.
                contacts.add(new Contact(data.getTagName().equals("未分组") ? "11未分组" : data.getTagName(), entities.getData().get(i).getPatient().get(j)));
            }
        }

        ContactSorter.sortContacts(contacts);
        adapter.setNewData(contacts);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Code 1 means a child screen changed the data, so the list is reloaded. Code 2 means
            // the search screen returned a chosen patient, which goes to this screen's caller as
            // the "item" extra before the activity closes.
            switch (requestCode) {
                case 1:
                    presenter.getPatients("https://serv2.example/chief/getPatient.php", AppConstants.defaultDoctorId);
                    break;

                case 2:
                    PatientEntities.DataBean.PatientBean item = data.getParcelableExtra("data");
                    setResult(RESULT_OK, new Intent().putExtra("item", item));
                    finishWithBackAnimation();
                    break;
            }
        }
    }

    @OnClick(R.id.ll_search)
    public void onViewClicked() {
        if (from == null) {
            // The cast holds because initViews creates patients as an ArrayList. With no "from"
            // extra the search uses request code 2 and returns its pick; otherwise it uses code 1
            // and success triggers a reload.
            startActivityForResult(new Intent(this, SearchPatientAty.class).putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) patients).putExtra("from", from),2);
        } else
            startActivityForResult(new Intent(this, SearchPatientAty.class).putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) patients).putExtra("from", from),1);
    }

    @OnClick(R.id.rl_NewFriend)
    public void clickFriend() {
        launchIntent(new Intent(this,MineNewPatient.class));
    }

    @Override
    protected void onStop() {
        // Unregistered before super.onStop, matching the registration in onResume.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onStop();
    }
}
