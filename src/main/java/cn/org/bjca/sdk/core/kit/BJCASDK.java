/*
 * Each public method that reads stored state first runs prepare, and those that take a clientId
 * also run useClient, before doing anything else. Enrolment and PIN reset go through SignetCoreApi
 * with a CertDownCallBack, and enrolled() then makes the new msspId the stored one and deletes the
 * keys of the old one. Renewal first parses the stored certificate and goes ahead only near its
 * end date. Answers reach YWXListener as ResultBean JSON: "1001" no certificate, "1007" already
 * newest, "3000" cancelled, and otherwise the signet code and message.
 */
package cn.org.bjca.sdk.core.kit;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import cn.org.bjca.sdk.core.bean.ActionbarBean;
import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.activity.CertInfoActivity;
import cn.org.bjca.sdk.core.inner.activity.DrawStampActivity;
import cn.org.bjca.sdk.core.inner.manage.BatchSignManage;
import cn.org.bjca.sdk.core.inner.manage.PinRememberManage;
import cn.org.bjca.sdk.core.inner.model.UserModel;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.manage.LocalDataManager;
import cn.org.bjca.sdk.core.manage.SignetManager;
import cn.org.bjca.sdk.core.manage.StampPicHelper;
import cn.org.bjca.sdk.core.values.DoctorUrl;
import cn.org.bjca.sdk.core.values.EnvType;
import cn.org.bjca.signet.component.core.activity.SignetCoreApi;
import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.callback.CertDownCallBack;
import cn.org.bjca.signet.component.core.callback.CertUpdateCallBack;
import cn.org.bjca.signet.component.core.database.CoreDataBaseDao;
import cn.org.bjca.signet.component.core.utils.ShareStoreUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

/**
 * The SDK's entry for the app: certificate download, renewal and PIN reset, the stamp, remembered PIN
 * and signing. Every answer is ResultBean JSON ("status", "message"; "0" = success).
 */
public class BJCASDK implements SdkInterface {
    /** A certificate is renewed only within this many days of its end. */
    private static final long RENEW_WITHIN_MS = 30L * 24 * 60 * 60 * 1000;

    /**
     * Created lazily under the class lock, so concurrent callers share one instance.
     */
    private static BJCASDK instance;
    /**
     * Static, so a bean set through changeActionBar applies to every SDK screen opened after it.
     */
    private static ActionbarBean actionbarBean = new ActionbarBean();

    public static synchronized BJCASDK getInstance() {
        if (instance == null) {
            instance = new BJCASDK();
        }
        return instance;
    }

    /** Colours of the SDK's screens. */
    public static ActionbarBean getActionbarBean() {
        return actionbarBean;
    }

    @Override
    public void setServerUrl(EnvType envType) {
        DoctorUrl.setEnvType(envType);
    }

    /**
     * Must run before any LocalDataManager read or UserModel.existsCert, which returns false while
     * UserModel has no context.
     */
    private static void prepare(Context context) {
        LocalDataManager.init(context);
        UserModel.setContext(context);
    }

    /**
     * An empty or null clientId keeps whatever appId was saved before.
     */
    private static void useClient(Context context, String clientId) {
        if (!TextUtils.isEmpty(clientId)) {
            LocalDataManager.save("appId", clientId);
        }
        SignetManager.getSignetInstance(context);
    }

    public boolean existsCert(Context context) {
        prepare(context);
        return UserModel.existsCert();
    }

    public String getStampPic(Context context) {
        prepare(context);
        return StampPicHelper.getStampPic(context);
    }

    public void sign(Activity activity, String clientId, List<String> uniqueIds, YWXListener listener) {
        prepare(activity);
        useClient(activity, clientId);
        BatchSignManage.startBatchSign(activity, clientId, uniqueIds, listener);
    }

    /** Forgets the certificate, its keys, the stamp and the remembered PIN on this device. */
    public void clearCert(Context context) {
        prepare(context);
        // Read before the removal loop below deletes the key, because the signet database row is
        // deleted by this id.
        String msspId = LocalDataManager.getString("msspId");
        if (!TextUtils.isEmpty(msspId)) {
            CoreDataBaseDao.getDaoInstance(context).deleteMsspID(msspId);
        }
        String stampPic = LocalDataManager.getString("stampPic");
        // The stamp file is deleted only when a path is stored; the stored keys are removed either
        // way.
        if (!TextUtils.isEmpty(stampPic)) {
            new File(stampPic).delete();
        }
        for (String key : new String[]{"msspId", "userId", "stamp", "stampPic", "stampType", "savePin", "savePinSafe"}) {
            LocalDataManager.remove(key);
        }
    }

    public void keepPin(Activity activity, String clientId, int days, YWXListener listener) {
        prepare(activity);
        useClient(activity, clientId);
        PinRememberManage.startSignWithPin(activity, clientId, days, listener);
    }

    public boolean isPinExempt(Context context) {
        prepare(context);
        return PinRememberManage.isPinValid();
    }

    /**
     * Removes both stored forms of the remembered PIN, so isPinExempt gives false until a PIN is
     * kept again.
     */
    public void clearPin(Context context) {
        prepare(context);
        LocalDataManager.remove("savePinSafe");
        LocalDataManager.remove("savePin");
    }

    public void certDown(Activity activity, String clientId, String phone, final YWXListener listener) {
        prepare(activity);
        useClient(activity, clientId);
        // The callbacks below pass this application context to enrolled and clearPin.
        final Context appContext = activity.getApplicationContext();
        SignetCoreApi.useCoreFunc(new CertDownCallBack(activity, phone, false) {
            @Override
            public void onCertResult(SignetBaseResult result) {
                listener.callback(enrolled(appContext, result).toJson());
            }
        });
    }

    public void certResetPin(Activity activity, String clientId, final YWXListener listener) {
        prepare(activity);
        useClient(activity, clientId);
        // A reset needs an existing certificate because the phone number is read from the signet
        // database under the current msspId.
        if (!UserModel.existsCert()) {
            listener.callback(new ResultBean("1001", ErrorHint.CERT_NOT_EXISTS).toJson());
            return;
        }
        String phone = CoreDataBaseDao.getDaoInstance(activity).getInfo(UserModel.getMsspId(), "_USER_PHONE");
        final Context appContext = activity.getApplicationContext();
        // The true flag marks a reset; the signet screen then shows the reset title and asks for
        // the new PIN twice.
        SignetCoreApi.useCoreFunc(new CertDownCallBack(activity, phone, true) {
            @Override
            public void onCertResult(SignetBaseResult result) {
                // After a successful reset the remembered PIN is cleared, since it holds the PIN
                // from before the reset.
                if (SignetCoreApiActivity.OK.equals(result.getErrCode())) {
                    clearPin(appContext);
                }
                listener.callback(enrolled(appContext, result).toJson());
            }
        });
    }

    /** After an enrolment: the new user becomes the SDK's user (userId from its certificate). */
    private static ResultBean enrolled(Context context, SignetBaseResult result) {
        // On success the msspId the signet library saved as CURRENT_MSSP_ID becomes the stored
        // one. For example, old "A" and new "B" deletes A's keys and saves B; when the two are
        // equal nothing is deleted. The stored userId is removed and LocalDataManager.init runs
        // again after the change.
        if (!SignetCoreApiActivity.OK.equals(result.getErrCode())) {
            return failure(result);
        }
        String msspId = ShareStoreUtil.getInfo(context, "CURRENT_MSSP_ID");
        String oldMsspId = LocalDataManager.getString("msspId");
        if (!TextUtils.isEmpty(oldMsspId) && !oldMsspId.equals(msspId)) {
            CoreDataBaseDao.getDaoInstance(context).deleteMsspID(oldMsspId);
        }
        LocalDataManager.save("msspId", msspId);
        LocalDataManager.remove("userId");
        LocalDataManager.init(context);
        return new ResultBean("0", ErrorHint.SUCCESS);
    }

    /**
     * Only the signet cancel code is mapped, to "3000"; every other failure keeps the signet code
     * and message.
     */
    private static ResultBean failure(SignetBaseResult result) {
        if (SignetCoreApiActivity.CANCEL.equals(result.getErrCode())) {
            return new ResultBean("3000", ErrorHint.USER_SIGN_CANCEL);
        }
        return new ResultBean(result.getErrCode(), result.getErrMsg());
    }

    public void certUpdate(Activity activity, String clientId, final YWXListener listener) {
        prepare(activity);
        useClient(activity, clientId);
        if (!UserModel.existsCert()) {
            listener.callback(new ResultBean("1001", ErrorHint.CERT_NOT_EXISTS).toJson());
            return;
        }
        // Renewal goes ahead only when dueForRenewal says so; otherwise the answer is "1007" and
        // no signet screen opens.
        if (!dueForRenewal(SignetManager.getCert(activity))) {
            listener.callback(new ResultBean("1007", ErrorHint.CERT_NEWEST).toJson());
            return;
        }
        SignetCoreApi.useCoreFunc(new CertUpdateCallBack(activity, UserModel.getMsspId()) {
            @Override
            public void onCertResult(SignetBaseResult result) {
                listener.callback((SignetCoreApiActivity.OK.equals(result.getErrCode())
                        ? new ResultBean("0", ErrorHint.SUCCESS) : failure(result)).toJson());
            }
        });
    }

    /**
     * Parses the stored Base64 DER certificate and is due when less than 30 days remain, including
     * an already expired one: 10 days left is due, 45 days left is not. Any parse failure also
     * counts as due, so renewal is attempted.
     */
    private static boolean dueForRenewal(String cert) {
        try {
            X509Certificate x509 = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(Base64.decode(cert, Base64.DEFAULT)));
            return x509.getNotAfter().getTime() - System.currentTimeMillis() < RENEW_WITHIN_MS;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Stamp drawing needs a certificate; showCertActivity below opens its screen without this
     * check.
     */
    public void drawStamp(Activity activity, String clientId, YWXListener listener) {
        prepare(activity);
        useClient(activity, clientId);
        if (!UserModel.existsCert()) {
            listener.callback(new ResultBean("1001", ErrorHint.CERT_NOT_EXISTS).toJson());
            return;
        }
        DrawStampActivity.start(activity, listener);
    }

    public void showCertActivity(Activity activity, String clientId, YWXListener listener) {
        prepare(activity);
        useClient(activity, clientId);
        CertInfoActivity.start(activity, listener);
    }

    /**
     * A null bean is ignored, so the colours set before stay in use.
     */
    public void changeActionBar(ActionbarBean bean) {
        if (bean != null) {
            actionbarBean = bean;
        }
    }
}
