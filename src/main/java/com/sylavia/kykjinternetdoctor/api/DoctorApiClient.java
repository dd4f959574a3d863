/*
 * Wraps each server call the app makes in its own method. Each method builds a fresh loading
 * dialog for the given context and usually shows it. It then builds a GET, POST, PUT, DELETE or
 * upload request through HttpManager's fluent builder and passes both the caller's RequestCallback
 * and that dialog to execute. Most calls identify the signed-in worker by reading the "userid"
 * value through SharedPrefsUtil, sent either as "doctor-id" or under a parameter name kept in
 * preferences. Callers get the one shared object from getInstance. Because the dialog lives in an
 * instance field, each call replaces the dialog left by the call before.
 */
package com.sylavia.kykjinternetdoctor.api;

import android.content.Context;

import com.sylavia.kykjinternetdoctor.bean.review.PatientGroupVm;
import com.sylavia.kykjinternetdoctor.custom.view.LoadingDialog;
import com.sylavia.kykjinternetdoctor.http.request.HttpManager;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.AppKeys;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.LoadingDialogManager;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.NetworkUtil;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorApiClient {

  /**
   * Created lazily in getInstance and then reused, so every caller shares this one object and its
   * dialog field.
   */
  private static DoctorApiClient instance = null;
  /**
   * Set by initDialog on each call. It stays null until a call passes a non-null context, and a
   * call that skips initDialog, or passes a null context, reuses the dialog the previous call left
   * here.
   */
  private LoadingDialog loadingDialog;

  /**
   * Private, so instances come only from getInstance.
   */
  private DoctorApiClient() {
  }

  /**
   * Checks connectivity on every call but only warns: with no network it shows a toast and still
   * returns the instance, so the caller's request is still attempted.
   */
  public static DoctorApiClient getInstance() {
    boolean networkAvailable = NetworkUtil.isNetworkAvailable(MyApplication.getInstance());
    if (!networkAvailable) {
      CommonUtils.showToast("网络异常，请检查网络连接情况");
    }
    // Created on first use; later calls return the same object.
    if (instance == null) {
      instance = new DoctorApiClient();
    }
    return instance;
  }



  /**
   * Asks LoadingDialogManager for a dialog for this context and stores it in loadingDialog,
   * replacing the previous one without dismissing it.
   */
  private void initDialog(Context context) {
    // With no context the method returns early, and the field keeps the previous call's dialog.
    if (context == null) {
      return;
    }
    loadingDialog = LoadingDialogManager.getInstance().createDialog(context);
    // If the dialog handed back is already showing it is dismissed, so the caller's own show()
    // starts from a hidden dialog.
    if (loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }


  //获取家庭就诊记录
  public void getMedicalRecords(Context context, String userId, RequestCallback requestCallback) {
    initDialog(context);

    // initDialog runs first in every method, so the dialog shown is the one just built for this
    // context.
    loadingDialog.show();

    // The family's id is placed between DOCTOR_FAMILY_PREFIX and the electronic-medical-records
    // suffix, and the signed-in doctor goes in doctor-id; for example, userId "42" gives PREFIX +
    // "42/electronic-medical-records".
    HttpManager.getInstance().getRequest(context, ApiUrls.DOCTOR_FAMILY_PREFIX + userId + "/electronic-medical-records")
        .addParam("doctor-id", (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .execute(requestCallback, loadingDialog);
  }

  //根据关键字搜索患者
  public void searchPatientsByKeywords(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);

    loadingDialog.show();

    // The keywords string is passed unchanged as a query parameter, alongside the stored doctor
    // id.
    HttpManager.getInstance().getRequest(context, ApiUrls.PATIENT_GROUPS)
        .addParam("doctor-id", (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .addParam("keywords", str)
        .execute(requestCallback, loadingDialog);
  }

  //获取订购订单头
  public void getOrderHeaderDetail(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);

    loadingDialog.show();

    // Page 1 with page size Integer.MAX_VALUE, the largest int, requests every detail row of the
    // order header in a single page; the same pair recurs in the other full-list queries below.
    HttpManager.getInstance().getRequest(context, ApiUrls.ORDER_HEADER_DETAILS)
        .addParam("page-index", "1")
        .addParam("page-size", "2147483647")
        .addParam("order-header-id", str)
        .execute(requestCallback, loadingDialog);
  }

  //查询某个家庭等候中的处方
  public void getPatientPrescriptions(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);

    loadingDialog.show();

    // The user id is sent under a parameter name read from preferences at AppKeys.patternTypeKey
    // rather than a fixed name, so the field name follows whatever is stored there; expired is
    // fixed to false.
    HttpManager.getInstance().getRequest(context, ApiUrls.PRESCRIPTIONS)
        .addParam(SharedPrefsUtil.getPrefs().getString(AppKeys.patternTypeKey, ""), (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .addParam("patient-id", str)
        .addParam("expired", "false")
        .addParam("page-index", "1")
        .addParam("page-size", "2147483647")
        .execute(requestCallback, loadingDialog);
  }

  //查询某个家庭医生关联关系信息
  public void getDoctorPatientDetail(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);

    loadingDialog.show();

    // The id is joined directly onto DOCTOR_PATIENTS with no slash added here, unlike methods such
    // as getWorkerPath that insert one.
    HttpManager.getInstance().getRequest(context, ApiUrls.DOCTOR_PATIENTS + str)
        .addParam("doctor-id", (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .execute(requestCallback, loadingDialog);
  }

  //查询某个未读信息组的全部未读信息
  public void getPatientGroup(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);

    loadingDialog.show();

    JSONObject jsonObject = new JSONObject();
    // The id goes straight onto PATIENT_ORDERS, with the user id under the preference-stored
    // parameter name; getItemById requests the same path without that parameter.
    HttpManager.getInstance().getRequest(context, ApiUrls.PATIENT_ORDERS + str)
        .addParam(SharedPrefsUtil.getPrefs().getString(AppKeys.patternTypeKey, ""), (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .execute(requestCallback, loadingDialog);
  }

  //获取订单列表
  public void getOrderList(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);

    loadingDialog.show();

    // The order type is sent as orderTypeCode, in camel case, whereas getPatientOrderPage and
    // searchMedicines send order-type-code.
    HttpManager.getInstance().getRequest(context, ApiUrls.DOCTOR_ORDERS)
        .addParam("doctor-id", (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .addParam("page-index", "1")
        .addParam("orderTypeCode", str)
        .addParam("page-size", "2147483647")
        .execute(requestCallback, loadingDialog);
  }

  //根据ID查询订单详情
  public void getItemById(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);

    loadingDialog.show();

    // Only the id in the path selects the record; no user parameter is added.
    HttpManager.getInstance().getRequest(context, ApiUrls.PATIENT_ORDERS + str)

        .execute(requestCallback, loadingDialog);
  }
  //查询订单跟踪状态信息
  public void getRecordDetail(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);

    loadingDialog.show();

    // Reads APPLICATIONS plus the id; acceptItem and rejectItem use the same path with an action
    // suffix.
    HttpManager.getInstance().getRequest(context, ApiUrls.APPLICATIONS + str)
        .execute(requestCallback, loadingDialog);
  }

  //查询采购订单
  public void getOrderHeaderItems(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);

    loadingDialog.show();

    // Same paging and order-header-id filter as getOrderHeaderDetail, sent to ORDER_ITEMS instead.
    HttpManager.getInstance().getRequest(context, ApiUrls.ORDER_ITEMS)
        .addParam("page-index", "1")
        .addParam("page-size", "2147483647")
        .addParam("order-header-id", str)
        .execute(requestCallback, loadingDialog);
  }

  //查询用户关联的员工列表
  public void getStaffByUser(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);

    loadingDialog.show();

    // Appends the argument to CATALOG_ITEMS, the same base path that getCatalogItems and
    // searchMedicines query with parameters.
    HttpManager.getInstance().getRequest(context, ApiUrls.CATALOG_ITEMS + str)
        .addParam("doctor-id", (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .execute(requestCallback, loadingDialog);
  }

  //新增机构单元数据
  public void postUnitData(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);

    loadingDialog.show();

    // The caller's string is the whole request body; nothing is added to it.
    HttpManager.getInstance().postRequest(context, ApiUrls.UNITS)
        .setBody(str)
        .execute(requestCallback, loadingDialog);
  }

  /**
   * Issues a DELETE to WORKER_PATHS joined to the argument by a slash; for example, "7" targets
   * WORKER_PATHS + "/7".
   */
  public void getWorkerPath(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);

    loadingDialog.show();

    HttpManager.getInstance().deleteRequest(context, ApiUrls.WORKER_PATHS + "/" + str)
        .execute(requestCallback, loadingDialog);
  }

  //查询患者订单列表
  public void getPatientOrders(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);

    loadingDialog.show();

    // The page size here is the fixed value 9999 rather than Integer.MAX_VALUE.
    HttpManager.getInstance().getRequest(context, ApiUrls.PATIENT_ORDER_LIST)
        .addParam("doctor-id", (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .addParam("page-index", "1")
        .addParam("page-size", "9999")
        .addParam("patient-id", str)
        .execute(requestCallback, loadingDialog);
  }
  //根据 IDs 删除 职员角色和工作路径
  public void deleteItemById(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);

    loadingDialog.show();

    // PUTs the body to the WORKER_PATHS collection itself, with no id in the path, so the ids
    // travel only in the body.
    HttpManager.getInstance().putRequest(context, ApiUrls.WORKER_PATHS)
        .setBody(str)
        .execute(requestCallback, loadingDialog);
  }

  //创建一个订单
  public void postOrderHeader(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);

    loadingDialog.show();

    // POSTs to ORDER_ITEMS, the same path that getOrderHeaderItems reads.
    HttpManager.getInstance().postRequest(context, ApiUrls.ORDER_ITEMS)
        .setBody(str)
        .execute(requestCallback, loadingDialog);
  }

  //删除就诊信息
  public void deleteMedicalItem(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);

    loadingDialog.show();

    // PUTs the body to ORDER_HEADERS, the collection that getOrderPageByStatus pages through.
    HttpManager.getInstance().putRequest(context, ApiUrls.ORDER_HEADERS)
        .setBody(str)
        .execute(requestCallback, loadingDialog);
  }

  //新增机构数据
  public void postOrderDetail(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);

    loadingDialog.show();

    // The doctor id goes in as a query parameter next to the JSON body.
    HttpManager.getInstance().postRequest(context, ApiUrls.ORDER_DETAILS)
        .addParam("doctor-id", (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .setBody(str)
        .execute(requestCallback, loadingDialog);
  }

  //新增处方
  public void postPrescriptionItem(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);

    loadingDialog.show();

    // POSTs to PRESCRIPTIONS, the path that getPatientPrescriptions queries and that editVisitItem
    // and getScheduleItem address by id.
    HttpManager.getInstance().postRequest(context, ApiUrls.PRESCRIPTIONS)
        .setBody(str)
        .execute(requestCallback, loadingDialog);
  }

  //签字
  public void postSignature(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);

    loadingDialog.show();

    JSONObject jsonObject = new JSONObject();
    // The id sits between SIGNATURE_PREFIX and the /action/signature/ suffix; the body is a new,
    // empty JSONObject, which serializes to {}.
    HttpManager.getInstance().postRequest(context, ApiUrls.SIGNATURE_PREFIX + str + "/action/signature/")
        .setBody(jsonObject.toString())
        .execute(requestCallback, loadingDialog);
  }

  //护士新增就诊记录
  public void postNurseItem(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);

    loadingDialog.show();

    // The stored doctor id is added as a parameter, and the caller's string is the body.
    HttpManager.getInstance().postRequest(context, ApiUrls.NURSE_RECORDS)
        .addParam("doctor-id", (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .setBody(str)
        .execute(requestCallback, loadingDialog);
  }

  //新增患者病史、家族史信息
  public void postHistoryItem(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);

    loadingDialog.show();

    // Same shape as postNurseItem: a doctor-id parameter plus the caller's body, sent to
    // MEDICAL_HISTORIES.
    HttpManager.getInstance().postRequest(context, ApiUrls.MEDICAL_HISTORIES)
        .addParam("doctor-id", (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .setBody(str)
        .execute(requestCallback, loadingDialog);
  }

  //查询患者订单订单头列表 根据条件
  public void getOrderPageByStatus(Context context, int pageIndex,
      RequestCallback requestCallback, String... strs) {
    // strs must hold at least four entries, read by position as status, start date, end date and
    // order type; fewer makes the array access throw ArrayIndexOutOfBoundsException.
    initDialog(context);
    loadingDialog.show();
    // "" + pageIndex turns the int into its decimal text, so 3 becomes "3"; the page size is fixed
    // at 20.
    HttpManager.getInstance().getRequest(context, ApiUrls.ORDER_HEADERS)
        .addParam(SharedPrefsUtil.getPrefs().getString(AppKeys.patternTypeKey, ""), (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .addParam("page-index", "" + pageIndex)
        .addParam("status", strs[0])
        .addParam("start-date", strs[1])
        .addParam("end-date", strs[2])
        .addParam("order-type", strs[3])
        .addParam("page-size", "20")
        .execute(requestCallback, loadingDialog);
  }

  //获取订阅关注列表
  public void getUserProfile(Context context, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    // The stored user id is concatenated onto USER_PROFILE as the last path segment.
    HttpManager.getInstance().getRequest(context, ApiUrls.USER_PROFILE + SharedPrefsUtil.getValue(context, "userid", ""))
        .execute(requestCallback, loadingDialog);
  }

  //上传复诊信息文件
  public void uploadReturnVisitFile(Context context, File file, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    // Uses uploadRequest so the File can be added as a parameter beside the doctor id and two
    // fixed values, object-id and type RETURNVISIT.
    HttpManager.getInstance().uploadRequest(context, ApiUrls.FILE_UPLOAD)
        .addParam("doctor-id", (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .addParam("file", file)
        .addParam("object-id", "ds")
        .addParam("type", "RETURNVISIT")
        .execute(requestCallback, loadingDialog);
  }

  //查询用药方案
  public void getPagedList(Context context, Integer page, Integer pagesize, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    // The Integer arguments go through string concatenation, so a null page or pagesize is sent as
    // the text "null".
    HttpManager.getInstance().getRequest(context, ApiUrls.MEDICATION_PLANS)
        .addParam("doctor-id", (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .addParam("page-index", "" + page)
        .addParam("page-size", "" + pagesize)
        .execute(requestCallback, loadingDialog);
  }

  //查询用户信息
  public void searchUsers(Context context, Integer index, String str1, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    // Queries DOCTOR_PATIENTS with no id, filtered by user-name in pages of 20;
    // getDoctorPatientDetail appends an id to the same base.
    HttpManager.getInstance().getRequest(context, ApiUrls.DOCTOR_PATIENTS)
        .addParam("doctor-id", (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .addParam("page-index", "" + index)
        .addParam("page-size", "20")
        .addParam("user-name", str1)
        .execute(requestCallback, loadingDialog);
  }

  //确认信息为抄写
  public void postConfirmById(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    // POSTs the caller's body to the PATIENT_ORDERS base path with no id or user parameter.
    HttpManager.getInstance().postRequest(context, ApiUrls.PATIENT_ORDERS)
        .setBody(str)
        .execute(requestCallback, loadingDialog);
  }

  //查询患者的自定义信息
  public void getListByStatus(Context context, String str, Integer pageIndex, Integer pageSize,
      RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    // Filters by status, with page index and page size both chosen by the caller.
    HttpManager.getInstance().getRequest(context, ApiUrls.APPLICATIONS)
        .addParam(SharedPrefsUtil.getPrefs().getString(AppKeys.patternTypeKey, ""), (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .addParam("page-index", "" + pageIndex)
        .addParam("page-size", "" + pageSize)
        .addParam("status", str)
        .execute(requestCallback, loadingDialog);
  }

  //更新指定订单
  public void putOrderItem(Context context, String id, String str, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    // PUTs the body to PATIENT_ORDERS plus the id, the same path that getItemById reads.
    HttpManager.getInstance().putRequest(context, ApiUrls.PATIENT_ORDERS + id)
        .setBody(str)
        .execute(requestCallback, loadingDialog);
  }

  //按患者和条件分页查询订单
  public void getPatientOrderPage(Context context, String patientId, String pageIndex,
      RequestCallback requestCallback, String... strs) {
    // Same four-entry rule for strs as getOrderPageByStatus, but the fourth entry is sent as
    // order-type-code; pageIndex is already a String and is passed as is.
    initDialog(context);
    loadingDialog.show();
    HttpManager.getInstance().getRequest(context, ApiUrls.PATIENT_ORDERS)
        .addParam("doctor-id", (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .addParam("patient-id", patientId)
        .addParam("page-index", "" + pageIndex)
        .addParam("status", strs[0])
        .addParam("start-date", strs[1])
        .addParam("end-date", strs[2])
        .addParam("order-type-code", strs[3])
        .addParam("page-size", "20")
        .execute(requestCallback, loadingDialog);
  }

  //按类型和名称分页查询
  public void getCatalogItems(Context context, String type, String name, Integer pageIndex,
      RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    // type and name are passed unchanged; searchMedicines uses the same path with type fixed to
    // MEDICINE.
    HttpManager.getInstance().getRequest(context, ApiUrls.CATALOG_ITEMS)
        .addParam("doctor-id", (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .addParam("type", type)
        .addParam("name", name)
        .addParam("page-index", "" + pageIndex)
        .addParam("page-size", "20")
        .execute(requestCallback, loadingDialog);
  }

  //登录，不显示加载框
  public void login(Context context, String username, String password, String refreshToken,
      RequestCallback requestCallback) {
    // initDialog still runs, and the dialog it builds is handed to execute without being shown.
    initDialog(context);
    JSONObject jsonObject = new JSONObject();
    // JSONObject.put declares JSONException; a failure is only printed, so the request still goes
    // out with whatever fields were set before it.
    try {
      jsonObject.put("username", username);
      jsonObject.put("password", password);
      jsonObject.put("refreshToken", refreshToken);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    HttpManager.getInstance().postRequest(context, ApiUrls.LOGIN)
        .setBody(jsonObject.toString())
        .execute(requestCallback, loadingDialog);
  }

  //按名称、机构和订单类型分页查询药品
  public void searchMedicines(Context context, String name, String orderTypeCode, String organizationId,
      RequestCallback requestCallback, int pageIndex) {
    // Adds organization-id and order-type-code filters to the catalog query and fixes type to
    // MEDICINE; pageIndex comes after the callback in the argument list.
    initDialog(context);
    loadingDialog.show();
    HttpManager.getInstance().getRequest(context, ApiUrls.CATALOG_ITEMS)
        .addParam("doctor-id", (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .addParam("name", name)
        .addParam("organization-id", organizationId)
        .addParam("order-type-code", orderTypeCode)
        .addParam("page-index", "" + pageIndex)
        .addParam("page-size", "20")
        .addParam("type", "MEDICINE")
        .execute(requestCallback, loadingDialog);
  }

  //按条件分页查询审方记录
  public void getReviewPageByStatus(Context context, int pageIndex,
      RequestCallback requestCallback, String... strs) {
    // Same four-entry strs rule and parameter names as getOrderPageByStatus, sent to
    // PRESCRIPTION_REVIEWS.
    initDialog(context);
    loadingDialog.show();
    HttpManager.getInstance().getRequest(context, ApiUrls.PRESCRIPTION_REVIEWS)
        .addParam(SharedPrefsUtil.getPrefs().getString(AppKeys.patternTypeKey, ""), (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .addParam("page-index", "" + pageIndex)
        .addParam("status", strs[0])
        .addParam("start-date", strs[1])
        .addParam("end-date", strs[2])
        .addParam("order-type", strs[3])
        .addParam("page-size", "20")
        .execute(requestCallback, loadingDialog);
  }

  //查询用药频次字典
  public void getFrequencyDictionary(Context context, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    // Fetches the whole FREQUENCY dictionary in one page; getUsageDictionary makes the same call
    // with type USAGE.
    HttpManager.getInstance().getRequest(context, ApiUrls.DICTIONARY)
        .addParam("page-index", "1")
        .addParam("page-size", "2147483647")
        .addParam("type", "FREQUENCY")
        .execute(requestCallback, loadingDialog);
  }

  //新增患者分组
  public void postPatientGroup(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    // The body is parsed with the application's Gson into PatientGroupVm only to read the group
    // id, which is appended to PATIENT_GROUPS; the original string is still sent unchanged as the
    // body.
    String groupId = MyApplication.getInstance().getGson().fromJson(str, PatientGroupVm.class).getGroupId();
    HttpManager.getInstance().postRequest(context, ApiUrls.PATIENT_GROUPS + groupId)
        .addParam("doctor-id", (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .setBody(str)
        .execute(requestCallback, loadingDialog);
  }

  //从分组移出患者
  public void removePatientsFromGroup(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    // A DELETE that carries a body, aimed at PATIENT_GROUPS + "members" with no slash inserted
    // here.
    HttpManager.getInstance().deleteRequest(context, ApiUrls.PATIENT_GROUPS + "members")
        .addParam("doctor-id", (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .setBody(str)
        .execute(requestCallback, loadingDialog);
  }

  //更新患者的自定义信息
  public void putGroupItem(Context context, String userId, String str, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    // PUTs the body to ORDER_HEADER_DETAILS plus the id, the path that getStatementItem reads.
    HttpManager.getInstance().putRequest(context, ApiUrls.ORDER_HEADER_DETAILS + userId)
        .setBody(str)
        .execute(requestCallback, loadingDialog);
  }

  //按条件分页查询医护人员订单，角色取自本地设置
  public void getWorkerOrderPage(Context context, int pageIndex,
      RequestCallback requestCallback, String... strs) {
    initDialog(context);
    loadingDialog.show();
    // Only the exact stored role "nurse" gives NURSE; any other value, including a missing role,
    // gives DOCTOR. equals is case-sensitive, so "Nurse" also maps to DOCTOR.
    String workerType = "nurse".equals(SharedPrefsUtil.getPrefs().getString("role", "")) ? "NURSE" : "DOCTOR";
    // strs is read here as status-code, start date, end date and product-source, and the user id
    // goes in medical-worker-id rather than doctor-id.
    HttpManager.getInstance().getRequest(context, ApiUrls.WORKER_ORDERS)
        .addParam("status-code", strs[0])
        .addParam("start-date", strs[1])
        .addParam("end-date", strs[2])
        .addParam("product-source", strs[3])
        .addParam("page-index", "" + pageIndex)
        .addParam("page-size", "20")
        .addParam("medical-worker-id", (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .addParam("medical-worker-type", workerType)
        .execute(requestCallback, loadingDialog);
  }

  //查询用法字典
  public void getUsageDictionary(Context context, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    // Same full-list dictionary query as getFrequencyDictionary, with type USAGE.
    HttpManager.getInstance().getRequest(context, ApiUrls.DICTIONARY)
        .addParam("page-index", "1")
        .addParam("page-size", "2147483647")
        .addParam("type", "USAGE")
        .execute(requestCallback, loadingDialog);
  }

  //新增订单头明细
  public void postOrderHeaderDetail(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    // POSTs to ORDER_HEADER_DETAILS, the collection that getOrderHeaderDetail queries.
    HttpManager.getInstance().postRequest(context, ApiUrls.ORDER_HEADER_DETAILS)
        .setBody(str)
        .execute(requestCallback, loadingDialog);
  }

  //为家庭新增家庭就诊记录
  public void postRecordEdit(Context context, String str, String str1, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    // str is the family id placed in the path and str1 is the body; putDocumentItem sends a PUT to
    // the same URL.
    HttpManager.getInstance().postRequest(context, ApiUrls.DOCTOR_FAMILY_PREFIX + str + "/electronic-medical-records")
        .addParam("doctor-id", (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .setBody(str1)
        .execute(requestCallback, loadingDialog);
  }

  //发送信息
  public void sendNotice(Context context, String str, String str1, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    // Here str is the body and str1 is the id appended to NOTICES, the reverse of putOrderItem's
    // id-then-body order.
    HttpManager.getInstance().putRequest(context, ApiUrls.NOTICES + str1)
        .setBody(str)
        .execute(requestCallback, loadingDialog);
  }

  //接收就诊记录
  public void acceptItem(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    // A PUT with no body to the application's accept action.
    HttpManager.getInstance().putRequest(context, ApiUrls.APPLICATIONS + str + "/action/accept")
        .execute(requestCallback, loadingDialog);
  }

  //查询复诊检查报告列表
  public void getReturnVisitList(Context context, RequestCallback requestCallback) {
    initDialog(context);

    loadingDialog.show();

    // Uses the fixed page size 9999, like getRecentRecords.
    HttpManager.getInstance().getRequest(context, ApiUrls.RETURN_VISIT_REPORTS)
        .addParam("doctor-id", (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .addParam("page-index", "1")
        .addParam("page-size", "9999")
        .execute(requestCallback, loadingDialog);
  }

  //更新就诊复诊
  public void editVisitItem(Context context, String str, String str1, RequestCallback requestCallback) {
    initDialog(context);

    loadingDialog.show();

    // PUTs str1 as the body to PRESCRIPTIONS joined by a slash to the id in str.
    HttpManager.getInstance().putRequest(context, ApiUrls.PRESCRIPTIONS + "/" + str)
        .setBody(str1)
        .execute(requestCallback, loadingDialog);
  }

  //查询就诊复诊记录内容
  public void postVisitItem(Context context, final String str, final RequestCallback requestCallback) {
    // Builds the dialog but never shows it, then POSTs str to STATEMENTS.
    initDialog(context);

    HttpManager.getInstance().postRequest(context, ApiUrls.STATEMENTS)
        .setBody(str)
        .execute(requestCallback, loadingDialog);
  }

  //获取科室列表
  public void getDepartments(Context context, RequestCallback requestCallback) {
    initDialog(context);

    loadingDialog.show();

    // "" + getValue(...) turns the stored organization id into text for parent-id.
    HttpManager.getInstance().getRequest(context, ApiUrls.DEPARTMENTS)
        .addParam("page-index", "1")
        .addParam("page-size", "2147483647")
        .addParam("parent-id", "" + SharedPrefsUtil.getValue(context, "organizationId", ""))
        .execute(requestCallback, loadingDialog);
  }

  //处方编码信息
  public void postCodeItem(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);

    loadingDialog.show();

    // The doctor id is added as a parameter next to the body.
    HttpManager.getInstance().postRequest(context, ApiUrls.PRESCRIPTION_CODES)
        .addParam("doctor-id", (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .setBody(str)
        .execute(requestCallback, loadingDialog);
  }

  //拒绝接收就诊记录
  public void rejectItem(Context context, String userId, String str, RequestCallback requestCallback) {
    initDialog(context);

    loadingDialog.show();

    // Unlike acceptItem, the reject action carries the caller's body.
    HttpManager.getInstance().putRequest(context, ApiUrls.APPLICATIONS + userId + "/action/reject")
        .setBody(str)
        .execute(requestCallback, loadingDialog);
  }

  //查询最近就诊用药的记录
  public void getRecentRecords(Context context, RequestCallback requestCallback) {
    initDialog(context);

    loadingDialog.show();

    // Uses the same fixed 9999 page size as getReturnVisitList.
    HttpManager.getInstance().getRequest(context, ApiUrls.RECENT_RECORDS)
        .addParam("doctor-id", (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .addParam("page-index", "1")
        .addParam("page-size", "9999")
        .execute(requestCallback, loadingDialog);
  }

  //更新医生信息
  public void putDoctorItem(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    // PUTs the body to DOCTOR_INFO with the doctor id as a parameter.
    HttpManager.getInstance().putRequest(context, ApiUrls.DOCTOR_INFO)
        .addParam("doctor-id", (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .setBody(str)
        .execute(requestCallback, loadingDialog);
  }

  //添加评论
  public void addComment(Context context, String patientId, String comment, final RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    // The comment text travels as a GET query parameter named comment, together with the patient
    // id and doctor id; no body is sent.
    HttpManager.getInstance().getRequest(context, ApiUrls.COMMENTS)
        .addParam("doctor-id", (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .addParam("patient-id", patientId)
        .addParam("comment", comment)
        .execute(requestCallback, loadingDialog);
  }

  //获取所有信息
  public void getMessages(Context context, RequestCallback requestCallback) {
    initDialog(context);

    loadingDialog.show();

    // Reads every message in one page, with the user id under the preference-stored parameter
    // name.
    HttpManager.getInstance().getRequest(context, ApiUrls.MESSAGES)
        .addParam(SharedPrefsUtil.getPrefs().getString(AppKeys.patternTypeKey, ""), (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .addParam("page-index", "1")
        .addParam("page-size", "2147483647")
        .execute(requestCallback, loadingDialog);
  }

  //根据用户ID获取用户设置
  public void getUserSettings(Context context, RequestCallback requestCallback) {
    // Skips initDialog and show(), so execute receives whatever dialog the last call left in
    // loadingDialog, or null if none has been created; the user id plus a trailing slash completes
    // the path.
    HttpManager.getInstance().getRequest(context, ApiUrls.USER_SETTINGS + (String) SharedPrefsUtil.getValue(context, "userid", "") + "/")
        .execute(requestCallback, loadingDialog);
  }

  //更新职员登录信息
  public void putStaffItem(Context context, String str, String str1, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    // str is the body and str1 is the id appended to STAFF_LOGIN.
    HttpManager.getInstance().putRequest(context, ApiUrls.STAFF_LOGIN + str1)
        .setBody(str)
        .execute(requestCallback, loadingDialog);
  }

  //新增职员记录
  public void postStaffItem(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    // POSTs the body to STAFF unchanged.
    HttpManager.getInstance().postRequest(context, ApiUrls.STAFF)
        .setBody(str)
        .execute(requestCallback, loadingDialog);
  }

  //查询已经同意的就诊记录
  public void getAgreedPatients(Context context, String keywords, String patientId,
      RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    // Fixes status to AGREEMENT and adds keywords and patient-id filters, all in one full-size
    // page.
    HttpManager.getInstance().getRequest(context, ApiUrls.APPLICATIONS)
        .addParam(SharedPrefsUtil.getPrefs().getString(AppKeys.patternTypeKey, ""), (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .addParam("status", "AGREEMENT")
        .addParam("keywords", keywords)
        .addParam("patient-id", patientId)
        .addParam("page-index", "1")
        .addParam("page-size", "2147483647")
        .execute(requestCallback, loadingDialog);
  }

  //新增订单
  public void postOrderItem(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    // POSTs to DOCTOR_ORDERS, the collection that getOrderList reads.
    HttpManager.getInstance().postRequest(context, ApiUrls.DOCTOR_ORDERS)
        .setBody(str)
        .execute(requestCallback, loadingDialog);
  }

  //新增更新电子文档记录
  public void putDocumentItem(Context context, String str, String str1, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    // Same URL and doctor-id parameter as postRecordEdit, sent as a PUT.
    HttpManager.getInstance().putRequest(context, ApiUrls.DOCTOR_FAMILY_PREFIX + str + "/electronic-medical-records")
        .addParam("doctor-id", (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .setBody(str1)
        .execute(requestCallback, loadingDialog);
  }

  //新增电子文档记录
  public void postDocumentItem(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    // POSTs the body to DOCUMENTS unchanged.
    HttpManager.getInstance().postRequest(context, ApiUrls.DOCUMENTS)
        .setBody(str)
        .execute(requestCallback, loadingDialog);
  }
  //更新复诊检查报告
  public void putReportItem(Context context, String str, String str1,
      RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    // PUTs str1 to RETURN_VISIT_REPORTS joined by a slash to the id in str.
    HttpManager.getInstance().putRequest(context, ApiUrls.RETURN_VISIT_REPORTS + "/" + str)
        .setBody(str1)
        .execute(requestCallback, loadingDialog);
  }

  //新增检查报告记录Item
  public void postReportItem(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    // POSTs a new entry to the same RETURN_VISIT_REPORTS collection.
    HttpManager.getInstance().postRequest(context, ApiUrls.RETURN_VISIT_REPORTS)
        .setBody(str)
        .execute(requestCallback, loadingDialog);

  }

  //更新复诊用药方案
  public void putQueueItem(Context context, String str, String str1, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    // PUTs str1 to RECENT_RECORDS joined by a slash to the id in str.
    HttpManager.getInstance().putRequest(context, ApiUrls.RECENT_RECORDS + "/" + str)
        .setBody(str1)
        .execute(requestCallback, loadingDialog);
  }

  //新增用药方案记录
  public void postQueueItem(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    // POSTs a new entry to the RECENT_RECORDS collection.
    HttpManager.getInstance().postRequest(context, ApiUrls.RECENT_RECORDS)
        .setBody(str)
        .execute(requestCallback, loadingDialog);
  }

  /**
   * POSTs the body to the APPLICATIONS collection; getPrescriptionDetail and getAppointmentItem
   * send a DELETE with a body to the same path.
   */
  public void postRoomItem(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    HttpManager.getInstance().postRequest(context, ApiUrls.APPLICATIONS)
        .setBody(str)
        .execute(requestCallback, loadingDialog);
  }

  /**
   * Issues a DELETE to APPLICATIONS whose target is given only by the body string, as
   * getAppointmentItem also does.
   */
  public void getPrescriptionDetail(Context context, final String str, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    HttpManager.getInstance().deleteRequest(context, ApiUrls.APPLICATIONS)
        .setBody(str)
        .execute(requestCallback, loadingDialog);
  }

  /**
   * Issues a DELETE to RETURN_VISIT_REPORTS joined by a slash to the id, the same path
   * putReportItem writes.
   */
  public void getQueueDetail(Context context, final String str, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    HttpManager.getInstance().deleteRequest(context, ApiUrls.RETURN_VISIT_REPORTS + "/" + str)
        .execute(requestCallback, loadingDialog);
  }

  /**
   * Issues a DELETE to RECENT_RECORDS joined by a slash to the id, the same path putQueueItem
   * writes.
   */
  public void getRoomDetail(Context context, final String str,final RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    HttpManager.getInstance().deleteRequest(context, ApiUrls.RECENT_RECORDS + "/" + str)
        .execute(requestCallback, loadingDialog);
  }

  /**
   * Builds a dialog without showing it and sends a DELETE to STATEMENTS with a doctor-id parameter
   * and the caller's body.
   */
  public void postIdentityItem(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);
    HttpManager.getInstance().deleteRequest(context, ApiUrls.STATEMENTS)
        .addParam("doctor-id", (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .setBody(str)
        .execute(requestCallback, loadingDialog);
  }

  /**
   * Issues a DELETE to LINKED_LABS joined by a slash to the id, with the doctor id as a parameter.
   */
  public void getLinkedItem(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    HttpManager.getInstance().deleteRequest(context, ApiUrls.LINKED_LABS + "/" + str)
        .addParam("doctor-id", (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .execute(requestCallback, loadingDialog);
  }

  /**
   * Issues a DELETE to INTAKES, with the id carried as the request body rather than in the path.
   */
  public void getIntakeItem(Context context, String id, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    HttpManager.getInstance().deleteRequest(context, ApiUrls.INTAKES)
        .addParam("doctor-id", (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .setBody(id)
        .execute(requestCallback, loadingDialog);
  }

  public void getUserDoctorItem(Context context, String str, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    // Logs the stored user id at error level through LogUtil before building the request.
    LogUtil.logError("id......", (String) SharedPrefsUtil.getValue(context, "userid", ""));
    JSONObject jsonObject = new JSONObject();
    // Issues a DELETE to DOCTOR_ORDERS plus the id and a trailing slash, with the doctor id also
    // sent as a parameter.
    HttpManager.getInstance().deleteRequest(context, ApiUrls.DOCTOR_ORDERS
        + str + "/")
        .addParam("doctor-id", (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .execute(requestCallback, loadingDialog);
  }

  /**
   * Issues a DELETE to APPLICATIONS with the id as the body, the same request shape as
   * getPrescriptionDetail.
   */
  public void getAppointmentItem(Context context, String id, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    HttpManager.getInstance().deleteRequest(context, ApiUrls.APPLICATIONS)
        .setBody(id)
        .execute(requestCallback, loadingDialog);
  }

  /**
   * Issues a DELETE to PRESCRIPTIONS joined by a slash to the id, the same path editVisitItem
   * writes.
   */
  public void getScheduleItem(Context context, String id, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    HttpManager.getInstance().deleteRequest(context, ApiUrls.PRESCRIPTIONS + "/" + id)
        .execute(requestCallback, loadingDialog);
  }

  //查询某一个家庭的家庭就诊记录
  public void getRecordsByPatient(Context context, String id, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    // Uses PATIENT_FAMILY_PREFIX where getMedicalRecords uses DOCTOR_FAMILY_PREFIX, and sends the
    // user id under the preference-stored parameter name.
    HttpManager.getInstance().getRequest(context, ApiUrls.PATIENT_FAMILY_PREFIX + id + "/electronic-medical-records")
        .addParam(SharedPrefsUtil.getPrefs().getString(AppKeys.patternTypeKey, ""), (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .execute(requestCallback, loadingDialog);
  }

  //查询统计信息
  public void getStatementItem(Context context, String id, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    // Reads ORDER_HEADER_DETAILS plus the id, the same path that putGroupItem writes.
    HttpManager.getInstance().getRequest(context, ApiUrls.ORDER_HEADER_DETAILS + id)
        .execute(requestCallback, loadingDialog);
  }

  //查询首页统计信息列表
  public void getStatementList(Context context, String id, RequestCallback requestCallback) {
    initDialog(context);
    loadingDialog.show();
    // The id argument is sent as statement-type, and the whole list is requested in one page.
    HttpManager.getInstance().getRequest(context, ApiUrls.STATEMENTS)
        .addParam(SharedPrefsUtil.getPrefs().getString(AppKeys.patternTypeKey, ""), (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .addParam("statement-type", id)
        .addParam("page-index", "1")
        .addParam("page-size", "2147483647")
        .execute(requestCallback, loadingDialog);
  }

  //根据订单头ID查询记录
  public void getOrderHeaderByPatient(Context context, String id, RequestCallback requestCallback) {
    // No dialog is shown; page 1 with page size 1 asks for a single review record for the given
    // order header, with the user id under the preference-stored parameter name.
    initDialog(context);
    HttpManager.getInstance().getRequest(context, ApiUrls.PRESCRIPTION_REVIEWS)
        .addParam(SharedPrefsUtil.getPrefs().getString(AppKeys.patternTypeKey
            , ""), (String) SharedPrefsUtil.getValue(context, "userid", ""))
        .addParam("page-index", "1")
        .addParam("order-header-id", id)
        .addParam("page-size", "1")
        .execute(requestCallback, loadingDialog);
  }
}
