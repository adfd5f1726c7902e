/*
 * Drives PublishActivity against the test server. publish fills the text box, clicks a car-type
 * tag by its child index unless the index is negative, presses publish and returns the screen. The
 * first test checks several results of a post: the screen finishes with a toast and opens
 * MainActivity, the text comes back from the list query and from the local repository, and a fresh
 * publish screen offers that text in a dialog. The second test checks the snackbar hint shown when
 * the text or the tag is missing.
 */
package com.dornenor.car;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dornenor.car.business.model.carinfo.CarInfoModelImpl;
import com.dornenor.car.business.vo.MainVo;
import com.dornenor.car.data.db.repository.CarRepository;
import com.dornenor.car.data.db.repository.UserRepository;
import com.dornenor.car.data.net.to.GetCitiesResponse;
import com.dornenor.car.data.sp.SharedPrefrenceUtils;
import com.dornenor.car.ui.main.MainActivity;
import com.dornenor.car.ui.publish.PublishActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PublishTest extends ServerTestBase {

    /**
     * A tag below zero skips the click, so no car type is chosen; missingTextOrTagShowsItsHint
     * relies on that with -1.
     */
    private static PublishActivity publish(String text, int tag) {
        PublishActivity activity = Robolectric.setupActivity(PublishActivity.class);
        ((EditText) activity.findViewById(R.id.activity_publish_edt_carstr)).setText(text);
        if (tag >= 0) {
            ((ViewGroup) activity.findViewById(R.id.activity_publish_fl_cartypenames)).getChildAt(tag).performClick();
        }
        activity.findViewById(R.id.activity_publish_btn_publish).performClick();
        return activity;
    }

    @Test
    public void postReachesServerIsStoredAndOfferedAgain() {
        loginNewUser("publish01");
        // A tag sends the id of its city in the cached list, whatever its position.
        SharedPrefrenceUtils.putString(GetCitiesResponse.class.getSimpleName(),
                "{\"data\":[{\"id\":2,\"cityName\":\"上海\"},{\"id\":1,\"cityName\":\"北京\"}]}");
        // Child 1 is the second cached entry, whose id is 1, so the post is expected under car
        // type 1, the type the query below asks for. The trailing surrogate pair is absent from
        // every stored text checked below.
        PublishActivity activity = publish("明早8点北京出发\uD83D\uDE00", 1);
        // A new user has no earlier post, so no dialog is up, unlike the second publish screen
        // opened below.
        assertNull(ShadowDialog.getLatestDialog());

        // The reply arrives off the main thread; waitFor idles the main looper until it has made
        // the screen finish.
        waitFor(activity::isFinishing);
        assertEquals("信息发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Page 1 of 10 rows for car type 1; the post just made is expected as the first row.
        MainVo query = new MainVo();
        query.setGsCarType(1);
        query.setPage(1);
        query.setSize(10);
        MainVo listed = ServerTestBase.<MainVo>await(callBack -> new CarInfoModelImpl(app()).getCarInfo(query, callBack));
        assertEquals("明早8点北京出发", listed.getCarVos().get(0).getGsCarStr());
        assertEquals("明早8点北京出发", new CarRepository(app())
                .getLastPublishCarInfo(new UserRepository(app()).getCurrentUserInfo()).getGsCarStr());

        // A second screen for the same user must find the last post and show its text as the
        // dialog's message.
        Robolectric.setupActivity(PublishActivity.class);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("明早8点北京出发", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void missingTextOrTagShowsItsHint() {
        loginNewUser("publish02");
        // The tag is clicked but the text is empty, so only the text hint can appear; snackbarText
        // stays null until the snackbar is attached.
        PublishActivity noText = publish("", 0);
        waitFor(() -> snackbarText(noText) != null);
        assertEquals(app().getString(R.string.hint_publishstr_null), snackbarText(noText));

        // The text is present and the tag is left out, so the car-type hint is expected instead.
        PublishActivity noTag = publish("有空位", -1);
        waitFor(() -> snackbarText(noTag) != null);
        assertEquals(app().getString(R.string.hint_cartype_null), snackbarText(noTag));
    }
}
