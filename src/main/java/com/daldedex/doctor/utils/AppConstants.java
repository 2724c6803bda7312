package com.daldedex.doctor.utils;

/**
 * Keys of the doctor's preferences, the logged-in ids and the names shown for status codes.
 */
public class AppConstants {

    /** Id of the logged-in doctor; "-1" while nobody is logged in. */
    public static String defaultDoctorId = "-1";
    /** Chat name of the logged-in doctor. */
    public static String defaultConsultId = "-1";
    /** Verification state of the logged-in doctor: "1" unverified, "2" pending, "9" verified. */
    public static String defaultAuthState = "-1";

    public static boolean hasNewNotification;
    public static boolean hasNewAnnouncement;
    public static boolean hasNewContactRequest;

    /** Indexed by a booking's status. */
    public static final String[] paymentStatusNames = {"待支付", "已支付", "已完成", "已取消"};
    public static final String[] confirmStatusNames = {"待确认", "已确认", "已完成", "已取消"};
    /** Indexed by an article's AType. */
    public static final String[] postTypeNames = {"", "文章", "病例", "讨论"};

    /** Name of the preferences file that holds the doctor's data. */
    public static final String infoKey = "doctorInfo";

    public static final String didKey = "Did";
    public static final String hxNameKey = "HXname";
    public static final String doctorNameKey = "DName";
    public static final String doctorHospitalKey = "DHospital";
    public static final String professionalTitleKey = "DProfessionalTitle";
    public static final String avatarKey = "DAvatar";
    public static final String authStateKey = "DAuthState";
    public static final String image1Key = "DImage1";
    public static final String image2Key = "DImage2";
    public static final String doctorCityKey = "DCity";
    public static final String doctorProvinceKey = "DProvince";
    public static final String doctorSexKey = "DSex";
    public static final String doctorPhoneKey = "DPhone";
    public static final String level1DepartmentKey = "DLevel1Department";
    public static final String level2DepartmentKey = "DLevel2Department";
    public static final String aNameKey = "aname";
}
