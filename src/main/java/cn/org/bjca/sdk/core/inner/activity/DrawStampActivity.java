/*
 * Lets the user draw a signature on a pad and writes it as a PNG file under files/bjca. It then
 * uploads the picture's Base64 to the stamp endpoint with the user id and its open id, and on
 * success records both the Base64 and the file path in local storage. The caller's listener
 * arrives through a static slot set by start, or through the retained instance after a
 * configuration change. answer delivers at most one result and then closes the screen, while
 * cancel, back and a rejected upload end it with a non-zero status.
 */
package cn.org.bjca.sdk.core.inner.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.bean.NetBean;
import cn.org.bjca.sdk.core.inner.helper.OpenIdHelper;
import cn.org.bjca.sdk.core.inner.listener.INet;
import cn.org.bjca.sdk.core.inner.model.ApiUrlConfig;
import cn.org.bjca.sdk.core.inner.model.UserModel;
import cn.org.bjca.sdk.core.inner.values.ErrorHint;
import cn.org.bjca.sdk.core.kit.YWXListener;
import cn.org.bjca.sdk.core.manage.LocalDataManager;
import cn.org.bjca.sdk.core.utils.network.NetManage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Drawing the signature stamp: the user signs on a pad; saving uploads the picture (PNG, Base64) to
 * the business server and keeps it as the stamp (prefs "stamp") and as a file (prefs "stampPic" =
 * its path). The listener gets status "0", the server's status, or "3000" when the user leaves.
 */
public class DrawStampActivity extends SdkBaseActivity {
    /**
     * Set by start and emptied by onCreate, so each launch consumes its own listener once.
     */
    private static YWXListener pendingListener;

    private YWXListener listener;
    private SignPad pad;

    public static void start(Activity activity, YWXListener listener) {
        pendingListener = listener;
        activity.startActivity(new Intent(activity, DrawStampActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = pendingListener;
        pendingListener = null;
        if (listener == null) {
            listener = (YWXListener) getLastNonConfigurationInstance();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleBar("设置签章"));
        pad = new SignPad(this);
        root.addView(pad, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(this);
        // Cancel and the back key both answer status 3000 before closing.
        buttons.addView(button("取消", v -> answer(new ResultBean("3000", ErrorHint.USER_SIGN_CANCEL))));
        buttons.addView(button("清除", v -> pad.clear()));
        buttons.addView(button("保存", v -> save(v)));
        root.addView(buttons);
        setContentView(root);
    }

    private Button button(String text, View.OnClickListener onClick) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(onClick);
        button.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /**
     * The file is written before the upload, so a disk failure stops here with a toast and no
     * network call. The button is disabled only when the request is about to go out, which blocks
     * a second upload from a double tap.
     */
    private void save(final View button) {
        if (pad.isEmpty()) {
            Toast.makeText(this, "请先签名", Toast.LENGTH_SHORT).show();
            return;
        }
        final byte[] png = pad.toPng();
        // A millisecond timestamp in the name keeps each saved picture distinct from the one it
        // replaces.
        final File file = new File(new File(getFilesDir(), "bjca"), "stamp_" + System.currentTimeMillis() + ".png");
        try {
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(png);
            }
        } catch (IOException e) {
            Toast.makeText(this, "签章保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        button.setEnabled(false);
        final String stamp = Base64.encodeToString(png, Base64.NO_WRAP);
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserModel.getUserId());
        params.put("openId", OpenIdHelper.getOpenId(UserModel.getUserId()));
        params.put("stamp", stamp);
        NetManage.post(ApiUrlConfig.getInstance().getStampUrl(), params, new INet() {
            @Override
            public void callback(NetBean netBean) {
                if (netBean.check()) {
                    // The previous path is read before it is overwritten, so its file can be
                    // removed once the new one is recorded. That file is kept when its path equals
                    // the new one.
                    String old = LocalDataManager.getString("stampPic");
                    LocalDataManager.save("stamp", stamp);
                    LocalDataManager.save("stampPic", file.getAbsolutePath());
                    if (!old.isEmpty() && !old.equals(file.getAbsolutePath())) {
                        new File(old).delete();
                    }
                    answer(new ResultBean("0", ErrorHint.SUCCESS));
                } else {
                    // On a rejected upload the new file is removed and the server's own status and
                    // message go to the listener. The stored stamp is left untouched.
                    file.delete();
                    answer(new ResultBean(netBean.getStatus(), netBean.getMessage()));
                }
            }
        });
    }

    private void answer(ResultBean result) {
        // The field is cleared before calling back, so a second call, such as a back press during
        // the upload, still finishes the screen but reports nothing more.
        if (listener != null) {
            YWXListener l = listener;
            listener = null;
            l.callback(result.toJson());
        }
        finish();
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        // Handing the listener to the recreated screen empties it here, so any later answer from
        // this instance only finishes it.
        YWXListener l = listener;
        listener = null;
        return l;
    }

    @Override
    public void onBackPressed() {
        answer(new ResultBean("3000", ErrorHint.USER_SIGN_CANCEL));
    }

    /** A white pad that records the strokes drawn on it. */
    static class SignPad extends View {
        /**
         * One Path accumulates every stroke and is drawn both on screen and into the exported
         * picture.
         */
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private boolean empty = true;

        SignPad(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                // Returning true for the down event is what makes the view receive the following
                // move events.
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(event.getX(), event.getY());
                    return true;
                case MotionEvent.ACTION_MOVE:
                    path.lineTo(event.getX(), event.getY());
                    // Only a drag marks the pad as used; a bare tap moves the pen without drawing
                    // and leaves it empty.
                    empty = false;
                    invalidate();
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }

        boolean isEmpty() {
            return empty;
        }

        void clear() {
            path.reset();
            empty = true;
            invalidate();
        }

        byte[] toPng() {
            // Size is clamped to at least 1 pixel because a view not yet laid out reports 0, which
            // createBitmap rejects. The bitmap starts transparent and the white view background is
            // not copied, so the PNG holds black strokes on transparency.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawPath(path, paint);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return out.toByteArray();
        }
    }
}
