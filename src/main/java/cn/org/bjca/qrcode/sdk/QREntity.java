package cn.org.bjca.qrcode.sdk;

/**
 * A decoded signing QR code: the signed text (oriData) with its fields uuid, data, content, and the
 * issuer's signature over it (signed_data, Base64).
 */
public class QREntity {
    private final String oriData;
    private final String uuid;
    private final String data;
    private final String content;
    private final String signed_data;

    QREntity(String oriData, String uuid, String data, String content, String signedData) {
        this.oriData = oriData;
        this.uuid = uuid;
        this.data = data;
        this.content = content;
        this.signed_data = signedData;
    }

    public Object getOriData() {
        return oriData;
    }

    public String getUuid() {
        return uuid;
    }

    public String getData() {
        return data;
    }

    public String getContent() {
        return content;
    }

    public String getSigned_data() {
        return signed_data;
    }
}
