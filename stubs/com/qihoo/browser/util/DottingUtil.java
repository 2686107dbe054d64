// Stand-in for the host browser's stats helper, whose QDAS_APP_KEY ReflectHost reads by
// reflection: the host's stats app key, as the host (a launcher or test) sets it.
package com.qihoo.browser.util;

public class DottingUtil {
    public static String QDAS_APP_KEY;
}
