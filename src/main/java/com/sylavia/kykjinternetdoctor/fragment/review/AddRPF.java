/*
 * Shows a scanned patient QR code and registers that patient for follow-up. setupViews hands the
 * "scan" extra to parseScan. parseScan accepts only JSON containing a patientName key, fills the
 * shown fields and locks all inputs. The next button posts the scanned fields with the doctor id,
 * then, on success, sets the refresh flag and closes the activity.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.sylavia.kykjinternetdoctor.R;

import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.review.AddPatientBean;
import com.sylavia.kykjinternetdoctor.bean.review.ScanBean;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

public class AddRPF extends BaseFragment {

  @BindView(R.id.title) TextView title;
  @BindView(R.id.tv_name) TextView tv_name;
  @BindView(R.id.tv_IdCard) TextView tv_IdCard;
  @BindView(R.id.phoneNumber) TextView phoneNumber;
  @BindView(R.id.patientIDCard) TextView patientIDCard;
  @BindView(R.id.guardian_name) TextView guardian_name;
  @BindView(R.id.guardian_id_card) TextView guardian_id_card;
  /**
   * Stays null when the scan is not a patient code.
   */
  private ScanBean scanBean;

  /**
   * Copies gender, identity card, phone, name and age from the scan and adds the doctor id from
   * SharedPrefs; guardian fields are not sent.
   */
  private void submitPatient(ScanBean scanBean) {
    AddPatientBean bean = new AddPatientBean();
    bean.setDoctorId((String) SharedPrefsUtil.getValue(context, "userid", ""));
    bean.setGender(scanBean.getGender());
    bean.setIdentityCard(scanBean.getIdentityCard());
    bean.setPhone(scanBean.getPhone());
    bean.setName(scanBean.getPatientName());
    bean.setAge(scanBean.getAge());
    String req = MyApplication.getInstance().getGson().toJson(bean);
    LogUtil.logError("ds", req + "dsd");
    DoctorApiClient.getInstance().postDocumentItem(getContext(), req, new RequestCallback() {
      @Override public void onSuccess(int code, String json) {
        LogUtil.logError(className + "onSuccess", json.toString());
        ReviewSerF.needRefresh = 1;
        // The activity closes only on success; a failure leaves the screen open with a toast.
        getActivity().finish();
      }

      @Override public void onFailure(int code, String msg) {
        showToast(msg);
      }
    });
  }

  private void fillScanInfo(ScanBean item) {
    item.getId();
    // Only phone, identity card and name are filled in; the other fields keep what the layout
    // gives them.
    phoneNumber.setText(item.getPhone());
    tv_IdCard.setText(item.getIdentityCard());
    tv_name.setText(item.getPatientName());
  }

  @OnClick({ R.id.next, R.id.iv_back }) public void OnClick(View view) {
    switch (view.getId()) {
      case R.id.next:
        // nothing to submit until a patient QR code has been parsed
        if (scanBean != null) {
          submitPatient(scanBean);
        }
        break;
      case R.id.iv_back:
        getActivity().finish();
        break;
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.f_add_rp;
  }

  @Override
  protected boolean isEventBusEnabled() {
    return false;
  }

  @Override
  protected void setupViews() {
    title.setText("添加复诊患者");
    // The "scan" extra must be non-null, because parseScan calls replace on it first.
    parseScan(getActivity().getIntent().getExtras().getString("scan"));
  }

  public void parseScan(String content) {
    // Strips byte order marks so that the patientName check and the Gson parse see plain JSON.
    content = content.replace("\ufeff", "");
    LogUtil.logError("qrc", content);
    // Example: {"patientName":"A", ...} passes, while a URL or plain text shows the not-a-patient
    // toast and leaves scanBean null.
    if (!TextUtils.isEmpty(content) && content.contains("{\"patientName\"")) {
      scanBean = MyApplication.getInstance().getGson().fromJson(content, ScanBean.class);
      fillScanInfo(scanBean);
      tv_name.setEnabled(false);
      tv_IdCard.setEnabled(false);
      patientIDCard.setEnabled(false);
      phoneNumber.setEnabled(false);
      guardian_name.setEnabled(false);
      guardian_id_card.setEnabled(false);
    } else {
      showToast("不是患者二维码");
    }
  }
}
