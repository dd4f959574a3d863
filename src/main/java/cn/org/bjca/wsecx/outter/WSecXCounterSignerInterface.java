package cn.org.bjca.wsecx.outter;

import android.content.pm.PackageInfo;

import cn.org.bjca.wsecx.core.impl.CopyrightCheckResult;
import cn.org.bjca.wsecx.outter.res.ContainerConfig;

/**
 * 二次签名模块接口定义
 */
public interface WSecXCounterSignerInterface {

    /**
     * 配置二次签名相关参数
     *
     * @param config 传入参数对象
     */
    public abstract void setConfig(ContainerConfig config);

    /**
     * 获取配置后的参数对象
     *
     * @return 获取修改后的配置参数信息对象
     */
    public abstract ContainerConfig getConfig();

    /**
     * 校验二次签名
     *
     * @param pkgInfo 包信息
     * @return 校验结果
     */
    public abstract boolean verifySignature(PackageInfo pkgInfo);

    /**
     * 校验APK二次签名
     *
     * @param pkgInfo 包信息
     * @return 校验结果
     */
    public abstract boolean hasCounterSignature(PackageInfo pkgInfo);

    /**
     * 校验APK二次签名
     *
     * @param pkgInfo 包信息
     * @return 校验结果
     */
    public abstract CopyrightCheckResult hasCopyrightSignature(PackageInfo pkgInfo);

    /**
     * 校验APK二次签名
     *
     * @param appFullPath 安装包路径
     * @return 校验结果
     */
    public abstract CopyrightCheckResult hasCopyrightSignature(String appFullPath);

    /**
     * 校验APK版权签名
     *
     * @param pkgInfo 包信息
     * @return 校验结果
     */
    public abstract boolean verifyCopyrightSignature(PackageInfo pkgInfo);

}
