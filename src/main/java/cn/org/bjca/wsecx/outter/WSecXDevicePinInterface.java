package cn.org.bjca.wsecx.outter;

/**
 * PIN密码管理相关设备
 */
public interface WSecXDevicePinInterface {
    /**
     * 初始化PIN码、安全模块
     *
     * @param SOPin     SO管理密码
     * @param userPin   用户密码
     * @param devLabel  sde名称
     * @param totalCount  重试次数,建议10次
     * @return  返回1标识成功,返回0标识失败
     */
    int initDevice(String SOPin, String userPin, String devLabel, int totalCount);

    /**
     * 解锁密码设备
     *
     * @param SOPin
     *      SO管理密码
     * @param userPin
     *       用户密码
     *
     * @return
     *      返回1标识成功,返回0标识失败
     */
    int unLockDevice(String SOPin, String userPin);

    /**
     * 修改管理员密码
     *
     * @param oldSOPin
     *            原管理密码
     * @param newSOPin
     *            新管理密码
     * @return 返回1标识成功,返回0标识失败
     */
    int modifyAdminPin(String oldSOPin, String newSOPin);

    /**
     * 修改用户密码
     *
     * @param oldUserPin
     *            原用户密码
     * @param newUserPin
     *            新用户密码
     * @return 返回1标识成功,返回0标识失败
     */
    int modifyUserPin(String oldUserPin, String newUserPin);

    /**
     * 删除密钥
     * 
     * @param keyId
     *            密钥ID
     * @return 删除密钥 1：删除成功；-1：删除失败；-2：用户权限未登录验证；-3:keyId不能为空;-4:删除key容器不存在;
     */
	int deleteContainer(String keyId);
}
