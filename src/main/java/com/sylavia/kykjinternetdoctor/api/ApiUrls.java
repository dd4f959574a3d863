/*
 * Each endpoint is a public static String, built once during class initialization by concatenating
 * baseUrl with a path. Later assignments to baseUrl do not change the other constants, because
 * they already hold their concatenated text. Nothing is encoded or checked; paths are appended as
 * written.
 */
package com.sylavia.kykjinternetdoctor.api;

/**
 * Server addresses. Every constant is baseUrl plus a path; baseUrl comes from the system property
 * "kykj.baseUrl" and must end with "/". Constants that callers extend with an id directly end with
 * "/"; those that callers extend with "/" + id do not.
 */
public class ApiUrls {

    /**
     * This value is used only when the system property is unset. Paths are appended without a
     * separator, so a base ending in "api/" plus "auth/login" gives "…api/auth/login"; without the
     * final slash the result would contain "apiauth/login".
     */
    public static String baseUrl = System.getProperty("kykj.baseUrl", "http://127.0.0.1:8080/api/");

    // 登录、密码、验证码
    public static String LOGIN = baseUrl + "auth/login";
    /**
     * No trailing slash, so this is used exactly as built.
     */
    public static String refreshTokenUrl = baseUrl + "auth/refresh-token";
    public static String IMAGE_CODE_URL = baseUrl + "captcha/image";
    public static String SMS_CAPTCHA_URL = baseUrl + "captcha/sms";
    public static String RESET_PASSWORD_URL = baseUrl + "account/password/reset";
    public static String CHANGE_PASSWORD_URL = baseUrl + "account/password/change";

    // 用户
    public static String USER_PROFILE = baseUrl + "user-profiles/";
    /**
     * Ends with "/", so appending an id such as 42 gives "…users/42".
     */
    public static String USER_BASE_URL = baseUrl + "users/";
    /**
     * Trailing slash, like USER_BASE_URL.
     */
    public static String USER_SETTINGS = baseUrl + "user-settings/";

    // 工作台、问诊
    public static String ORDER_LIST = baseUrl + "orders";
    public static String NURSE_INQUIRY_LIST = baseUrl + "nurse-inquiries";
    public static String ORDER_HEADERS = baseUrl + "order-headers";
    public static String PRESCRIPTION_REVIEWS = baseUrl + "prescription-reviews";
    /**
     * Trailing slash: a patient id is appended straight after it.
     */
    public static String patientRecordUrl = baseUrl + "patient-records/";
    public static String MESSAGES = baseUrl + "messages";
    /**
     * Same path as PATIENT_FAMILY_PREFIX; both end with "/".
     */
    public static String DOCTOR_FAMILY_PREFIX = baseUrl + "consultations/";
    /**
     * Holds exactly the same text as DOCTOR_FAMILY_PREFIX.
     */
    public static String PATIENT_FAMILY_PREFIX = baseUrl + "consultations/";
    public static String WORKER_ORDERS = baseUrl + "worker-orders";

    // 处方、药品、模板、常用语
    public static String PATIENT_ORDERS = baseUrl + "patient-orders/";
    /**
     * Trailing slash: an id is appended directly.
     */
    public static String STAFF_LOGIN = baseUrl + "staff-logins/";
    public static String SIGNATURE_PREFIX = baseUrl + "signatures/";
    public static String NOTICES = baseUrl + "notices/";
    public static String DOCTOR_ORDERS = baseUrl + "doctor-orders/";
    public static String CATALOG_ITEMS = baseUrl + "catalog-items/";
    /**
     * No trailing slash, unlike the other constants in this group from STAFF_LOGIN to
     * CATALOG_ITEMS.
     */
    public static String DICTIONARY = baseUrl + "dictionary";
    public static String STATEMENTS = baseUrl + "statements";

    // 患者、分组
    public static String patientsUrl = baseUrl + "patients/";
    /**
     * No trailing slash, unlike patientsUrl above.
     */
    public static String medicalCardsUrl = baseUrl + "medical-cards";
    public static String patientCardsUrl = baseUrl + "patient-cards";
    /**
     * Ends with "/", as does PATIENT_GROUPS below.
     */
    public static String DOCTOR_PATIENTS = baseUrl + "doctor-patients/";
    public static String PATIENT_GROUPS = baseUrl + "patient-groups/";
    /**
     * No trailing slash; this and the remaining constants in this group are used without an id
     * appended directly.
     */
    public static String DOCTOR_INFO = baseUrl + "doctor-info";
    public static String MEDICAL_HISTORIES = baseUrl + "medical-histories";
    public static String INTAKES = baseUrl + "intakes";
    public static String COMMENTS = baseUrl + "comments";
    public static String DOCUMENTS = baseUrl + "documents";
    public static String STAFF = baseUrl + "staff";

    // 复诊、提醒、群发、检查、挂号
    public static String APPLICATIONS = baseUrl + "applications/";
    /**
     * No trailing slash, unlike APPLICATIONS above.
     */
    public static String RETURN_VISIT_REPORTS = baseUrl + "return-visit-reports";
    public static String PRESCRIPTIONS = baseUrl + "prescriptions";
    public static String ORDER_DETAILS = baseUrl + "order-details";
    public static String PATIENT_ORDER_LIST = baseUrl + "patient-order-list";
    public static String UNITS = baseUrl + "units";
    public static String WORKER_PATHS = baseUrl + "worker-paths";
    /**
     * Same concatenation as the others; no separate upload base.
     */
    public static String FILE_UPLOAD = baseUrl + "files";
    public static String PRESCRIPTION_CODES = baseUrl + "prescription-codes";
    public static String NURSE_RECORDS = baseUrl + "nurse-records";
    public static String MEDICATION_PLANS = baseUrl + "medication-plans";
    public static String LINKED_LABS = baseUrl + "linked-labs";
    /**
     * The only constant in this group that ends with "/".
     */
    public static String ORDER_HEADER_DETAILS = baseUrl + "order-header-details/";
    public static String ORDER_ITEMS = baseUrl + "order-items";
    /**
     * No trailing slash.
     */
    public static String DEPARTMENTS = baseUrl + "departments";

    // 排班
    public static String RECENT_RECORDS = baseUrl + "recent-records";
}
