/*
 * Lets a doctor write one broadcast message with text, a grid of images and a remind time, choose
 * who receives it, and post it either as a new item or as an update to an existing record.
 * setupViews reads the launch extras and, when editing, fills the form from the record. Images
 * picked or captured go through a preview screen, and handleActivityResult adds the accepted ones
 * to selectedFiles and displayPaths. On commit the form is checked, then submitMessage uploads
 * each selected file; every successful upload adds a server path to uploadedPaths and counts
 * toward pendingUploads, and checkUploadsDone sends or updates the message once all uploads are
 * back.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.adapter.review.PhotoGridAdapter;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.review.RecordB;
import com.sylavia.kykjinternetdoctor.bean.review.SendInfortionBean;
import com.sylavia.kykjinternetdoctor.chat.ui.ImagePreviewActivity;
import com.sylavia.kykjinternetdoctor.chat.util.FileUtil;
import com.sylavia.kykjinternetdoctor.custom.pup.ImagePup;
import com.sylavia.kykjinternetdoctor.custom.pup.SelectTime;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.DateUtils;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MassNewsF extends BaseFragment {
    @BindView(R.id.tv_limiting)
    TextView tv_limiting;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.receive_person)
    TextView receive_person;
    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.btn_image)
    ImageView btn_image;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tx)
    TextView right_tx;

    /**
     * Shares displayPaths and selectedFiles with the grid, so a change to either list shows up
     * after notifyDataSetChanged.
     */
    private PhotoGridAdapter imageAdapter;
    /**
     * Read from the "type" extra: 0 posts a new message through sendNewMessage, and any other
     * value updates recordId through updateMessage.
     */
    private int messageType;
    private RecordB.ContentBean recordContent;
    /**
     * Kept in yyyy-MM-dd HH:mm:ss form, because the commit check parses it with that pattern.
     */
    private String remindTime;
    private String recordId;

    ArrayList<String> patientIds = new ArrayList<>();
    private File photoFile;
    private Uri photoUri;

    /**
     * Counts uploads of the current batch that have come back with a path; checkUploadsDone
     * compares it with selectedFiles.size().
     */
    private int pendingUploads;
    /**
     * Server paths sent as the message's images: paths carried over from an edited record come
     * first, then one path per upload in the order the callbacks arrive.
     */
    ArrayList<String> uploadedPaths = new ArrayList<>();
    /**
     * One retry budget for the whole batch rather than one per file; the commit click resets it to
     * 0.
     */
    private int retryCount = 0;
    /**
     * True while a batch of uploads from submitMessage is still running.
     */
    private boolean uploading;
    /**
     * Local files picked in this session that still need uploading; paths already on the server
     * are kept only in uploadedPaths.
     */
    ArrayList<File> selectedFiles = new ArrayList<>();
    /**
     * Grid cells: record paths and local preview paths, plus an optional trailing "add" cell that
     * the grid shows as the add-image button.
     */
    private ArrayList<String> displayPaths;
    /**
     * 绑定删除
     * @param adapter
     */
    private void bindRemoveListener(PhotoGridAdapter adapter) {
        // Removes the entry at the same index from uploadedPaths; the size guard skips indexes
        // past its end, such as a cell for a file that has not been uploaded yet.
        adapter.setDeleteListener(new PhotoGridAdapter.OnItemDeleteListener() {
            @Override
            public void onItemRemoved(int position) {
                if (uploadedPaths.size() > position) {
                    uploadedPaths.remove(position);
                }
            }
        });
    }

    /**
     * 上传图片
     *
     * @param file
     */
    private void uploadImage(final File file) {
        DoctorApiClient.getInstance().uploadReturnVisitFile(getContext(), file, new RequestCallback() {
            @Override
            public void onSuccess(int code, String response) {
                // The response is read as JSON with a "path" field; if parsing fails, no path is
                // recorded and the counter in checkUploadsDone does not move.
                LogUtil.logError("onSuccess", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String path = jsonObject.getString("path");
                    uploadedPaths.add(path);
                    checkUploadsDone();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.logError("onFails", msg);
                // Post-increment against the shared counter: failures that see 0 to 3 retry the
                // same file, and the fifth failure in the batch (seeing 4) gives up and clears
                // uploading so a new commit can start.
                if (retryCount++ > 3) {
                    uploading = false;
                    showToast("网络异常，稍后再试");
                    return;
                }
                uploadImage(file);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_massnews;
    }

    private void previewImage(String imagePath) {
        if (imagePath == null) {
            return;
        }

        // Started on the host activity with request code 400; the preview screen's returned "path"
        // is handled in handleActivityResult.
        Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
        intent.putExtra("path", imagePath);
        getActivity().startActivityForResult(intent, 400);
    }

    // Sends the message once every selected image has been uploaded
    private synchronized void checkUploadsDone() {
        pendingUploads++;
        if (pendingUploads == selectedFiles.size()) {
            uploading = false;
            if (messageType == 0) {
                sendNewMessage();
            } else {
                updateMessage();
            }
        }
    }

    /**
     * Only called by setupViews after displayPaths has been created, because it appends to that
     * list.
     */
    private void fillFromRecord() {
        remark.setText(recordContent.getText());
        remindTime = recordContent.getRemindTime();
        tv_time.setText(recordContent.getRemindTime());
        recordId = recordContent.getRecordId();
        // The record's id and name lists are turned back into JSON so they go through the same
        // parsing as the receiver picker.
        setReceivers(
                MyApplication.getInstance().getGson().toJson(recordContent.getPatientIds()),
                MyApplication.getInstance().getGson().toJson(recordContent.getPatientNames())
        );
        if (recordContent.getImagePaths() != null) {
            uploadedPaths.addAll(recordContent.getImagePaths());
            displayPaths.addAll(recordContent.getImagePaths());
        }
        // "add" is the grid cell for the add-image button
        displayPaths.remove("add");
        if (displayPaths.size() > 0) {
            btn_image.setVisibility(View.GONE);
            gv.setVisibility(View.VISIBLE);
        }
        if (displayPaths.size() < 8) {
            displayPaths.add("add");
        }
    }

    private void sendNewMessage() {
        SendInfortionBean sendInfortionBean = new SendInfortionBean();
        sendInfortionBean.setPatientIds(patientIds);
        sendInfortionBean.setText(remark.getText().toString());
        sendInfortionBean.setImagePaths(uploadedPaths);
        // The doctor id comes from the "userid" preference and is an empty string when none is
        // stored.
        sendInfortionBean.setDoctorId((String) SharedPrefsUtil.getValue(context, "userid", ""));
        sendInfortionBean.setRemindTime(remindTime);

        String json = MyApplication.getInstance().getGson().toJson(sendInfortionBean);
        LogUtil.logError("dsds", json);
        // A new message carries no recordId, which is what sets it apart from the payload in
        // updateMessage.
        DoctorApiClient.getInstance().postCodeItem(getContext(), json, new RequestCallback() {
            @Override
            public void onSuccess(int code, String response) {
                showToast("消息发送成功");
                if (getActivity() != null)
                    getActivity().finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.logError("onFails", msg);
                showToast(msg);
            }
        });
    }

    private void initRemarkCounter() {
        remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only shows the count, such as "12/300"; this listener does not cut off the text.
                tv_limiting.setText(s.length() + "/300");
            }
        });
    }

    private void submitMessage() {
        // Ignores a second commit while a batch is still uploading.
        if (uploading) {
            return;
        }
        // Drop the paths appended by an earlier unfinished submission, since every file uploads again.
        while (pendingUploads > 0 && !uploadedPaths.isEmpty()) {
            uploadedPaths.remove(uploadedPaths.size() - 1);
            pendingUploads--;
        }
        pendingUploads = 0;
        // With no local files there is nothing to upload, so the message goes straight out with
        // only the record's paths.
        if (selectedFiles.size() == 0) {
            if (messageType == 0) {
                sendNewMessage();
            } else {
                updateMessage();
            }
        } else {
            uploading = true;
            for (File file : selectedFiles) {
                // Stops starting further uploads once the shared failure budget is already used
                // up.
                if (retryCount > 3) {
                    uploading = false;
                    showToast("网络异常，稍后再试");
                    return;
                }
                uploadImage(file);
            }
        }
    }

    private void updateMessage() {
        SendInfortionBean sendInfortionBean = new SendInfortionBean();
        sendInfortionBean.setText(remark.getText().toString());
        sendInfortionBean.setImagePaths(uploadedPaths);
        sendInfortionBean.setPatientIds(patientIds);
        sendInfortionBean.setDoctorId((String) SharedPrefsUtil.getValue(context, "userid", ""));
        sendInfortionBean.setRemindTime(remindTime);
        // recordId comes from fillFromRecord, so it stays null unless the screen was opened with a
        // record.
        sendInfortionBean.setRecordId(recordId);
        String json = MyApplication.getInstance().getGson().toJson(sendInfortionBean);
        DoctorApiClient.getInstance().postNurseItem(getContext(), json, new RequestCallback() {
            @Override
            public void onSuccess(int code, String response) {
                showToast("更新成功");
                if (getActivity() != null)
                    getActivity().finish();
                LogUtil.logError("onSuccess", response);
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    @OnClick({R.id.right_tx, R.id.btn_cancle, R.id.btn_image, R.id.remark, R.id.llyt_patientnum, R.id.llyt_sendInfoTime,
            R.id.btn_commit})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.right_tx:
                Bundle bundle = new Bundle();
                // Opens the container screen with key 2016; nothing comes back to this fragment.
                bundle.putInt("container_key", 2016);
                launchActivityWithExtras(getActivity(),ContainerActivity.class,bundle);
                break;
            case R.id.btn_cancle:
                getActivity().finish();
                break;
            case R.id.btn_image:
                showImagePicker();
                break;
            case R.id.remark:
                // Turns on focus and shows the soft keyboard when the text box is tapped.
                remark.setEnabled(true);
                remark.setFocusable(true);
                remark.setFocusableInTouchMode(true);
                remark.requestFocus();
                CommonUtils.toggleKeyboard(true, getActivity());
                break;
            case R.id.llyt_patientnum:
                Bundle bundle1 = new Bundle();
                // Key 3021 opens the receiver picker, started for a result with request code 200.
                bundle1.putInt("container_key", 3021);
                bundle1.putString("type", "消息接收人");
                launchForResult(getActivity(),ContainerActivity.class, 200, bundle1);
                break;
            case R.id.llyt_sendInfoTime:
                final SelectTime selectTime = new SelectTime(getActivity());
                selectTime.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                CommonUtils.dimBackground(selectTime, getActivity());
                selectTime.setListener(new SelectTime.TimeSelectListener() {
                    @Override
                    public void onTimeSelected(String y, String m, String day, String h, String mNumber) {
                        // Each wheel value ends in a unit character: 年 and 月 become "-", 日 becomes
                        // a space, 时 becomes ":" and 分 becomes ":00". Joined together they give
                        // yyyy-MM-dd HH:mm:ss, the form the commit check parses.
                        y = y.replace("年", "-");
                        m = m.replace("月", "-");
                        day = day.replace("日", " ");
                        h = h.replace("时", ":");
                        mNumber = mNumber.replace("分", ":00");
                        remindTime = y + m + day + h + mNumber;
                        tv_time.setText(remindTime);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.btn_commit: {
                // The default label "现在" means send now, so the current time is used and the
                // future-time check is skipped.
                if (tv_time.getText().equals("现在")) {
                    remindTime = DateUtils.getCurrentDateTime();
                } else {
                    if (DateUtils.parseDateToMillis(remindTime, "yyyy-MM-dd HH:mm:ss")
                            < DateUtils.parseDateToMillis(DateUtils.getCurrentDateTime(), "yyyy-MM-dd HH:mm:ss")) {
                        showToast("选择时间必须大于当前时间");
                        return;
                    }
                }

                // Validate inputs
                if (receive_person.getText().length() == 0) {
                    showToast("请填写消息接收人");
                    return;
                }

                if (remark.getText().length() == 0) {
                    showToast("请填写消息内容");
                    return;
                }

                // Each commit starts with a fresh retry budget for the batch.
                retryCount = 0;
                submitMessage();
                break;
            }
        }
    }

    /**
     * Request 100 follows takePhoto and 400 follows previewImage; 300 carries a content Uri in
     * intent.getData() that FileUtil turns into a file path. Both 100 and 300 lead into the
     * preview screen, and only a confirmed preview (400) adds the image.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    if(photoUri!=null){
                        // The camera writes into photoFile through photoUri, so the local file
                        // path is what gets previewed.
                        previewImage(photoFile.getPath());
                    }
                }
                break;
            case 300:
                if (resultCode == Activity.RESULT_OK) {
                    if (intent != null) {
                        String localSelectPath = FileUtil.getPathFromUri(getContext(), intent.getData());
                        previewImage(localSelectPath);
                    }
                }
                break;
            case 400:
                if (resultCode == Activity.RESULT_OK) {
                    String previewedImage = intent.getStringExtra("path");
                    File image = new File(previewedImage);
                    if(image.exists()){
                        // inJustDecodeBounds reads only the image header, so outWidth stays 0 or
                        // below when the file cannot be decoded as an image, and no bitmap is
                        // allocated.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(previewedImage, options);
                        // The file is rejected when it is empty or undecodable.
                        if (image.length() == 0 || options.outWidth <= 0) {
                            Toast.makeText(getContext(), getString(R.string.img_exception), Toast.LENGTH_SHORT).show();
                        } else if (image.length() > 10 * 1024 * 1024) {
                            Toast.makeText(getContext(), getString(R.string.img_size_over_limit), Toast.LENGTH_SHORT).show();
                        } else {
                            btn_image.setVisibility(View.GONE);
                            gv.setVisibility(View.VISIBLE);
                            selectedFiles.add(image);
                            displayPaths.add(previewedImage);
                            // Moves the "add" cell behind the new image, and drops it once the
                            // grid holds 8 cells.
                            displayPaths.remove("add");
                            if (displayPaths.size() < 8) {
                                displayPaths.add("add");
                            }
                            imageAdapter.notifyDataSetChanged();
                        }
                    }else {
                        Toast.makeText(getContext(), getString(R.string.img_exception), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Expects JSON arrays of ids and names. The ids string "null", which Gson writes for a null
     * list, leaves the receivers empty.
     */
    public void setReceivers(String receiverIds, String receiverNames) {
        patientIds.clear();
        if (!receiverIds.equals("null") && !TextUtils.isEmpty(receiverIds)) {
            patientIds.addAll(MyApplication.getInstance().getGson().fromJson(receiverIds, ArrayList.class));
        }
        // Strips JSON quoting for display. For example, ["A","B"] becomes A,B with a trailing
        // space.
        receive_person.setText(receiverNames.replace("[\"", "").replace("\"]", " ").replace("\"", ""));
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void setupViews() {
        // The "type" int and the "bean" parcelable come from the host activity's intent; the
        // extras bundle must exist.
        messageType = getActivity().getIntent().getExtras().getInt("type");
        recordContent = getActivity().getIntent().getExtras().getParcelable("bean");
        initRemarkCounter();
        title.setText("群发消息");
        tv_time.setText("现在");
        // Created before fillFromRecord and before the adapter, since both use this same list
        // object.
        displayPaths = new ArrayList<>();
        if (messageType != 0 && recordContent != null) {
            fillFromRecord();
        }
        imageAdapter = new PhotoGridAdapter(displayPaths, selectedFiles, this);
        gv.setAdapter(imageAdapter);
        bindRemoveListener(imageAdapter);
    }

    public void showImagePicker() {
        PopupWindow pup = new ImagePup(getActivity(), this, 0);
        // The popup is given this fragment so that it can call takePhoto or start a gallery pick.
        pup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        CommonUtils.dimBackground(pup, getActivity());
    }

    public void takePhoto() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // The authority string passed to FileProvider must match the provider declared for the
            // app, or getUriForFile throws.
            photoFile = FileUtil.createFile(FileUtil.FileType.IMG);

            if (photoFile != null) {
                photoUri = FileProvider.getUriForFile(getContext(),
                        "com.sylavia.kykjinternetdoctor.fileProvider", photoFile);
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // Started on the host activity with request code 100, matching the first case in
            // handleActivityResult.
            getActivity().startActivityForResult(cameraIntent, 100);
        }
    }
}
