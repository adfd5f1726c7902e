/*
 * Finds the manifest's launcher activity through the package manager and builds it with the launch
 * intent, just as a tap on the app icon would start it. It then prints the domain that
 * RetrofitClient uses and the name of the screen shown. Unlike ServerTestBase it starts no server,
 * so requests go to whatever listens at car.domain.
 */
package com.dornenor.car;

import android.app.Activity;
import android.content.Intent;

import com.dornenor.car.data.net.RetrofitClient;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Start example, not a job test: does the host's part. Robolectric creates CarApplication, then
 * the manifest's launcher entry is started and the screen that shows is printed. car.domain
 * points the app at the replacement server (default http://127.0.0.1:8080/we/).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @BeforeClass
    public static void pointAtServer() {
        // A car.domain already given to the JVM wins; the default applies only when the property
        // is unset.
        if (System.getProperty("car.domain") == null) {
            System.setProperty("car.domain", "http://127.0.0.1:8080/we/");
        }
    }

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        // asSubclass gives the Class<? extends Activity> that buildActivity needs, and throws if
        // the launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup takes the screen through create, start and resume, so any redirect the launcher
        // makes on start has already happened.
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("CarApplication started, server " + RetrofitClient.getDomain()
                + ", showing " + screen.getClass().getSimpleName());
    }
}
