/*
 * Shows one screen per launch, picked by the integer "container_key" extra: the matching fragment
 * is created and placed in the content container. Some of these fragments are also kept in fields
 * so later callbacks can reach them. Activity results for request codes 200, 203 and 213 go to
 * whichever of those fragments is first in the fragment manager. The signing receipt (request
 * 2010) either returns to the main activity or turns certificate error codes into messages,
 * sometimes reopening this activity on the certificate screen. The back key is intercepted for two
 * screens, and event code 406 opens the update dialog.
 */
package com.sylavia.kykjinternetdoctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.kit.BJCASDK;

import com.sylavia.kykjinternetdoctor.MainActivity;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.event.MessageEvent;
import com.sylavia.kykjinternetdoctor.fragment.ServicePackageOrderDetailFragment;
import com.sylavia.kykjinternetdoctor.fragment.common.AboutF;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.fragment.common.CertificateFragment;
import com.sylavia.kykjinternetdoctor.fragment.common.CreateScheduleFragment;
import com.sylavia.kykjinternetdoctor.fragment.common.CustomDrugTypeF;
import com.sylavia.kykjinternetdoctor.fragment.common.DiagnoseFragment;
import com.sylavia.kykjinternetdoctor.fragment.common.DiagnoseHistoryF;
import com.sylavia.kykjinternetdoctor.fragment.common.EvaluateDetailsFragment;
import com.sylavia.kykjinternetdoctor.fragment.common.HelpFeedbackF;
import com.sylavia.kykjinternetdoctor.fragment.common.HospitalEMR;
import com.sylavia.kykjinternetdoctor.fragment.common.ImageFragment;
import com.sylavia.kykjinternetdoctor.fragment.common.IncomeDetailsF;
import com.sylavia.kykjinternetdoctor.fragment.common.MedicalSetUpFragment;
import com.sylavia.kykjinternetdoctor.fragment.common.MyIncomeFragment;
import com.sylavia.kykjinternetdoctor.fragment.common.MyInfoFragment;
import com.sylavia.kykjinternetdoctor.fragment.common.MyOrderF;
import com.sylavia.kykjinternetdoctor.fragment.common.MyPatientsFragment;
import com.sylavia.kykjinternetdoctor.fragment.common.NetPatientF;
import com.sylavia.kykjinternetdoctor.fragment.common.OftenUseTemplateF;
import com.sylavia.kykjinternetdoctor.fragment.common.OrderDetailsF;
import com.sylavia.kykjinternetdoctor.fragment.common.PatientDetailsFragment;
import com.sylavia.kykjinternetdoctor.fragment.common.PatientInfoFragment;
import com.sylavia.kykjinternetdoctor.fragment.common.PatientValuateF;
import com.sylavia.kykjinternetdoctor.fragment.common.PersonalScheduleFragment;
import com.sylavia.kykjinternetdoctor.fragment.common.PrescriptionDetailsF;
import com.sylavia.kykjinternetdoctor.fragment.common.PrescriptionDetailsF2;
import com.sylavia.kykjinternetdoctor.fragment.common.PrescriptionManager;
import com.sylavia.kykjinternetdoctor.fragment.common.PrivacyDetailsF;
import com.sylavia.kykjinternetdoctor.fragment.common.QrCodeFragment;
import com.sylavia.kykjinternetdoctor.fragment.common.RetrievePasswordF;
import com.sylavia.kykjinternetdoctor.fragment.common.ScheduleManageFragment;
import com.sylavia.kykjinternetdoctor.fragment.common.SearchAddDrugF;
import com.sylavia.kykjinternetdoctor.fragment.common.SearchPaiPhoneF;
import com.sylavia.kykjinternetdoctor.fragment.common.SearchPatF;
import com.sylavia.kykjinternetdoctor.fragment.common.ServiceManagerFragment;
import com.sylavia.kykjinternetdoctor.fragment.common.SetFragment;
import com.sylavia.kykjinternetdoctor.fragment.common.SignatureDetails;
import com.sylavia.kykjinternetdoctor.fragment.common.UsageFragment;
import com.sylavia.kykjinternetdoctor.fragment.common.UsefulExpressionsF;
import com.sylavia.kykjinternetdoctor.fragment.common.VersionUpdateF;
import com.sylavia.kykjinternetdoctor.fragment.patient.GroupFragment;
import com.sylavia.kykjinternetdoctor.fragment.patient.InquiryRecord2Fragment;
import com.sylavia.kykjinternetdoctor.fragment.patient.InquiryRecordFragment;
import com.sylavia.kykjinternetdoctor.fragment.patient.PatientMainFragment;
import com.sylavia.kykjinternetdoctor.fragment.patient.RemarkFragment;
import com.sylavia.kykjinternetdoctor.fragment.patient.RevisitReminderDetailF;
import com.sylavia.kykjinternetdoctor.fragment.patient.RevisitReminderFragment;
import com.sylavia.kykjinternetdoctor.fragment.review.AddGroupMemberF;
import com.sylavia.kykjinternetdoctor.fragment.review.AddProjectF;
import com.sylavia.kykjinternetdoctor.fragment.review.AddRPF;
import com.sylavia.kykjinternetdoctor.fragment.review.AddReviewPat;
import com.sylavia.kykjinternetdoctor.fragment.review.AllReviewPatientF;
import com.sylavia.kykjinternetdoctor.fragment.review.ChooseReceiverF;
import com.sylavia.kykjinternetdoctor.fragment.review.ConfirmPatInforF;
import com.sylavia.kykjinternetdoctor.fragment.review.ContinuationTintF;
import com.sylavia.kykjinternetdoctor.fragment.review.GroupOfRecordsF;
import com.sylavia.kykjinternetdoctor.fragment.review.GroupingManage;
import com.sylavia.kykjinternetdoctor.fragment.review.InspectDetails;
import com.sylavia.kykjinternetdoctor.fragment.review.MassNewsF;
import com.sylavia.kykjinternetdoctor.fragment.review.NeedPaiInformationF;
import com.sylavia.kykjinternetdoctor.fragment.review.OrderReviewDetailsF;
import com.sylavia.kykjinternetdoctor.fragment.review.OrderReviewTimeF;
import com.sylavia.kykjinternetdoctor.fragment.review.OrderReviewTimeF2;
import com.sylavia.kykjinternetdoctor.fragment.review.OutpatientRegDetaisF;
import com.sylavia.kykjinternetdoctor.fragment.review.PatientAppForDetailsF;
import com.sylavia.kykjinternetdoctor.fragment.review.PatientApplyForF;
import com.sylavia.kykjinternetdoctor.fragment.review.PatientScanAdd;
import com.sylavia.kykjinternetdoctor.fragment.review.PrescriptionRecord;
import com.sylavia.kykjinternetdoctor.fragment.review.PrescriptionRecord2;
import com.sylavia.kykjinternetdoctor.fragment.review.RecordsDetailsF;
import com.sylavia.kykjinternetdoctor.fragment.review.RegistrationOutPat;
import com.sylavia.kykjinternetdoctor.fragment.review.ReviewInspect;
import com.sylavia.kykjinternetdoctor.fragment.review.ReviewManagerF;
import com.sylavia.kykjinternetdoctor.fragment.review.ReviewSearchF;
import com.sylavia.kykjinternetdoctor.fragment.review.ReviewSerF;
import com.sylavia.kykjinternetdoctor.fragment.review.ReviewTintF;
import com.sylavia.kykjinternetdoctor.fragment.review.SearchRPF;
import com.sylavia.kykjinternetdoctor.util.DownApkDialog;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.util.List;

public class ContainerActivity extends BaseActivity {
	@BindView(R.id.topView)
	View           topView;//状态栏沉浸
	/**
	 * Each field below is assigned only by its own case in initViews, and only one case runs per
	 * instance, so at most one of them is non-null.
	 */
	private HelpFeedbackF helpFeedback;
	private PrescriptionDetailsF prescriptionDetails;
	private SignatureDetails signatureDetails;
	private ReviewInspect reviewInspect;
	private MassNewsF massNews;
	private AddGroupMemberF addGroupMember;
	private AddRPF addRpf;
	private NeedPaiInformationF needPaiInformation;
	private OrderReviewDetailsF orderReviewDetails;
	private AddReviewPat addReviewPat;
	private HospitalEMR hospitalEmr;
	private RevisitReminderDetailF revisitReminderDetail;

	@Override
	protected boolean useEventBus() {
		// Returning true opts this activity into event delivery, which onEventMainThread needs to
		// receive the 406 update event.
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_container;
	}

	@Override
	protected void initViews() {
		applyStatusBarColor(topView, getResources().getColor(R.color.color_main));
		Intent intent = getIntent();
		// The launching intent must carry extras, because getExtras() returns null for an intent
		// without any and this call would then fail. A missing key yields 0, which no case
		// matches.
		int type = intent.getExtras().getInt("container_key", 0);
		BaseFragment fragment = null;

		// Unknown keys leave fragment null, and nothing is shown. Example: key 1034 creates
		// CertificateFragment, which the signing-failure path below reopens.
		switch (type) {
		case 1000:
			// Keys 1000 and 1015 both create PrescriptionDetailsF, but only 1015 stores it in
			// prescriptionDetails. So notifyPatient after a successful signature reaches it only
			// when the screen was opened with 1015.
			fragment = new PrescriptionDetailsF();
			break;
		case 1001:
			fragment = new DiagnoseFragment();
			break;
		case 1002:
			fragment = new SearchAddDrugF();
			break;
		case 1003:
			fragment = new UsageFragment();
			break;
		case 1004:
			fragment = new CustomDrugTypeF();
			break;
		case 1005:
			fragment = new SetFragment();
			break;
		case 1006:
			fragment = new OftenUseTemplateF();
			break;
		case 1007:// 我的订单
			fragment = new MyOrderF();
			break;
		case 1008:
			fragment = new OrderDetailsF();
			break;
		case 1009:
			fragment = new PatientValuateF();
			break;
		case 1010:
			fragment = new VersionUpdateF();
			break;
		case 1011:
			// Kept so onKeyDown can hand the back key to this fragment's goBack.
			helpFeedback = new HelpFeedbackF();
			fragment = helpFeedback;
			break;
		case 1012:
			fragment = new PrescriptionManager();
			break;
		case 1013:
			fragment = new SearchPatF();
			break;
		case 1014:
			fragment = new DiagnoseHistoryF();
			break;
		case 1015:// 处方记录
			prescriptionDetails = new PrescriptionDetailsF();
			fragment = prescriptionDetails;
			break;
		case 1016://签名详情
			// Kept so a successful signing receipt can call notifyPrescriptionSigned on it.
			signatureDetails = new SignatureDetails();
			fragment = signatureDetails;
			break;
		case 1017://关于
			fragment = new AboutF();
			break;
		case 1018://复诊预约时间设置
			fragment = new ReviewTintF();
			break;
		case 1019://添加项目
			fragment = new AddProjectF();
			break;
		case 1020://复诊预约-检查
			// Kept so a request-code-200 result can restore its selection from the "result" and
			// "resultTxt" extras.
			reviewInspect = new ReviewInspect();
			fragment = reviewInspect;
			break;
		case 1021://复诊预约-检查详情
			fragment = new InspectDetails();
			break;
		case 1022://挂号门诊选择
			fragment = new RegistrationOutPat();
			break;
		case 1023://复诊申请信息录入
			// Kept for request code 203, which delivers either a scan result or a patient found by
			// phone number.
			needPaiInformation = new NeedPaiInformationF();
			fragment = needPaiInformation;
			break;
		case 1024://预约管理
			fragment = new ReviewManagerF();
			break;
		case 1025://所有申请
			fragment = new AllReviewPatientF();
			break;
		case 1026://申请复诊
			fragment = new PatientApplyForF();
			break;
		case 1027://复诊预约搜索
			fragment = new ReviewSearchF();
			break;
		case 1028://申请单详情
			fragment = new PatientAppForDetailsF();
			break;
		case 1029://复诊预约单详情
			// Kept so a request-code-200 result can pass its "re" extra to onEditResult.
			orderReviewDetails = new OrderReviewDetailsF();
			fragment = orderReviewDetails;
			break;
		case 1030://信息确认
			fragment = new ConfirmPatInforF();
			break;
		case 1031://建议复诊时间
			fragment = new OrderReviewTimeF();
			break;
		case 1032://挂（门）详情
			fragment = new OutpatientRegDetaisF();
			break;
		case 1033://添加就诊人
			addRpf = new AddRPF();
			fragment = addRpf;
			break;
		case 1034:// 电子证书
			fragment = new CertificateFragment();
			break;
		case 1035:
			fragment = new IncomeDetailsF();
			break;
		case 1036:
			fragment = new UsefulExpressionsF();
			break;
		case 1037://输入手机搜索信息
			fragment = new SearchPaiPhoneF();
			break;
		case 1038://扫码添加
			fragment = new PatientScanAdd();
			break;
		case 1039://添加复诊患者（手填或扫码）
			// Kept for request code 213, which is used only for scan-to-add results.
			addReviewPat = new AddReviewPat();
			fragment = addReviewPat;
			break;
			case 2011://预览图片
			fragment = new ImageFragment();
			break;
		case 2012://复诊预约服务
			fragment = new ReviewSerF();
			break;
		case 2008:// 我的患者
			fragment = new MyPatientsFragment();
			break;
		case 2009://查看评价详情
			fragment = new EvaluateDetailsFragment();
			break;
		case 2000:// 患者相信信息
			fragment = new PatientDetailsFragment();
			break;
		case 2001:// 编辑病历信息（患者）
			fragment = new PatientInfoFragment();
			break;
		case 2002:// 服务管理
			fragment = new ServiceManagerFragment();
			break;
		case 2003:// 医疗机构设置
			fragment = new MedicalSetUpFragment();
			break;
		case 2004:// 我的收入
			fragment = new MyIncomeFragment();
			break;
		case 2005:// 个人信息
			fragment = new MyInfoFragment();
			break;
		case 2006:// 生成二维码
			fragment = new QrCodeFragment();
			break;
		case 2010:// 找回密码
			fragment = new RetrievePasswordF();
			break;
		case 3017:// 分组详情
			fragment = new GroupFragment();
			break;
		case 3012:
			fragment = new ScheduleManageFragment();
			break;
		case 3013:// 创建预约
			fragment = new CreateScheduleFragment();
			break;
		case 3014:// 个人预约
			fragment = new PersonalScheduleFragment();
			break;
		case 2019:// 隐私详情
			fragment = new PrivacyDetailsF();
			break;
		case 2013:
			// Kept because this fragment is given every activity result, whatever its request
			// code, plus receivers on request 200.
			massNews = new MassNewsF();
			fragment = massNews;
			break;
		case 2014:
			fragment = new GroupingManage();
			break;
		case 2015:
			// Kept so a request-code-200 result can pass the parcelable "bean" list to setMembers.
			addGroupMember = new AddGroupMemberF();
			fragment = addGroupMember;
			break;
		case 2016:
			fragment = new GroupOfRecordsF();
			break;
		case 2017:
			fragment = new SearchRPF();
			break;
		case 2018:
			fragment = new RecordsDetailsF();
			break;
		case 2020:
			fragment = new PrescriptionRecord();//患者板快
			break;
		case 3015:
			// Kept so the back key can release its browser first.
			hospitalEmr = new HospitalEMR();
			fragment = hospitalEmr;
			break;
		case 3016:
			fragment = new PatientMainFragment();
			break;
		case 3018:
			fragment = new RemarkFragment();
			break;
		case 3019:
			fragment = new InquiryRecordFragment();
			break;
		case 3020:
			fragment = new RevisitReminderFragment();
			break;
		case 3021:
			fragment = new ChooseReceiverF();
			break;
		case 3022:
			// Kept so a request-code-200 result can pass its "re" extra to finishIfSuccess.
			revisitReminderDetail = new RevisitReminderDetailF();
			fragment = revisitReminderDetail;
			break;
		case 3023:
			fragment = new NetPatientF();
			break;
		case 3024:
			fragment = new InquiryRecord2Fragment();
			break;
		case 3025:
			fragment = new ContinuationTintF();
			break;
		case 3026:
			fragment = new PrescriptionRecord2();//net
			break;
		case 3027:
			fragment = new PrescriptionDetailsF2();//net
			break;
		case 3028://申请复诊但是未支付，提交
			fragment = new OrderReviewTimeF2();
			break;
			case 4000:
			fragment = new ServicePackageOrderDetailFragment();
			break;
		}
		// With a null fragment the method just returns, leaving the content container empty.
		if (fragment != null) {
			replaceFragment(fragment);
		} else {
			return;
		}
	}

	/**
	 * 切换fragment
	 */
	private void replaceFragment(Fragment fragment) {
		// replace() removes any fragment already in R.id.content, so only this one stays there.
		// commit() schedules the transaction rather than running it at once.
		getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The first fragment in the manager is taken as the current screen. This needs at least
		// one attached fragment, since get(0) throws on an empty list.
		Fragment f;
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		f = fragments.get(0);
		if (f != null) {
			// MassNewsF receives every result before the request-code dispatch below, so it also
			// sees codes this switch ignores.
			boolean isMassNews = f instanceof MassNewsF;
			if (isMassNews) {
				massNews.handleActivityResult(requestCode, resultCode, data);
			}
			// Request code 200 is shared by several screens. The instanceof checks pick the
			// handler, and they rely on the matching field having been set in initViews when that
			// same screen was created.
			switch (requestCode) {
			case 200:
				if (f instanceof ReviewInspect && resultCode == RESULT_OK) {
					reviewInspect.restoreSelection(data.getStringExtra("result"), data.getStringExtra("resultTxt"));
				}
				if (isMassNews && resultCode == RESULT_OK) {
					massNews.setReceivers(data.getStringExtra("patientIds"), data.getStringExtra("names"));
				}
				if (f instanceof AddGroupMemberF && resultCode == RESULT_OK) {
					addGroupMember.setMembers(data.getParcelableArrayListExtra("bean"));
				}
				if (f instanceof OrderReviewDetailsF && resultCode == RESULT_OK) {
					orderReviewDetails.onEditResult(data.getStringExtra("re"));
				}
				if (f instanceof RevisitReminderDetailF && resultCode == RESULT_OK) {
					revisitReminderDetail.finishIfSuccess(data.getStringExtra("re"));
				}
				break;
			case 203:
				if (f instanceof NeedPaiInformationF) {
					if (resultCode == RESULT_OK) {
						needPaiInformation.onScanResult(data.getStringExtra("codedContent"));
					}
					// 200 here is a custom result code, distinct from RESULT_OK, for a patient
					// picked by phone-number search; its data is in the "pat_information" extra.
					if (resultCode == 200) { // 根据手机号搜索的患者
						needPaiInformation.fillPatientInfo(data.getStringExtra("pat_information"));
					}
				}
				break;
			case 213://专用于扫码添加患者
				boolean isAddReviewPat = f instanceof AddReviewPat;
				if (isAddReviewPat && resultCode == RESULT_OK) {
					addReviewPat.handleScanResult(data.getStringExtra("codedContent"));
				}
				break;
			}
		}

		// 签名回执
		if (requestCode == 2010) {
			// This block sits outside the f != null check, so f may be null here. In that case
			// neither instanceof test matches, and only a stored prescriptionDetails can be
			// notified. data must be non-null for this read.
			String signBack = data.getStringExtra("signBack");
			// Gson returns null for a null input string, so a missing "signBack" extra leads to
			// the failure branch.
			ResultBean resultBean = MyApplication.getInstance().getGson().fromJson(signBack, ResultBean.class);
			// Success requires the status to equal exactly "0". TextUtils.equals also handles a
			// null status without throwing.
			if (resultBean != null && TextUtils.equals(resultBean.getStatus(), "0")) {
				showToast("签名成功");
				// A SignatureDetails screen takes precedence. Otherwise the PrescriptionDetailsF
				// stored for key 1015, if any, is told to notify the patient.
				if (f instanceof SignatureDetails) {
					signatureDetails.notifyPrescriptionSigned();
				} else if (prescriptionDetails != null) {
					prescriptionDetails.notifyPatient();
				}
				Bundle bundle = new Bundle();
				// The "research" preference is set to true, then MainActivity is started from the
				// application context with an empty bundle.
				SharedPrefsUtil.putValue(MyApplication.getInstance(), "research", true);
				launchActivity(MyApplication.getInstance(), MainActivity.class, bundle);
			} else {
				Bundle bundle = new Bundle();
				showToast("签名失败");
				// 以下错误码示例为了开发者方便定位错误
				String errorCode = resultBean == null || resultBean.getStatus() == null ? "" : resultBean.getStatus();
				// The SDK codes are mapped to 0 to 4, and any other code to -1. Example: "004x001"
				// gives 1, which shows the certificate-abnormal message and reopens this activity
				// with key 1034.
				int status ;
				switch (errorCode) {
					case "004x030":
						status=0;
						break;
					case "004x001":
						status=1;
						break;
					case "004x009":
						status=2;
						break;
					case "2001":
						status=3;
						break;
					case "002x039":
						status=4;
						break;
					default:
						status=-1;
				}
				// Statuses 0, 1 and 4 reopen this activity on the certificate screen (key 1034).
				// Statuses 2 and 3 only show a message, and the default shows the SDK's own
				// message when a bean exists.
				switch (status) {
					case 0:
						// 用户证书已过期
						showToast("用户证书已过期");
						bundle.putInt("container_key", 1034);
						launchActivity(this, ContainerActivity.class, bundle);
						break;
					case 1:
						// 用户证书异常
						showToast("用户证书异常");
						bundle.putInt("container_key", 1034);
						launchActivity(this, ContainerActivity.class, bundle);
						break;
					case 2:
						// 用户证书被停用
						showToast("用户证书被停用");
						break;
					case 3:
						// 网络异常
						showToast("网络异常");
						break;
					case 4:
						// 当前设备不是用户绑定的设备
						showToast("当前设备不是用户绑定的设备,请重新下载证书");
						// Clears the certificate held by the signing SDK, which matches the
						// message asking the user to download it again, before opening the
						// certificate screen.
						BJCASDK.getInstance().clearCert(this);
						bundle.putInt("container_key", 1034);
						launchActivity(this, ContainerActivity.class, bundle);
						// resultBean cannot be null here: status 4 needs errorCode "002x039", and
						// that is only possible when the bean and its status are non-null.
						showToast("" + resultBean.getMessage());
						break;
					default:
						// 其他错误
						if (resultBean != null) {
							showToast("" + resultBean.getMessage());
						}
						break;
				}
			}
		}
	}

	@Override
	public void onEventMainThread(MessageEvent event) {
		//版本更新
		if (event.getCode() == 406) {
			// Event code 406 shows the update dialog with the event's message. The event is still
			// passed to the base handler afterwards.
			DownApkDialog.newInstance(this, event.getMessage()).showDialog();
		}
		super.onEventMainThread(event);
	}

	//监听返回事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is handled here. Auto-repeats from a held key, and all other
		// keys, go straight to the base handler.
		if ((keyCode == KeyEvent.KEYCODE_BACK) &&
				(event.getRepeatCount() == 0)) {
			List<Fragment> fragments = getSupportFragmentManager().getFragments();
			// The list is checked for emptiness before get(0), so back works even when no fragment
			// is attached.
			Fragment fragment = fragments.isEmpty() ? null : fragments.get(0);
			if (fragment != null) {
				if (fragment instanceof HelpFeedbackF) {
					// Returning true consumes the key, so the base handler does not run and the
					// activity stays open while the fragment handles its own back navigation.
					helpFeedback.goBack();
					return true;
				}
				if (fragment instanceof HospitalEMR) {
					// The browser is released without consuming the key, so the base back handling
					// below still runs.
					hospitalEmr.releaseBrowser();
				}
			}
			return super.onKeyDown(keyCode, event);
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
