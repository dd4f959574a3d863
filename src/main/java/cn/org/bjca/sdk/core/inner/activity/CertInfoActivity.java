/*
 * Shows the stored signing certificate's holder, user id, subject, issuer, serial and validity on
 * a scrollable read-only screen, and reports success to the caller's listener once the screen
 * really closes. start parks the listener in a static field, and onCreate takes it and clears it.
 * Across a configuration change the listener travels through the retained non-configuration
 * instance instead. describe decodes the Base64 certificate text and formats its fields, or
 * returns an error text when nothing is stored or parsing fails.
 */
package cn.org.bjca.sdk.core.inner.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.manage.LocalDataManager;
import cn.org.bjca.sdk.core.manage.SignetManager;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * "My certificate": holder, issuer, serial number and validity of the user's signing certificate.
 * The listener gets status "0" when the screen closes.
 */
public class CertInfoActivity extends SdkBaseActivity {
    /**
     * Hand-off slot between start and onCreate. It is cleared on pickup, so a later launch without
     * start does not reuse an old listener.
     */
    private static YWXListener pendingListener;

    private YWXListener listener;

    public static void start(Activity activity, YWXListener listener) {
        pendingListener = listener;
        activity.startActivity(new Intent(activity, CertInfoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = pendingListener;
        pendingListener = null;
        // Null here means the screen is being recreated after a configuration change, so the
        // listener comes from the previous instance's onRetainNonConfigurationInstance.
        if (listener == null) {
            listener = (YWXListener) getLastNonConfigurationInstance();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleBar("我的证书"));
        TextView body = new TextView(this);
        body.setPadding(dp(16), dp(16), dp(16), dp(16));
        body.setTextSize(15);
        body.setText(describe());
        ScrollView scroll = new ScrollView(this);
        scroll.addView(body);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button close = new Button(this);
        close.setText("关闭");
        close.setOnClickListener(v -> finish());
        root.addView(close);
        setContentView(root);
    }

    private String describe() {
        String cert = SignetManager.getCert(this);
        if (cert == null || cert.isEmpty()) {
            return ErrorHint.CERT_NOT_EXISTS;
        }
        try {
            X509Certificate x509 = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(Base64.decode(cert, Base64.DEFAULT)));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            // The serial prints in upper-case hex, so serial 255 shows as FF. Validity prints as
            // yyyy-MM-dd HH:mm in the device's default time zone.
            return "证书持有人：" + SignetManager.getCertName(this)
                    + "\n\n用户标识：" + LocalDataManager.getString("msspId")
                    + "\n\n证书主题：" + x509.getSubjectX500Principal().getName()
                    + "\n\n颁发者：" + x509.getIssuerX500Principal().getName()
                    + "\n\n序列号：" + x509.getSerialNumber().toString(16).toUpperCase(Locale.ROOT)
                    + "\n\n签名算法：" + x509.getSigAlgName()
                    + "\n\n有效期：" + format.format(x509.getNotBefore()) + " 至 " + format.format(x509.getNotAfter());
        } catch (Exception e) {
            return "证书无法解析：" + e.getMessage();
        }
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return listener;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing is false when the instance is only being recreated, so success is reported
        // once, when the user actually leaves. This happens whether or not a certificate could be
        // shown.
        if (listener != null && isFinishing()) {
            listener.callback(new ResultBean("0", ErrorHint.SUCCESS).toJson());
            listener = null;
        }
    }
}
