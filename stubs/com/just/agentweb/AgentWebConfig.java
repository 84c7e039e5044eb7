// Stand-in for AgentWeb (com.just.agentweb), not served: the debug switch the app sets.
package com.just.agentweb;

public class AgentWebConfig {
    public static boolean DEBUG = false;
}
