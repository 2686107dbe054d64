/*
 * Creates, on the first getInstance call, one messenger client bound to the host plugin name. Each
 * getV5PluginFetcher call asks that client again, through of(), for an IV5PluginFetcher proxy.
 */
package accountx;

import com.qihoo.browser.v5plugin.api.IV5PluginFetcher;
import com.qihoo.messenger.Client;
import com.qihoo.messenger.replugin.ReMessenger;

public class V5PluginManager {

    private Client client = null;

    private V5PluginManager() {
        client = new ReMessenger().asClient(ReMessenger.getHostPluginName());
    }

    static class Holder {
        private static V5PluginManager instance = new V5PluginManager();
    }

    public static V5PluginManager getInstance() {
        return V5PluginManager.Holder.instance;
    }

    public static IV5PluginFetcher getV5PluginFetcher() {
        return (IV5PluginFetcher) getInstance().client.of(IV5PluginFetcher.class);
    }
}
