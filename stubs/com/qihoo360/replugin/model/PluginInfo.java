// Stand-in for RePlugin's plug-in record (see RePlugin.java): a plug-in's name and package.
package com.qihoo360.replugin.model;

public class PluginInfo {

    private final String packageName;

    public PluginInfo(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
