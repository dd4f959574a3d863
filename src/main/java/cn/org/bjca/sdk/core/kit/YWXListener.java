package cn.org.bjca.sdk.core.kit;

/**
 * Answer of an SDK call: a JSON object with at least "status" ("0" = success) and "message".
 */
public interface YWXListener {
    void callback(String json);
}
