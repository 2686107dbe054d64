/*
 * Lazily created single registry that answers feature checks by asking its gate, and reports every
 * feature enabled while no gate is set.
 */
package accountx;

/**
 * 功能开关注册器
 */
public class FeatureRegistry implements Feature {

    private static FeatureRegistry instance;
    private FeatureGate gate;
    private FeatureRegistry(){

    }

    public static FeatureRegistry getInstance() {
        // Created on the first call; later calls return the same object.
        if (instance == null) {
            instance = new FeatureRegistry();
        }
        return instance;
    }

    /**
     * 根据功能开关，查看功能是否可用
     */
    public boolean isFeatureEnabled(int feature) {

        if (gate != null) {
            return gate.isAllowed(feature);
        }
        // 默认所有功能均可用
        return true;
    }

}
