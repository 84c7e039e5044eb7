package cn.norletor.game.utils;

/**
 * Debug logging hooks; all calls are no-ops.
 */
public class DEBUG {

	/**
	 * All bodies are empty. Callers still build their message strings, but nothing is ever output.
	 */
	public static void logWarning(String logMessage) {
	}

	public static void logInfo(String logMessage) {
	}

	public static void logTagged(String tag, String logMessage) {
	}
}
