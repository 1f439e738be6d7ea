// Stand-in for an obfuscated view-type enum of an unidentified library (not served here): the three constants callers compare with.
package com.a.a.a.a.h;

public enum d {
    UNDERLYING_VIEW,
    OBSTRUCTION_VIEW,
    PARENT_VIEW
}
