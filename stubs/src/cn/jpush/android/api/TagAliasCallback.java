// Stand-in for JPush (cn.jpush.android.api, replaces the JPush SDK, a cloud push service):
// answers an alias change; code 0 means done.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
