/*
 * Contract for storing byte files by name, reporting results as int codes or null rather than
 * exceptions.
 */
package cn.org.bjca.wsecx.soft.store;

import java.util.Vector;

/**
 * 设备上的命名数据文件。
 */
public interface DataManager {

	/** 成功返回1 */
	public int writeFile(String fileName, byte[] data);

	/** 没有时返回null */
	public byte[] readFile(String fileName);

	/** 成功返回1，文件不存在返回-1 */
	public int deleteFile(String fileName);

	public Vector<String> getFileList();

	public void clearFiles();
}
