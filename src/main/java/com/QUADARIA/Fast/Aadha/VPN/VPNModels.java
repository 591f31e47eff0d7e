/*
 * Holds one VPN server entry: display name, flag, configuration file, credentials and list
 * position, plus a hasNative flag. The two constructors fill different fields, and any field the
 * chosen constructor does not set keeps its Java default.
 */
package com.QUADARIA.Fast.Aadha.VPN;

public class VPNModels {
    private String vpnName;
    private String vpnFile;
    private String flag;
    private String user;
    private String password;
    private int position;
    private boolean hasNative;

    /**
     * Builds an entry holding only the hasNative flag; all strings stay null and position is 0.
     */
    public VPNModels(boolean hasNative){
        this.hasNative = hasNative;
    }

    /**
     * The parameter order puts flag before vpnFile, so callers must pass them in that order.
     */
    public VPNModels(String vpnName, String flag, String vpnFile, String user, String password, int position) {
        this.vpnName = vpnName;
        this.flag = flag;
        this.vpnFile = vpnFile;
        this.user = user;
        this.password = password;
        this.position = position;
    }


    public String getVpnName() {
        return vpnName;
    }

    public String getVpnFile() {
        return vpnFile;
    }

    public String getFlag() {
        return flag;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    public int getPosition() {
        return position;
    }

    public boolean isHasNative() {
        return hasNative;
    }

    public void setHasNative(boolean hasNative) {
        this.hasNative = hasNative;
    }
}
