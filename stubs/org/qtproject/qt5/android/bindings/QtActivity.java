// Stand-in for Qt 5's Android activity, whose runtime is not rebuilt here: a plain Activity that adds nothing.
package org.qtproject.qt5.android.bindings;

import android.app.Activity;

public class QtActivity extends Activity
{
}
