package com.alritra.gamesdk.login.activity;

import android.app.Activity;

/**
 * The pre-login screen; a third-party login started from it finishes it.
 */
public class AlriTraPreLoginAct extends Activity {
}
