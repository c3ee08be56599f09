package com.fendeno;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program under Robolectric, its Android host, with the log shown:
 * the manifest's Application, then UnityPlayerActivity. Not a test: it asserts nothing.
 * Run by the README's start command (mvn -q test -Dtest=Start -Drobolectric.logging=stdout).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        // setup() runs create, start and resume. The log output is the point, so nothing is
        // checked.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    }
}
