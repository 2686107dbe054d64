/*
 * Base gate whose default check reports any feature id as allowed.
 */
package accountx;

/**
 * 功能开关
 */
public abstract class FeatureGate {

    /**
     * 功能是否可用
     */
    public boolean isAllowed(int featureId){
        return true;
    }
}
