/*
 * Adds no members to BaseLoginView.
 */
package accountx;

public interface ProtocolLoginView extends BaseLoginView {
}
