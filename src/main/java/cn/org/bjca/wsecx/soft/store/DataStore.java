/*
 * Implements DataManager with plain java.io on a single directory fetched once in the constructor.
 * Every name-based call first goes through file(), which refuses names that could leave that
 * directory. I/O failures come back as -1 or null, and streams are closed in finally blocks
 * through close().
 */
package cn.org.bjca.wsecx.soft.store;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * 数据文件保存在应用私有目录的"bjcadata"子目录中；文件名不能含路径分隔符。
 */
public class DataStore implements DataManager {

	private final File dir;

	public DataStore(Context context) {
		// getDir creates the directory if it does not exist yet.
		this.dir = context.getDir("bjcadata", Context.MODE_PRIVATE);
	}

	@Override
	public int writeFile(String fileName, byte[] data) {
		File file = file(fileName);
		// A rejected name returns -1 without touching the disk.
		if (file == null) {
			return -1;
		}
		FileOutputStream out = null;
		try {
			// FileOutputStream truncates an existing file, so a write replaces the old content
			// completely.
			out = new FileOutputStream(file);
			out.write(data);
			return 1;
		} catch (IOException e) {
			return -1;
		} finally {
			close(out);
		}
	}

	@Override
	public byte[] readFile(String fileName) {
		File file = file(fileName);
		// A missing file and a directory both give null.
		if (file == null || !file.isFile()) {
			return null;
		}
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			// Sized from the file's length at this moment.
			byte[] data = new byte[(int) file.length()];
			int off = 0;
			// read may return fewer bytes than asked for, so it loops until the array is full or
			// the stream ends.
			while (off < data.length) {
				int n = in.read(data, off, data.length - off);
				if (n < 0) {
					break;
				}
				off += n;
			}
			return data;
		} catch (IOException e) {
			return null;
		} finally {
			close(in);
		}
	}

	@Override
	public int deleteFile(String fileName) {
		File file = file(fileName);
		if (file == null || !file.isFile()) {
			return -1;
		}
		// A failed delete gives -1, the same code as a missing file.
		return file.delete() ? 1 : -1;
	}

	@Override
	public Vector<String> getFileList() {
		Vector<String> names = new Vector<String>();
		// list() returns null when the directory cannot be read; the caller then gets an empty
		// Vector.
		String[] list = dir.list();
		if (list != null) {
			for (String name : list) {
				names.add(name);
			}
		}
		return names;
	}

	@Override
	public void clearFiles() {
		// Only direct entries are deleted, and each delete result is ignored.
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}

	private File file(String fileName) {
		// Rejects null, empty names, either path separator, "." and "..".
		if (fileName == null || fileName.length() == 0 || fileName.indexOf('/') >= 0
				|| fileName.indexOf('\\') >= 0 || fileName.equals(".") || fileName.equals("..")) {
			return null;
		}
		return new File(dir, fileName);
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				// A failed close is ignored.
				c.close();
			} catch (IOException e) {
				// 已读写完毕
			}
		}
	}
}
