/*
 * Searches the patients passed in by the caller. It builds one "name phone" string per patient,
 * filters these strings as the user types, and matches a tapped string back to a patient. With no
 * "from" extra the chosen patient goes back to the caller; otherwise the patient's detail screen
 * opens, and an OK result from it is passed back. Tapped entries are also saved to a stored search
 * history, which the list shows before any typing.
 */
package com.daldedex.doctor.ui.activity.specialist;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.daldedex.doctor.R;
import com.daldedex.doctor.adapter.SearchAdapter;
import com.daldedex.doctor.entities.PatientEntities;
import com.daldedex.doctor.ui.activity.mine.PatientDetailsAty;
import com.daldedex.doctor.ui.base.BaseActivity;
import com.daldedex.doctor.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchPatientAty extends BaseActivity {
    @BindView(R.id.list_search)
    ListView mSearchListView;

    @BindView(R.id.txt_empty)
    TextView mEmptyText;
    @BindView(R.id.edt_tool_search)
    EditText mSearchEdit;
    
    String from;

    SearchAdapter adapter;
    /**
     * Distinct "name phone" strings for all patients. The filter works on these, and a tap is
     * matched back using the same format.
     */
    ArrayList<String> searchItems;
    List<PatientEntities.DataBean> patients;

    @Override
    public int getLayoutId() {
        return R.layout.aty_serchlabel;
    }

    @Override
    public void initViews() {

        from = getIntent().getStringExtra("from");
        // The saved history fills the adapter first. A missing or empty list is replaced by a new
        // empty list, so the adapter always gets a list.
        ArrayList<String> countries = SpUtils.getList(this, "TAKEOFFANDROID", "Countries");
        if (countries == null || countries.size() <= 0)
            countries = new ArrayList<>();
        adapter = new SearchAdapter(this, countries, false);
        mSearchListView.setVisibility(View.VISIBLE);
        mSearchListView.setAdapter(adapter);
        mSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // The tapped text is stored in the history and put in the edit box. It is then
                // compared with each patient's "name phone" string to find the patient.
                String obj = String.valueOf(parent.getItemAtPosition(i));
                SpUtils.addToHistory(SearchPatientAty.this,"TAKEOFFANDROID", "Countries",obj);
                mSearchEdit.setText(obj);
                mSearchListView.setVisibility(View.GONE);

                PatientEntities.DataBean.PatientBean item=null;
                for (int k=0;k<patients.size();k++) {
                    for (int m = 0; m < patients.get(k).getPatient().size()  ; m++) {
                        PatientEntities.DataBean.PatientBean temp = patients.get(k).getPatient().get(m);
                        if ((temp.getPatientName()+ " " + temp.getPatientPhone()).equals(obj)) {
                            item = temp;
                            break;
                        }

                    }
                }
                // With no "from" extra, a match goes back as the "data" extra; if there is no
                // match, a toast says so and the screen still closes. With "from" set, a match
                // opens the detail screen with request code 1, and no match does nothing.
                if (from == null) {
                    if (item!=null)
                    {
                        setResult(RESULT_OK, new Intent().putExtra("data", item));
                        finishWithBackAnimation();
                    } else
                    {
                        Toast.makeText(SearchPatientAty.this, "未发现患者", Toast.LENGTH_SHORT).show();
                        finishWithBackAnimation();
                    }


                } else if (item!=null){
                    launchIntentForResult(new Intent(SearchPatientAty.this, PatientDetailsAty.class).putExtra("patientId",item.getPatientId()).putExtra("HXName", item.getHXname()).putExtra("from", "mine"),1);
                }
            }
        });

        // The loop below needs the "data" extra to be present. It is read after the click listener
        // is set, which works because clicks only arrive later.
        patients = getIntent().getParcelableArrayListExtra("data");
        searchItems = new ArrayList<>();

        for (int i = 0; i < patients.size(); i++)
            for (int j = 0; j < patients.get(i).getPatient().size(); j++) {

                PatientEntities.DataBean.PatientBean item = patients.get(i).getPatient().get(j);

                // Duplicates are skipped, so a patient with the same name and phone in two groups
                // appears once.
                if (!searchItems.contains(item.getPatientName() + " " + item.getPatientPhone()))
                    searchItems.add(item.getPatientName() + " " + item.getPatientPhone());
            }


        mSearchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mSearchListView.setVisibility(View.VISIBLE);
                return false;
            }
        });

        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Before each edit the adapter is reset to the full list, so filtering starts from
                // every patient.
                mSearchListView.setVisibility(View.VISIBLE);
                adapter.updateList(searchItems, true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean found = false;
                ArrayList<String> list = new ArrayList<>();
                // Matching is a case-insensitive substring test on the trimmed text, so typing "
                // li" matches "Lily 123". The adapter is updated as each match is added and ends
                // up holding all matches.
                if (s.length() > 0) {
                    for (int i = 0; i < searchItems.size(); i++) {
                        if (searchItems.get(i).toLowerCase().contains(s.toString().trim().toLowerCase())) {
                            mSearchListView.setVisibility(View.VISIBLE);
                            mEmptyText.setVisibility(View.GONE);
                            list.add(searchItems.get(i));
                            adapter.updateList(list, true);
                            found = true;
                        }
                    }
                    // If nothing matches, the list is hidden and the empty-result text is shown
                    // instead.
                    if (!found) {
                        mSearchListView.setVisibility(View.GONE);
                        mEmptyText.setVisibility(View.VISIBLE);
                        mEmptyText.setText("没有发现数据");
                    }
                } else {
                    // When the box is empty, both the list and the empty message are hidden.
                    mSearchListView.setVisibility(View.GONE);
                    mEmptyText.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view takes hide the suggestion list.
        mSearchListView.setVisibility(View.GONE);
        return super.onTouchEvent(event);
    }

    @OnClick(R.id.img_tool_cancel)
    public void clickCancel(){
        mSearchEdit.setText("");
    }
    @Override
    @OnClick(R.id.img_tool_back)
    public void clickBack(){
        finishWithBackAnimation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // An OK result from the detail screen is passed on without data, so
                    // MinePatientAty gets OK for its request code 1 and reloads.
                    setResult(RESULT_OK);
                    finishWithBackAnimation();
                    break;
            }
        }
    }
}
