// Stand-in for an obfuscated myTracker SDK class (not served here): a type callers only store as a field.
package com.my.tracker.obfuscated;

public class m0 {
}
