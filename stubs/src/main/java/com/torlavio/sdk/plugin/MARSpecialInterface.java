// Stand-in for the host framework's special-interface registry (the host is not served anywhere).
package com.torlavio.sdk.plugin;

import com.torlavio.sdk.ISpecialInterface;

public class MARSpecialInterface {
    private static final MARSpecialInterface instance = new MARSpecialInterface();
    private ISpecialInterface specialInterface;

    public static MARSpecialInterface getInstance() {
        return instance;
    }

    public void setSpecialInterface(ISpecialInterface specialInterface) {
        this.specialInterface = specialInterface;
    }

    public ISpecialInterface getSpecialInterface() {
        return specialInterface;
    }
}
