// Stand-in for the JPush push-service SDK (cn.jpush.android.api, old callback API): the callback
// through which JPushInterface answers an alias or tag change.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /** responseCode 0 means success. */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
