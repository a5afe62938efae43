// Stand-in for the Alibaba IM SDK (com.alibaba.mobileim), a sign-in service that is not rebuilt:
// logs a kit's user in and out.
package com.alibaba.mobileim;

import com.alibaba.mobileim.channel.event.IWxCallback;

public interface IYWLoginService {
    void login(String password, IWxCallback callback);

    void logout(IWxCallback callback);
}
