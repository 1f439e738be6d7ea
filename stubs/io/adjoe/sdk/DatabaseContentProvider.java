// Stand-in for the adjoe SDK (not served here): holder of the SDK database's table names (field b). The
// SDK's tables are not created here, so the list starts empty.
package io.adjoe.sdk;

import java.util.ArrayList;
import java.util.List;

public class DatabaseContentProvider {
    public static final List<String> b = new ArrayList<>();
}
