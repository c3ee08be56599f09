/*
 * Declares callbacks that mirror Android Activity lifecycle events, back presses, new intents,
 * activity results and permission results, so an implementer can receive each event from its host
 * activity.
 */
package com.ym.sdk.utils;

import android.content.Intent;

public interface IActivityCallback {

    void onCreate();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onBackPress();

    void onNewIntent(Intent intent);

    void onStart();

    void onRestart();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
