// Stand-in for the Qihoo 360 game SDK: the platform's screen, never started here: Matrix answers
// the intents that name it.
package com.qihoopay.insdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
