// Stand-in for AgentWeb (com.just.agentweb), not served: its WebChromeClient is android's own.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
