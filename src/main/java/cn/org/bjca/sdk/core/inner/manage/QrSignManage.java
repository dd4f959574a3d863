/*
 * Handles a scanned QR code. It parses the code and verifies its signature against an embedded
 * certificate, then branches on the template id. Template "b" signs the QR payload with the signet
 * component and posts the signature to the QR sign endpoint. Template "c" hands the QR content to
 * BatchSignManage as a one-item batch. Context, listener, QR uuid and client id are kept in static
 * fields between the start call and the asynchronous callbacks, and an inProgress flag held for
 * about two seconds drops repeated calls.
 */
package cn.org.bjca.sdk.core.inner.manage;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.org.bjca.qrcode.sdk.QREntity;
import cn.org.bjca.qrcode.sdk.QRUtils;
import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.listener.ISignetSign;
import cn.org.bjca.sdk.core.inner.model.ApiUrlConfig;
import cn.org.bjca.sdk.core.inner.model.UserModel;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.utils.DeviceUtil;
import cn.org.bjca.sdk.core.utils.DialogUtils;
import cn.org.bjca.sdk.core.utils.Logs;
import cn.org.bjca.sdk.core.utils.network.NetManage;
import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;
import cn.org.bjca.wsecx.outter.WSecurityEnginePackage;
import cn.org.bjca.wsecx.outter.encoder.Base64;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public final class QrSignManage {
    private static WeakReference<Context> contextRef;
    private static YWXListener resultListener;
    /**
     * Taken from a template "b" QR entity and sent with the signature so the server can match the
     * scan; not set for other templates.
     */
    private static String uuid;

    private static String clientId;
    /**
     * Set by startCooldown and cleared by its timer thread roughly 2000 ms later.
     */
    private static boolean inProgress;


    public static void signByQrCode(Activity activity, String clientId1, String qrCode, YWXListener listener) {
        // Assigned before the guard, so a call dropped by the guard still replaces the stored
        // client id.
        clientId = clientId1;
        if (inProgress) {
            return;
        }
        // From here on, any call within about 2000 ms returns without a callback, even if this
        // call fails quickly.
        startCooldown();
        DialogUtils.showLoading(activity);
        QREntity htmlEntiy = null;
        String templateId;
        try {
            // A failure to read the template id reports 2002 straight to this call's listener,
            // which is not stored.
            templateId = QRUtils.getTemplateId(qrCode);
        } catch (Exception e) {
            Logs.e("二维码解析失败", e);
            ResultBean bean = new ResultBean("2002", ErrorHint.QRCODE_FORMAT);
            listener.callback(bean.toJson());
            DialogUtils.closeLoading();
            return;
        }
        // Stored only after the template id is read, so an early failure does not replace the
        // listener of a flow still waiting on callbacks.
        contextRef = new WeakReference<>(activity);
        resultListener = listener;
        htmlEntiy = parseQrEntity(qrCode);

        if (null != htmlEntiy) {
            DialogUtils.closeLoading();

            // "b" signs the QR data itself, "c" treats the QR content as a single unique id for
            // batch signing, and any other template reports 2002.
            switch (templateId) {
                case "b":
                    uuid = htmlEntiy.getUuid();
                    signQrData(htmlEntiy.getData());
                    break;
                case "c":
                    submitBatchSign(clientId1, htmlEntiy.getContent());
                    break;
                default:
                    listener.callback(new ResultBean("2002", ErrorHint.QRCODE_FORMAT).toJson());
                    break;
            }
        } else {
            ResultBean bean = new ResultBean("2002", ErrorHint.QRCODE_FORMAT);
            listener.callback(bean.toJson());
            DialogUtils.closeLoading();
        }


    }

    private static void signQrData(String data) {

        // Both signet callbacks are handled the same way, so the result reaches the server
        // whichever one the component uses.
        ISignetSign callback = new ISignetSign() {
            @Override
            public void signDataPinResult(SignDataPinResult signDataPinResult) {
                handleSignResult(signDataPinResult);
            }

            @Override
            public void signDataWithPinCallBack(SignDataPinResult signDataPinResult) {
                handleSignResult(signDataPinResult);
            }
        };

        SignetSignManage.signBySignet(contextRef.get(), data, callback);

    }

    /**
     * Wraps the one id in a list. The batch result JSON is forwarded unchanged to whatever
     * resultListener holds when it arrives.
     */
    private static void submitBatchSign(String clientId1, String uniqueId) {
        List<String> uniqueIds = new ArrayList<>();
        uniqueIds.add(uniqueId);
        BatchSignManage.startBatchSign(contextRef.get(), clientId1, uniqueIds, new YWXListener() {
            @Override
            public void callback(String json) {
                if (null != resultListener) {
                    resultListener.callback(json);
                }
            }
        });
    }

    /**
     * Returns null when signature verification fails or any step throws. When verifyQRFormat is
     * false nothing is parsed and null is returned as well, which the caller reports as 2002.
     */
    private static QREntity parseQrEntity(String qrCode) {
        QREntity retQrEntity = null;
        try {
            boolean verifyQRFormat = QRUtils.verifyQRFormat(qrCode);
            if (verifyQRFormat) {
                //1、初始化
                QRUtils.initQR(qrCode);

                //2、解码二维码
                retQrEntity = QRUtils.analyzeQR(qrCode);

                //3、校验二维码签名
                String qrCert = "MIIE7zCCA9egAwIBAgIKQAAAAAAAABUhEzANBgkqhkiG9w0BAQUFADBSMQswCQYDVQQGEwJDTjENMAsGA1UECgwEQkpDQTEYMBYGA1UECwwPUHVibGljIFRydXN0IENBMRowGAYDVQQDDBFQdWJsaWMgVHJ1c3QgQ0EtMjAeFw0xMjEyMTExNjAwMDBaFw0xNzEyMTIxNTU5NTlaMD0xCzAJBgNVBAYTAkNOMQ0wCwYDVQQKDARVQU1TMQ0wCwYDVQQLDARVQU1TMRAwDgYDVQQDDAdVQU1TUlNBMIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDsLnkJaVr5hdNlqPNhU+YW4LctrwuDCeUb+GHSPNd/g83nNGibYWqNmYgyVw2jZPTDNrZDw/piWhPsV9iWY0Ie6zuUbrKRQEWBEuQxXhEoRv92nw1BWzd7vvOk63Xss7iWqLn8PvE6a4OJC90mWPDQFfiLl49SYbK5QvfD5lY5TQIDAQABo4ICXjCCAlowHwYDVR0jBBgwFoAU+7fUVhdYjCN91fhCAdTtd5tX6+kwDAYDVR0PBAUDAwf4ADArBgNVHRAEJDAigA8yMDEyMTIxMjAwMDAwMFqBDzIwMTcxMjEyMjM1OTU5WjAJBgNVHRMEAjAAMIGvBgNVHR8EgacwgaQwbaBroGmkZzBlMQswCQYDVQQGEwJDTjENMAsGA1UECgwEQkpDQTEYMBYGA1UECwwPUHVibGljIFRydXN0IENBMRowGAYDVQQDDBFQdWJsaWMgVHJ1c3QgQ0EtMjERMA8GA1UEAxMIY2E0Y3JsMjMwM6AxoC+GLWh0dHA6Ly9sZGFwLmJqY2Eub3JnLmNuL2NybC9wdGNhL2NhNGNybDIzLmNybDARBglghkgBhvhCAQEEBAMCAP8wKgYLYIZIAWUDAgEwCQoEG2h0dHA6Ly9iamNhLm9yZy5jbi9iamNhLmNydDAMBgUqVgsHCQQDSkoxMA8GCGCGSAGG+EQCBANKSjEwGwYIKlaGSAGBMAEEDzAxMTAwMDEwMDA0MzA4MjARBgYqVgsHAQgEBzUwQ0BKSjEwgbAGA1UdIASBqDCBpTA1BgkqgRwBxTiBFQEwKDAmBggrBgEFBQcCARYaaHR0cDovL3d3dy5iamNhLm9yZy5jbi9jcHMwNQYJKoEcAcU4gRUCMCgwJgYIKwYBBQUHAgEWGmh0dHA6Ly93d3cuYmpjYS5vcmcuY24vY3BzMDUGCSqBHAHFOIEVAzAoMCYGCCsGAQUFBwIBFhpodHRwOi8vd3d3LmJqY2Eub3JnLmNuL2NwczANBgkqhkiG9w0BAQUFAAOCAQEAbBuZBS/FvQfCXTwJTjUTjPrph+U7Uo00kLu0n412w340Be4luGpR/9lYvtKrEJ1baRbNdaeC2LVFuxaHaNrYeMESu2HEX3Duu1AuZGK25OpydS4cdGv42FaGlodBTAxQC8prJsCUP/fAhHRDul1tMV9VwZfj/3paPZz88Honz6MY0NvnFDUD8ufdlqqOZc8bv+buDR4fvll8UeJwMA573feYA85SZauamSsUwKT/QWYlBvqJrw5eKcQLS+lNjssM9AQ4vFpG8cY0JE7xoQugf7gNO3xJUAjkslcFzGpuwi1GrJuchsrnXO/bGAl5bAuR7E0b3/6hDOruQCR6l1A3/g==";
                // The signature is checked over the UTF-8 bytes of the original data's string
                // form, compared with the Base64-decoded signed_data field.
                byte[] signedData = retQrEntity.getOriData().toString().getBytes("UTF-8");

                //解码签名数据
                byte[] signature = Base64.decode(retQrEntity.getSigned_data());

                //验证结果结果：true：验证成功;false:验证失败;
                boolean ret = WSecurityEnginePackage.constainer.loadWSecXAppInterface().verifySignedData(qrCert, signedData, signature, false);
                //验证失败，请重新生成二维码
                if (!ret) {
                    return null;
                }
            }
        } catch (Exception e) {
            Logs.e("解析二维码签名出错：", e);
            return null;
        }
        return retQrEntity;
    }

    private static void startCooldown() {
        inProgress = true;
        // The task cancels its own timer on its first run, so the one-millisecond period never
        // repeats and the flag is cleared once.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                inProgress = false;
                timer.cancel();
            }
        }, 2000, 1);
    }


    /**
     * On success, posts the user certificate, user id, device id, the first signature and the
     * stored uuid to the QR sign endpoint. "0x11000001" is reported as 3000 (user cancelled), and
     * other codes keep their value with "[X]" appended to the signet message.
     */
    private static void handleSignResult(SignDataPinResult signDataPinResult) {
        String errCode = signDataPinResult.getErrCode();
        if (TextUtils.equals(errCode, "0x00000000")) {
            // 获取用户证书
            String signCert = signDataPinResult.getCert();
            List<SignDataInfos> signDataInfos = signDataPinResult.getSignDataInfos();
            // Only the first entry's signature is sent; an empty list would throw here.
            SignDataInfos signDataInfos1 = signDataInfos.get(0);
            String signMoreData = signDataInfos1.getSignature();
            String userId = UserModel.getUserId();
            String deviceInfo = DeviceUtil.getDeviceId(contextRef.get());
            Map<String, Object> params = new HashMap<>();
            params.put("userCert", signCert);
            params.put("userId", userId);
            params.put("deviceId", deviceInfo);
            params.put("signData", signMoreData);
            params.put("uuid", uuid);


            String requestUrl = ApiUrlConfig.getInstance().getQrSignUrl();
            NetManage.post(requestUrl, params, new INet() {
                @Override
                public void callback(NetBean netBean) {
                    // The server's status and message are forwarded as they are, whether the
                    // submit succeeded or not.
                    DialogUtils.closeLoading();
                    ResultBean resultBean = new ResultBean(netBean.getStatus(), netBean.getMessage());
                    if (null != resultListener) {
                        resultListener.callback(resultBean.toJson());
                    }

                }
            });
        } else {

            if (TextUtils.equals(errCode, "0x11000001")) {
                ResultBean bean = new ResultBean("3000", ErrorHint.USER_SIGN_CANCEL);
                if (null != resultListener) {
                    resultListener.callback(bean.toJson());
                }
            } else {
                ResultBean bean = new ResultBean(errCode, signDataPinResult.getErrMsg() + "[X]");
                if (null != resultListener) {
                    resultListener.callback(bean.toJson());
                }
            }

        }
    }

}
