// React Native stand-in (README).
package com.facebook.react;

import android.app.Activity;

public class ReactActivity extends Activity {
}
