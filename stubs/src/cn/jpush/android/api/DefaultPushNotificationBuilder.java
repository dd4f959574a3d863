// Stand-in for JPush (cn.jpush.android.api, replaces the JPush SDK, a cloud push service): the
// builder of the notifications the push service shows; the stand-in shows none, so it holds nothing.
package cn.jpush.android.api;

public class DefaultPushNotificationBuilder {
    public DefaultPushNotificationBuilder() {
    }
}
