// Stand-in for the JPush Android push client's callback of setAlias / setTags
// (cn.jpush.android.api.TagAliasCallback); the stand-in JPushInterface never calls it.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
