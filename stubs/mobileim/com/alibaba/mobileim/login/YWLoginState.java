// Stand-in for the Alibaba IM SDK (com.alibaba.mobileim), a sign-in service that is not rebuilt:
// the IM login states.
package com.alibaba.mobileim.login;

public enum YWLoginState {
    idle, success
}
