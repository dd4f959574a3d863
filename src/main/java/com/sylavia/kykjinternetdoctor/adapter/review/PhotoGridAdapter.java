/*
 * Shows a grid of image thumbnails from a list of URI strings, where the exact string "add" marks
 * an add tile that shows the add label and, when the parent fragment is a MassNewsF, opens its
 * image picker. Tapping a thumbnail opens ContainerActivity with that URI. Tapping delete removes
 * the entry, calls the OnItemDeleteListener, keeps the optional File list in step and makes sure
 * the list still ends with "add". The delete control is hidden when the adapter was built without
 * a fragment.
 */
package com.sylavia.kykjinternetdoctor.adapter.review;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.adapter.BaseListAdapter;
import com.sylavia.kykjinternetdoctor.fragment.review.MassNewsF;
import com.sylavia.kykjinternetdoctor.util.ImageLoader;

import java.io.File;
import java.util.ArrayList;

public class PhotoGridAdapter extends BaseListAdapter {
    public ImageView imageView;
    TextView addLabel;
    TextView deleteView;
    Fragment parentFragment;
    private ArrayList<String> uris;
    private ArrayList<File> files;
    /**
     * Optional; called with the deleted index after the uri is removed and before files and the
     * add tile are adjusted.
     */
    private OnItemDeleteListener deleteListener;

    public PhotoGridAdapter(ArrayList<String> strings) {
        // Without files or a fragment, delete is hidden and the add tile does nothing.
        this(strings, null, null);
    }

    public PhotoGridAdapter(ArrayList<String> strings, ArrayList<File> files, Fragment f) {
        uris = strings;
        this.files = files;
        parentFragment = f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.photo_view_item;
    }

    @Override
    protected void bindView(final int position, View view, BaseViewHolder2 viewHolder) {

        if (parentFragment == null) {
            deleteView.setVisibility(View.GONE);
        }
        uris.get(position);
        // The add tile is recognised only by the exact string "add"; its thumbnail load still runs
        // with that string.
        addLabel.setVisibility(uris.get(position).equals("add") ? View.VISIBLE : View.GONE);
        ImageLoader.loadCenterCrop(context, uris.get(position), imageView, R.drawable.load_failed_big);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes by index (the int overload) and keeps the removed string so an add tile
                // can be told apart.
                String removed = uris.remove(position);
                if (deleteListener != null) {
                    deleteListener.onItemRemoved(position);
                }
                // uris.size() here is already one smaller. E.g. with four uris and two files,
                // deleting position 2 leaves three uris, so 3 - 2 = 1 and files[1] is removed; a
                // position below that offset removes no file.
                if (files != null && files.size() > 0 && !"add".equals(removed))  // 如果有替代的文件集合
                    if (uris.size() > files.size() && position >= uris.size() - files.size())
                        files.remove(position - (uris.size() - files.size()));
                    else if (uris.size() <= files.size()) files.remove(position);

                // Appends "add" when the list is empty or its last entry is something else, e.g.
                // after the add tile itself was deleted.
                if (uris.size() > 0 && uris.get(uris.size() - 1).equals("add"))
                    ;
                else uris.add("add");
                notifyDataSetChanged();
            }
        });
        addLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // instanceof is false for null, so only a MassNewsF parent reacts.
                if (parentFragment != null && parentFragment instanceof MassNewsF) {
                    ((MassNewsF) parentFragment).showImagePicker();
                }

            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //大图点击
                Intent intent = new Intent(context, ContainerActivity.class);
                Bundle bundle = new Bundle();
                // Reads the uri at tap time, which for the add tile is the "add" string itself.
                bundle.putString("uri", uris.get(position));
                bundle.putInt("container_key", 2011);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });


    }

    public void setDeleteListener(OnItemDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    protected ArrayList getDataList() {
        return uris;
    }

    @Override
    protected BaseViewHolder2 createViewHolder() {
        return new PhotoViewHolder();
    }


    /**
     * position is the index the entry had before it was removed.
     */
    public interface OnItemDeleteListener {
        void onItemRemoved(int position);
    }

    public class PhotoViewHolder extends BaseViewHolder2 {
        @Override
        public void initViews(View convertView) {
            imageView = convertView.findViewById(R.id.thumb_iv);
            addLabel = convertView.findViewById(R.id.add_tv);
            deleteView = convertView.findViewById(R.id.delete_tv);
        }
    }
}
