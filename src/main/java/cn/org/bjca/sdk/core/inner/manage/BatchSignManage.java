/*
 * Runs a batch signing flow in three asynchronous steps. startBatchSign posts the client id and
 * business ids to the batch-sign endpoint to get a business group id and a submit mode. It then
 * hands that group id to SignetSignManage.signBySignet so the user can sign. Finally
 * handleSignResult submits what came back and reports a JSON ResultBean to the caller's
 * YWXListener. All state for a run sits in static fields set at the start and read by later
 * callbacks, so a second call before the first finishes replaces the first run's context, ids and
 * listener.
 */
package cn.org.bjca.sdk.core.inner.manage;

import android.content.Context;
import android.text.TextUtils;

import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.helper.OpenIdHelper;
import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.bean.SignP1Bean;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.listener.ISignGetId;
import cn.org.bjca.sdk.core.inner.listener.ISignetSign;
import cn.org.bjca.sdk.core.inner.model.ApiUrlConfig;
import cn.org.bjca.sdk.core.inner.model.SignStampConfig;
import cn.org.bjca.sdk.core.inner.model.UserModel;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.utils.DeviceUtil;
import cn.org.bjca.sdk.core.utils.network.NetManage;
import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;
import cn.org.bjca.signet.component.core.bean.results.SignDataResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatchSignManage {

    /**
     * Held weakly so the flow does not keep the Context alive; get() can return null once it is
     * collected, and that null is passed straight on to DeviceUtil and SignetSignManage.
     */
    private static WeakReference<Context> contextRef;
    /**
     * The ids the caller asked to sign; compared with the number of signatures returned, and
     * echoed back in the success result.
     */
    private static List<String> uniqueIds;
    private static YWXListener resultListener;
    private static String clientId;
    /**
     * Submit mode taken from the batch-sign response; "list" routes to postSignedData, and any
     * other value, null included, routes to postBusinessGroupForm.
     */
    private static String signMode;
    /**
     * Requested ids missing from the signing result; rebuilt only when fewer signatures come back
     * than ids were requested.
     */
    private static List<String> failUniqueIds;

    public static void startBatchSign(Context context, String clientId1, List<String> uniqueIds1, YWXListener listener) {
        contextRef = new WeakReference<>(context);
        uniqueIds = uniqueIds1;
        resultListener = listener;
        clientId = clientId1;
        // Emptied rather than set to null, so a run where every id is signed reports either an
        // empty list left from an earlier run or null if no run ever built one.
        if (null != failUniqueIds) {
            failUniqueIds.clear();
        }
        // Must come after contextRef is set, because requestSignGroup reads the device id through
        // it.
        requestSignGroup(clientId1, uniqueIds1, new ISignGetId() {
            @Override
            public void signIdGetFailure(String code, String message) {
                ResultBean resultBean = new ResultBean(code, message);
                if (null != resultListener) {
                    resultListener.callback(resultBean.toJson());
                }
            }

            @Override
            public void signIdGetSuccess(String signId, String mode) {
                signMode = mode;
                SignetSignManage.signBySignet(contextRef.get(), signId, new ISignetSign() {
                    @Override
                    public void signDataPinResult(SignDataPinResult signDataPinResult1) {
                        // Any code other than "0x00000000" is passed through unchanged as the
                        // status, together with the signet error message.
                        if (TextUtils.equals(signDataPinResult1.getErrCode(), "0x00000000")) {
                            int size = signDataPinResult1.getSignDataInfos().size();
                            // Example: ids [A, B, C] and two returned infos with business ids A
                            // and C; the copy [A, B, C] loses A and C, leaving [B]. Each returned
                            // id removes only its first occurrence.
                            if (uniqueIds.size() > size) {
                                failUniqueIds = new ArrayList<>();
                                failUniqueIds.addAll(uniqueIds);

                                for (int i = 0; i < size; i++) {
                                    SignDataInfos signDataInfos = signDataPinResult1.getSignDataInfos().get(i);
                                    failUniqueIds.remove(signDataInfos.getBusinessId());
                                }
                            }

                            // A SignDataPinResult is accepted where a SignDataResult is expected,
                            // so the same submit path serves both callbacks.
                            handleSignResult(signDataPinResult1);
                        } else {
                            ResultBean resultBean = new ResultBean(signDataPinResult1.getErrCode(), signDataPinResult1.getErrMsg());
                            resultListener.callback(resultBean.toJson());
                        }
                    }

                    @Override
                    public void signDataWithPinCallBack(SignDataPinResult signDataPinResult1) {
                        if (TextUtils.equals(signDataPinResult1.getErrCode(), "0x00000000")) {
                            int size = signDataPinResult1.getSignDataInfos().size();
                            String pin = signDataPinResult1.getPin();
                            if (uniqueIds.size() > size) {
                                failUniqueIds = new ArrayList<>();
                                failUniqueIds.addAll(uniqueIds);

                                for (int i = 0; i < size; i++) {
                                    SignDataInfos signDataInfos = signDataPinResult1.getSignDataInfos().get(i);
                                    failUniqueIds.remove(signDataInfos.getBusinessId());
                                }
                            }
                            handleSignResult(signDataPinResult1);
                        } else {
                            ResultBean resultBean = new ResultBean(signDataPinResult1.getErrCode(), signDataPinResult1.getErrMsg());
                            resultListener.callback(resultBean.toJson());
                        }
                    }
                });
            }
        });

    }

    /**
     * Pairs each returned business id with its signature in a SignP1Bean, in the order the signet
     * result lists them, and posts the list with the client id to the sign URL.
     */
    private static void postSignedData(SignDataResult signDataResult, INet inet) {
        String requestUrl = ApiUrlConfig.getInstance().getSignUrl();
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", clientId);
        List<SignDataInfos> signDataInfosList = signDataResult.getSignDataInfos();
        List<SignP1Bean> p1List = new ArrayList<>();
        for (int i = 0; i < signDataInfosList.size(); i++) {
            SignP1Bean signP1Bean = new SignP1Bean();
            signP1Bean.setUniqueId(signDataInfosList.get(i).getBusinessId());
            signP1Bean.setSignP1Data(signDataInfosList.get(i).getSignature());
            p1List.add(signP1Bean);
        }

        map.put("signedDataList", p1List);

        NetManage.post(requestUrl, map, inet);
    }


    /**
     * The server answers with the business group id that the signet signing needs, plus the submit
     * type that later picks the submit path.
     */
    private static void requestSignGroup(String clientId, List<String> uniqueIds, final ISignGetId listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("clientId", clientId);
        params.put("signDataIdList", uniqueIds);
        params.put("userId", UserModel.getUserId());
        params.put("openId", OpenIdHelper.getOpenId(UserModel.getUserId()));
        params.put("deviceId", DeviceUtil.getDeviceId(contextRef.get()));
        String requestUrl = ApiUrlConfig.getInstance().getBatchSignUrl();
        NetManage.post(requestUrl, params, new INet() {
            @Override
            public void callback(NetBean netBean) {
                // On failure the server's status and message go to signIdGetFailure, which reports
                // them to the caller unchanged.
                if (netBean.check()) {
                    listener.signIdGetSuccess(netBean.getData().getBusinessGroupId(), netBean.getData().getSubmitSignResultType());
                } else {
                    listener.signIdGetFailure(netBean.getStatus(), netBean.getMessage());
                }
            }
        });

    }

    /**
     * One INet is shared by both submit paths so reporting is identical. A success result carries
     * status "0", the missing ids, the stamp picture and the full requested id list.
     */
    private static void handleSignResult(SignDataResult signDataResult1) {
        INet inet = new INet() {
            @Override
            public void callback(NetBean netBean) {
                if (netBean.check()) {
                    ResultBean resultBean = new ResultBean();
                    resultBean.setStatus("0");
                    resultBean.setMessage(ErrorHint.SUCCESS);
                    resultBean.setFailUniqueIds(failUniqueIds);
                    resultBean.setStampPic(SignStampConfig.getInstance().getStampPic());
                    resultBean.setUniqueIds(uniqueIds);
                    resultListener.callback(resultBean.toJson());
                } else {
                    ResultBean resultBean = new ResultBean(netBean.getStatus(), netBean.getMessage());
                    resultListener.callback(resultBean.toJson());
                }

            }
        };

        // TextUtils.equals is null-safe, so a missing mode simply falls to the form path.
        if (TextUtils.equals(signMode, "list")) {
            postSignedData(signDataResult1, inet);
        }else {
            postBusinessGroupForm(signDataResult1,inet);
        }
    }


    /**
     * Sends only the signing job id, as form fields under businessGroupId, instead of the
     * individual signatures.
     */
    private static void postBusinessGroupForm(SignDataResult signDataResult1,INet inet) {
        String requestUrl = ApiUrlConfig.getInstance().getBusinessGroupFormUrl();
        Map<String, Object> map = new HashMap<>();
        map.put("businessGroupId", signDataResult1.getSignDataJobId());
        NetManage.postForm(requestUrl,map,inet);
    }

}
