/*
 * Runs a password reset form: a captcha image is fetched on a background thread, phone and image
 * code unlock the SMS code request, and SMS code, phone and new password unlock the reset request
 * sent through PasswordApi. Four text watchers keep both buttons' enabled state and background in
 * step with the fields. A successful SMS send starts a 60-second countdown on the code button,
 * which onDestroyView cancels. Tapping the captcha image fetches a fresh one.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.api.ApiUrls;
import com.sylavia.kykjinternetdoctor.api.download.StringCallback;
import com.sylavia.kykjinternetdoctor.service.PasswordApi;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.ImageLoader;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Class Describe 忘记密码
 */
public class RetrievePasswordF extends BaseFragment {

  @BindView(R.id.ll)
  LinearLayout ll;
  @BindView(R.id.et_phone)
  EditText etPhone;
  @BindView(R.id.et_image_code)
  EditText etImageCode;
  @BindView(R.id.iv_code)
  ImageView ivCode;
  @BindView(R.id.et_phone_code)
  EditText etPhoneCode;
  @BindView(R.id.btn_code)
  Button btnCode;
  @BindView(R.id.et_new_password)
  EditText etNewPassword;
  @BindView(R.id.btn_sure)
  Button btnSure;
  PasswordApi userApi;
  /**
   * Set on each successful SMS send and held so onDestroyView can stop its ticks from touching
   * released views.
   */
  CountDownTimer codeTimer;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_retrieve_password;
  }

  @Override
  protected void setupViews() {
    // Both buttons start disabled; only the watchers below turn them on.
    btnSure.setEnabled(false);
    btnCode.setEnabled(false);
    loadCaptcha();
    etPhone.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The code button needs exactly 11 phone characters and exactly 4 image-code characters,
        // so a 10-character phone keeps it off; any other state also switches confirm off until a
        // later edit re-enables it.
        if (etPhone.getText().length() == 11 && etImageCode.getText().length() == 4) {
          btnCode.setBackgroundResource(R.drawable.btn_code_on);
          btnCode.setEnabled(true);
        } else {
          btnCode.setBackgroundResource(R.drawable.btn_code_off);
          btnSure.setBackgroundResource(R.drawable.btn_sure_off);
          btnCode.setEnabled(false);
          btnSure.setEnabled(false);
        }


      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
    etImageCode.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Same rule as the phone watcher, repeated so editing either field re-evaluates it.
        if (etPhone.getText().length() == 11 && etImageCode.getText().length() == 4) {
          btnCode.setBackgroundResource(R.drawable.btn_code_on);
          btnCode.setEnabled(true);


        } else {
          btnCode.setBackgroundResource(R.drawable.btn_code_off);
          btnSure.setBackgroundResource(R.drawable.btn_sure_off);
          btnCode.setEnabled(false);
          btnSure.setEnabled(false);

        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
    etPhoneCode.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Confirm is enabled once SMS code, new password and phone are all non-empty; the
        // 6-character minimum is checked only at click time.
        if (TextUtils.isEmpty(etPhoneCode.getText()) ||
            TextUtils.isEmpty(etNewPassword.getText()) ||
            TextUtils.isEmpty(etPhone.getText())
                ) {
          btnSure.setBackgroundResource(R.drawable.btn_sure_off);
          btnSure.setEnabled(false);

        } else {
          btnSure.setBackgroundResource(R.drawable.btn_sure_on);
          btnSure.setEnabled(true);

        }

      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
    etNewPassword.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Mirrors the SMS-code watcher so editing the password field re-evaluates the same rule.
        if (TextUtils.isEmpty(etPhoneCode.getText()) ||
            TextUtils.isEmpty(etNewPassword.getText()) ||
            TextUtils.isEmpty(etPhone.getText())
                ) {
          btnSure.setBackgroundResource(R.drawable.btn_sure_off);
          btnSure.setEnabled(false);

        } else {
          btnSure.setBackgroundResource(R.drawable.btn_sure_on);
          btnSure.setEnabled(true);

        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
    userApi = new PasswordApi();
  }

  /**
   * Downloads and decodes the captcha off the main thread, then hands the bitmap to the UI thread;
   * called at setup and on each tap of the image.
   */
  private void loadCaptcha() {
    new Thread(new Runnable() {
      URLConnection connection;

      @Override
      public void run() {
        if (getActivity() == null) {
          return;
        }
        try {
          URL url = new URL(ApiUrls.IMAGE_CODE_URL + "?uuid=" + CommonUtils.getUuid((Context) getActivity()));
          connection = url.openConnection();
          Bitmap bitmap = decodeAndClose(connection);
          int i = 0;
          // Retries at once with no delay: the first try plus up to seven more, so after the
          // eighth null decode (i equals 7) the thread shows a toast and stops.
          while(bitmap == null) {
            i ++;
            connection = url.openConnection();
            bitmap = decodeAndClose(connection);
             if(bitmap == null && i > 6){
              // Toasts must be shown from the main thread
              new Handler(Looper.getMainLooper()).post(() ->
                  Toast.makeText(MyApplication.getInstance(),"验证图形码加载失败,返回上级界面",Toast.LENGTH_LONG).show());
              return;
            }
          }

          // The fragment may have detached during the download, so the activity is checked again
          // before posting.
          if (getActivity() != null) {
            Bitmap finalBitmap = bitmap;
            getActivity().runOnUiThread(() -> {
              if (finalBitmap == null) {
                getActivity().finish();
              } else {
                RequestBuilder<Drawable> builder = Glide.with(getActivity()).load(finalBitmap);
                builder.apply(ImageLoader.placeholderOptions(R.mipmap.ic_code_default));
                builder.into(ivCode);
              }
            });

          }

        } catch (MalformedURLException e) {
          // A bad URL or an I/O error on any try ends the thread after logging, without retrying;
          // the previous image stays.
          e.printStackTrace();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }).start();
  }

  /**
   * Opens the response stream and decodes it; try-with-resources closes the stream even when
   * decodeStream returns null for data that is not an image.
   */
  private static Bitmap decodeAndClose(URLConnection connection) throws IOException {
    try (InputStream in = connection.getInputStream()) {
      return BitmapFactory.decodeStream(in);
    }
  }

  @Override
  protected boolean isEventBusEnabled() {
    return false;
  }

  @OnClick({R.id.iv_back, R.id.iv_code, R.id.btn_code, R.id.btn_sure})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        getActivity().finish();
        break;
      case R.id.iv_code:
        loadCaptcha();
        break;
      case R.id.btn_code:
        // Sends phone and image code; the countdown starts only on success, so a failed send
        // leaves the button usable.
        userApi.sendSmsCaptcha(getActivity(), etPhone.getText().toString(), etImageCode.getText().toString(), new StringCallback() {
          @Override
          public void onSuccess(String tokenBean) {
            LogUtil.logError("验证码onSuccess", tokenBean.toString());
            showToast("发送成功");
            // Counts 60 seconds in 1-second ticks; each success replaces the codeTimer reference
            // with a new timer.
            codeTimer = new CountDownTimer(60 * 1000, 1000) {
              public void onTick(long millisUntilFinished) {
                // Disabled again on every tick because the phone and image-code watchers can
                // enable it mid-countdown; the label shows whole seconds left, e.g. 45300 ms shows
                // "45s".
                btnCode.setEnabled(false);
                btnCode.setText(millisUntilFinished / 1000 + "s");
                btnCode.setBackgroundResource(R.drawable.btn_code_off);
              }

              // Restores label and background and enables the button when the minute ends.
              public void onFinish() {
                btnCode.setEnabled(true);
                btnCode.setText("验证码");
                btnCode.setBackgroundResource(R.drawable.btn_code_on);
              }
            }.start();
          }

          @Override
          public void onFail(String msg) {
            showToast(msg);
          }
        });
        break;
      case R.id.btn_sure:

        // Rejects passwords under 6 characters before any request, e.g. a 5-character entry shows
        // a toast and stops.
        if (etNewPassword.getText().length() < 6) {
          Toast.makeText(getContext(), "密码长度需不小于6位", Toast.LENGTH_SHORT).show();
          return;
        }
        userApi.resetPassword(getActivity(), etPhoneCode.getText().toString(), etPhone.getText().toString(), etNewPassword.getText().toString(), new StringCallback() {
          @Override
          public void onSuccess(String msg) {
            showToast("密码修改成功");
          }

          @Override
          public void onFail(String msg) {
            // A non-empty server message is shown as is; an empty or null one falls back to a hint
            // about needing digits, letters and special characters.
            if (!TextUtils.isEmpty(msg)) {
              showToast(msg);
            } else {
              Toast.makeText(context, "密码需符合“数字+字母+特殊字符”", Toast.LENGTH_LONG).show();
            }
            LogUtil.logError("onFail", msg);
          }
        });
        break;
    }
  }

  @Override
  public void onDestroyView() {
    // Stops the countdown before the views are released so onTick and onFinish don't touch them.
    if (codeTimer != null) {
      codeTimer.cancel();
    }
    super.onDestroyView();
  }

}
