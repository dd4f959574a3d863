package cn.org.bjca.sdk.core.manage;

import android.content.Context;

import cn.org.bjca.sdk.core.inner.bean.HeadBean;
import cn.org.bjca.sdk.core.inner.model.ServiceModel;

import java.util.HashMap;

public class SdkCache {

    private static HeadBean headBean = new HeadBean();
    private static HashMap<String, String> cache = new HashMap<>();
    private static cn.org.bjca.sdk.core.inner.model.ServiceModel model;

    public static HeadBean setHeadBean(HeadBean bean) {
        headBean = bean;
        return headBean;
    }

    /**
     * Created lazily once. Only the first caller's context is used and later contexts are ignored.
     */
    public static synchronized ServiceModel getModel(Context context) {
        if (null == model) {
            model = new cn.org.bjca.sdk.core.inner.model.ServiceModel(context);
        }
        return model;
    }

    public static HashMap<String, String> getCache() {
        return cache;
    }

    public static void setCache(HashMap<String, String> hashMap) {
        // When a different map is passed, this empties the old map, so anyone holding it from
        // getCache sees it emptied. The new map is kept by reference.
        if (cache != hashMap) {
            cache.clear();
        }
        cache = hashMap;
    }

    public static HeadBean getHeadBean() {
        return headBean;
    }
}
