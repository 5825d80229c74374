package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** AppActivity as the app creates it, and what it tells the game through the engine. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameScreenTest {

    protected AppActivity game;

    @Before
    public void createGameScreen() {
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    protected Intent nextStarted() {
        return shadowOf(game).getNextStartedActivity();
    }

    protected static List<ShadowLog.LogItem> scripts() {
        return ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG);
    }

    /** The engine's last script, cc.game.emit(...), read back as [event, args...]. */
    protected static JSONArray lastEmitted() throws JSONException {
        String script = scripts().get(scripts().size() - 1).msg;
        return new JSONArray("[" + script.substring("cc.game.emit(".length(), script.length() - 1) + "]");
    }
}
