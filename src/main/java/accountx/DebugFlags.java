package accountx;

/**
 * Debug Flags
 */
public class DebugFlags {
	public static boolean enabled;
}
