/*
 * Shows a consent popup whose text carries two tappable links, and reports taps on those links and
 * on confirm to a PrivacyDialogListener; cancel finishes the host activity. The link text is
 * styled in the constructor, so title and content_tv must be bound before it runs. A listener set
 * later is still used, because the spans read the field on each click. The popup is made
 * non-focusable and not outside-touchable, at four fifths of the screen width.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.sylavia.kykjinternetdoctor.R;

/**
 * 隐私弹窗
 */
public class PrivateDialog extends BasePopup {
    /**
     * Null until setListener is called; while it is null, link taps and confirm neither notify nor
     * dismiss.
     */
    private PrivacyDialogListener listener;
    @BindView(R.id.content_tv)
    TextView content_tv;
    @BindView(R.id.title)
    TextView title;

    public PrivateDialog(Activity activity) {
        super(activity);
        initContentText();
    }

    private void initContentText() {
        title.setText(activity.getResources().getString(R.string.private_title));
        String str = activity.getResources().getString(R.string.private_content);
        SpannableStringBuilder span = new SpannableStringBuilder(str);
        // Each link is six characters starting at a 《: the first 《 marks the span for
        // onUserAgreementClick and the last marks the span for onPrivacyPolicyClick. E.g. with 《
        // at 10 and at 25 the spans cover [10,16) and [25,31). The string must hold a 《 with six
        // characters from it on, and with only one 《 both spans cover the same range.
        int s = str.indexOf("《");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onUserAgreementClick();
                    dismiss();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.color_main));
                ds.setUnderlineText(false);
            }
        };
        span.setSpan(clickableSpan, s, s + 6, 0);
        int u = str.lastIndexOf("《");
        ClickableSpan usageAgreement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onPrivacyPolicyClick();
                    dismiss();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.color_main));
                ds.setUnderlineText(false);
            }
        };
        span.setSpan(usageAgreement, u, u + 6, 0);
        // LinkMovementMethod is what lets the ClickableSpans receive taps; without it the text
        // would show the colour but not respond.
        content_tv.setMovementMethod(LinkMovementMethod.getInstance());
        content_tv.setText(span, TextView.BufferType.SPANNABLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_private;
    }

    @Override
    protected Object initContent(Activity activity) {
        setFocusable(false);
        setOutsideTouchable(false);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(screenWidth / 5 * 4);
        return null;
    }

    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Cancel finishes the activity rather than dismissing the popup, and does so even
                // with no listener.
                activity.finish();
                break;
            case R.id.btn_confirm:
                if (listener != null) {
                    listener.onAgree();
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    public void setListener(PrivacyDialogListener listener) {
        this.listener = listener;
    }

    public interface PrivacyDialogListener{
        void onUserAgreementClick();
        void onPrivacyPolicyClick();
        void onAgree();
    }


}
