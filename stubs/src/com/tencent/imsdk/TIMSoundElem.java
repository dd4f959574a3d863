// Stand-in for the Tencent IM SDK (com.tencent.imsdk, replaces the imsdk AAR): a voice element,
// kept as the local file it was recorded to.
package com.tencent.imsdk;

import java.io.File;
import java.util.UUID;

public class TIMSoundElem extends TIMElem {
    private String path;
    private long duration;
    private final String uuid = UUID.randomUUID().toString();

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** Length in seconds. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUuid() {
        return uuid;
    }

    public long getDataSize() {
        return path == null ? 0 : new File(path).length();
    }

    /** Writes the voice to {@code path}. */
    public void getSoundToFile(String path, TIMCallBack cb) {
        LocalFiles.copy(this.path, path, cb);
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Sound;
    }
}
