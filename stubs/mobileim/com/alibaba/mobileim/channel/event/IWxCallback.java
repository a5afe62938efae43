// Stand-in for the Alibaba IM SDK (com.alibaba.mobileim), a sign-in service that is not rebuilt:
// the callback its login and logout answer on.
package com.alibaba.mobileim.channel.event;

public interface IWxCallback {
    void onSuccess(Object... result);

    void onProgress(int progress);

    void onError(int code, String info);
}
