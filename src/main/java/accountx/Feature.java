/*
 * Empty marker interface; FeatureRegistry is the type shown implementing it.
 */
package accountx;

public interface Feature {
}
