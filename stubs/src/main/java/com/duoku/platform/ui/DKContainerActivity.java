// Stand-in for the Baidu (Duoku) game SDK: the platform's screen, never started here: DkPlatform
// answers the intents that name it.
package com.duoku.platform.ui;

import android.app.Activity;

public class DKContainerActivity extends Activity {
}
