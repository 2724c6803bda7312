/*
 * Drives booking flows under Robolectric: from the 预约 tab or an expert's profile to a booking
 * form, filling in patient, time, hospital, illness and photos, sending it, and checking what 我的预约
 * and its detail screens show. The fields experts and details, and the inherited main, are filled
 * by openExpert and by openOutpatientsAndExaminations. Several tests pass them to send, which
 * hands each screen's result down the activity stack. Before each test a temporary folder holding
 * one PNG is set as picture.dir, and addPhoto picks that file. The helpers pick from choice
 * dialogs, date pickers and patient lists by text found among visible views.
 */
package com.daldedex.doctor;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.daldedex.doctor.ui.activity.HXMainActivity;
import com.daldedex.doctor.ui.activity.mine.AppointDetailsAty;
import com.daldedex.doctor.ui.activity.mine.ExamineDetailsAty;
import com.daldedex.doctor.ui.activity.mine.MineAppointmentAty;
import com.daldedex.doctor.ui.activity.mine.PatientDetailsAty;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.LocalDate;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Booking an outpatient visit, a surgery or an examination for a patient, and the doctor's bookings.
 */
public class BookingTest extends AppTestBase {
    /**
     * TemporaryFolder gives each test a fresh folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The expert list and profile that openExpert opened. */
    private Activity experts, details;

    @Before
    public void pictures() throws IOException {
        File pictures = folder.newFolder();
        // Writes an 8 by 8 RGB PNG named ecg.png, the name addPhoto taps in the picker.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, "ecg.png"));
        System.setProperty("picture.dir", pictures.getPath());
    }

    @Test
    public void outpatientBookingFromTheBookingTabIsStoredWithItsPhoto() {
        Activity booking = book(openExpert(R.id.ct_OutPatient));
        // The hospital comes with the chosen time slot, as the time text shows, so the hospital
        // row is hidden.
        assertEquals(View.GONE, booking.findViewById(R.id.ll_Hospital).getVisibility());

        choosePatient(booking, "李华");
        pick(booking.findViewById(R.id.ll_appointTime), "周一 上午 08:00-11:30");
        assertTrue(text(booking, R.id.tv_appointTime).endsWith("周一 上午 08:00-11:30 河北医科大学第二医院"));
        describe(booking, "冠心病");
        addPhoto(booking, "心电图");

        // The result goes back through the profile, the expert list and the main screen, in that
        // order, and the main screen then opens my bookings.
        MineAppointmentAty mine = send(booking, details, experts, main);
        // Page 0 of the pager is the 门诊 list.
        assertEquals(0, ((ViewPager) mine.findViewById(R.id.viewpager)).getCurrentItem());
        View outpatients = page(mine, "门诊");
        waitFor("the booking listed", () -> texts(outpatients).contains("冠心病"));
        click(outpatients, "冠心病");
        AppointDetailsAty shown = next(mine);
        waitFor("its details", () -> texts(decor(shown)).contains("李华"));
        assertTrue(texts(decor(shown)).contains("周一 上午 08:00-11:30 河北医科大学第二医院"));
        assertTrue(texts(shown.findViewById(R.id.rv)).contains("心电图"));
    }

    @Test
    public void surgeryBookingFromAProfileGoesToTheSurgeryTab() {
        HXMainActivity main = startApp();
        login(main);
        click(decor(main), "专家");
        Activity details = open(main, "刘建国");
        details.findViewById(R.id.ll_appointment).performClick();
        // On the profile, 预约 opens a popup of booking kinds, and 预约手术 chooses surgery.
        click(popup(), "预约手术");
        FragmentActivity booking = next(details);

        choosePatient(booking, "周敏");
        booking.findViewById(R.id.ll_appointTime).performClick();
        // A surgery takes a date rather than a slot. Accepting the date shown stores today in ISO
        // form, for example 2024-06-03.
        pickDate(booking, false);
        assertEquals(LocalDate.now().toString(), text(booking, R.id.tv_appointTime));
        pick(booking.findViewById(R.id.ll_Hospital), "北京协和医院");
        describe(booking, "心脏瓣膜病");

        // The booking was opened from the profile here, so only the profile and the main screen
        // receive results.
        MineAppointmentAty mine = send(booking, details, main);
        // Page 1 of the pager is the 手术 list.
        assertEquals(1, ((ViewPager) mine.findViewById(R.id.viewpager)).getCurrentItem());
        View surgeries = page(mine, "手术");
        waitFor("the booking listed", () -> texts(surgeries).contains("心脏瓣膜病"));
        assertTrue(texts(surgeries).contains(LocalDate.now() + " 北京协和医院"));
    }

    @Test
    public void anExpertWithoutTimesOffersNoOutpatientSlot() {
        HXMainActivity main = startApp();
        login(main);
        Activity experts = openBookingTab(main, R.id.ct_OutPatient);
        // The right-hand icon of the expert list opens expert search.
        experts.findViewById(R.id.tv_RightImag1).performClick();
        Activity search = next(experts);
        type(search, R.id.et_Search, "孙立新");
        search.findViewById(R.id.iv_Search).performClick();
        waitFor("the expert", () -> texts(decor(search)).contains("神经外科"));
        click(search.findViewById(R.id.rv_Search), "孙立新");
        Activity booking = book(next(search));
        choosePatient(booking, "李华");

        booking.findViewById(R.id.ll_appointTime).performClick();
        waitForToast("该专家没有提供出诊时间");
        // With no visiting times, tapping the time row only shows a toast and leaves the time
        // empty.
        assertEquals("", text(booking, R.id.tv_appointTime));
    }

    @Test
    public void aDeletedPhotoLeavesTheAddTileWorking() {
        FragmentActivity booking = book(openExpert(R.id.ct_OutPatient));
        addPhoto(booking, "心电图");
        // The only photo is removed through its confirm dialog.
        click(booking.findViewById(R.id.rv), "删除");
        clickInDialog("确认");
        idle();
        addPhoto(booking, "CT片");
    }

    /** The server refuses a surgery without a hospital; the photos go once with the booking sent after it. */
    @Test
    public void aRefusedBookingIsSentAgainWithItsPhotoOnce() {
        FragmentActivity booking = book(openExpert(R.id.ct_Operation));
        choosePatient(booking, "孙强");
        booking.findViewById(R.id.ll_appointTime).performClick();
        pickDate(booking, false);
        describe(booking, "主动脉夹层");
        addPhoto(booking, "CT片");

        // The first send has no hospital, so it only brings the toast and the form stays open.
        booking.findViewById(R.id.tv_RightText).performClick();
        waitForToast("请选择医院");
        assertFalse(booking.isFinishing());
        pick(booking.findViewById(R.id.ll_Hospital), "河北医科大学第二医院");

        // This sends again, with details and experts being the screens openExpert opened.
        MineAppointmentAty mine = send(booking, details, experts, main);
        View surgeries = page(mine, "手术");
        waitFor("the booking listed", () -> texts(surgeries).contains("主动脉夹层"));
        click(surgeries, "主动脉夹层");
        AppointDetailsAty shown = next(mine);
        RecyclerView photos = shown.findViewById(R.id.rv);
        waitFor("its photos", () -> photos.getAdapter().getItemCount() > 0);
        // One photo, not two, shows that the refused attempt uploaded nothing to be listed.
        assertEquals(1, photos.getAdapter().getItemCount());
    }

    @Test
    public void examinationBookingIsStoredAndListed() {
        HXMainActivity main = startApp();
        login(main);
        Activity examine = openBookingTab(main, R.id.ct_Examine);
        FragmentActivity booking = open(examine, "影像检查");
        // The examination kinds load with the form, and 胸部CT comes first.
        waitFor("its first kind", () -> text(booking, R.id.tv_ExamineType).equals("胸部CT"));
        pick(booking.findViewById(R.id.ll_ExamineType), "头颅核磁共振");
        choosePatient(booking, "孙强");
        booking.findViewById(R.id.ll_Time).performClick();
        pickDate(booking, false);
        pick(booking.findViewById(R.id.ll_Hospital), "北京协和医院");
        type(booking, R.id.et_illnessName, "头痛");
        type(booking, R.id.et_illnessPlace, "头部");

        MineAppointmentAty mine = send(booking, examine, main);
        // Page 2 of the pager is the 检查 list.
        assertEquals(2, ((ViewPager) mine.findViewById(R.id.viewpager)).getCurrentItem());
        View examinations = page(mine, "检查");
        waitFor("the booking listed", () -> texts(examinations).contains("头颅核磁共振"));
        // The examination row joins the hospital and the date with two spaces.
        assertTrue(texts(examinations).contains("北京协和医院  " + LocalDate.now()));
    }

    @Test
    public void anExaminationWithoutAPatientIsRefused() {
        HXMainActivity main = startApp();
        login(main);
        Activity examine = openBookingTab(main, R.id.ct_Examine);
        FragmentActivity booking = open(examine, "检验检查");
        booking.findViewById(R.id.ll_Time).performClick();
        pickDate(booking, false);
        pick(booking.findViewById(R.id.ll_Hospital), "石家庄市第一医院");
        // No patient was chosen, so sending shows a toast and the form stays open.
        booking.findViewById(R.id.tv_RightText).performClick();
        waitForToast("请选择患者");
        assertFalse(booking.isFinishing());
    }

    @Test
    public void anExaminationDateIsAtMost30DaysAhead() {
        HXMainActivity main = startApp();
        login(main);
        Activity examine = openBookingTab(main, R.id.ct_Examine);
        FragmentActivity booking = open(examine, "影像检查");
        booking.findViewById(R.id.ll_Time).performClick();
        // Turning every wheel to its maximum lands on the last allowed date, today plus 30 days.
        pickDate(booking, true);
        assertEquals(LocalDate.now().plusDays(30).toString(), text(booking, R.id.tv_Time));
    }

    @Test
    public void myBookingsListTheThreeKindsAndOpeningOneMarksItRead() {
        HXMainActivity main = startApp();
        login(main);
        MineAppointmentAty mine = openMyBookings(main);
        View outpatients = page(mine, "门诊"), surgeries = page(mine, "手术"), examinations = page(mine, "检查");
        waitFor("the lists", () -> texts(outpatients).contains("高血压") && texts(surgeries).contains("膝骨关节炎")
                && texts(examinations).contains("胸部CT"));
        assertTrue(texts(outpatients).contains("刘建国 主任医师"));
        assertTrue(texts(outpatients).contains("已支付"));
        assertTrue(texts(surgeries).contains("已确认"));
        assertTrue(texts(examinations).contains("待支付"));
        // The badge on each list's first row shows the server's read state: the outpatient and
        // examination rows are unread, the surgery row is read.
        assertTrue(unread(outpatients));
        assertFalse(unread(surgeries));
        assertTrue(unread(examinations));

        click(outpatients, "高血压");
        AppointDetailsAty details = next(mine);
        waitFor("its details", () -> texts(decor(details)).contains("李华"));
        // My bookings is opened again, so its lists are fetched anew after the outpatient details
        // were opened.
        MineAppointmentAty again = openMyBookings(main);
        View outpatientsAgain = page(again, "门诊");
        waitFor("the list again", () -> texts(outpatientsAgain).contains("高血压"));
        assertFalse(unread(outpatientsAgain));
    }

    @Test
    public void bookingDetailsShowPhotosAndCaptionsAndOpenThePatient() {
        MineAppointmentAty mine = openOutpatientsAndExaminations();
        View outpatients = page(mine, "门诊"), examinations = page(mine, "检查");

        click(outpatients, "高血压");
        AppointDetailsAty details = next(mine);
        waitFor("outpatient details", () -> texts(decor(details)).contains("李华"));
        String shown = texts(decor(details));
        // Each expected text is its own assertion message, so a failure names the text that is
        // missing.
        for (String part : new String[]{"门诊预约详情", "20240601093000001", "已支付", "刘建国", "河北医科大学第二医院",
                "2024-06-03 周一 上午 08:00-11:30 河北医科大学第二医院", "张明", "13800000001", "血压控制不佳", "动态血压报告"}) {
            assertTrue(part, shown.contains(part));
        }
        // The patient row opens that patient's details, which show the patient's phone number.
        details.findViewById(R.id.ct_Patient).performClick();
        PatientDetailsAty patient = next(details);
        waitFor("the patient", () -> texts(decor(patient)).contains("13700000101"));

        click(examinations, "胸部CT");
        ExamineDetailsAty examination = next(mine);
        waitFor("examination details", () -> texts(decor(examination)).contains("孙强"));
        shown = texts(decor(examination));
        for (String part : new String[]{"胸部CT", "石家庄市第一医院", "2024-06-05", "待支付", "20240603080000003", "咳嗽"}) {
            assertTrue(part, shown.contains(part));
        }
    }

    @Test
    public void bookingDetailsThatFailedToLoadStayOpenWhenThePatientIsTapped() {
        MineAppointmentAty mine = openOutpatientsAndExaminations();
        View outpatients = page(mine, "门诊"), examinations = page(mine, "检查");
        // Stopping the server once the lists are shown makes both detail requests fail.
        server.stop();

        click(outpatients, "高血压");
        AppointDetailsAty details = next(mine);
        // settle lets the failed request finish before the patient row is tapped.
        settle();
        details.findViewById(R.id.ct_Patient).performClick();
        // Details that failed to load start no activity when the patient row is tapped.
        assertNull(shadowOf(details).getNextStartedActivity());
        click(examinations, "胸部CT");
        ExamineDetailsAty examination = next(mine);
        settle();
        examination.findViewById(R.id.ct_Patient).performClick();
        assertNull(shadowOf(examination).getNextStartedActivity());
    }

    /** Logs in and opens 我的预约, once its 门诊 and 检查 lists are shown. */
    private MineAppointmentAty openOutpatientsAndExaminations() {
        // Sets the inherited main field.
        main = startApp();
        login(main);
        MineAppointmentAty mine = openMyBookings(main);
        waitFor("the lists", () -> texts(page(mine, "门诊")).contains("高血压") && texts(page(mine, "检查")).contains("胸部CT"));
        return mine;
    }

    /** Logs in and opens 刘建国's profile from the entry of the 预约 tab. */
    private Activity openExpert(int entry) {
        // Fills main, experts and details, which send receives later from the tests that call
        // this.
        main = startApp();
        login(main);
        experts = openBookingTab(main, entry);
        details = open(experts, "刘建国");
        return details;
    }

    /** Taps 预约 on the expert's profile and returns the booking screen. */
    private <T extends Activity> T book(Activity details) {
        // Returns the booking screen that the profile's 预约 tap starts. The caller's variable fixes
        // its type.
        details.findViewById(R.id.ll_appointment).performClick();
        return next(details);
    }

    private Activity openBookingTab(HXMainActivity main, int entry) {
        // 预约 selects the bottom tab, and the entry id chooses outpatient, surgery or examination.
        click(decor(main), "预约");
        main.findViewById(entry).performClick();
        return next(main);
    }

    private MineAppointmentAty openMyBookings(HXMainActivity main) {
        click(decor(main), "我的");
        // ct_mine_appointment on the 我的 tab opens my bookings.
        main.findViewById(R.id.ct_mine_appointment).performClick();
        return next(main);
    }

    /** The list of one tab of my bookings. */
    private static View page(MineAppointmentAty mine, String title) {
        // Each tab's fragment is matched by its title argument. The lookup calls getArguments on
        // every fragment it checks, so each one needs arguments.
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (title.equals(f.getArguments().getString("title"))) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** Whether the first row of the list carries the unread mark. */
    private static boolean unread(View list) {
        // Only the first laid-out row of the tab's rv list is read.
        View row = ((RecyclerView) list.findViewById(R.id.rv)).getChildAt(0);
        return row.findViewById(R.id.badge).getVisibility() == View.VISIBLE;
    }

    /** Waits for the list to show the row, taps it and returns the screen it opens. */
    private <T extends Activity> T open(Activity list, String row) {
        // The row is looked for anywhere in the screen's window, so any visible text containing it
        // counts.
        waitFor(row, () -> texts(decor(list)).contains(row));
        click(decor(list), row);
        return next(list);
    }

    /**
     * Sends the booking, hands each screen's result back to the one under it down to the main screen,
     * and returns my bookings, which the main screen opens then.
     */
    private MineAppointmentAty send(Activity booking, Activity... under) {
        // Each screen in under receives the result of the screen above it, starting with the
        // booking. For example, send(booking, examine, main) gives examine the booking's result
        // and main examine's, and next(main) is my bookings.
        booking.findViewById(R.id.tv_RightText).performClick();
        // The booking finishes only when the server accepts it, so a refused booking fails here.
        waitFor("booking", booking::isFinishing);
        Activity finished = booking;
        for (Activity screen : under) {
            returnResult(screen, finished);
            finished = screen;
        }
        return next(finished);
    }

    /** Picks a patient of mine in the patient list the booking screen opens. */
    private void choosePatient(Activity booking, String name) {
        booking.findViewById(R.id.ll_Patient).performClick();
        Activity patients = next(booking);
        waitFor("my patients", () -> texts(decor(patients)).contains(name));
        // A patient row may hold more than the name, so a substring match finds it, and the tap
        // goes to a clickable parent.
        clickContaining(decor(patients), name);
        returnResult(booking, patients);
    }

    private static void describe(Activity booking, String illness) {
        type(booking, R.id.et_illnessName, illness);
        // The place and the description are fixed, and only the illness name varies.
        type(booking, R.id.et_illnessPlace, "胸部");
        type(booking, R.id.et_Describe, "活动后胸闷");
    }

    /** Adds the picture of the picture folder with a caption. */
    private void addPhoto(Activity booking, String caption) {
        // checkedPerformClick throws if the add tile is not shown and enabled, where performClick
        // would not.
        shadowOf((View) booking.findViewById(R.id.rv).findViewById(R.id.img)).checkedPerformClick();
        Activity picker = next(booking);
        click(decor(picker), "ecg.png");
        returnResult(booking, picker);
        // The caption is typed into a dialog that appears once the picture has come back.
        typeInDialog(caption);
        assertTrue(texts(booking.findViewById(R.id.rv)).contains(caption));
    }

    /** Taps the row until its choice sheet shows the item (its data arrives from the server), then the item. */
    private static void pick(View row, String item) {
        // The row is tapped again whenever no dialog is showing, and the wait ends once the shown
        // sheet contains the item, since its data may come later.
        waitFor(item, () -> {
            Dialog d = dialog();
            if (d != null && d.isShowing() && findContaining(d.getWindow().getDecorView(), item) != null) {
                return true;
            }
            if (d == null || !d.isShowing()) {
                row.performClick();
            }
            return false;
        });
        // The item is tapped in whichever dialog is current once the wait has passed.
        clickContaining(dialog().getWindow().getDecorView(), item);
    }

    /** Takes the shown date or turns every wheel of the date picker to its end. */
    private static void pickDate(FragmentActivity activity, boolean farthest) {
        // Idling first lets the picker fragment, tagged all, be added before it is looked up.
        idle();
        View picker = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("all")).getView();
        if (farthest) {
            turnToEnd(picker);
        }
        click(picker, "确定");
    }

    private static void turnToEnd(View view) {
        // Recursion sets every NumberPicker in the tree to its maximum, one after another.
        if (view instanceof NumberPicker) {
            ((NumberPicker) view).setValue(((NumberPicker) view).getMaxValue());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                turnToEnd(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void clickContaining(View root, String part) {
        View view = findContaining(root, part);
        if (view == null) {
            fail("no view shows " + part);
        }
        // The matching text view may not be clickable itself, so the tap goes to the nearest
        // clickable ancestor, or to the root if there is none.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View findContaining(View view, String part) {
        // Hidden subtrees are skipped, and the first TextView in depth-first order whose text
        // contains the part is returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findContaining(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
