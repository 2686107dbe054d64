// Stand-in for the host browser's Host interface (the browser is not available here): what the
// plug-in asks the host about itself. HostDelegate and ReflectHost implement it.
package com.qihoo.browser.host.inferfaces;

public interface Host {
    String getAndroidId();

    String getChannel();

    String getHostQdasKey();

    String getOAID();

    int getResourceId(int type);

    String getVerifyId();
}
