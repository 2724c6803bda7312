/*
 * Drives the doctor's patient screens: the tag-grouped list, search, adding a patient, accepting
 * bind requests, editing details and managing tags. A 2000dp-tall screen makes every RecyclerView
 * and ListView lay out all rows, so texts and child indexes see whole lists. Most steps tap a
 * view, wait for the server's reply to show as text or as a toast, and take the screen it opened
 * with next. Each edit on the details screen waits in saved for the 修改成功 toast, then resets toasts
 * so the next edit waits for its own.
 */
package com.daldedex.doctor;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.daldedex.doctor.ui.activity.mine.PatientDetailsAty;
import com.daldedex.doctor.ui.activity.specialist.AddPatientAty;
import com.daldedex.doctor.widegt.CustomTextView;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My patients, their tags, and patients asking to bind; a tall screen lays out every row. */
@Config(qualifiers = "h2000dp")
public class PatientsTest extends AppTestBase {
    /**
     * The expected list text puts each group header before its patients, each shown as name and
     * phone, then sex. A patient with two tags appears under both, and 未分组 comes last.
     */
    private static final String SEEDED = "高血压\n李华 13700000101\n男\n糖尿病\n李华 13700000101\n男\n周敏 13700000102\n女\n"
            + "未分组\n孙强 13700000103\n男\n";


    @Test
    public void myPatientsAreGroupedByTagWithTheUngroupedLast() {
        Activity list = openPatients();
        assertEquals(SEEDED, texts(list.findViewById(R.id.rv_contacts)));
        // badgeOn reads the count of the single pending bind request.
        assertEquals("1", ((TextView) badgeOn(list.findViewById(R.id.rl_NewFriend))).getText().toString());
    }

    @Test
    public void searchFiltersMyPatientsAndKeepsTheHistory() {
        Activity list = openPatients();
        Activity search = openSearch(list);
        EditText word = search.findViewById(R.id.edt_tool_search);
        ListView found = search.findViewById(R.id.list_search);
        // No patient matches 王, so the empty text shows and the result list hides.
        word.setText("王");
        assertEquals("没有发现数据", text(search, R.id.txt_empty));
        assertEquals(View.GONE, found.getVisibility());
        // 李华 is in two groups but listed once.
        word.setText("1370000010");
        // A phone prefix shared by all patients matches each one, in the order their first groups
        // come.
        assertEquals(Arrays.asList("李华 13700000101", "周敏 13700000102", "孙强 13700000103"), items(found));
        word.setText("周");
        assertEquals(Arrays.asList("周敏 13700000102"), items(found));
        // Opening a result records it in the history, which the reopened search lists before any
        // typing.
        found.performItemClick(found.getChildAt(0), 0, 0);
        idle();
        PatientDetailsAty details = next(search);
        waitFor("the patient", () -> right(details, R.id.ct_Name).equals("周敏"));

        // Finishing the search and opening it again shows that the history outlives the screen.
        search.finish();
        Activity again = openSearch(list);
        assertEquals(Arrays.asList("周敏 13700000102"), items(again.findViewById(R.id.list_search)));
    }

    /**
     * The patient is added with an existing tag and with a new tag created from the tag dialog.
     * The list is then rebuilt from the add screen's result.
     */
    @Test
    public void addPatientWithANewTagShowsItInTheList() {
        main = startApp();
        login(main);
        // 李华 has written: his rows show an unread badge (1), and the rows reused for others don't.
        EMClient.getInstance().chatManager().receiveTextMessage("p101", "药吃完了");
        Activity list = reopenPatients();
        AddPatientAty add = openAdd(list);
        type(add, R.id.et_Phone, "13700000999");
        type(add, R.id.et_Name, "钱多");
        tap(add, R.id.ll_Sex);
        chooseItem("女");
        tap(add, R.id.ll_Year);
        pickYear(add, 1990);
        tap(add, R.id.ll_Area);
        pickCity("唐山市");
        type(add, R.id.et_HousingEstate, "新华道9号");
        tap(add, R.id.ll_Label);
        chooseItem("高血压");
        // 新增 opens a text dialog. The tag list dialog opens again once the new tag is added, so
        // the wait polls its items.
        clickInDialog("新增");
        typeInDialog("肿瘤");
        waitFor("the new tag", () -> dialogItems().contains("肿瘤"));
        chooseItem("肿瘤");
        clickInDialog("确定");
        // On the add screen each chosen tag is followed by a space.
        assertEquals("高血压 肿瘤 ", text(add, R.id.tv_Label));
        // Reset so the wait matches the submit's toast, not an earlier one.
        ShadowToast.reset();
        click(decor(add), "提交");
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        returnResult(list, add);
        // 肿瘤 sorts after 未分组, yet the ungrouped stay last.
        waitFor("the new patient", () -> texts(list.findViewById(R.id.rv_contacts)).equals(
                "高血压\n李华 13700000101\n男\n1\n钱多 13700000999\n女\n糖尿病\n李华 13700000101\n男\n1\n周敏 13700000102\n女\n"
                        + "肿瘤\n钱多 13700000999\n女\n未分组\n孙强 13700000103\n男\n"));

        // No chat name: the row opens the details, which show what was stored.
        click(list.findViewById(R.id.rv_contacts), "钱多 13700000999");
        PatientDetailsAty details = next(list);
        waitFor("the patient", () -> right(details, R.id.ct_Name).equals("钱多"));
        // Stored tags come back comma-joined, with no trailing comma.
        assertEquals(Arrays.asList("13700000999", "钱多", "女", "1990", "唐山市", "新华道9号", "高血压,肿瘤"), fields(details));
    }

    @Test
    public void acceptingARequestBindsThePatient() {
        Activity list = openPatients();
        tap(list, R.id.rl_NewFriend);
        Activity requests = next(list);
        waitFor("requests", () -> texts(requests.findViewById(R.id.rv_contacts))
                .equals("吴芳 13700000104\n女\n郑伟 13700000105\n男\n"));
        click(requests.findViewById(R.id.rv_contacts), "吴芳 13700000104");
        PatientDetailsAty details = next(requests);
        waitFor("the patient", () -> right(details, R.id.ct_Name).equals("吴芳"));
        // The age is derived from a stored birth year of 1992: the current year minus 1992.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1992), right(details, R.id.ct_Age));
        click(decor(details), "同意添加");
        waitFor("the binding", details::isFinishing);
        returnResult(requests, details);
        waitFor("the request gone", () -> texts(requests.findViewById(R.id.rv_contacts)).equals("郑伟 13700000105\n男\n"));
        // 郑伟 gave no birth year: his details show no age.
        click(requests.findViewById(R.id.rv_contacts), "郑伟 13700000105");
        PatientDetailsAty noYear = next(requests);
        waitFor("the patient", () -> right(noYear, R.id.ct_Name).equals("郑伟"));
        assertEquals("", right(noYear, R.id.ct_Age));

        Activity again = reopenPatients();
        // The accepted patient has no tags, so the patient joins 未分组 after the one already there.
        assertTrue(texts(again.findViewById(R.id.rv_contacts)).endsWith("未分组\n孙强 13700000103\n男\n吴芳 13700000104\n女\n"));
    }

    @Test
    public void editedPatientDetailsAreShownOnReopening() {
        Activity list = openPatients();
        // 孙强 has a chat name: the row opens the chat, whose 资料 opens the details.
        click(list.findViewById(R.id.rv_contacts), "孙强 13700000103");
        Activity chat = next(list);
        PatientDetailsAty details = openDetails(chat, "孙强");
        tap(details, R.id.ct_Name);
        typeInDialog("孙强强");
        saved();
        tap(details, R.id.ct_Sex);
        chooseItem("女");
        saved();
        tap(details, R.id.ct_Age);
        pickYear(details, 1990);
        saved();
        tap(details, R.id.ct_Area);
        pickCity("唐山市");
        saved();
        tap(details, R.id.ct_HousingEstate);
        typeInDialog("建设路2号");
        saved();
        tap(details, R.id.ct_Label);
        chooseItem("糖尿病");
        clickInDialog("确定");
        saved();
        // Back closes only the details, so the chat's 资料 can open them again.
        details.onBackPressed();

        PatientDetailsAty again = openDetails(chat, "孙强强");
        assertEquals(Arrays.asList("13700000103", "孙强强", "女", "1990", "唐山市", "建设路2号", "糖尿病"), fields(again));
    }

    @Test
    public void aThirdTagIsSavedAtOnceAndAFourthIsRefused() {
        Activity list = openPatients();
        click(list.findViewById(R.id.rv_contacts), "周敏 13700000102");
        Activity chat = next(list);
        PatientDetailsAty details = openDetails(chat, "周敏");
        addTagInDialog(details, "肿瘤");
        chooseItem("高血压");
        chooseItem("肿瘤");
        saved();
        assertFalse(dialog().isShowing());
        // While shown after an edit, the label has a comma after each tag; reloaded from the
        // server at the end, it has no trailing comma.
        assertEquals("糖尿病,高血压,肿瘤,", right(details, R.id.ct_Label));
        addTagInDialog(details, "哮喘");
        chooseItem("哮喘");
        assertFalse(dialog().isShowing());
        assertEquals("糖尿病,高血压,肿瘤,", right(details, R.id.ct_Label));
        details.onBackPressed();

        assertEquals("糖尿病,高血压,肿瘤", right(openDetails(chat, "周敏"), R.id.ct_Label));
    }

    @Test
    public void manageMyTags() {
        Activity labels = openTags();
        RecyclerView rows = labels.findViewById(R.id.rv);
        waitFor("tags", () -> texts(rows).equals("高血压\n修改\n删除\n糖尿病\n修改\n删除\n"));
        click(decor(labels), "新增");
        typeInDialog("肿瘤");
        waitFor("the added tag", () -> texts(rows).contains("肿瘤"));
        rowOf(rows, "糖尿病").findViewById(R.id.tv_Modification).performClick();
        idle();
        typeInDialog("二型糖尿病");
        waitFor("the renamed tag", () -> texts(rows).contains("二型糖尿病"));
        rowOf(rows, "高血压").findViewById(R.id.tv_Delete).performClick();
        idle();
        clickInDialog("确认");
        waitFor("the deleted tag", () -> texts(rows).equals("二型糖尿病\n修改\n删除\n肿瘤\n修改\n删除\n"));

        // The patients follow: 李华 lost 高血压, the group has its new name.
        click(decor(main), "我的患者");
        Activity list = next(main);
        waitFor("patients", () -> texts(list.findViewById(R.id.rv_contacts)).startsWith("二型糖尿病\n李华 13700000101\n男\n周敏"));
    }

    // ---- steps

    /** Logs in and opens 我的标签, once its tags are shown. */
    private Activity openTags() {
        // Kept in the base class's main field, which manageMyTags reads later to open 我的患者.
        main = startApp();
        login(main);
        click(decor(main), "我的标签");
        Activity labels = next(main);
        waitFor("tags", () -> texts(labels.findViewById(R.id.rv)).contains("糖尿病"));
        return labels;
    }

    private Activity openSearch(Activity list) {
        tap(list, R.id.ll_search);
        return next(list);
    }

    private AddPatientAty openAdd(Activity list) {
        click(decor(list), "新增");
        AddPatientAty add = next(list);
        // settle lets the add screen's own requests finish before its fields are filled.
        settle();
        return add;
    }

    /** Opens the patient's details from the chat's 资料 and waits for them. */
    private PatientDetailsAty openDetails(Activity chat, String name) {
        click(decor(chat), "资料");
        PatientDetailsAty details = next(chat);
        waitFor("the patient", () -> right(details, R.id.ct_Name).equals(name));
        // settle lets the details screen's remaining requests finish, so a late reply does not
        // overwrite an edit.
        settle();
        return details;
    }

    /** Adds a tag through the details' tag dialog, which then opens again. */
    private void addTagInDialog(PatientDetailsAty details, String tag) {
        tap(details, R.id.ct_Label);
        clickInDialog("新增");
        typeInDialog(tag);
        waitFor("the new tag", () -> dialogItems().contains(tag));
    }

    /** Waits for the server to confirm a change. */
    private static void saved() {
        waitForToast("修改成功");
        ShadowToast.reset();
    }

    private static List<String> fields(PatientDetailsAty details) {
        List<String> out = new ArrayList<>();
        // The fields are read in the details screen's display order, each from its
        // CustomTextView's right-hand text.
        for (int id : new int[]{R.id.ct_Phone, R.id.ct_Name, R.id.ct_Sex, R.id.ct_Age, R.id.ct_Area, R.id.ct_HousingEstate, R.id.ct_Label}) {
            out.add(right(details, id));
        }
        return out;
    }

    private static String right(Activity activity, int id) {
        return ((CustomTextView) activity.findViewById(id)).getRightTv();
    }

    /** The badge BadgeView put over the target. */
    private static View badgeOn(View target) {
        // Index 1 relies on the badge being the only sibling added after the target in its parent.
        return ((ViewGroup) target.getParent()).getChildAt(1);
    }

    private static View rowOf(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Matching the leading text plus a newline keeps 糖尿病 from matching a longer name such
            // as 二型糖尿病.
            if (texts(rows.getChildAt(i)).startsWith(text + "\n")) return rows.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private static List<String> items(ListView list) {
        List<String> out = new ArrayList<>();
        // Items come from the adapter as strings, covering rows that are not laid out.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(String.valueOf(list.getAdapter().getItem(i)));
        return out;
    }

    /** The items of the latest list dialog, none when it is not shown. */
    private static List<String> dialogItems() {
        // Anything but a showing AlertDialog yields an empty list, so waits on it keep polling.
        if (!(dialog() instanceof AlertDialog) || !dialog().isShowing()) return new ArrayList<>();
        return items(((AlertDialog) dialog()).getListView());
    }

    /** Taps an item of the latest list dialog. */
    private static void chooseItem(String item) {
        ListView items = ((AlertDialog) dialog()).getListView();
        int i = dialogItems().indexOf(item);
        assertTrue(item + " in " + dialogItems(), i >= 0);
        // getChildAt counts only laid-out rows, so the adapter index is offset by the first
        // visible position.
        items.performItemClick(items.getChildAt(i - items.getFirstVisiblePosition()), i, items.getItemIdAtPosition(i));
        idle();
    }

    private static void pickYear(FragmentActivity activity, int year) {
        // The year picker is the fragment tagged "all", and its first NumberPicker holds the year.
        View picker = activity.getSupportFragmentManager().findFragmentByTag("all").getView();
        findAll(picker, NumberPicker.class).get(0).setValue(year);
        click(picker, "确定");
    }
}
