/* Stand-in for the Cocos engine's Cocos2dxActivity: a plain Activity, no renderer. */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
