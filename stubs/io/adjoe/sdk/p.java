// Stand-in for the adjoe SDK (not served here): an SDK-internal class. Callers only use it as a
// constructor parameter type and call nothing on it.
package io.adjoe.sdk;

public class p {
}
