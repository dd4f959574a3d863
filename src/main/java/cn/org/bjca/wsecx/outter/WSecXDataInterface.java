package cn.org.bjca.wsecx.outter;

import java.util.Vector;

/**
 * 数据文件相关接口定义
 */
public interface WSecXDataInterface {

   /**
    * 将数据写入容器
    *
    * @param uniqueID    数据唯一标识
    * @param dataContent 数据内容
    * @return 0 失败 1成功
    */
   public abstract int writeData(String uniqueID, byte[] dataContent);

   /**
    * 从容器读取数据
    *
    * @param uniqueID 数据唯一标识
    * @return 数据内容
    */
   public abstract byte[] readData(String uniqueID);

   /**
    * 获取数据标识列表
    *
    * @return 由数据唯一标识组成的列表
    */
   public abstract Vector<String> findDataList();

   /**
    * 删除对应的数据
    *
    * @param uniqueID 数据唯一标识
    * @return 删除结果
    */
   public abstract int deleteData(String uniqueID);

}
