/*
 * Shows a C2C chat history with one patient, next to the patient's profile and their rating of the
 * visit. start packs the patient bean and the peer identify into the launch intent, and onCreate
 * reads them back. onCreate then builds a ChatPresenter, which reports to the ChatListener
 * callbacks here; those callbacks fill the messages list that the ChatMessageAdapter draws. Camera
 * or gallery images pass through ImagePreviewActivity and a size check before they are sent, and
 * voice recordings are sent as SoundMessage. The evaluation is fetched separately through
 * PatientRecordApi and feeds both the rating bar and the evaluation detail screen.
 */
package com.sylavia.kykjinternetdoctor.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.im.message.BaseMessage;
import com.sylavia.kykjinternetdoctor.im.message.ImageMessage;
import com.sylavia.kykjinternetdoctor.im.message.MessageFactory;
import com.sylavia.kykjinternetdoctor.im.message.SoundMessage;
import com.sylavia.kykjinternetdoctor.im.presenter.ChatPresenter;
import com.sylavia.kykjinternetdoctor.callback.ChatListener;
import com.sylavia.kykjinternetdoctor.bean.EvaluateBean;
import com.sylavia.kykjinternetdoctor.bean.WorkbenchBean;
import com.sylavia.kykjinternetdoctor.chat.adapter.ChatMessageAdapter;
import com.sylavia.kykjinternetdoctor.chat.ui.ImagePreviewActivity;
import com.sylavia.kykjinternetdoctor.chat.ui.TemplateTitle;
import com.sylavia.kykjinternetdoctor.chat.ui.VoiceSendingView;
import com.sylavia.kykjinternetdoctor.chat.util.FileUtil;
import com.sylavia.kykjinternetdoctor.chat.util.VoicePlayer;
import com.sylavia.kykjinternetdoctor.chat.util.VoiceRecorder;
import com.sylavia.kykjinternetdoctor.custom.view.CircleImageView;
import com.sylavia.kykjinternetdoctor.api.download.RequestFactory;
import com.sylavia.kykjinternetdoctor.api.download.StringCallback;
import com.sylavia.kykjinternetdoctor.service.PatientRecordApi;
import com.sylavia.kykjinternetdoctor.util.ActivityStack;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.DownApkDialog;
import com.sylavia.kykjinternetdoctor.util.ImageLoader;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;
import com.sylavia.kykjinternetdoctor.event.MessageEvent;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageExt;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 问诊详情：聊天记录、患者信息及评价
 */
public class ChatRecortActivity extends FragmentActivity implements ChatListener, View.OnClickListener {
    /**
     * Shared with the adapter, which holds this same list, so every change must be followed by
     * notifyDataSetChanged. Index 0 is the oldest message shown, because older pages are inserted
     * at the front.
     */
    private List<BaseMessage> messages = new ArrayList<>();
    private ChatMessageAdapter adapter;

    private TextView ageView, nameView, genderView;
    private CircleImageView avatarView;
    private WorkbenchBean.ContentBean patient;
    private RelativeLayout patientInfoLayout;
    private RelativeLayout evaluateLayout;
    private PatientRecordApi evaluatePresenter;
    private RatingBar ratingBar;
    /**
     * Stays null until loadEvaluation succeeds, and onClick on the evaluation row does nothing
     * while it is null.
     */
    EvaluateBean evaluation;
    private ChatPresenter presenter;
    private ListView listView;
    private VoiceSendingView voiceView;

    /**
     * Set by takePhoto so that onActivityResult can read the captured file's path under request
     * code 100.
     */
    File photoFile;
    private Uri photoUri;
    private String identify;


    /**
     * A single recorder is reused across recordings: showVoiceView starts it, sendVoice stops it,
     * and hideVoiceView cancels it.
     */
    private VoiceRecorder voiceRecorder = new VoiceRecorder();


    /**
     * 打开问诊详情
     *
     * @param context
     * @param contentBean
     */
    public static void start(Context context, String identify, WorkbenchBean.ContentBean contentBean, TIMConversationType type) {
        // The bean goes into a nested Bundle under key "intent" as "data", and onCreate reads it
        // back with those same two keys.
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", contentBean);
        Intent intent = new Intent(context, ChatRecortActivity.class).putExtra("intent", bundle);
        bundle.setClassLoader(String.class.getClassLoader());
        intent.putExtra("identify", identify);
        context.startActivity(intent);
    }


    /**
     * Request code 400 routes the preview's result back to the send branch of onActivityResult.
     */
    private void openImagePreview(String path) {
        if (path == null) {
            return;
        }
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra("path", path);
        startActivityForResult(intent, 400);
    }

    /**
     * Called once from onCreate after the views are bound, because the success callback writes
     * into ratingBar.
     */
    private void loadEvaluation() {
        evaluatePresenter = new PatientRecordApi();
        evaluatePresenter.loadPatientRecord(this, patient.getOrderHeaderId(), new StringCallback() {
            @Override
            public void onSuccess(String s) {
                if (s != null) {
                    // Parsed with the application's shared Gson and kept in evaluation, so the
                    // detail screen opened from onClick reuses it.
                    evaluation = MyApplication.getInstance().getGson().fromJson(s, EvaluateBean.class);
                    // The two scores are averaged, and the same expression in onClick is stored
                    // with putInt, so the result is an integer. For example, attitude 5 and
                    // promptness 4 give 9 / 2 = 4.
                    ratingBar.setRating((evaluation.getAttitude() + evaluation.getPromptness()) / 2);
                }

            }

            @Override
            public void onFail(String s) {
                LogUtil.logError("setEvaluation+error", s);
            }
        });
    }

    @Override
    public void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSendFailed(int code, String desc, TIMMessage msg) {
    }

    @Override
    public void onMessageAdded(TIMMessage timMessage) {
        // A null message carries nothing to add, so the call only redraws the list.
        if (null == timMessage) {
            adapter.notifyDataSetChanged();
            return;
        }
        BaseMessage msg = MessageFactory.createMessage(timMessage);
        if (msg != null) {
            // Each new message is linked to the current last message so the adapter can compare
            // neighbours. The first message in an empty list gets null.
            msg.setPreviousMessage(messages.size() == 0 ? null : messages.get(messages.size() - 1).getMessage());
            messages.add(msg);
            adapter.notifyDataSetChanged();
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    /**
     * The presenter hands over a page of older messages, newest first. Each one is inserted at
     * index 0, which leaves the list as a whole in oldest-first order.
     */
    @Override
    public void onMessagesLoaded(List<TIMMessage> msgs) {
        int count = 0;
        for (int i = 0; i < msgs.size(); ++i) {
            BaseMessage msg = MessageFactory.createMessage(msgs.get(i));
            if (msg != null && msgs.get(i).status() != TIMMessageStatus.HasDeleted) {
                count++;
                // In this newest-first page, the entry at i + 1 is the older neighbour. The last
                // entry is the oldest in the page and gets null.
                msg.setPreviousMessage(i != msgs.size() - 1 ? msgs.get(i + 1) : null);
                messages.add(0, msg);
                msg.setShowTime(true);
            }
        }
        adapter.notifyDataSetChanged();
        // Selecting count keeps the message that was on top before the load in view. For example,
        // if three messages were added, the old top moves from index 0 to index 3.
        listView.setSelection(count);
    }

    @Override
    public void onDraftChanged(TIMMessageDraft draft) {

    }

    @Override
    public void onMessageLocated(TIMMessageLocator locator) {
        // Only redraws the list when a shown message matches the locator. The list itself is not
        // changed.
        for (BaseMessage msg : messages) {
            if (new TIMMessageExt(msg.getMessage()).checkEquals(locator)) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void clearMessages() {
        // Empties the list without notifying the adapter. The view is redrawn on the next
        // notifyDataSetChanged.
        messages.clear();
    }

    @Override
    public void hideVoiceView() {
        // Resets and hides the recording overlay, then cancels the recorder so the take is not
        // sent.
        voiceView.reset();
        voiceView.setVisibility(View.GONE);
        voiceRecorder.cancel();
    }

    @Override
    public void takePhoto() {
        // 拍照
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera is only launched when some activity can handle the capture intent. Otherwise
        // nothing happens.
        if (intent.resolveActivity(getPackageManager()) != null) {
            photoFile = FileUtil.createFile(FileUtil.FileType.IMG);
            if (photoFile != null) {
                photoUri = FileProvider.getUriForFile(getApplicationContext(), "com.sylavia.kykjinternetdoctor.fileProvider", photoFile);
            }
            // The camera writes its image to the FileProvider URI rather than returning it in the
            // result intent, so the result branch reads the path from photoFile.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void pickImage() {
        // 图片选择
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 200);
    }

    @Override
    public void onCancelVoice() {

    }

    @Override
    public void showVoiceView() {
        voiceView.setVisibility(View.VISIBLE);
        voiceView.start();
        voiceRecorder.start();
    }

    @Override
    public void sendVoice() {
        voiceView.reset();
        voiceView.setVisibility(View.GONE);
        voiceRecorder.stopRecording();
        // Only durations from 1 to 60, both included, are sent; any other length only shows a
        // toast. For example, 0 is refused as too short and 61 as too long.
        if (voiceRecorder.getDuration() < 1) {
            Toast.makeText(this, getResources().getString(R.string.voice_too_short), Toast.LENGTH_SHORT).show();
        } else if (voiceRecorder.getDuration() > 60) {
            Toast.makeText(this, getResources().getString(R.string.voice_too_long), Toast.LENGTH_SHORT).show();
        } else {
            SoundMessage message = new SoundMessage(voiceRecorder.getDuration(), voiceRecorder.getFilePath());
            presenter.sendMessage(message.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String path;
        // Camera (100) and gallery (200) results only resolve a file path, and that path then goes
        // through openImagePreview. The preview's result (400) is the only branch that sends an
        // image.
        if (requestCode == 100) {
            // 拍照
            if (resultCode == RESULT_OK && photoUri != null) {
                path = photoFile.getPath();
            } else {
                return;
            }
        } else if (requestCode == 200) {
            // 从相册选
            if (resultCode == RESULT_OK && data != null) {
                path = FileUtil.getPathFromUri(this, data.getData());
            } else {
                return;
            }
        } else if (requestCode == 300) {
            return;
        } else if (requestCode == 400 && resultCode == RESULT_OK) {
            // isOri comes from the preview screen and is passed to ImageMessage together with the
            // path.
            boolean isori = data.getBooleanExtra("isOri", false);
            path = data.getStringExtra("path");
            String preError = "";
            File file = new File(path);
            if (file.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the image header is read, so the size check costs no bitmap memory.
                // outWidth is -1 when the file can't be decoded.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                // An empty file or one with no readable bounds is reported as missing.
                if (file.length() == 0 || options.outWidth <= 0) {
                    preError = getString(R.string.image_not_exist);
                } else if (file.length() > 1024 * 1024 * 10) {
                    preError = getString(R.string.image_too_large);
                } else {
                    ImageMessage message = new ImageMessage(path, isori);
                    presenter.sendMessage(message.getMessage());
                    return;
                }
            } else {
                preError = getString(R.string.image_not_exist);
            }
            Toast.makeText(this, preError, Toast.LENGTH_SHORT).show();
            return;
        } else {
            return;
        }

        // Reached only from the camera and gallery branches. Every other branch has already
        // returned.
        openImagePreview(path);
    }


    @Override
    public void onClick(View view) {
        Bundle bundle = null;
        Intent intent = null;
        // Views whose id matches neither case return early, so startActivity is only reached with
        // an intent built below.
        switch (view.getId()) {
            case R.id.patient_evaluate_layout:
                if (evaluation == null) {
                    return;
                }
                bundle = new Bundle();
                bundle.putString("photo", evaluation.getUserAvatar() + "");
                bundle.putString("name", evaluation.getPurchaserName());
                // Uses the same integer average as the rating bar. container_key selects which
                // screen ContainerActivity shows: 2009 for the evaluation here, 2000 for the
                // patient profile below.
                bundle.putInt("start", (evaluation.getAttitude() + evaluation.getPromptness()) / 2);
                bundle.putString("context", evaluation.getEvaluation());
                bundle.putInt("container_key", 2009);
                intent = new Intent(this, ContainerActivity.class).putExtras(bundle);
                break;
            case R.id.doctor_layout_patientLayout:
                bundle = new Bundle();
                bundle.putString("photo", patient.getPatientAvatar());
                bundle.putString("name", patient.getPatientName());
                bundle.putString("age", patient.getPatientAge());
                bundle.putString("sex", patient.getGenderType());
                bundle.putString("patientId", patient.getPatientId());
                bundle.putString("phoneNum", patient.getPatientUsername());
                bundle.putInt("container_key", 2000);
                intent = new Intent(this, ContainerActivity.class).putExtras(bundle);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // menuInfo.position indexes messages directly. The item ids come from onCreateContextMenu:
        // 1 delete, 2 resend, 3 save, 4 revoke, 5 copy.
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        BaseMessage msg = messages.get(menuInfo.position);
        switch (item.getItemId()) {
            case 1:
                msg.onDelete();
                messages.remove(menuInfo.position);
                adapter.notifyDataSetChanged();
                break;
            case 2:
                // Resend takes the failed entry out of the list before handing the same TIMMessage
                // back to the presenter.
                messages.remove(msg);
                presenter.sendMessage(msg.getMessage());
                break;
            case 3:
                msg.onSave();
                break;
            case 4:
                presenter.revokeMessage(msg.getMessage());
                break;
            case 5:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                TIMMessage message = msg.getMessage();
                // Each text element overwrites the clipboard in turn, so for a message with
                // several text elements only the last one remains.
                for (int i = 0; i < message.getElementCount(); i++) {
                    TIMElem elem = message.getElement(i);
                    if (elem.getType() == TIMElemType.Text) {
                        cmb.setText(((TIMTextElem) elem).getText());
                    }
                }
                break;
        }
        // The super call runs for every item, including the ones handled above.
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_doc_chat_ui);
        ActivityStack.getInstance().push(this);
        EventBus.getDefault().register(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CommonUtils.setStatusBarTransparent(this);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("intent");
        // This bundle and the "identify" extra below are expected as start writes them. A launch
        // without the "intent" bundle would fail on the next line.
        patient = bundle.getParcelable("data");
        identify = intent.getStringExtra("identify");
        // The conversation type is always C2C here, whatever type was passed to start.
        presenter = new ChatPresenter(this, identify, TIMConversationType.C2C, this);
        findViewById(R.id.chat_doctor_title).findViewById(R.id.title_btn_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ageView = (TextView) findViewById(R.id.doctor_tv_patientAge);
        nameView = (TextView) findViewById(R.id.doctor_tv_patientName);
        genderView = (TextView) findViewById(R.id.doctor_tv_patientSex);
        avatarView = (CircleImageView) findViewById(R.id.doctor_img_patientHead);
        patientInfoLayout = (RelativeLayout) findViewById(R.id.doctor_layout_patientLayout);

        evaluateLayout = (RelativeLayout) findViewById(R.id.patient_evaluate_layout);
        ratingBar = (RatingBar) findViewById(R.id.doctor_ratingBar);
        // The evaluation row is only visible when the bean reports an evaluation, yet
        // loadEvaluation below runs in either case.
        if (patient.isHasEvaluate()) {
            evaluateLayout.setVisibility(View.VISIBLE);
        } else {
            evaluateLayout.setVisibility(View.GONE);
        }
        evaluateLayout.setOnClickListener(this);
        patientInfoLayout.setOnClickListener(this);

        // Users whose stored role is "nurse" do not see the patient profile row, so it cannot be
        // opened from this screen.
        if (SharedPrefsUtil.getPrefs().getString("role", "").equals("nurse")) {
            patientInfoLayout.setVisibility(View.GONE);
        }

        // The adapter receives this activity's messages list and the patient bean. Callbacks then
        // change the list and refresh the adapter.
        adapter = new ChatMessageAdapter(this, R.layout.chat_me_text_item, messages, patient);
        listView = (ListView) findViewById(R.id.chat_doc_list_view);
        listView.setAdapter(adapter);

        bindPatientInfo();
        loadEvaluation();

        // TRANSCRIPT_MODE_NORMAL scrolls to the bottom when new data arrives, but only if the list
        // was already showing its last item.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int firstVisible;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                firstVisible = firstVisibleItem;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滑到顶部时加载更早的消息
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && firstVisible == 0) {
                    // The oldest shown message is the anchor for the next older page. When the
                    // list is empty, null is passed.
                    presenter.loadMore(messages.size() > 0 ? messages.get(0).getMessage() : null);
                }
            }
        });
        registerForContextMenu(listView);

        ((TemplateTitle) findViewById(R.id.chat_doctor_title)).setTitleText("问诊详情");
        voiceView = (VoiceSendingView) findViewById(R.id.voice_sending);
        // Runs last, once adapter, listView and voiceView are assigned, so any listener callback
        // it leads to finds those fields set.
        this.presenter.start();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
        BaseMessage msg = messages.get(adapterContextMenuInfo.position);
        // Ids are built from 1 so they match the switch in onContextItemSelected. Delete and copy
        // are always offered; resend only for failed messages, revoke only for the user's own sent
        // messages, and save only for images.
        menu.add(0, 1, 0, getString(R.string.chat_item_delete));
        int id = 1;
        menu.add(0, id + 4, 0, "复制");
        if (msg.isSendFailed()) {
            menu.add(0, id + 1, 0, getString(R.string.chat_item_resend));
        } else if (msg.getMessage().isSelf()) {
            menu.add(0, id + 3, 0, getString(R.string.chat_item_revoke));
        }
        if (msg instanceof ImageMessage) {
            menu.add(0, id + 2, 0, getString(R.string.chat_item_save));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tied to this activity and unregisters the EventBus subscriber
        // registered in onCreate, which stops the evaluation callback and onEvent from reaching a
        // destroyed activity.
        RequestFactory.cancelRequests(this);
        ActivityStack.getInstance().remove(this);
        EventBus.getDefault().unregister(this);
        presenter.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.getCode()) {
            // Only code 406 is handled: it opens a DownApkDialog with the event's message. Every
            // other code is ignored.
            case 406:
                DownApkDialog downApkDialog = DownApkDialog.newInstance(this, event.getMessage());
                downApkDialog.showDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the shared VoicePlayer singleton so that audio started from this chat does not
        // keep playing after the screen leaves the foreground.
        VoicePlayer.getInstance().stop();
    }

    @Override
    public void onEvaluateLoaded() {

    }

    @Override
    public void onEvaluateFailed() {

    }

    public void bindPatientInfo() {
        // The avatar loads through Glide, with chat_me_avatar as the placeholder, and is skipped
        // when there is no avatar value.
        if (patient.getPatientAvatar() != null) {
            Glide.with(this).load(patient.getPatientAvatar()).apply(ImageLoader.placeholderOptions(R.mipmap.chat_me_avatar)).into(avatarView);
        }
        nameView.setText(patient.getPatientName());
        if (patient.getGenderType() != null) {
            // Only the exact value "MAN" shows 男, and any other non-null value shows 女. A null
            // gender leaves the field as it is in the layout.
            if ("MAN".equals(patient.getGenderType())) {
                genderView.setText("男");
            } else {
                genderView.setText("女");
            }
        }

        // A null or empty age shows "0岁". Any other value is shown as given with 岁 appended, for
        // example "35" becomes "35岁".
        if (!TextUtils.isEmpty(patient.getPatientAge())) {
            ageView.setText(patient.getPatientAge() + "岁");
        } else {
            ageView.setText("0岁");
        }
    }
}
