package com.obtador.tax.core.webview;

/**
 * What the router did with a URL.
 */
public enum UrlAction {
    OPEN_URL,
    NO_HANDLER
}
