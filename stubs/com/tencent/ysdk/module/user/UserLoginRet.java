// Stand-in for Tencent's SDK: a sign-in result; flag 0 is success.
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    public int flag;

    public UserLoginRet(int flag) {
        this.flag = flag;
    }

    public int getLoginType() {
        return 1;
    }

    @Override
    public String toString() {
        return "UserLoginRet{flag=" + flag + ", loginType=" + getLoginType() + "}";
    }
}
