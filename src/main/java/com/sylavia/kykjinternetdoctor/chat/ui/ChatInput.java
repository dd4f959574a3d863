/*
 * Chat input panel for the doctor side. It switches between text, voice, emoticon and "more" modes
 * by showing and hiding its child views, one mode at a time. Typing, sending, voice recording and
 * media picking are reported to a ChatListener. The prescription, inspection, return-visit and
 * follow-up buttons open ContainerActivity with a container_key and data drawn from the workbench
 * content. setChatView, setData and setOnClickable(true) must all be called before the buttons
 * work, and the hosting context must be an Activity.
 */
package com.sylavia.kykjinternetdoctor.chat.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.bean.WorkbenchBean;
import com.sylavia.kykjinternetdoctor.custom.pup.NewVersionDialog;
import com.sylavia.kykjinternetdoctor.callback.ChatListener;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.io.IOException;
import java.io.InputStream;

public class ChatInput extends RelativeLayout implements TextWatcher, View.OnClickListener {
    //newPrescription
    private TextView prescriptionButton;
    /**
     * Press-and-hold button shown only in VOICE mode.
     */
    private TextView voiceHoldButton;
    /** default input mode */
    private InputMode inputMode = InputMode.NONE;
    private LinearLayout voiceLayout;
    private LinearLayout recordLayout;
    private ImageButton emoticonButton;
    private TextView followUpButton;
    private ImageView voiceButton;
    private ChatListener chatListener;
    /**
     * True while the edit text is non-empty; it drives the send button colour.
     */
    private boolean hasText;
    /**
     * Prevents the 35 emoticon views from being added a second time.
     */
    private boolean emoticonsLoaded;
    /**
     * Touch-down coordinates on the voice button, used to measure the drag when the finger lifts.
     */
    private float downX;
    /**
     * True while voice recording is held; updateVoiceButton reads it to start or end recording.
     */
    private boolean pressed;
    private LinearLayout moreLayout;
    private float downY;
    private EditText inputEditText;
    private TextView inspectionButton;
    private ImageView extraButton;
    private ImageView keyboardButton;
    private TextView returnVisitButton;
    private ImageView moreButton;
    private TextView sendButton;
    private LinearLayout emoticonLayout;
    /**
     * Defaults to false, and onClick ignores every click until setOnClickable(true) is called.
     */
    private boolean clickable;
    private NewVersionDialog versionDialog = null;
    /**
     * Workbench data read by the prescription, inspection, visit and follow-up actions; only
     * setData assigns a real value.
     */
    private WorkbenchBean.ContentBean content;
    //判定是否有开 处方
    String orderStatusCode;

    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_docter_chat_input_panel, this);
        // Assigns the field to itself, so content remains null until setData is called.
        this.content = content;
        initViews();
    }

    /**
     * Classifies a drag by its dominant axis. A mostly horizontal move returns 114 when x is
     * positive and 108 otherwise. A mostly vertical move returns 98 for positive y and 116
     * otherwise; a tie counts as vertical. Because screen y grows downward, dx=10 and dy=-50 give
     * 116, an upward drag.
     */
    private int swipeDirection(float x, float y) {
        if (Math.abs(x) > Math.abs(y)) {
            if (x > 0.0f) {
                return 114;
            }
            return 108;
        } else if (y > 0.0f) {
            return 98;
        } else {
            return 116;
        }
    }

    /**
     * Leaving one mode undoes its view changes before the new mode shows its own. Asking for the
     * current mode does nothing, so toggling needs the callers' ternaries.
     */
    private void switchInputMode(InputMode inputMode) {

        if (inputMode == this.inputMode) {
            return;
        }
        resetInputMode();

        this.inputMode = inputMode;
        switch (inputMode) {
            case VIDEO:
                break;
            case EMOTICON:
                // Emoticon bitmaps are built on the first entry into EMOTICON mode, not at
                // construction.
                if (!emoticonsLoaded) {
                    loadEmoticons();
                }
                emoticonLayout.setVisibility(VISIBLE);
                break;
            case VOICE:
                voiceHoldButton.setVisibility(VISIBLE);
                voiceLayout.setVisibility(GONE);
                voiceButton.setVisibility(GONE);
                keyboardButton.setVisibility(VISIBLE);
                sendButton.setVisibility(GONE);
                break;
            case TEXT:
                EditText inputEditText = this.inputEditText;
                // The keyboard is requested only when the edit text actually takes focus.
                if (inputEditText.requestFocus()) {
                    ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(inputEditText, 1);
                }
            // TEXT has no break and falls through here, so both TEXT and NONE make the send button
            // visible.
            case NONE:
                sendButton.setVisibility(VISIBLE);
                break;
            // Last case, so it needs no break; VIDEO changes no views.
            case MORE:
                moreLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Android 6.0动态权限支持
     *
     * @return SdkVersion >= 6.0
     */
    private boolean supportsRuntimePermissions() {
        // Runtime permissions exist from API 23 (Android 6.0) on; older devices get install-time
        // grants, so the checks below pass immediately.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 检查权限：录音
     *
     * @return Checks the permission to record audio.
     */
    private boolean checkRecordAudioPermission(Activity activity) {
        // When permission is missing, this starts the system request and returns false. The click
        // that asked is not repeated after the user grants, so the user must tap again.
        if (supportsRuntimePermissions()) {
            if (activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {//有未授权的权限
                // All three permission checks use request code 100, so a result handler cannot
                // tell them apart by the code alone.
                activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 100);
                return false;
            }
        }
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        voiceLayout = (LinearLayout) findViewById(R.id.layout_voice);
        moreButton = (ImageView) findViewById(R.id.buttonMoreFuntionInText);
        moreButton.setOnClickListener(this);
        sendButton = (TextView) findViewById(R.id.buttonSend);
        sendButton.setOnClickListener(this);
        voiceButton = (ImageView) findViewById(R.id.buttonVoice);
        voiceButton.setOnClickListener(this);
        emoticonButton = (ImageButton) findViewById(R.id.buttonEmotion);
        emoticonButton.setOnClickListener(this);
        prescriptionButton = (TextView) findViewById(R.id.tv_newPrescription);
        prescriptionButton.setOnClickListener(this);

        moreLayout = (LinearLayout) findViewById(R.id.layout_more);

        recordLayout = (LinearLayout)findViewById(R.id.tv_addVolume);
        recordLayout.setOnClickListener(this);

        followUpButton = (TextView)findViewById(R.id.tv_addFollowupReminder);
        followUpButton.setOnClickListener(this);

        inspectionButton = (TextView)findViewById(R.id.tv_addcheckapply);
        inspectionButton.setOnClickListener(this);

        returnVisitButton = (TextView) findViewById(R.id.tv_addVisit);
        returnVisitButton.setOnClickListener(this);

        extraButton = (ImageView) findViewById(R.id.buttonUniversalFunction);
        extraButton.setOnClickListener(this);

        ((ImageView) findViewById(R.id.imageView50)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.imageView37)).setOnClickListener(this);

        // Runs after sendButton is looked up above, which it needs; with empty text it shows the
        // button in grey.
        updateSendButton();

        keyboardButton = (ImageView)findViewById(R.id.buttonKeyBoard);
        keyboardButton.setOnClickListener(this);
        voiceHoldButton = (TextView) findViewById(R.id.buttonPan);
        // Handles the raw touch stream itself and returns true for every event, so the button's
        // own click handling never runs.
        voiceHoldButton.setOnTouchListener(new OnTouchListener() {
            @Override
            @SuppressLint({"ClickableViewAccessibility"})
            public boolean onTouch(View view, MotionEvent event) {
                float x = event.getX();
                float y = event.getY();
                switch (event.getAction()) {
                    // Touch-down starts recording through updateVoiceButton and remembers the
                    // start point.
                    case MotionEvent.ACTION_DOWN:
                        ChatInput.this.downX = x;
                        ChatInput.this.downY = y;
                        ChatInput.this.pressed = true;
                        updateVoiceButton();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Example: down at (100,200) and up at (110,150) gives f=10 and f2=-50.
                        // Both exceed 8 and the drag points upward, so recording is cancelled. A
                        // purely vertical drag with |f| of 8 or less still sends.
                        float f = x - ChatInput.this.downX;
                        float f2 = y - ChatInput.this.downY;
                        // On this cancel path pressed is not cleared, and endSendVoice is not
                        // called.
                        if (Math.abs(f) > 8.0f && Math.abs(f2) > 8.0f && ChatInput.this.swipeDirection(f, f2) == 116) {
                            ChatInput.this.chatListener.cancelSendVoice();
                            break;
                        }
                        // Any other release clears pressed, which ends and sends the voice.
                        ChatInput.this.pressed = false;
                        updateVoiceButton();
                        break;
                    // The system cancelling the gesture ends recording the same way as a normal
                    // release.
                    case MotionEvent.ACTION_CANCEL:
                        ChatInput.this.pressed = false;
                        updateVoiceButton();
                        break;
                }
                return true;
            }
        });
        inputEditText = (EditText) findViewById(R.id.editTextMessage);
        // Registers this panel's TextWatcher methods, so every edit runs onTextChanged.
        inputEditText.addTextChangedListener(this);
        // Focusing the edit text by tapping it switches to TEXT mode, which also closes any open
        // emoji or more panel.
        inputEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    ChatInput.this.switchInputMode(InputMode.TEXT);
                }
            }
        });

        // Initial send-button state; it is only read by later updateSendButton calls.
        hasText = (inputEditText.getText().length() != 0);
        // Looked up last; loadEmoticons returns early if this were still null.
        emoticonLayout = (LinearLayout) findViewById(R.id.layoutEmotion);
    }

    /**
     * 检查权限：图片存储
     *
     * @return Checks the permission to access or write SD card.
     */
    private boolean checkStoragePermission(Activity activity) {
        // Same request-then-return-false pattern as the audio check, for external storage writes.
        if (supportsRuntimePermissions()) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//有未授权的权限
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                return false;
            }
        }
        return true;
    }

    /**
     * 检查权限：照相
     *
     * @return Checks the permission to camera.
     */
    private boolean checkCameraPermission(Activity activity) {
        // Same pattern for the camera permission.
        if (supportsRuntimePermissions()) {
            if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {//有未授权的权限
                activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                return false;
            }
        }
        return true;
    }

    /**
     * Reverses the view changes of the mode being left. NONE, VIDEO and any other mode need no
     * reset.
     */
    private void resetInputMode() {
        switch (inputMode) {
            case MORE:
                moreLayout.setVisibility(GONE);
                break;
            case TEXT:
                // The cast requires the hosting context to be an Activity; the current focus view
                // supplies the window token used to hide the keyboard.
                Activity activity = (Activity) getContext();
                View decorView = activity.getCurrentFocus();
                ((InputMethodManager) getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        decorView.getWindowToken(), 0);
                // Clearing focus lets a later tap on the edit text fire the focus listener again
                // and re-enter TEXT mode.
                inputEditText.clearFocus();
                break;
            // Restores the voice toggle and hides the hold button, keyboard button and send
            // button.
            case VOICE:
                voiceHoldButton.setVisibility(GONE);
                voiceLayout.setVisibility(VISIBLE);
                voiceButton.setVisibility(VISIBLE);
                keyboardButton.setVisibility(GONE);
                sendButton.setVisibility(GONE);
                break;
            case EMOTICON:
                emoticonLayout.setVisibility(GONE);
                break;
        }
    }

    /**
     * Builds 5 rows of 7 image cells, one per asset "emoticon/N.gif" with N from 0 to 34.
     */
    private void loadEmoticons() {
        if (emoticonLayout == null) return;
        for (int i = 0; i < 5; i++) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            linearLayout.setLayoutParams(layoutParams);
            for (int j = 0; j < 7; j++) {
                // Index runs row by row: row 2, column 3 gives 2*7+3 = 17, loading
                // "emoticon/17.gif".
                final int emoticonIndex = i * 7 + j;
                try {
                    AssetManager am = getContext().getAssets();
                    // A missing or unreadable asset raises IOException; the catch below skips that
                    // cell, and the row simply has one fewer image.
                    InputStream is = am.open(String.format("emoticon/%d.gif", emoticonIndex));
                    Bitmap emoticonBitmap = BitmapFactory.decodeStream(is);
                    Bitmap resizedEmoticonBitmap;

                    {
                        Matrix matrix = new Matrix();
                        int emoticonHeight = emoticonBitmap.getHeight();
                        int emoticonWidth = emoticonBitmap.getWidth();
                        // Scales each bitmap 3.5 times in both directions, so a 20x20 gif becomes
                        // 70x70.
                        matrix.postScale(3.5f, 3.5f);
                        resizedEmoticonBitmap = Bitmap.createBitmap(emoticonBitmap,
                                0, 0, emoticonWidth, emoticonHeight, matrix, true);
                    }

                    ImageView emoticonImageView = new ImageView(getContext());
                    emoticonImageView.setImageBitmap(resizedEmoticonBitmap);
                    emoticonImageView.setLayoutParams(new LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                            1));
                    linearLayout.addView(emoticonImageView);
                    emoticonImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String emoticonString = String.valueOf(emoticonIndex);
                            // Appends the index digits as text, with an image span covering all of
                            // them. The edit text then holds "17" but shows the emoticon bitmap.
                            SpannableString spannableString = new SpannableString(
                                    String.valueOf(emoticonIndex));
                            ImageSpan imageSpan = new ImageSpan(getContext(), resizedEmoticonBitmap,
                                    ImageSpan.ALIGN_BASELINE);
                            spannableString.setSpan(imageSpan, 0, emoticonString.length(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            inputEditText.append(spannableString);
                        }
                    });
                    is.close();
                } catch (IOException ignored) {
                }
            }
            emoticonLayout.addView(linearLayout);
        }
        // Set only after all rows are added, so a later switch to EMOTICON reuses the existing
        // views.
        emoticonsLoaded = true;
    }

    /**
     * Chooses which ContainerActivity page to open and with which order. It scans content
     * references: the first with scene PRESCRIPTION and an order type other than INSPECTION is
     * used. Once that match is found, later references are ignored, including the REJECTED check.
     * A REJECTED reference met before the match sets key 1015, but the match's order id replaces
     * its id.
     */
    private void openPrescription(final Activity activity) {
        Bundle bundle = new Bundle();
        boolean orderIsNull = true;
        boolean nonCreated = true;
        for (WorkbenchBean.ContentBean.ReferencesBean bean : content.getReferences()) {
            // Both checks sit inside this guard, so they run only until a prescription reference
            // has been found.
            if (orderIsNull == true) {
                if (bean.getScene().equals("PRESCRIPTION")&&!bean.getOrderTypeCode().equals("INSPECTION")) {
                    bundle.putParcelable("bean",content);
                    bundle.putString("orderHeaderId", bean.getOrderHeaderId());
                    bundle.putString("orderTypeCode", content.getOrderTypeCode());
                    bundle.putString("statusCode",bean.getStatusCode());
                    orderStatusCode = bean.getOrderStatusCode();
                    orderIsNull = false;
                }
                if (nonCreated == true) {
                    if ("REJECTED".equals(bean.getOrderStatusCode())) {
                        bundle.putString("orderHeaderId", bean.getOrderHeaderId());
                        bundle.putString("orderTypeCode", content.getOrderTypeCode());
                        bundle.putInt("container_key", 1015);
                        nonCreated = false;
                    }
                }
            }
        }
        // A matched order opens page 1001 only when its status is CREATED, and page 1015 for any
        // other status. The status is kept in the orderStatusCode field.
        if (orderIsNull == false) {
            if (!orderStatusCode.equals("CREATED")) {
                bundle.putInt("container_key", 1015);
            } else {
                bundle.putInt("container_key", 1001);
            }
        } else if (nonCreated == true) {
            bundle.putParcelable("bean",content);
            bundle.putInt("container_key", 1001);
            bundle.putString("orderTypeCode", content.getOrderTypeCode());
            bundle.putString("orderHeaderId", content.getOrderHeaderId());
            LogUtil.logError("orderHeaderId",content.getOrderHeaderId());
        }
        LogUtil.logError("orderTypeCode",content.getOrderTypeCode());
        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * The listener receives cancelSendVoice and then endSendVoice, because clearing pressed makes
     * updateVoiceButton end recording.
     */
    private void cancelVoiceRecord() {
        chatListener.cancelSendVoice();
        pressed = false;
        updateVoiceButton();
    }

    /**
     * Only the colour reflects whether text exists; the button is made visible in both cases.
     */
    private void updateSendButton() {
        if (hasText) {
            sendButton.setTextColor(getResources().getColor(R.color.input_button_color_blue));
        } else {
            sendButton.setTextColor(getResources().getColor(R.color.color_gray));
        }
        sendButton.setVisibility(VISIBLE);
    }

    /**
     * Holding starts recording; releasing restores the hold-to-talk label and ends recording.
     * chatListener must already be set.
     */
    private void updateVoiceButton() {
        voiceHoldButton.setBackgroundResource(R.drawable.nim_message_input_edittext_box);
        if (pressed) {
            chatListener.startSendVoice();
        } else {
            voiceHoldButton.setText(getResources().getString(R.string.nim_press_say_audio));
            chatListener.endSendVoice();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Returns the edit text's own live Editable, so changes to it appear in the input box.
     */
    public Editable getText() {
        return this.inputEditText.getText();
    }

    /**
     * Each id is tested in its own if, so exactly one branch matches a given view. The return in
     * the visit branch only skips branches that could not match anyway.
     */
    @Override
    public void onClick(View view) {
        if(!clickable)return;
        // Requires the view's context to be an Activity; the cast fails otherwise.
        final Activity activity = (Activity) getContext();
        int id = view.getId();
        if (id == R.id.buttonSend) {
            this.chatListener.sendText();
        }
        if (id == R.id.buttonMoreFuntionInText) {
            switchInputMode(inputMode == InputMode.MORE ? InputMode.TEXT : InputMode.MORE);
        }
        if (id == R.id.imageView50 && activity != null) {
            if (checkCameraPermission(activity)) {
                this.chatListener.sendPhoto();
            }
        }
        if (id == R.id.imageView37 && activity != null) {
            if (checkStoragePermission(activity)) {
                this.chatListener.sendImage();
            }
        }
        if (id == R.id.buttonVoice && activity != null) {
            if (checkRecordAudioPermission(activity)) {
                switchInputMode(InputMode.VOICE);
            }
        }
        if (id == R.id.buttonKeyBoard) {
            switchInputMode(InputMode.TEXT);
        }
        if (id == R.id.buttonEmotion) {
            switchInputMode(inputMode == InputMode.EMOTICON ? InputMode.TEXT : InputMode.EMOTICON);
        }
        if (id == R.id.tv_newPrescription) {
            // Posting defers the work until after the current click event has been handled.
            this.prescriptionButton.post(new Runnable() {
                @Override
                public void run() {
                    // The dialog appears whenever "versionHasShown" is false; the prescription
                    // page opens only after an option is picked in it.
                    if (!SharedPrefsUtil.getPrefs().getBoolean("versionHasShown", false)) {
                        versionDialog = new NewVersionDialog(activity);
                        CommonUtils.dimBackground(versionDialog, activity);
                        versionDialog.showAtLocation(view, Gravity.CENTER, 0, 0);
                        versionDialog.setListener(option -> {
                            // Stores whether option 1 was chosen under the "show" key.
                            SharedPrefsUtil.putValue(activity, "show", option == 1 ? true : false);

                            // Age is parsed as an integer: "5" shows the under-6 toast and "6"
                            // opens the prescription. Text that is not a whole number makes
                            // parseInt throw NumberFormatException.
                            if (Integer.parseInt(content.getPatientAge()) < 6) {
                                Toast.makeText(getContext(), "6岁以下无法开具处方", Toast.LENGTH_SHORT).show();
                            } else {
                                openPrescription(activity);
                            }
                        });
                    } else {
                        if (Integer.parseInt(content.getPatientAge()) < 6) {
                            Toast.makeText(getContext(), "6岁以下无法开具处方", Toast.LENGTH_SHORT).show();
                        } else {
                            openPrescription(activity);
                        }
                    }
                }
            });
        }
        if (id == R.id.buttonUniversalFunction) {
            chatListener.onUniversalFunction();
        }
        if (id == R.id.tv_addVisit) {
            // Only RETURN_VISIT orders may open the visit page (key 1018) for the patient; other
            // types get a "not yet open" toast.
            if (!content.getOrderTypeCode().equals("RETURN_VISIT")){
                Toast.makeText(getContext(), "该功能尚未开放", Toast.LENGTH_SHORT).show();
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("container_key", 1018);
            bundle.putString("patientId",content.getPatientId());
            Intent intent = new Intent(getContext(), ContainerActivity.class).putExtras(bundle);
            getContext().startActivity(intent);
        }
        // References with scene INSPECTION and status CREATED each start page 1021 with their
        // order id. With none, page 1020 opens with the workbench content.
        if (id == R.id.tv_addcheckapply) {// 检验申请单
            int count12 = 0;
            Bundle bundle = new Bundle();
            if (content.getReferences().size()>0){
                for (WorkbenchBean.ContentBean.ReferencesBean bean : content.getReferences()){
                    // Every matching reference starts its own activity, so two CREATED inspection
                    // orders open two pages, both built from the same reused bundle.
                    if (bean.getScene().equals("INSPECTION")&&bean.getOrderStatusCode().equals("CREATED")){
                        count12++;
                        bundle.putInt("container_key",1021);
                        bundle.putString("id",bean.getOrderHeaderId());
                        bundle.putParcelable("workbenchBean",content);
                        Intent intent = new Intent(getContext(), ContainerActivity.class).putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                }
                // Counts matches, so page 1020 opens only when no CREATED inspection order exists.
                if (count12 == 0){
                    bundle.putInt("container_key",1020);
                    bundle.putParcelable("workbenchBean",content);
                    Intent intent = new Intent(getContext(), ContainerActivity.class).putExtras(bundle);
                    getContext().startActivity(intent);
                }
            }else {
                bundle.putInt("container_key",1020);
                bundle.putParcelable("workbenchBean",content);
                Intent intent = new Intent(getContext(), ContainerActivity.class).putExtras(bundle);
                getContext().startActivity(intent);
            }
        }
        // Opens page 1022 with the workbench content and needs no reference check.
        if (id == R.id.tv_addFollowupReminder) {
            //跳转到复诊提醒
            Bundle bundle = new Bundle();
            bundle.putInt("container_key",1022);
            bundle.putParcelable("workbenchBean",content);
            Intent intent = new Intent(getContext(), ContainerActivity.class).putExtras(bundle);
            getContext().startActivity(intent);

        }
    }

    /**
     * Runs on every edit, including setText, so chatListener must be set before any text changes.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.hasText = s != null && s.length() > 0;
        updateSendButton();
        // onTextInput fires only for non-empty text; clearing the box just greys the send button.
        if (this.hasText) {
            this.chatListener.onTextInput();
        }
    }

    /**
     * Must be called before any touch or text change, since those paths call the listener without
     * a null check.
     */
    public void setChatView(ChatListener chatListener) {
        this.chatListener = chatListener;
    }

    /**
     * Supplies the content that the order, visit, inspection and follow-up actions read; the
     * constructor leaves it null.
     */
    public void setData(WorkbenchBean.ContentBean content){
        this.content = content;
    }

    public void setInputMode(InputMode inputMode) {
        switchInputMode(inputMode);
    }

    /**
     * Gates all of onClick; the focus and touch listeners work regardless.
     */
    public void setOnClickable(boolean b){
        this.clickable = b;
    }

    /**
     * Replaces the whole text and, through onTextChanged, updates the send button and may notify
     * the listener.
     */
    public void setText(String text) {
        inputEditText.setText(text);
    }

    /**
     * Input mode.
     */
    public enum InputMode {
        /**
         * NONE is the starting mode; VIDEO is accepted by switchInputMode but changes no views.
         */
        TEXT, VOICE, EMOTICON, MORE, VIDEO, NONE
    }
}
