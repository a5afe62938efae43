// Stand-in for the Alibaba IM SDK (com.alibaba.mobileim), a sign-in service that is not rebuilt: one
// user's IM kit. Its login service answers at once on the caller's thread: a user id and a password
// log in, a missing one is refused; logout always succeeds.
package com.alibaba.mobileim;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.login.YWLoginState;

public class YWIMKit {
    private final String userId;
    private YWLoginState state = YWLoginState.idle;

    public YWIMKit(String userId, String appKey) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public YWLoginState getLoginState() {
        return state;
    }

    public IYWLoginService getLoginService() {
        return new IYWLoginService() {
            @Override
            public void login(String password, IWxCallback callback) {
                if (userId == null || userId.isEmpty() || password == null || password.isEmpty()) {
                    callback.onError(-1, "账号或密码为空");
                    return;
                }
                state = YWLoginState.success;
                callback.onSuccess(userId);
            }

            @Override
            public void logout(IWxCallback callback) {
                state = YWLoginState.idle;
                callback.onSuccess();
            }
        };
    }
}
