// Stand-in for the Tencent IM SDK (com.tencent.imsdk, replaces the imsdk AAR): one size of the
// picture of an image element. The stand-in keeps the picture as the local file it was sent from.
package com.tencent.imsdk;

import java.io.File;

public class TIMImage {
    private final TIMImageType type;
    private final String uuid;
    private final String path;

    TIMImage(TIMImageType type, String uuid, String path) {
        this.type = type;
        this.uuid = uuid;
        this.path = path;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUrl() {
        return new File(path).toURI().toString();
    }

    public long getSize() {
        return new File(path).length();
    }

    /** Writes the picture to {@code path}. */
    public void getImage(String path, TIMCallBack cb) {
        LocalFiles.copy(this.path, path, cb);
    }
}
