/*
 * Shows a list popup of action choices and forwards the tapped row to a fragment. The
 * constructor's type selects both the row labels in initItems and the way handleItemClick reads a
 * row position, so the two switches must stay in step. Type 0 drives a photo flow on MassNewsF,
 * which includes a storage permission request before the image picker opens. Types 1 and 2 drive
 * editing or deleting a record on RecordsDetailsF.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import butterknife.BindView;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.fragment.review.MassNewsF;
import com.sylavia.kykjinternetdoctor.fragment.review.RecordsDetailsF;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ImagePup extends BasePopup {
    @BindView(R.id.lv)
    ListView lv;

    private SimpleAdapter adapter;

    private ArrayList itemList;

    /**
     * This is cast to MassNewsF for type 0 and to RecordsDetailsF for types 1 and 2, so it must be
     * an instance of the matching class.
     */
    private Fragment fragment;

    //0:拍照/相册 1:修改/删除 2:删除
    private int type;

    String[] items;

    public ImagePup(Activity activity, Fragment fragment,int type) {
        super(activity);
        this.fragment = fragment;
        this.type = type;
        setupList();
    }

    private void handleItemClick(int position){
        // Positions index the labels from initItems. For example, type 2 has only two rows, so
        // position 0 deletes and position 1 is the cancel row.
        switch (type){
            case 0:
                if(position == 0){
                    ((MassNewsF)fragment).takePhoto();
                }else if(position == 1){
                    requestPickImage();
                }else if(position == 2){
                    dismiss();
                }
                break;
            case 1:
                if(position == 0){
                    ((RecordsDetailsF)fragment).openEditor();
                }else if(position == 1){
                    ((RecordsDetailsF)fragment).deleteRecord();
                }else if(position == 2){
                    dismiss();
                }
                break;
            case 2:
                if(position == 0){
                    ((RecordsDetailsF)fragment).deleteRecord();
                }else if(position == 1){
                    dismiss();
                }
                break;
        }
        // Every click ends here, so the popup closes after any action, including the cancel rows
        // that have already dismissed it.
        dismiss();
    }

    @SuppressLint("CheckResult")
    private void requestPickImage(){
        // RxPermissions needs a FragmentActivity, so the host activity must be one. The single
        // Boolean it emits is true only when both storage permissions are granted.
        RxPermissions rxPermission = new RxPermissions((FragmentActivity) activity);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            openGallery();
                        } else {
                            Toast.makeText(activity, "没有相应的权限请手动开启", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    private void setupList() {
        // This must run first because the loop reads items. A type other than 0, 1 or 2 leaves
        // items null, and items.length then throws.
        initItems();
        String[] from = {"txt"};
        int[] to = {R.id.content};
        itemList = new ArrayList();
        for(int i=0;i<items.length;i++){
            // Each label goes into its own map under the key txt, and SimpleAdapter shows that
            // value in the R.id.content view of item_image.
            Map<String, Object> map = new HashMap<>();
            map.put("txt", items[i]);
            itemList.add(map);
        }
        adapter = new SimpleAdapter(activity, itemList, R.layout.item_image, from, to);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                handleItemClick(i);
            }
        });
    }

    private void openGallery(){
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The picked image goes to the activity's onActivityResult with request code 300, not to
        // the fragment, so that handler must check the same code.
        activity.startActivityForResult(intent, 300);
    }

    private void initItems(){
        switch (type){
            case 0:
                items =  new String[]{"拍照","从相册选择","取消"};
                break;
            case 1:
                items =  new String[]{"修改","删除","取消"};
                break;
            case 2:
                items =  new String[]{"删除","取消"};
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_image;
    }

    @Override
    protected Object initContent(Activity activity) {
        setHeight(screenHeight / 4);
        setWidth(screenWidth);
        return null;
    }
}
