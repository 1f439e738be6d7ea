// Stand-in for the Bossy daemon component (not served here): a plain Service base class for subclasses.
package com.bossy.component;

import android.app.Service;

public abstract class DaemonBaseService extends Service {
}
