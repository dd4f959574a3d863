// Stand-in for the Tencent IM SDK (com.tencent.imsdk, replaces the imsdk AAR): copies a message's
// file where the app asks for it, in place of the SDK's download from the IM cloud (the stand-in
// keeps every file on this device).
package com.tencent.imsdk;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class LocalFiles {
    static final int ERR_FILE = 6006;

    private LocalFiles() {
    }

    static void copy(String from, String to, TIMCallBack cb) {
        if (from == null) {
            cb.onError(ERR_FILE, "no file in this element");
            return;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            cb.onError(ERR_FILE, e.toString());
            return;
        }
        cb.onSuccess();
    }
}
