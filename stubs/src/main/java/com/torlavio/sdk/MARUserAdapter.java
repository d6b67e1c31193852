// Stand-in for the host framework's user plug-in base (the host is not served anywhere).
package com.torlavio.sdk;

public abstract class MARUserAdapter {
    public void login() {}

    public void switchLogin() {}

    public void logout() {}

    public void realNameRegister() {}

    public void queryAntiAddiction() {}

    public void updateApk() {}

    public abstract boolean isSupportMethod(String methodName);
}
