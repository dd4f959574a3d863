/*
 * Obtains locally held offline certificates for the current user, then uploads signatures cached
 * on external storage. For each SOFT_CERT policy in APP_POLICY, run has CertUtil generate an RSA
 * or SM2 key and a PKCS#10 request using userPin. It sends them, keyed by policy id, with the
 * token and groupId to m2/reqlocalcert and stores each returned certificate in the column for its
 * algorithm and sign type. It then posts each cached signature file to m2/recordlocalsigndata and
 * deletes each one once accepted. It reports success through resultMap and message 2110; failures
 * go to handleException.
 */
package cn.org.bjca.signet.component.core.runnables;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import cn.org.bjca.signet.component.core.bean.params.AppPolicy;
import cn.org.bjca.signet.component.core.bean.params.CertPolicy;
import cn.org.bjca.signet.component.core.bean.params.OfflineSignDataInfos;
import cn.org.bjca.signet.component.core.bean.params.OfflineSignStoreBean;
import cn.org.bjca.signet.component.core.bean.protocols.MsspResponseBase;
import cn.org.bjca.signet.component.core.bean.protocols.OfflineSignUploadBean;
import cn.org.bjca.signet.component.core.bean.protocols.ReqOffliceCertRequest;
import cn.org.bjca.signet.component.core.bean.protocols.ReqOfflineCertResponse;
import cn.org.bjca.signet.component.core.database.CoreDataBaseDao;
import cn.org.bjca.signet.component.core.exceptions.SignetApiException;
import cn.org.bjca.signet.component.core.factory.SignetResultFactory;
import cn.org.bjca.signet.component.core.interfaces.CoreConstsInterface;
import cn.org.bjca.signet.component.core.utils.AndroidUtil;
import cn.org.bjca.signet.component.core.utils.CertUtil;
import cn.org.bjca.signet.component.core.utils.DialogUtil;
import cn.org.bjca.signet.component.core.utils.HttpUtil;
import cn.org.bjca.signet.component.core.utils.JsonUtil;
import cn.org.bjca.signet.component.core.utils.ShareStoreUtil;
import cn.org.bjca.signet.component.core.utils.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReqOfflineCertRunnable implements CoreConstsInterface.CertPolicyConst,
		CoreConstsInterface.ErrCodeConsts, CoreConstsInterface.ErrMsgConsts,
		CoreConstsInterface.MsgWhatConsts, CoreConstsInterface.ServInterfaceConst,
		Runnable {

	private Context context;
	private Handler mainHandler;
	/**
	 * Sent as the sign data job ID of the certificate request.
	 */
	private String groupId = null;
	/**
	 * Handed to key generation for each soft certificate.
	 */
	private String userPin = null;

	@SuppressWarnings("unused")
	private ReqOfflineCertRunnable() {

	}

	public ReqOfflineCertRunnable(Context context, Handler mainHandler,
			String groupId, String userPin) {
		this.context = context;
		this.mainHandler = mainHandler;
		this.groupId = groupId;
		this.userPin = userPin;
		DialogUtil.showProcessDialog(context);
	}

	@Override
	public void run() {

		try {
			String msspId = ShareStoreUtil.getInfo(context, "CURRENT_MSSP_ID");
			ReqOffliceCertRequest request = new ReqOffliceCertRequest();
			String tokenStr = CoreDataBaseDao.getDaoInstance(context).getInfo(
					msspId, "_TOKEN");
			request.setAccessToken(tokenStr);
			request.setSignDataJobID(groupId);
			AppPolicy appPolicy = JsonUtil.json2Object(
					ShareStoreUtil.getInfo(context, "APP_POLICY"),
					AppPolicy.class);
			List<CertPolicy> certPolicyList = appPolicy.getCertPolicys();
			Map<String, String> p10Map = new HashMap<String, String>();
			// One P10 per SOFT_CERT policy, so a list with two such entries yields two map
			// entries.
			for (CertPolicy certPolicy : certPolicyList) {
				// Subject DN for the PKCS#10 request
				StringBuilder dnStrBuilder = new StringBuilder();
				// The DN reads C=CN;CN=<stored user name>;UID=<msspId> and is rebuilt identically
				// on each pass.
				dnStrBuilder.append("C=CN");
				dnStrBuilder.append(";CN="
						+ CoreDataBaseDao.getDaoInstance(context).getInfo(
								msspId, "_USER_NAME"));
				dnStrBuilder.append(";UID=" + msspId);

				// Policies of any other generation type add nothing to p10Map.
				if (certPolicy.getCertGenType()
						.equalsIgnoreCase("SOFT_CERT")) {
					try {
						String p10Str = null;
						// An algoPolicy of RSA, in any case, takes the RSA branch and any other
						// value goes to SM2; sign type AUTH selects the AUTH key type, anything
						// else the SIGN one.
						if (certPolicy.getAlgoPolicy().equalsIgnoreCase(
								"RSA")) {
							String keyType = certPolicy
									.getSignType()
									.equalsIgnoreCase(
											"AUTH") ? "_RSA_OFFLINE_AUTH_RANDOM"
									: "_RSA_OFFLINE_SIGN_RANDOM";
							p10Str = CertUtil.genRSAP10(context,
									dnStrBuilder.toString(),
									certPolicy.getKeyLength(), msspId, keyType,
									userPin);
							p10Map.put(certPolicy.getId(), p10Str);
						} else {
							String keyType = certPolicy
									.getSignType()
									.equalsIgnoreCase(
											"AUTH") ? "_SM2_OFFLINE_AUTH_RANDOM"
									: "_SM2_OFFLINE_SIGN_RANDOM";
							p10Str = CertUtil.genSM2P10(context,
									dnStrBuilder.toString(),
									certPolicy.getKeyLength(), msspId, keyType,
									userPin);
							p10Map.put(certPolicy.getId(), p10Str);
						}
					} catch (Exception ex) {
						// A key generation failure aborts the whole run before any request is
						// sent.
						throw new SignetApiException(ex.getMessage());
					}
				}

			}

			// The response certificates are looked up by the same policy ids that key this map.
			request.setP10Map(p10Map);

			ReqOfflineCertResponse response = HttpUtil.postRequest(context,
					"m2/reqlocalcert", JsonUtil.object2Json(request),
					ReqOfflineCertResponse.class);

			if (response.getErrCode().equalsIgnoreCase("0")) {
				for (CertPolicy certPolicy : certPolicyList) {
					// Skipping COORDINATION and anything not SOFT_CERT leaves exactly the policies
					// that got a P10 above.
					if (certPolicy.getCertGenType().equalsIgnoreCase(
							"COORDINATION")
							|| !certPolicy.getCertGenType()
									.equalsIgnoreCase("SOFT_CERT")) {
						continue;
					}
					
					String storeColumn = null;
					// Four possible columns; for example algoPolicy rsa with sign type auth is
					// stored in _RSA_OFFLINE_AUTH_CERT.
					if (certPolicy.getAlgoPolicy().equalsIgnoreCase(
							"RSA")) {
						storeColumn = certPolicy.getSignType().equalsIgnoreCase(
								"AUTH") ? "_RSA_OFFLINE_AUTH_CERT"
								: "_RSA_OFFLINE_SIGN_CERT";
					} else {
						storeColumn = certPolicy.getSignType().equalsIgnoreCase(
								"AUTH") ? "_SM2_OFFLINE_AUTH_CERT"
								: "_SM2_OFFLINE_SIGN_CERT";
					}

					// If the reply holds no certificate for a policy id, Map.get gives null and
					// that null is what gets written.
					CoreDataBaseDao.getDaoInstance(context).updateInfo(msspId,
							storeColumn,
							response.getCerts().get(certPolicy.getId()));
				}
				
				// Upload cached offline signatures, deleting each file once recorded
				try {
					String appId = ShareStoreUtil.getInfo(context, "APP_ID");
					// The folder ends with the first nine characters of msspId; an ID shorter than
					// nine makes substring throw, which the catch below turns into a
					// SignetApiException.
					String offlineSignPath = Environment.getExternalStorageDirectory().getAbsolutePath() + OFFLINE_SIGN_CACHE_FOLDER + "/" + appId + "/" + msspId.substring(0,9) ;
					File offlineSignDirFile = new File(offlineSignPath);
					// A newly created folder is empty, so the upload step is then skipped.
					if(!offlineSignDirFile.exists()) {
						offlineSignDirFile.mkdirs();
					}
					File[] offlineSignFileList = offlineSignDirFile.listFiles();
					// listFiles returns null when the path is not a readable directory; null and
					// empty both skip the upload.
					if(offlineSignFileList != null && offlineSignFileList.length != 0) {
						OfflineSignUploadBean offlineSignUploadBean = new OfflineSignUploadBean();
						offlineSignUploadBean.setMsspId(msspId);
						
						// Each file goes in its own request: the bean holds one signature entry at
						// a time and is cleared after the server accepts it.
						for(File offlineSignFile : offlineSignFileList) {
							
							FileInputStream fis = new FileInputStream(offlineSignFile);
							
							byte[] offlineSignBuffer;
							try {
								// The buffer is sized by available() and filled by a single read
								// call.
								offlineSignBuffer = new byte[fis.available()];
								fis.read(offlineSignBuffer);
							} finally {
								fis.close();
							}
							
							OfflineSignStoreBean fileBean = JsonUtil.json2Object(new String(offlineSignBuffer, "utf-8"), OfflineSignStoreBean.class);
							
							// Signing certificate and access token come from the first file only
							// and are reused for every later upload.
							if(StringUtil.isEmpty(offlineSignUploadBean.getSignCert())) {
								offlineSignUploadBean.setSignCert(fileBean.getSignCert());
								offlineSignUploadBean.setAccessToken(CoreDataBaseDao.getDaoInstance(context).getInfo(msspId, "_TOKEN"));
							}
							
							OfflineSignDataInfos offlineSignDataInfos = new OfflineSignDataInfos();
							offlineSignDataInfos.setHash(fileBean.getHash());
							offlineSignDataInfos.setAlgoPolicy(fileBean.getAlgoPolicy());
							offlineSignDataInfos.setSignature(fileBean.getSignatrue());
							offlineSignDataInfos.setSignDate(fileBean.getSignDate());
							offlineSignUploadBean.getSignDataInfos().add(offlineSignDataInfos);
							
							fis.close();
							
							MsspResponseBase responseBase = HttpUtil.postRequest(context,
									"m2/recordlocalsigndata", JsonUtil.object2Json(offlineSignUploadBean),
									MsspResponseBase.class);
							// A rejected upload stops the loop; that file stays on disk, while
							// files sent before it are already deleted.
							if (!responseBase.getErrCode().equalsIgnoreCase(
									"0")) {
								throw new SignetApiException(
										responseBase.getErrMsg());
							}
							
							offlineSignFile.delete();
							offlineSignUploadBean.getSignDataInfos().clear();
							
						}
						
					}
				} catch(Exception ex) {
					// Every failure here, including a rejected upload, is rewrapped with only its
					// message; certificates stored above stay stored and no success is reported.
					throw new SignetApiException(ex.getMessage());
				}
				
				// The success code and the user fields read back from the database go into the
				// shared resultMap before message 2110.
				SignetResultFactory.resultMap.put(
						"ERR_CODE", "0x00000000");
				SignetResultFactory.resultMap.put(
						"ERR_MSG", "\u6210\u529f");

				SignetResultFactory.resultMap.put("USER_MSSPID", msspId);
				SignetResultFactory.resultMap.put(
						"USER_MOBILE",
						CoreDataBaseDao.getDaoInstance(context).getInfo(msspId,
								"_USER_PHONE"));
				SignetResultFactory.resultMap.put(
						"USER_NAME",
						CoreDataBaseDao.getDaoInstance(context).getInfo(msspId,
								"_USER_NAME"));

				AndroidUtil.sendMessage(2110, null, mainHandler);
			} else {
				// A non-zero error code from the certificate request stores nothing and reports
				// the server message.
				throw new SignetApiException(response.getErrMsg());
			}
		} catch (SignetApiException e) {
			// Only SignetApiException is caught; the finally block closes the dialog on every
			// path.
			AndroidUtil.handleException(e, mainHandler);
		} finally {
			DialogUtil.closeProcessDialog();
		}

	}

}
