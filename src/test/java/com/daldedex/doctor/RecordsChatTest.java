/*
 * Exercises the patient screens: health records reached through a patient's details, notices sent
 * to the patients of one group, and chat with its unread badges. Tests move through screens by
 * chaining next() from each activity to the one it started, and they wait for the screen's data
 * before reading it; openDetails, for example, goes from the patient list to the chat and then to
 * 资料. Pictures come from a TemporaryFolder that xrayInPicker fills and exposes through the
 * picture.dir property, which is cleared after each test. Where no screen shows a result, stored()
 * reads table rows from the server object by reflection.
 */
package com.daldedex.doctor;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daldedex.doctor.ui.activity.mine.ChatAty;
import com.daldedex.doctor.ui.activity.mine.PatientDetailsAty;
import com.daldedex.doctor.ui.activity.mine.PatientHealthRecordAty;
import com.hyphenate.chat.EMClient;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import server.ChiefServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Health records, notices to patients and chat; a tall screen lays out every row. */
@Config(qualifiers = "h2000dp")
public class RecordsChatTest extends AppTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();


    @After
    public void noPictureFolder() {
        System.clearProperty("picture.dir");
    }

    // ---- health record

    @Test
    public void aHealthRecordIsKeptAndShownAgain() throws IOException {
        // The file is kept so the bytes served for the preview can be compared with it.
        File xray = xrayInPicker();
        PatientDetailsAty details = openDetails("周敏");
        PatientHealthRecordAty record = openRecord(details);
        // No record yet: empty fields and the add tiles only.
        assertEquals("", text(record, R.id.et_Stature));
        assertEquals("", texts(record.findViewById(R.id.rv_X)));

        type(record, R.id.et_Stature, "165");
        type(record, R.id.et_Weight, "55");
        type(record, R.id.et_HeartRate, "72");
        type(record, R.id.et_HighPressure, "120");
        type(record, R.id.et_LowTension, "80");
        type(record, R.id.et_BloodGlucose, "5.2");
        tap(record, R.id.ll_BloodType);
        clickInDialog("B型");
        // Past history and family history are each picked on their own screen and returned as a
        // result.
        pickHistory(record, R.id.ll_Formerly_Title, "糖尿病");
        pickHistory(record, R.id.ll_Family_Title, "肿瘤");
        addPhoto(record, R.id.rv_X, "胸片正常");
        addPhoto(record, R.id.rv_Else, "心电图");
        click(decor(record), "提交");
        waitForToast("保存成功");
        assertTrue(record.isFinishing());

        PatientHealthRecordAty again = openRecord(details);
        // The order follows fields(): six measurements, the blood type, then past and family
        // history, each shown with a trailing space.
        assertEquals(Arrays.asList("165", "55", "72", "120", "80", "5.2", "B型", "糖尿病 ", "肿瘤 "), fields(again));
        // A photo row shows two ideographic spaces before its caption, then 修改. rv_Test got no
        // photo, so its text is empty.
        assertEquals("\u3000\u3000胸片正常\n修改\n", texts(again.findViewById(R.id.rv_X)));
        assertEquals("", texts(again.findViewById(R.id.rv_Test)));
        assertEquals("\u3000\u3000心电图\n修改\n", texts(again.findViewById(R.id.rv_Else)));
        // The photo is served back: tapping it previews the stored picture.
        ((RecyclerView) again.findViewById(R.id.rv_X)).getChildAt(0).findViewById(R.id.img).performClick();
        // The tap starts a preview activity. The first media path in its extra is fetched and must
        // match the x-ray file byte for byte.
        Intent preview = shadowOf(again).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        List<LocalMedia> shown = (List<LocalMedia>) preview.getSerializableExtra("picture_preview.medias");
        assertArrayEquals(Files.readAllBytes(xray.toPath()), get(shown.get(0).getPath()));
    }

    @Test
    public void aHealthRecordThatFailedToSendIsSentAgainWithItsPhotoOnce() throws IOException {
        xrayInPicker();
        PatientDetailsAty details = openDetails("周敏");
        PatientHealthRecordAty record = openRecord(details);
        addPhoto(record, R.id.rv_X, "胸片正常");
        // The first submit runs with the server down.
        server.stop();
        click(decor(record), "提交");
        waitForToast("提交错误");
        // A new server is started on port 0, and chief.url points the app at it, so the retry
        // reaches a live server.
        server = ChiefServer.start(0);
        System.setProperty("chief.url", server.url());
        click(decor(record), "提交");
        waitForToast("保存成功");

        PatientHealthRecordAty again = openRecord(details);
        // The x-ray group holds a single captioned photo after the retry, so the photo is not sent
        // twice.
        assertEquals("\u3000\u3000胸片正常\n修改\n", texts(again.findViewById(R.id.rv_X)));
    }

    @Test
    public void aDeletedPhotoLeavesTheAddTileWorking() throws IOException {
        xrayInPicker();
        PatientHealthRecordAty record = openRecord(openDetails("周敏"));
        // The same steps run in each of the three photo groups: add a photo, delete it after
        // confirming, then add again through the add tile.
        for (int group : new int[]{R.id.rv_X, R.id.rv_Test, R.id.rv_Else}) {
            addPhoto(record, group, "胸片");
            click(record.findViewById(group), "删除");
            clickInDialog("确认");
            // idle lets the list rebind after the deletion, so addPhoto finds the add tile as the
            // last child again.
            idle();
            addPhoto(record, group, "心电图");
        }
    }

    @Test
    public void aHealthRecordOpenedFromABookingIsReadOnly() {
        // The booking is made as the booking screens make it (another issue's jobs).
        assertTrue(post("patientOrder", "{\"patientId\":\"101\",\"expertId\":\"11\",\"subId\":\"1\",\"orderType\":\"1\","
                + "\"subType\":\"1\",\"sicknessName\":\"高血压\",\"sicknessLocation\":\"心脏\",\"orderTimeId\":\"1\","
                + "\"orderDate\":\"周一 上午\"}").contains("\"ret\":0"));
        main = startApp();
        login(main);
        click(decor(main), "我的预约");
        Activity bookings = next(main);
        waitFor("the booking", () -> texts(decor(bookings)).contains("高血压"));
        click(decor(bookings), "高血压");
        Activity booking = next(bookings);
        waitFor("the booking's details", () -> texts(booking.findViewById(R.id.ct_Patient)).contains("李华"));
        booking.findViewById(R.id.ct_Patient).performClick();
        Activity details = next(booking);
        waitFor("the patient", () -> texts(details.findViewById(R.id.ct_Name)).contains("李华"));
        PatientHealthRecordAty record = openRecord(details);

        // These are the seeded record values of the booked patient.
        assertEquals(Arrays.asList("172", "75", "78", "150", "95", "6.1", "A型", "高血压", "高血压"), fields(record));
        // When opened from a booking, the fields are disabled, no 提交 is shown, and tapping the
        // history title starts no activity.
        assertFalse(record.findViewById(R.id.et_Stature).isEnabled());
        assertFalse(record.findViewById(R.id.et_Formerly).isEnabled());
        assertFalse(texts(decor(record)).contains("提交"));
        tap(record, R.id.ll_Formerly_Title);
        assertEquals(null, shadowOf(record).getNextStartedActivity());
    }

    // ---- notices

    @Test
    public void aNoticeGoesToThePatientsOfOneTag() {
        Activity notify = openNotify();
        type(notify, R.id.et_title, "复诊提醒");
        type(notify, R.id.et_content, "请于下周一复诊");
        chooseGroup(notify, "糖尿病");
        click(decor(notify), "发送");
        waitForToast("发送成功");
        assertTrue(notify.isFinishing());

        // The first patientNotices row holds the title, the content and the ids of each patient
        // tagged with the chosen group.
        Map<String, Object> sent = stored("patientNotices").get(0);
        assertEquals("复诊提醒", sent.get("tokentitle"));
        assertEquals("请于下周一复诊", sent.get("tokencontent"));
        assertEquals(Arrays.asList("101", "102"), sent.get("patientIds"));
    }

    @Test
    public void aNoticeThatCannotBeSentSaysSoAndTheGroupsWaitForTheirList() {
        Activity notify = openNotify();
        // The server is stopped after the screen has loaded its groups, so only sending fails.
        server.stop();
        type(notify, R.id.et_title, "复诊提醒");
        chooseGroup(notify, "糖尿病");
        click(decor(notify), "发送");
        waitForToast("发送失败");
        assertFalse(notify.isFinishing());

        // Opened again, its groups can't load.
        Activity again = launch(notify.getIntent());
        settle();
        tap(again, R.id.ll_group);
        // Without a loaded list, tapping the group row must leave the dialog hidden.
        assertFalse(dialog().isShowing());
    }

    @Test
    public void aNoticeNeedsAGroupAndATitle() {
        Activity notify = openNotify();
        type(notify, R.id.et_content, "请于下周一复诊");
        // Checks run in order: the group first, then the title and content, so content alone gets
        // the group toast and a group with content gets the title toast.
        click(decor(notify), "发送");
        waitForToast("请选择分组");
        chooseGroup(notify, "未分组");
        click(decor(notify), "发送");
        waitForToast("请输入通知标题和内容");
        assertFalse(notify.isFinishing());
        // Neither refusal stored a notice.
        assertTrue(stored("patientNotices").isEmpty());

        type(notify, R.id.et_title, "复诊提醒");
        click(decor(notify), "发送");
        waitForToast("发送成功");
        // With 未分组 chosen, the notice goes to the single patient id that the seed leaves untagged.
        assertEquals(Arrays.asList("103"), stored("patientNotices").get(0).get("patientIds"));
    }

    // ---- chat

    @Test
    public void chatWithAPatient() {
        Activity list = openPatients();
        // The chat client receives a text message from p103 as if the patient had sent it.
        EMClient.getInstance().chatManager().receiveTextMessage("p103", "医生您好，我头晕");
        waitFor("the unread count", () -> badge(rowOf(list, "孙强 13700000103")).equals("1"));
        comeBack(main);
        // BadgeUtil.count follows the unread total, so one message makes it 1.
        waitFor("the app badge", () -> com.leethink.badger.BadgeUtil.count == 1);

        click(list.findViewById(R.id.rv_contacts), "孙强 13700000103");
        ChatAty chat = next(list);
        assertTrue(texts(decor(chat)).contains("医生您好，我头晕"));
        EditText input = findAll(decor(chat), EditText.class).get(0);
        input.setText("多休息，明天来复查");
        click(decor(chat), "发送");
        // Both messages appear in order, each followed by a newline.
        assertTrue(texts(decor(chat)).contains("医生您好，我头晕\n多休息，明天来复查\n"));

        // Opening the chat clears the row's unread count, and back on the main activity the app
        // badge falls to 0.
        assertEquals("", badge(rowOf(list, "孙强 13700000103")));
        comeBack(main);
        waitFor("the app badge cleared", () -> com.leethink.badger.BadgeUtil.count == 0);
    }

    @Test
    public void aLongPressOnAMessageCopiesOrDeletesIt() {
        Activity list = openPatients();
        EMClient.getInstance().chatManager().receiveTextMessage("p101", "药吃完了");
        waitFor("the message", () -> badge(rowOf(list, "李华 13700000101")).equals("1"));
        click(list.findViewById(R.id.rv_contacts), "李华 13700000101");
        ChatAty chat = next(list);

        // The long press opens a menu activity, and the chosen action returns to the chat as a
        // result.
        chooseInMenu(chat, "药吃完了", "复制");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("药吃完了", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        chooseInMenu(chat, "药吃完了", "删除");
        assertFalse(texts(decor(chat)).contains("药吃完了"));
    }

    @Test
    public void chatFromThePatientsDetails() {
        Activity list = openPatients();
        tap(list, R.id.ll_search);
        Activity search = next(list);
        type(search, R.id.edt_tool_search, "周");
        ListView found = search.findViewById(R.id.list_search);
        // The first search result is clicked, and idle lets the details activity start.
        found.performItemClick(found.getChildAt(0), 0, 0);
        idle();
        PatientDetailsAty details = next(search);
        waitFor("the patient", () -> texts(details.findViewById(R.id.ct_Name)).contains("周敏"));
        // This button on the details opens the chat with that patient.
        details.findViewById(R.id.tv_RightImag1).performClick();
        ChatAty chat = next(details);
        assertTrue(texts(decor(chat)).contains("周敏"));
        // The chat's 资料 leads back to the same patient's details, checked here by phone number.
        click(decor(chat), "资料");
        Activity again = next(chat);
        waitFor("the patient from the chat", () -> texts(again.findViewById(R.id.ct_Phone)).contains("13700000102"));
    }

    @Test
    public void aPatientWithoutAChatNameOpensTheDetails() {
        Activity list = openPatients();
        click(decor(list), "新增");
        Activity add = next(list);
        type(add, R.id.et_Phone, "13700000999");
        type(add, R.id.et_Name, "钱多");
        click(decor(add), "提交");
        waitFor("the patient added", add::isFinishing);
        returnResult(list, add);
        waitFor("the patient", () -> texts(list.findViewById(R.id.rv_contacts)).contains("钱多"));
        // A patient added by phone and name alone has no chat account, so the row's chat icon is
        // invisible.
        assertEquals(View.INVISIBLE, rowOf(list, "钱多 13700000999").findViewById(R.id.iv_chat).getVisibility());

        click(list.findViewById(R.id.rv_contacts), "钱多 13700000999");
        Activity details = next(list);
        // Clicking such a row opens the details instead of a chat, and the details hide their chat
        // button entirely.
        assertEquals(PatientDetailsAty.class, details.getClass());
        assertEquals(View.GONE, details.findViewById(R.id.tv_RightImag1).getVisibility());
    }

    // ---- steps

    /** The patient's details, through the chat's 资料. */
    private PatientDetailsAty openDetails(String name) {
        Activity list = openPatients();
        // rowText turns the name into the row's full "name phone" line, which click matches.
        click(list.findViewById(R.id.rv_contacts), rowText(list, name));
        Activity chat = next(list);
        click(decor(chat), "资料");
        PatientDetailsAty details = next(chat);
        waitFor("the patient", () -> texts(details.findViewById(R.id.ct_Name)).contains(name));
        return details;
    }

    /** Puts an x-ray picture in the folder that the picture picker offers. */
    private File xrayInPicker() throws IOException {
        File xray = folder.newFile("xray.png");
        // An 8x8 RGB PNG is written with ImageIO, and picture.dir points the picker at this
        // folder.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", xray);
        System.setProperty("picture.dir", folder.getRoot().getPath());
        return xray;
    }

    private PatientHealthRecordAty openRecord(Activity details) {
        click(decor(details), "健康档案");
        PatientHealthRecordAty record = next(details);
        // The record is ready once the x-ray list has any item or the stature field has text,
        // which covers both an empty record and a filled one.
        waitFor("the record", () -> ((RecyclerView) record.findViewById(R.id.rv_X)).getAdapter().getItemCount() > 0
                || !text(record, R.id.et_Stature).isEmpty());
        return record;
    }

    /** Ticks a disease in 常见疾病 and goes back. */
    private void pickHistory(Activity record, int title, String disease) {
        tap(record, title);
        Activity history = next(record);
        waitFor("diseases", () -> texts(decor(history)).contains(disease));
        // rowWith matches the disease followed by a newline, so a name that merely begins with it
        // is not taken.
        View row = rowWith((RecyclerView) history.findViewById(R.id.rv), disease);
        row.findViewById(R.id.cb_Select).performClick();
        click(decor(history), "返回");
        returnResult(record, history);
    }

    /** Picks the folder's picture with the group's add tile and gives it a caption. */
    private void addPhoto(Activity record, int group, String caption) {
        RecyclerView photos = record.findViewById(group);
        // The add tile is the group's last child. checkedPerformClick fails if that view is not
        // shown or not enabled.
        shadowOf((View) photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.img)).checkedPerformClick();
        Activity picker = next(record);
        click(decor(picker), "xray.png");
        returnResult(record, picker);
        // The caption dialog appears once the picker's result is back.
        typeInDialog(caption);
    }

    private Activity openNotify() {
        main = startApp();
        login(main);
        click(decor(main), "我的通知");
        Activity notices = next(main);
        click(decor(notices), "通知患者");
        Activity notify = next(notices);
        settle();
        return notify;
    }

    private void chooseGroup(Activity notify, String group) {
        tap(notify, R.id.ll_group);
        ListView items = ((AlertDialog) dialog()).getListView();
        int i = 0;
        while (!group.equals(items.getAdapter().getItem(i))) i++;
        // The row view from getChildAt(i) exists only if the row is laid out, which the tall
        // screen gives.
        items.performItemClick(items.getChildAt(i), i, i);
        clickInDialog("确定");
        // The chosen group must now be shown on the notice screen.
        assertEquals(group, text(notify, R.id.tv_group));
    }

    /** Long-presses the message and takes the menu's choice. */
    private void chooseInMenu(ChatAty chat, String message, String choice) {
        ListView messages = findAll(decor(chat), ListView.class).get(0);
        int i = 0;
        while (!message.equals(((TextView) messages.getChildAt(i)).getText().toString())) i++;
        // The long-click listener is called directly with the found row and its position.
        messages.getOnItemLongClickListener().onItemLongClick(messages, messages.getChildAt(i), i, i);
        Activity menu = next(chat);
        click(decor(menu), choice);
        // The menu's result goes back to the chat, which then copies or deletes the message.
        returnResult(chat, menu);
    }

    private static List<String> fields(Activity record) {
        List<String> out = new ArrayList<>();
        for (int id : new int[]{R.id.et_Stature, R.id.et_Weight, R.id.et_HeartRate, R.id.et_HighPressure, R.id.et_LowTension,
                R.id.et_BloodGlucose, R.id.tv_BloodType, R.id.et_Formerly, R.id.et_Family}) {
            out.add(text(record, id));
        }
        return out;
    }

    private static String rowText(Activity list, String name) {
        for (String line : texts(list.findViewById(R.id.rv_contacts)).split("\n")) {
            // The first line beginning with the name and a space is taken, so a name that is a
            // prefix of another still matches only its own row.
            if (line.startsWith(name + " ")) return line;
        }
        throw new AssertionError("no patient " + name);
    }

    private static View rowOf(Activity list, String text) {
        return rowWith((RecyclerView) list.findViewById(R.id.rv_contacts), text);
    }

    /** The unread count shown on a patient's row, "" when none. */
    private static String badge(View row) {
        // The badge text is trimmed so that a row with no count compares equal to "".
        return texts(row.findViewById(R.id.badge)).trim();
    }

    private static View rowWith(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only rows currently laid out as children are searched, and a match needs the text
            // followed by a newline.
            if (texts(rows.getChildAt(i)).contains(text + "\n")) return rows.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    // ---- the stand-in server, where no screen of this app shows the result

    /** The rows of a table of the server's store. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> stored(String table) {
        try {
            // This reads the server's private store field, then calls that object's t method with
            // the table name. Both are made accessible first.
            Field store = server.getClass().getDeclaredField("store");
            store.setAccessible(true);
            Object st = store.get(server);
            Method rows = st.getClass().getDeclaredMethod("t", String.class);
            rows.setAccessible(true);
            return (List<Map<String, Object>>) rows.invoke(st, table);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure becomes an AssertionError, so the test fails with the cause
            // attached.
            throw new AssertionError(e);
        }
    }
}
