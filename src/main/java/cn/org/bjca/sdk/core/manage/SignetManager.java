/*
 * Bridges the app to the signet SDK and the security engine for finger signing, certificates and
 * identity lookups. The current user is the msspId kept in LocalDataManager; certificate and name
 * lookups use it with a signet instance built from the stored appId and the configured service
 * URL. Finger signing is toggled through SignetCoreApi callbacks, and the fingerSignOn flag is
 * stored only on a success code. That flag also decides whether a toggle request is a repeat.
 * Certificate text can be turned into an open id read from a certificate extension.
 */
package cn.org.bjca.sdk.core.manage;

import android.content.Context;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.bean.FingerSignState;
import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.utils.Logs;
import cn.org.bjca.sdk.core.values.DoctorUrl;
import cn.org.bjca.signet.component.core.activity.SignetCoreApi;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.callback.SetFingerCallBack;
import cn.org.bjca.signet.component.core.enums.CertType;
import cn.org.bjca.signet.component.core.enums.IdCardType;
import cn.org.bjca.signet.component.core.enums.SetFingerOperType;
import cn.org.bjca.signet.sdk.SignetSDKInstance;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.outter.WSecurityEnginePackage;

import java.util.Map;

public class SignetManager {
    /**
     *  alter finger def enable
     * @param context mContext
     * @param signState enable or disable
     * @param listener call back listener
     */
    public static void alterFingerSignState(final Context context, final FingerSignState signState, final YWXListener listener) {
        FingerSignState fingerSignState = getFingerSignState();
        // A request matching the stored flag is answered at once with 1011 or 1012 and never
        // reaches the signet SDK.
        if (fingerSignState == signState) {
            listener.callback((signState == FingerSignState.on ? new ResultBean("1011","指纹签名已经开启，请勿重复操作")
                    : new ResultBean("1012","指纹签名已经关闭，请勿重复操作")).toJson());
            return;
        }
        if (signState == FingerSignState.on){
            enableFingerSign(context,listener);
        }else {
            disableFingerSign(context,listener);
        }
    }

    /**
     *  disable finger def
     * @param context mContext
     * @param listener call back listener
     */
    private static void disableFingerSign(final Context context, final YWXListener listener) {
        String msspId = getMsspId(context);
        SignetCoreApi.useCoreFunc(new SetFingerCallBack(context, msspId, SetFingerOperType.DISABLE_FINGER) {

            @Override
            public void onSetFingerResult(SignetBaseResult result) {
                // The flag changes only on this success code; the listener gets the raw code and
                // message either way.
                if (TextUtils.equals(result.getErrCode(), "0x00000000")) {
                    LocalDataManager.save("fingerSignOn",false);
                }
                ResultBean resultBean = new ResultBean(result.getErrCode(),result.getErrMsg());
                listener.callback(resultBean.toJson());
            }

        });
    }

    /**
     *  enable finger def
     * @param context mContext
     * @param listener call back listener
     */
    private static void enableFingerSign(final Context context, final YWXListener listener) {
        String msspId = getMsspId(context);
        SignetCoreApi.useCoreFunc(new SetFingerCallBack(context, msspId, SetFingerOperType.ENABLE_FINGER) {

            @Override
            public void onSetFingerResult(SignetBaseResult result) {
                // Mirrors the disable path: only the success code stores true, and failures leave
                // the flag unchanged.
                if (TextUtils.equals(result.getErrCode(), "0x00000000")) {
                    LocalDataManager.save("fingerSignOn",true);
                }
                ResultBean resultBean = new ResultBean(result.getErrCode(),result.getErrMsg());
                listener.callback(resultBean.toJson());
            }

        });
    }

    /**
     *  get cert def
     * @param context mContext
     * @return cert content
     */
    public static String getCert(Context context) {
        return getCert(context, LocalDataManager.getString("msspId"));
    }

    /**
     *  get cert def
     * @param context mContext
     * @param str content
     * @return cert content
     */
    public static String getCert(Context context, String str) {
        // Null or empty id gives null without touching the signet SDK.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        SignetSDKInstance signetInstance = getSignetInstance(context);
        String str2 = null;
        try {
            // Asks for all certificate types and keeps only the RSA signing entry; a missing entry
            // gives null. A null map throws a NullPointerException, which is caught below.
            Map userCert = signetInstance.getUserCert(context, str, CertType.ALL_CERT);
            str2 = (String) userCert.get(CertType.RSA_SIGN_CERT);
            if (TextUtils.isEmpty(str2)) {
                Logs.e("获取证书失败", new Error("msspId = " + str + "\n  cert = " + str2));
            }
        } catch (RuntimeException e) {
            // Failures from the SDK that are runtime exceptions are logged and swallowed, so
            // callers see null.
            Logs.e("获取证书失败", e);
        }
        return str2;
    }

    /**
     *  get card type by str def
     * @param s card str
     * @return card type, SF by default
     */
    public static IdCardType getCertCardTypeByStr(String s) {
        IdCardType idcardType=IdCardType.SF;
        // TextUtils.isEmpty also covers null, so the switch below never receives null.
        if(TextUtils.isEmpty(s)){
            return idcardType;
        }

        // Each two-letter code maps to the enum constant of the same name. An unknown code such as
        // "XX" falls through every case and keeps the SF default, so "HK" gives HK and "XX" gives
        // SF.
        switch (s){
            case "SF":
                idcardType=IdCardType.SF;
                break;
            case "HK":
                idcardType=IdCardType.HK;
                break;
            case "SG":
                idcardType=IdCardType.SG;
                break;
            case "SB":
                idcardType=IdCardType.SB;
                break;
            case "GA":
                idcardType=IdCardType.GA;
                break;
            case "HZ":
                idcardType=IdCardType.HZ;
                break;
            case "JI":
                idcardType=IdCardType.JI;
                break;
            case "JL":
                idcardType=IdCardType.JL;
                break;
            case "JG":
                idcardType=IdCardType.JG;
                break;
            case "WZ":
                idcardType=IdCardType.WZ;
                break;
            case "XJ":
                idcardType=IdCardType.XJ;
                break;

        }

        return idcardType;
    }
    
    /**
     *  get cert name def
     * @param context mContext
     * @return cert name
     */
    public static String getCertName(Context context) {
        return getCertName(context, LocalDataManager.getString("msspId"));
    }

    private static String getCertName(Context context, String str) {
        // Looks up the id in the user list from the signet SDK; an id absent from that map gives
        // null.
        return getSignetInstance(context).getUserList(context).get(str);
    }

    /**
     *  get finger enable state
     * @return finger sign state
     */
    public static FingerSignState getFingerSignState() {
        // Absent flag or uninitialised store reads as off.
        return LocalDataManager.getBoolean("fingerSignOn") ? FingerSignState.on : FingerSignState.off;
    }
    
    /**
     *  get mspp Id
     * @param context mContext
     * @return mspp Id
     */
    private static String getMsspId(Context context) {
        // The context is not used; the id comes only from local storage.
        return LocalDataManager.getString("msspId");
    }
    
    /**
     *  get open id by cert def
     * @param context mContext
     * @param cert cert content
     * @return open id
     */
    public static String getOpenIdByCert(Context context, String cert) {
        // Runs before the empty check, so the engine is initialised even when null is returned.
        WSecurityEnginePackage.init(context.getApplicationContext());
        if (TextUtils.isEmpty(cert)) {
            return null;
        }
        try {
            // Reads the certificate extension under the fixed identifier; null bytes mean no open
            // id.
            byte[] extCertInfo = WSecurityEnginePackage.getConstainer().loadWSecXAppInterface().getExtCertInfo(cert, "2.16.840.1.113732.2");
            if (extCertInfo != null) {
                // Bytes are decoded with the platform default charset and cut at the first "&&";
                // for "abc&&xyz" this returns "abc", and text without "&&" is returned whole.
                return new String(extCertInfo).split("&&")[0];
            }
            return null;
        } catch (WSecurityEngineException e) {
            // Engine exceptions are logged and turned into null, as for a missing extension.
            Logs.e("获取证书OpenID（用户唯一标识符）异常", e);
            return null;
        }
    }

    /**
     *  get signet sdk instance def
     * @param context mContext
     * @return signet sdk instance
     */
    public static SignetSDKInstance getSignetInstance(Context context) {
        String appId = LocalDataManager.getString("appId");
        String xbyUrl = DoctorUrl.getInstance(context.getApplicationContext()).getXbyUrl();
        // Always passes the application context, with whatever appId is stored (possibly empty)
        // and the URL from DoctorUrl.
        return
                SignetSDKInstance.getInstance(context.getApplicationContext(), appId, xbyUrl);
    }
}
