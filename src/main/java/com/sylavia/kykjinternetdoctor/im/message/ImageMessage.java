/*
 * Draws an image message as a square thumbnail that opens a full-screen viewer, and saves the
 * original picture. Own pictures are read from the file they were sent from. Others are fetched
 * through the SDK into a cache file named by the image's uuid, and the adapter's shared cache map
 * lets each fetch start only once. targets lets a finished fetch draw into the view bound last for
 * that uuid.
 */
package com.sylavia.kykjinternetdoctor.im.message;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.sylavia.kykjinternetdoctor.chat.adapter.ChatMessageAdapter;
import com.sylavia.kykjinternetdoctor.chat.ui.ImageViewActivity;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;

import java.io.File;
import java.util.HashMap;

/**
 * 图片消息
 */
public class ImageMessage extends BaseMessage {

    /**
     * Uuid to the ImageView last bound for that image; a recycled row rebinding the same picture
     * replaces the entry.
     */
    private final HashMap<String, ImageView> targets = new HashMap<>();

    public ImageMessage(TIMMessage message) {
        timMessage = message;
    }

    /**
     * A message holding the image file at path.
     */
    public ImageMessage(String path, boolean isOriginal) {
        timMessage = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        if (isOriginal) elem.setLevel(0);
        timMessage.addElement(elem);
    }

    @Override
    public void bindView(ChatMessageAdapter.ChatItemViewHolder holder, HashMap<String, TIMImage> cache, final Context context) {
        prepareHolder(holder);
        if (isSkipped(holder)) return;
        ImageView imageView = new ImageView(context);
        int size = (int) (120 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        loadImage(context, imageView, TIMImageType.Thumb, cache);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BaseMessage's shared tap time drops a second tap within 500 ms, so one tap
                // starts one viewer.
                if (isBlocked()) return;
                context.startActivity(new Intent(context, ImageViewActivity.class)
                        .putExtra("msgId", timMessage.getMsgUniqueId()));
            }
        });
        getContainer(holder).addView(imageView);
        onBound(holder);
    }

    /**
     * Shows the picture of the given size: an own message from the file it was sent from, else
     * from a copy kept in the cache directory, fetched once (the cache remembers the fetches
     * started).
     */
    public void loadImage(final Context context, final ImageView imageView, TIMImageType type, HashMap<String, TIMImage> cache) {
        // Element 0 is taken to be the image element, as MessageFactory builds this class only for
        // a message whose first element is an Image.
        TIMImageElem elem = (TIMImageElem) timMessage.getElement(0);
        if (timMessage.isSelf() && elem.getPath() != null && new File(elem.getPath()).exists()) {
            Glide.with(context).load(new File(elem.getPath())).into(imageView);
            return;
        }
        TIMImage image = getImage(type);
        if (image == null) {
            return;
        }
        // A file already in the cache directory is shown at once; otherwise the fetch starts only
        // if no earlier bind on this cache started one.
        final File file = new File(context.getCacheDir(), image.getUuid());
        final String uuid = image.getUuid();
        targets.put(uuid, imageView);
        if (file.exists()) {
            Glide.with(context).load(file).into(imageView);
        } else if (!cache.containsKey(image.getUuid())) {
            cache.put(image.getUuid(), image);
            image.getImage(file.getPath(), new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    // A failed fetch leaves no partial file, so a later bind does not treat it as
                    // a finished copy.
                    file.delete();
                }

                @Override
                public void onSuccess() {
                    // Looked up at completion rather than captured, so the picture goes to
                    // whichever view holds this uuid by then.
                    Glide.with(context).load(file).into(targets.get(uuid));
                }
            });
        }
    }

    /**
     * Saves the original picture to the device's picture folder.
     */
    @Override
    public void save() {
        // The application context shows the toasts, which may come after the chat screen is gone.
        final Context context = MyApplication.getInstance();
        TIMImage image = getImage(TIMImageType.Original);
        if (image == null) {
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Saved as the uuid plus .jpg in the public Pictures directory, which is created first if
        // absent.
        final File file = new File(dir, image.getUuid() + ".jpg");
        image.getImage(file.getPath(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                Toast.makeText(context, "图片已保存至" + file.getPath(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public String getSummary() {
        return "[图片]";
    }

    private TIMImage getImage(TIMImageType type) {
        // The first image of the requested type in element 0's list; null when there is none,
        // which callers treat as nothing to show or save.
        for (TIMImage image : ((TIMImageElem) timMessage.getElement(0)).getImageList()) {
            if (image.getType() == type) {
                return image;
            }
        }
        return null;
    }
}
