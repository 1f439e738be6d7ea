// Stand-in for the Smaato SDK (not served here): a handle to a running subscription. The only caller
// (disposables/Disposables) stores such handles in a collection and calls nothing on them.
package com.smaato.sdk.core.flow;

public interface Disposable {
}
