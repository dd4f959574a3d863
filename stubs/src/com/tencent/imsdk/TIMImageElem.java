// Stand-in for the Tencent IM SDK (com.tencent.imsdk, replaces the imsdk AAR): an image element.
// Setting the path gives it the thumbnail, large and original images, all read from that file.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.UUID;

public class TIMImageElem extends TIMElem {
    private String path;
    private int level = 1;
    private final ArrayList<TIMImage> images = new ArrayList<>();

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
        images.clear();
        String uuid = UUID.randomUUID().toString();
        for (TIMImageType type : new TIMImageType[]{TIMImageType.Thumb, TIMImageType.Large, TIMImageType.Original}) {
            images.add(new TIMImage(type, type.name() + "_" + uuid, path));
        }
    }

    /** 0 sends the original picture; the stand-in sends the file as it is at every level. */
    public void setLevel(int level) {
        this.level = level;
    }

    public ArrayList<TIMImage> getImageList() {
        return images;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
