/*
 * Makes timestamped files for photos and voice recordings in the app's own storage, and turns a
 * picked Uri into a readable file path. When no direct path is available, it copies the content
 * into the cache. Failures are logged and reported as null rather than thrown.
 */
package com.sylavia.kykjinternetdoctor.chat.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天用到的文件：拍照、录音的文件，选图返回的 Uri 转成路径
 */
public class FileUtil {

    public enum FileType {
        IMG, AUDIO
    }

    /**
     * A new empty file in the app's own picture or music folder, or null when it can't be made.
     */
    public static File createFile(FileType type) {
        Context context = MyApplication.getInstance();
        // Pictures go to the external Pictures folder and audio to Music. getExternalFilesDir
        // returns null when shared storage is unavailable, so the internal files dir is the
        // fallback.
        File dir = context.getExternalFilesDir(type == FileType.IMG ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_MUSIC);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        // The millisecond stamp keeps names apart. Two calls in the same millisecond get the same
        // name, so createNewFile returns false and the result is null.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date());
        File file = new File(dir, type == FileType.IMG ? "IMG_" + name + ".jpg" : "AUDIO_" + name + ".amr");
        try {
            return file.createNewFile() ? file : null;
        } catch (IOException e) {
            LogUtil.logError("FileUtil", e.toString());
            return null;
        }
    }

    /**
     * File path of a picked Uri: a file Uri's own path, the media store's path of a content Uri,
     * else a copy of the content in the cache directory. Null when it can't be read.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Reads the DATA column. The path is used only if it names an existing file, because a
            // provider may return null or a path that does not exist.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            LogUtil.logError("FileUtil", e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Fallback: copy the stream into the cache under pick_ plus a millisecond name, in 8 KB
        // chunks.
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException e) {
            LogUtil.logError("FileUtil", e.toString());
            // Drops the partial copy so that a failed read leaves no file behind.
            file.delete();
            return null;
        }
    }

    public static String getFilePath(Context context, Uri uri) {
        return getPathFromUri(context, uri);
    }
}
