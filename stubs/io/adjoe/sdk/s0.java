// Stand-in for the adjoe SDK (not served here): a partner app the user plays for rewards. v() is its
// package name; x() is a count that, when above 0, makes the reward notification use its fixed text.
package io.adjoe.sdk;

public class s0 {
    private final String packageName;
    private final long x;

    public s0(String packageName, long x) {
        this.packageName = packageName;
        this.x = x;
    }

    public String v() {
        return packageName;
    }

    public long x() {
        return x;
    }
}
