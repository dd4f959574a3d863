/*
 * Runs a one-to-one chat with a patient. The patient record and peer id come from the launch
 * intent, and a ChatPresenter in C2C mode reports back through the ChatListener callbacks. Those
 * callbacks fill two shared lists: messages, which backs the adapter oldest-first, and
 * imageMessages, newest-first, which is republished to ImageViewActivity after each change. Input
 * from ChatInput (text, voice, camera, gallery, video call) is turned into message objects and
 * passed to sendMessage; images go through request codes 100 or 200, then a preview (400) that
 * validates the file. While the first-run flag is still true and the role is not nurse, a two-step
 * guide runs and holds back clicks, title actions and order dialogs until it is dismissed;
 * otherwise the order dialogs are scheduled shortly after creation.
 */
package com.sylavia.kykjinternetdoctor.chat.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.im.message.BaseMessage;
import com.sylavia.kykjinternetdoctor.im.message.DraftMessage;
import com.sylavia.kykjinternetdoctor.im.message.ImageMessage;
import com.sylavia.kykjinternetdoctor.im.message.MessageFactory;
import com.sylavia.kykjinternetdoctor.im.message.SoundMessage;
import com.sylavia.kykjinternetdoctor.im.presenter.ChatPresenter;
import com.sylavia.kykjinternetdoctor.callback.ChatListener;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.activity.VideoActivity;
import com.sylavia.kykjinternetdoctor.api.download.RequestFactory;
import com.sylavia.kykjinternetdoctor.bean.WorkbenchBean;
import com.sylavia.kykjinternetdoctor.chat.adapter.ChatAdapter;
import com.sylavia.kykjinternetdoctor.chat.util.FileUtil;
import com.sylavia.kykjinternetdoctor.chat.util.VoicePlayer;
import com.sylavia.kykjinternetdoctor.chat.util.VoiceRecorder;
import com.sylavia.kykjinternetdoctor.custom.pup.CADialog;
import com.sylavia.kykjinternetdoctor.custom.pup.EditDialog;
import com.sylavia.kykjinternetdoctor.custom.pup.PassDialog;
import com.sylavia.kykjinternetdoctor.custom.view.CircleImageView;
import com.sylavia.kykjinternetdoctor.guide.TypedGuideComponent;
import com.sylavia.kykjinternetdoctor.guideview.GuideBuilder;
import com.sylavia.kykjinternetdoctor.guideview.GuideController;
import com.sylavia.kykjinternetdoctor.util.ActivityStack;
import com.sylavia.kykjinternetdoctor.util.AppKeys;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.ImageLoader;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageExt;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/*问诊详情  聊天*/

public class ChatActivity extends FragmentActivity implements ChatListener, View.OnClickListener{
    /**
     * Input panel; setChatView(this) in onCreate routes its send, voice, photo and video events
     * back to this activity's ChatListener methods.
     */
    private ChatInput chatInput;
    private CircleImageView avatarView;
    private TextView nameView, ageView, genderView;
    private ListView messageList;
    private VoiceSendingView voiceView;
    /**
     * Content URI handed to the camera app; it is only assigned when a file was created, and case
     * 100 of onActivityResult checks it before reading photoFile.
     */
    private Uri photoUri;
    private RelativeLayout patientLayout;
    /**
     * Patient and order record unpacked from the launch intent; patient info, the video call URLs,
     * the title dialog and the order dialogs all read from it.
     */
    private WorkbenchBean.ContentBean content;
    /**
     * Backs the adapter in display order, oldest first, so a list position (as in the context
     * menu) indexes straight into it.
     */
    private List<BaseMessage> messages = new ArrayList<>();
    /**
     * Image messages kept newest-first: new ones go to index 0 and older history ones are appended
     * at the end.
     */
    private List<BaseMessage> imageMessages = new ArrayList<>();
    private ChatAdapter messageAdapter;
    private View rootView;

    TemplateTitle titleBar;
    LinearLayout backLayout;
    private TextView endButton;
    /**
     * Becomes true once any PRESCRIPTION reference is seen in the title action and is never reset
     * afterwards.
     */
    private Boolean hasPrescription = false;

    /**
     * Packs the record under "data" inside a bundle stored as extra "intent", plus the peer id as
     * "identify"; onCreate reads both keys back, so launches must come through here.
     */
    public static void start(Context context,String  identify, WorkbenchBean.ContentBean item, TIMConversationType type){
        Bundle bundle = new Bundle();
        bundle.putParcelable("data",item);
        Intent intent = new Intent(context, ChatActivity.class)
                .putExtra("intent",bundle);

        bundle.setClassLoader(String.class.getClassLoader());
        intent.putExtra("identify",identify);
        context.startActivity(intent);
    }

    /**
     * A null path is ignored; the preview screen answers with request code 400 carrying "path" and
     * "isOri", handled in onActivityResult.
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
     * Reused for both guide steps; each step builds a fresh builder into this field.
     */
    GuideBuilder guideView;
    private VoiceRecorder voiceRecorder = new VoiceRecorder();
    private boolean guideShown;
    /**
     * Result of the last startRecording call; onVoiceEnd only consults it in the over-60 branch.
     */
    private boolean canRecord;
    /**
     * Peer id from the launch intent, passed to the presenter as the conversation partner.
     */
    private String identify;
    private ChatPresenter messenger;

    /**
     * Writes the text of each text element to shared preferences under a key picked by type 6 to
     * 10; other types write nothing. Because every element of one message goes to the same key,
     * the last one wins: a message with texts "a" and "b" saved as type 6 leaves "b" stored.
     */
    public void saveMessageAs(int type, BaseMessage message1) {
        String key;
        String value;
        TIMMessage message2=message1.getMessage();

        for(int j = 0; j < message2.getElementCount(); j++){
            TIMElem element = message2.getElement(j);
            if(element.getType() == TIMElemType.Text) {
                TIMTextElem textElem = (TIMTextElem) element;
                switch (type){
                    case 6:
                        value=textElem.getText();
                        key="ZHUSU";
                        SharedPrefsUtil.putValue(this,key,value);
                        break;
                    case 7:
                        value=textElem.getText();
                        key="XIANBINGSHI";
                        SharedPrefsUtil.putValue(this,key,value);
                        break;
                    case 8:
                        value=textElem.getText();
                        key="TIGEJIANCHA";
                        SharedPrefsUtil.putValue(this,key,value);
                        break;
                    case 9:
                        value=textElem.getText();
                        key="ZHENDUAN";
                        SharedPrefsUtil.putValue(this,key,value);
                        break;
                    case 10:
                        value=textElem.getText();
                        key="CHULIYIJIAN";
                        SharedPrefsUtil.putValue(this,key,value);
                        break;
                }
            }

        }
    }

    @Override
    public void onMessageError(int code, String desc, TIMMessage message) {
        // Finds the list entry whose unique id matches the failed message; only error code 80001
        // attaches an error text, but the list is refreshed for any code.
        long originId = message.getMsgUniqueId();
        for(BaseMessage item:messages){
            if(item.getMessage().getMsgUniqueId() == originId){
                if(code == 80001){
                    item.setError(getString(R.string.error_prohibited));
                    messageAdapter.notifyDataSetChanged();
                }
            }
        }
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNewMessage(TIMMessage message) {
        // A null message carries nothing to add, so the list is only redrawn.
        if (message == null){
            messageAdapter.notifyDataSetChanged();
            return;
        }
        // The factory may return null for a message it does not map, and then nothing is added or
        // scrolled.
        BaseMessage mMessage =  MessageFactory.create(message);
        if(mMessage != null) {
            // The current last message becomes the new one's neighbour before it is appended, or
            // null when the list is empty.
            TIMMessage last = messages.size() == 0 ? null : messages.get(messages.size() - 1).getMessage();
            mMessage.setAdjacent(last);
            messages.add(mMessage);
            if (mMessage instanceof ImageMessage){
                // Inserting at the front keeps imageMessages newest-first.
                imageMessages.add(0, mMessage);

            }
            messageAdapter.notifyDataSetChanged();
            ImageViewActivity.setImageList(imageMessages);

            // Jumps to the last row so the new message is visible.
            messageList.setSelection(messageAdapter.getCount() - 1);
        }

    }

    @Override
    public void onDraftLoaded(TIMMessageDraft draft) {
        // The draft text is appended after whatever is already in the input, not in place of it.
        chatInput.getText().append(DraftMessage.buildText(draft.getElems(),this));
    }

    @Override
    public void onMessageLocated(TIMMessageLocator locator) {
        // Compares each list entry with the locator; a match only triggers a redraw.
        for(BaseMessage item:messages){
            TIMMessageExt ext = new TIMMessageExt(item.getMessage());
            if (ext.checkEquals(locator)){

                messageAdapter.notifyDataSetChanged();

            }
        }

    }

    @Override
    public void onHistoryLoaded(List<TIMMessage> message) {
        // Counts the entries actually prepended so the view can stay on the row that was at the
        // top before the load.
        int added = 0;
        for(int i = 0; i < message.size(); i++){

            BaseMessage mMessage =  MessageFactory.create(message.get(i));
            // Entries the factory cannot map, or that are marked deleted, are skipped and not
            // counted.
            if(mMessage == null || message.get(i).status() == TIMMessageStatus.HasDeleted){
                continue;
            }
            added++;
            // Each item is prepended, so the batch lands in reverse order; the entry at i+1 is the
            // one that ends up just above it, and the final entry has no neighbour.
            mMessage.setAdjacent(i == message.size() - 1 ? null : message.get(i+1));
            messages.add(0,mMessage);
            if (mMessage instanceof ImageMessage){
                imageMessages.add(mMessage);
            }
            // History entries have their time display turned off.
            mMessage.setShowTime(false);
        }

        messageAdapter.notifyDataSetChanged();
        ImageViewActivity.setImageList(imageMessages);


        // Example: 20 messages come back and 3 are deleted, so added is 17 and selecting row 17
        // keeps the old first row in view.
        messageList.setSelection(added);
    }

    @Override
    public void onClearMessages() {
        // Both lists are emptied together, and the empty image list is republished.
        messages.clear();
        imageMessages.clear();
        messageAdapter.notifyDataSetChanged();
        ImageViewActivity.setImageList(imageMessages);
    }

    @Override
    public void onVoiceCancel() {
        // Hides the recording overlay and discards the recording without sending it.
        voiceView.release();
        voiceView.setVisibility(View.GONE);
        voiceRecorder.cancel();
    }

    /**
     * File the camera writes into; case 100 reads its path instead of resolving photoUri.
     */
    File photoFile;
    @Override
    public void onTakePhoto() {
        Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app can handle the capture intent, nothing happens.
        if (takeIntent.resolveActivity(getPackageManager()) != null) {

            photoFile = FileUtil.createFile(FileUtil.FileType.IMG);

            // If no file could be created, photoUri keeps whatever value it already had.
            if (photoFile != null) {
                photoUri = FileProvider.getUriForFile(getApplicationContext(),
                        "com.sylavia.kykjinternetdoctor"+ ".fileProvider", photoFile);
            }
            takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(takeIntent, 100);
        }
    }

    @Override
    public void onPickImage() {
        // Any image type may be picked; the result comes back as request code 200.
        Intent selectIntent = new Intent(Intent.ACTION_GET_CONTENT);
        selectIntent.setType("image/*");
        startActivityForResult(selectIntent, 200);
    }

    @Override
    public void onBlankAction() {

    }

    @Override
    public void onVoiceStart() {
        voiceView.setVisibility(View.VISIBLE);
        voiceView.showRecording();
        // The return value is kept so the over-60 branch in onVoiceEnd can tell whether recording
        // really started.
        canRecord = voiceRecorder.startRecording();
    }

    @Override
    public void onVoiceEnd() {
        voiceView.release();
        voiceView.setVisibility(View.GONE);
        voiceRecorder.stopRecording();
        // Duration is taken after stopping. Under 1 shows the too-short tip, even if recording
        // never started; over 60 returns silently when canRecord is false and otherwise shows the
        // too-long tip; from 1 to 60 inclusive a SoundMessage is sent. Example: 30 is sent, 61
        // with a started recording only shows a tip.
        if(voiceRecorder.getDuration() < 1){
            Toast.makeText(ChatActivity.this, this.getResources().getString(R.string.tip_audio_too_short), Toast.LENGTH_SHORT).show();
        }else if(voiceRecorder.getDuration() > 60){//大于60秒
            if(!canRecord) return;
            Toast.makeText(ChatActivity.this, ChatActivity.this.getResources().getString(R.string.tip_audio_too_long), Toast.LENGTH_SHORT).show();
        }else {//录音时长在1到60之间 才发送
            BaseMessage mBaseMessage = new SoundMessage(voiceRecorder.getDuration(), voiceRecorder.getFilePath());
            LogUtil.logError("filePath",  voiceRecorder.getFilePath());
            messenger.sendMessage(mBaseMessage.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String iamgePath;
        switch (requestCode){
            case 100://拍摄
                if(resultCode==RESULT_OK) {
                    if (photoUri != null) {
                        // The preview gets the local file path, not the content URI.
                        String photoPath = photoFile.getPath();

                        iamgePath = photoPath;
                        openImagePreview( iamgePath);

                    }
                }
                break;

            case 200://从相册获取图像
                if(resultCode==RESULT_OK){
                    if(data!=null){
                        if(data.getData()!=null){
                            // FileUtil turns the picked content URI into a file path for the
                            // preview.
                            String photoPath = FileUtil.getFilePath(this,data.getData());

                            iamgePath=photoPath;
                            openImagePreview( iamgePath);

                        }
                    }
                }
                break;
            case 300:

                break;
            case 400:
                if(resultCode == RESULT_OK){
                    // The preview's original-image flag is passed straight into the ImageMessage.
                    boolean isOriRaw = data.getBooleanExtra("isOri",false);
                    String path = data.getStringExtra("path");

                    File file = new File(path);
                    boolean fileExist = false;
                    boolean sizeValid = false;
                    String errorTip = "";
                    if (file.exists()) {
                        fileExist = true;

                        BitmapFactory.Options o = new BitmapFactory.Options();
                        o.inJustDecodeBounds = true;
                        // With inJustDecodeBounds set, only the header is read, so outWidth stays
                        // at or below zero for files that are not decodable images.
                        BitmapFactory.decodeFile(path, o);
                        // A file counts as usable if it is non-empty and its bounds decode to a
                        // positive width. inJustDecodeBounds reads only the header, not the
                        // pixels.
                        if(file.length() != 0 && o.outWidth > 0){
                            sizeValid = true;
                            // The size limit is 10 × 1024 × 1024 = 10,485,760 bytes; a larger file
                            // shows the too-large tip instead of the not-found tip.
                            if(file.length() > 10 * 1024 * 1024){
                                sizeValid = false;
                                errorTip = getString(R.string.error_image_large);
                            }
                        }else {
                            errorTip = getString(R.string.error_image_notfound);
                        }
                    } else {
                        errorTip = getString(R.string.error_image_notfound);
                    }

                    // Only an existing, decodable, non-empty file within the limit is sent; every
                    // other case shows the tip chosen above.
                    if(fileExist && sizeValid){
                        BaseMessage mMessage = new ImageMessage(path, isOriRaw);
                        messenger.sendMessage(mMessage.getMessage());

                    }else {
                        Toast.makeText(this, errorTip, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Registered only on the patient panel; it copies the patient fields into extras and opens
        // ContainerActivity with container_key 2000.
        Bundle patient=new Bundle();
        patient.putString("photo",content.getPatientAvatar());
        patient.putString("name",content.getPatientName());
        patient.putString("age",content.getPatientAge());
        patient.putString("sex",content.getGenderType());
        patient.putString("patientId",content.getPatientId());
        patient.putInt("container_key", 2000);
        patient.putString("phoneNum", content.getPatientUsername());
        startActivity(new Intent(this, ContainerActivity.class).putExtras(patient));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The menu position indexes messages directly because the adapter is built on that same
        // list.
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        BaseMessage messageItem = messages.get(menuInfo.position);
        switch (item.getItemId()){
            case 1://删除
                // The message is removed from storage first, then from both lists, and the image
                // list is republished.
                messageItem.remove();
                messages.remove(menuInfo.position);
                imageMessages.remove(messageItem);
                messageAdapter.notifyDataSetChanged();
                ImageViewActivity.setImageList(imageMessages);
                break;
            case 2://重发
                // The failed entry is dropped from the list before the same message is sent again.
                messages.remove(messageItem);
                messenger.sendMessage(messageItem.getMessage());
                break;
            case 3://保存
                messageItem.save();
                break;
            case 4://撤回
                messenger.revokeMessage(messageItem.getMessage());
                break;
            case 5://复制

                // Each text element overwrites the clipboard, so for a message with several texts
                // the last one is what remains.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                TIMMessage message = messageItem.getMessage();
                for(int j = 0; j < message.getElementCount(); j++){
                    TIMElem element = message.getElement(j);
                    if(element.getType() == TIMElemType.Text){
                        cmb.setText(((TIMTextElem)element).getText());
                    }
                }
                break;
            // Ids 6, 7, 9 and 10 come from the save-as items in onCreateContextMenu and map to the
            // keys in saveMessageAs.
            case 6:
                saveMessageAs(6,messageItem);
                break;
            case 7:
                saveMessageAs(7,messageItem);
                break;
            case 9:
                saveMessageAs(9,messageItem);
                break;
            case 10:
                saveMessageAs(10,messageItem);
                break;
        }

        return super.onContextItemSelected(item);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The activity is pushed onto the app's activity stack here and removed again in
        // onDestroy.
        ActivityStack.getInstance().push(this);

        // The root view is kept because showOrderDialogs anchors its popups to it.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_chat, null);
        setContentView(rootView);
        patientLayout = rootView.findViewById(R.id.patientInfo_layout);

        // The nurse role hides the patient panel, changes the title texts below and skips the
        // first-run guide.
        String roleString=SharedPrefsUtil.getPrefs().getString("role","");
        if(roleString.equals("nurse")){
            patientLayout.setVisibility(View.GONE);
        }

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        //设置沉浸式状态栏
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            CommonUtils.setStatusBarTransparent(this);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorGray9b));


        }


        Intent message=getIntent();
        Bundle bundle=message.getBundleExtra("intent");
        // The extras must be present as written by start(); the record is also stored as JSON
        // under "workbenchBean".
        content=bundle.getParcelable("data");
        SharedPrefsUtil.putValue(this,"workbenchBean", MyApplication.getInstance().getGson().toJson(content));
        identify=message.getStringExtra("identify");
        // Conversation type is always C2C here, with the peer id from the intent.
        messenger = new ChatPresenter(this,identify , TIMConversationType.C2C,this);
        // Timer runs its task off the main thread, so the dialog call is posted back with
        // runOnUiThread before it touches views.
        TimerTask timerTask=new TimerTask() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showOrderDialogs();
                    }
                });
            }
        };
        // Only when the first-run flag is already false; on a first run, showOrderDialogs is
        // called from the second guide's dismiss instead.
        if(!SharedPrefsUtil.getPrefs().getBoolean(AppKeys.chatFirstKey,true))
        {
            Timer timer=new Timer();
            timer.schedule(timerTask,300L);
        }



        chatInput = findViewById(R.id.chatInput);
        ageView = findViewById(R.id.age_text);
        nameView = findViewById(R.id.patient_name);
        genderView=findViewById(R.id.gender_text);
        avatarView=findViewById(R.id.patient_icon);
        patientLayout=findViewById(R.id.patientInfo_layout);
        chatInput.setChatView(this);
        chatInput.setData(content);
        // The adapter shares the messages list itself, so every change to the list is followed by
        // notifyDataSetChanged.
        messageAdapter = new ChatAdapter(this, R.layout.list_item_message_recycler, messages, content);
        messageList = findViewById(R.id.message_list);
        messageList.setAdapter(messageAdapter);
        showPatientInfo();


        // Normal transcript mode scrolls to new rows only while the list is already at the bottom.
        messageList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        messageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Touching the list collapses the input panel; returning false still lets the list
                // scroll.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    chatInput.setInputMode(ChatInput.InputMode.NONE);
                }
                return false;
            }
        });
        messageList.setOnScrollListener(new AbsListView.OnScrollListener() {

            private int firstVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops with the first row visible, older history is requested
                // before the oldest loaded message, or with null when the list is empty.
                if(scrollState == SCROLL_STATE_IDLE){
                    if(firstVisible == 0){
                        messenger.loadHistory(messages.size() > 0 ? messages.get(0).getMessage() : null);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                firstVisible = firstVisibleItem;
            }
        });

        // Long-pressing a row builds the menu in onCreateContextMenu and dispatches to
        // onContextItemSelected.
        registerForContextMenu(messageList);

        titleBar = (TemplateTitle)rootView.findViewById(R.id.chatTitle);
        backLayout =rootView.findViewById(R.id.back_layout);
        this.endButton = titleBar.findViewById(R.id.end_);
        if(roleString.equals("nurse")){
            titleBar.setTitleText("咨询详情");
            endButton.setText("结束咨询");
        }else {
            titleBar.setTitleText("问诊详情");
            endButton.setText("结束问诊");
        }
        // Posting to chatInput delays the guide until after layout, so the target views have
        // positions; meanwhile list and input clicks stay disabled.
        if(SharedPrefsUtil.getPrefs().getBoolean(AppKeys.chatFirstKey,true) && !roleString.equals("nurse")){
            chatInput.post((new Runnable() {
                public void run() {
                    messageList.setItemsCanFocus(false);
                    messageList.setClickable(false);
                    chatInput.setOnClickable(false);
                    showFirstGuide();
                }
            }));

        }else {
            // Without the guide, the patient panel click, the input panel and the title actions
            // are enabled right away.
            patientLayout.setOnClickListener(this);
            chatInput.setOnClickable(true);
            setupTitleActions();
        }

        // Looked up here, before any voice callback can arrive from the input panel.
        voiceView = findViewById(R.id.recorder_notice_view);

        // Starts the presenter only after the adapter, the list and its listeners are ready to
        // receive callbacks.
        messenger.startChat();

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo adInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
        BaseMessage message = messages.get(adInfo.position);
        menu.add(0,1,0,getString(R.string.action_delete));
        menu.add(0,5,0,"复制");
        if(message.isFailed()){
            menu.add(0,2,0,getString(R.string.action_resend));
        }else {
            if(message.getMessage().isSelf()){
                menu.add(0,4,0,getString(R.string.action_revoke));
            }
        }
        // The "show" preference picks which menu is built; only the menu for true includes id 7.
        SharedPreferences prefs = SharedPrefsUtil.getPrefs();
        boolean newOrder = prefs.getBoolean("show", false);
        if(newOrder) {
            menu.clear();
            // Item ids must match the cases in onContextItemSelected.
            menu.add(0,6,0,"存为主诉");
            menu.add(0,7,0,"存为现病史");
            menu.add(0,9,0,"存为诊断");
            menu.add(0,10,0,"存为处理意见");
            menu.add(0,5,0,"复制");
            menu.add(0,1,0,getString(R.string.action_delete));
            // Save (id 3) is offered only for image messages.
            if (message instanceof ImageMessage){
                menu.add(0,3,0,getString(R.string.action_save));
            }
        }
        else {
            menu.clear();
            menu.add(0,6,0,"存为主诉");
            menu.add(0,9,0,"存为诊断");
            menu.add(0,10,0,"存为处理意见");
            menu.add(0,5,0,"复制");
            menu.add(0,1,0,getString(R.string.action_delete));
            if (message instanceof ImageMessage){
                menu.add(0,3,0,getString(R.string.action_save));
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests for this activity are cancelled and the presenter is destroyed last.
        RequestFactory.cancel(this);
        ActivityStack.getInstance().remove(this);
        EventBus.getDefault().unregister(this);

        messenger.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();




        // Non-empty input is saved as a draft; empty input saves null.
        if(chatInput.getText().length() > 0){
            BaseMessage smessage = new DraftMessage(chatInput.getText());
            messenger.saveDraft(smessage.getMessage());
        }else {
            messenger.saveDraft(null);
        }
        // The chat is paused and any voice playback is stopped while the screen is in the
        // background.
        messenger.pauseChat();

        VoicePlayer.getInstance().stop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 1 comes from checkCallPermission. Granting needs a non-empty result with every
            // entry granted, so an empty array from a cancelled dialog counts as denied.
            case 1:
                boolean granted = grantResults.length > 0;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                    }
                }
                if (granted) {
                    startVideoCall();
                }
                break;
        }
    }

    @Override
    public void onVideoCallRequest() {
        checkCallPermission();

    }


    @Override
    public void onSendText() {
        // The input text is wrapped as a DraftMessage, sent, and then the input is cleared.
        BaseMessage mMessage = new DraftMessage(chatInput.getText());
        messenger.sendMessage(mMessage.getMessage());
        chatInput.setText("");
    }

    public void checkCallPermission() {
        // android 23 以上的API，不但要在xml文件下添加相应权限的声明
        // 还要在其源码动态添加权限才能真正拥行相应的权限。
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // 需要动态添加的权限
            int flag = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
            int flag2 = ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO);
            // If either camera or microphone is missing, both are requested together; the answer
            // arrives in onRequestPermissionsResult.
            boolean b = (flag != PackageManager.PERMISSION_GRANTED) || (flag2 != PackageManager.PERMISSION_GRANTED);
            if (b) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO}, 1);
            } else {
                startVideoCall();
            }
        } else {
            startVideoCall();
        }
    }

    public void startVideoCall() {
        Intent intent = new Intent(this, VideoActivity.class);
        // The doctor's push URL and the patient's play URL for the video screen come from content.
        intent.putExtra("pushUrl", content.getDoctorPushUrl());
        intent.putExtra("playUrl", content.getPatientPlayUrl());
        intent.putExtra("name", content.getPatientName());
        intent.putExtra("photo", content.getPatientAvatar());
        startActivity(intent);
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showPatientInfo(){
        // The avatar is loaded only when a URL exists, with a placeholder shown while it loads.
        if (content.getPatientAvatar()!=null)
        {

            RequestBuilder<Drawable> builder = Glide.with(this)
                    .load(content.getPatientAvatar());
            builder.apply(ImageLoader.placeholderOptions(R.drawable.patient_default));
            builder.into(avatarView);
        }
        nameView.setText(content.getPatientName());
        if(content.getGenderType()!=null)
        {
            // A null gender leaves the text unchanged; any non-null value other than "MAN" shows
            // the second label.
            if("MAN".equals(content.getGenderType())){
                genderView.setText("男");
            }else
                genderView.setText("女");
        }
        // An empty or null age shows "0岁".
        if (!TextUtils.isEmpty(content.getPatientAge())){
            ageView.setText(content.getPatientAge()+"岁");
        }else{
            ageView.setText("0岁");
        }
    }

    /**
     * Called either from onCreate or once the second guide step is dismissed, so title actions
     * stay inactive during the guide.
     */
    public void setupTitleActions() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActivity.this.finish();
            }
        });
        titleBar.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scans the references on each tap; one PRESCRIPTION reference sets the flag
                // passed to EditDialog.
                for(WorkbenchBean.ContentBean.ReferencesBean reference:content.getReferences()){
                    if (reference.getScene().equals("PRESCRIPTION")){
                        ChatActivity.this.hasPrescription = true;
                    }
                }
                PopupWindow editDialog;

                if(hasPrescription) {
                    editDialog = new EditDialog(ChatActivity.this, content.getOrderHeaderId(), content.getDiagnosis(), true);
                }else {
                    editDialog = new EditDialog(ChatActivity.this, content.getOrderHeaderId(), content.getDiagnosis(), false);
                }

                // The background is dimmed before the popup is shown centred on the tapped view.
                CommonUtils.dimBackground(editDialog, ChatActivity.this);
                editDialog.showAtLocation(v, Gravity.CENTER,0,0);
            }
        });
    }

    public void showFirstGuide(){
        guideView = new GuideBuilder();
        // Step one highlights the end button; outside touches cannot cancel it.
        guideView.setTargetView(endButton).setTargetViewId(R.id.tx).setRadius(125).setOffset(20).setOutsideCancelable(false).setDismissOnTouch(true);
        guideView.setDismissListener(new GuideBuilder.GuideDismissListener() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onShown() {

            }
        });
        TypedGuideComponent cusGuideComponent1 = new TypedGuideComponent(0);
        guideView.addComponent(cusGuideComponent1);

        GuideController controller1 = guideView.build();
        controller1.setCancelable(false);
        controller1.show(this);
        // The component's callback dismisses step one and opens step two, so the steps always run
        // in order.
        cusGuideComponent1.setListener(new TypedGuideComponent.ClickCallback() {
            @Override
            public void onResult(boolean result) {
                controller1.dismiss();
                showSecondGuide();
            }
        });
    }

    public void showSecondGuide(){
        // Step two targets the voice button inside the input panel.
        ImageView voiceButton=(ImageView) chatInput.findViewById(R.id.chat_voice_button);

        guideView = new GuideBuilder();
        guideView.setTargetView(voiceButton).setRadius(125).setOffset(10).setOutsideCancelable(false).setDismissOnTouch(true);
        guideView.setDismissListener(new GuideBuilder.GuideDismissListener() {
            @Override
            public void onDismiss() {

                // The flag is persisted first so later launches take the timer path; then
                // interactions are enabled and the order dialogs are shown.
                SharedPrefsUtil.putValue(ChatActivity.this, AppKeys.chatFirstKey, false);
                setupTitleActions();
                messageList.setItemsCanFocus(true);
                messageList.setClickable(true);
                chatInput.setOnClickable(true);

                ChatActivity.this.patientLayout.setOnClickListener(ChatActivity.this::onClick);
                showOrderDialogs();

            }

            @Override
            public void onShown() {

            }
        });
        TypedGuideComponent cusGuideComponent2 = new TypedGuideComponent(1);
        guideView.addComponent(cusGuideComponent2);

        GuideController controller2 = guideView.build();
        controller2.setCancelable(false);
        controller2.show(this);
        cusGuideComponent2.setListener(new TypedGuideComponent.ClickCallback() {
            @Override
            public void onResult(boolean result) {
                controller2.dismiss();
                // Records the step-two component's result.
                guideShown = result;

            }
        });
    }

    /**
     * Shows at most one order dialog for a record whose status is not CREATED. PRESCRIPTION
     * references are checked in order. A SIGNED, incomplete reference whose type is not INSPECTION
     * stops the scan and suppresses any dialog. Otherwise the first incomplete CREATED reference
     * picks the CA dialog, or the first incomplete REJECTED one picks the pass dialog.
     */
    public void showOrderDialogs(){
        if(!content.getStatusCode().equals("CREATED"))
        {
            PopupWindow mPopupWindow=null;
            PopupWindow editDialog=null;


            String orderStatus = "";
            String status = "";
            boolean frong = true;
            boolean reference = true;
            boolean noDialog = true;
            // 0: none, 1: CA dialog, 2: pass dialog
            int dialogType = 0;

            for(WorkbenchBean.ContentBean.ReferencesBean ref:content.getReferences()){
                // Once frong is false, later references are skipped entirely.
                if(ref.getScene().equals("PRESCRIPTION") && frong){
                    orderStatus = ref.getOrderStatusCode();
                    status = ref.getOrderTypeCode();
                    if ("SIGNED".equals(orderStatus) && !ref.isCompleted() && !status.equals("INSPECTION")){
                        frong = false;
                        reference = false;
                    }   //status==Inspection待检查 不影响下一步

                    // Example: references [REJECTED, SIGNED of another type] pick the pass dialog
                    // and then clear reference, so nothing shows; [SIGNED INSPECTION, CREATED]
                    // shows the CA dialog.
                    if (reference && noDialog) {
                        if ("CREATED".equals(orderStatus) && !ref.isCompleted()) {
                            mPopupWindow = new CADialog(this, ref.getOrderHeaderId(), content.getOrderTypeCode());
                            noDialog = false;
                            dialogType = 1;
                        } else if ("REJECTED".equals(orderStatus) && !ref.isCompleted()) {
                            editDialog = new PassDialog(this, ref.getOrderHeaderId(), content.getOrderTypeCode());
                            noDialog = false;
                            dialogType = 2;
                        }
                    }
                }
            }
            // Shown only if no blocking reference was found; dialogType 0 shows nothing.
            if(reference){
                if (dialogType == 1) {
                    CommonUtils.dimBackground(mPopupWindow, this);
                    mPopupWindow.showAtLocation(rootView, Gravity.CENTER,0,0);
                } else if (dialogType == 2) {
                    CommonUtils.dimBackground(editDialog, this);
                    editDialog.showAtLocation(rootView, Gravity.CENTER,0,0);
                }
            }
        }
    }
}
