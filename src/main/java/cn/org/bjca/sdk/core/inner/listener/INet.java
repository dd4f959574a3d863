package cn.org.bjca.sdk.core.inner.listener;

import cn.org.bjca.sdk.core.inner.bean.NetBean;

/**
 * Answer of a business-server call (on the main thread).
 */
public interface INet {
    void callback(NetBean netBean);
}
