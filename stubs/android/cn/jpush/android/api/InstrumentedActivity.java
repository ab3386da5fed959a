// Stand-in for JPush's cn.jpush.android.api.InstrumentedActivity (an Activity base class; push itself is a service not present here).
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
