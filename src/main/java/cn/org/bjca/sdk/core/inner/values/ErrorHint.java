/*
 * Chinese result messages that BJCASDK pairs with its status codes: SUCCESS with "0",
 * CERT_NOT_EXISTS with "1001", CERT_NEWEST with "1007" and USER_SIGN_CANCEL with "3000".
 */
package cn.org.bjca.sdk.core.inner.values;

/**
 * Messages of the SDK's own result codes.
 */
public final class ErrorHint {
    public static final String SUCCESS = "操作成功";
    public static final String CERT_NOT_EXISTS = "证书不存在，请先下载证书";
    public static final String PIN_KEEP_DAY_ERROR = "免密天数须在1至60天之间";
    public static final String QRCODE_FORMAT = "二维码格式错误";
    public static final String USER_SIGN_CANCEL = "用户取消操作";
    public static final String CERT_NEWEST = "证书已是最新";
}
