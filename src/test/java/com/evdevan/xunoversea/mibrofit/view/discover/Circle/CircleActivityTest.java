/*
 * Tests the circle screen and a friend's detail screens against the backend. Most tests call
 * signInWithAFriend and then build ContactDetailActivity from an IMContactModel parsed with Gson.
 * A child screen is reached by taking the intent the detail screen started and building that
 * activity from it. Where the child returns a result, its code and intent are passed back with
 * receiveResult. The effect on the backend is then read from the friends list path. The last test
 * checks that a refused star is sent once and leaves the switch off.
 */
package com.evdevan.xunoversea.mibrofit.view.discover.Circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evdevan.xunoversea.mibrofit.HostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.IMContactModel;
import com.evdevan.xunoversea.mibrofit.view.discover.Chat.ChatActivity;
import com.evdevan.xunoversea.mibrofit.view.user.User.SetNickNameActivity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CircleActivityTest extends HostTest {

    @Test
    public void tabsShowContactsAndGroups() {
        // No one signs in here; only tabs and fragments are checked.
        CircleActivity circle = Robolectric.buildActivity(CircleActivity.class).setup().get();
        // At start the contacts fragment occupies mFrameLayout.
        Fragment contacts = circle.getSupportFragmentManager().findFragmentById(R.id.mFrameLayout);
        assertTrue(contacts instanceof ContactFragment);
        circle.findViewById(R.id.ll_tab2).performClick();
        idle(100);
        // Switching tabs hides the contacts fragment rather than removing it, and the group
        // fragment is found under tag "2".
        assertTrue(contacts.isHidden());
        assertTrue(circle.getSupportFragmentManager().findFragmentByTag("2") instanceof GroupFragment);
    }

    @Test
    public void friendDetailSavesNoteNameAndOpensItsPages() throws Exception {
        JSONObject friend = signInWithAFriend();
        // location and friendDataShow are set to 1 here. With these values the health data row is
        // expected to show.
        IMContactModel model = new Gson().fromJson("{friendId:'" + friend.getInt("uid")
                + "',username:'Friend',friendDeleted:1,location:1,friendDataShow:1}", IMContactModel.class);

        Activity detail = Robolectric.buildActivity(ContactDetailActivity.class,
                new Intent().putExtra("contactModel", model)).setup().get();
        assertEquals("Friend", text(detail, R.id.tv_name));
        assertEquals("ID:" + friend.getInt("uid"), text(detail, R.id.tv_id));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_healthData).getVisibility());

        detail.findViewById(R.id.ll_remarks).performClick();
        // The remarks row starts SetNickNameActivity for a result, and that same intent is used to
        // build the screen.
        Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity nick = Robolectric.buildActivity(SetNickNameActivity.class, edit).setup().get();
        ((EditText) nick.findViewById(R.id.et_name)).setText("Running mate");
        nick.findViewById(R.id.ll_save).performClick();
        shadowOf(detail).receiveResult(edit, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        // tv_name takes the note name while tv_nickName keeps the account name.
        waitFor("the note name", () -> text(detail, R.id.tv_name).equals("Running mate"));
        assertEquals("Friend", text(detail, R.id.tv_nickName));
        // The note name is also stored on the backend, in the first entry of the friends list.
        assertEquals("Running mate", backend("GET", "/user/auth/friends/list", UserDao.getToken(), null)
                .getJSONArray("data").getJSONObject(0).getString("noteName"));

        // the settings menu, then each page of the contact
        assertEquals(View.VISIBLE, ((ViewGroup) detail.findViewById(R.id.mTopBar)).getChildAt(2).getVisibility());
        // Id 0 stands for the top bar's third child, the settings menu; every other id is a row.
        // The activity each click starts is rebuilt from its intent by class name.
        for (int id : new int[]{0, R.id.ll_location, R.id.ll_healthData, R.id.ll_permission, R.id.ll_send}) {
            (id == 0 ? ((ViewGroup) detail.findViewById(R.id.mTopBar)).getChildAt(2) : detail.findViewById(id)).performClick();
            Intent page = shadowOf(detail).getNextStartedActivity();
            Activity opened = Robolectric.buildActivity(Class.forName(page.getComponent().getClassName())
                    .asSubclass(Activity.class), page).setup().get();
            // ChatActivity is the one page not checked for the friend's name in tv_name.
            if (!(opened instanceof ChatActivity)) assertEquals("Friend", text(opened, R.id.tv_name));
        }
    }

    @Test
    public void contactsListTheFriendsAndOpenOne() throws Exception {
        JSONObject friend = signInWithAFriend();

        CircleActivity circle = Robolectric.buildActivity(CircleActivity.class).setup().get();
        ViewGroup list = circle.findViewById(R.id.ll_list);
        // The list fills after the backend answers. One child means one friend, and the empty tip
        // is then gone.
        waitFor("the friends", () -> list.getChildCount() == 1);
        assertEquals(View.GONE, circle.findViewById(R.id.tv_tip).getVisibility());
        list.getChildAt(0).performClick();
        // The clicked row's started intent is used to build the detail screen.
        Activity detail = Robolectric.buildActivity(ContactDetailActivity.class, started(ContactDetailActivity.class)).setup().get();
        assertEquals("Friend", text(detail, R.id.tv_name));
        assertEquals("ID:" + friend.getInt("uid"), text(detail, R.id.tv_id));
        // For a friend, the message row is visible.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_message1).getVisibility());
    }

    @Test
    public void permissionsAreSentAndRemovingEndsTheFriendship() throws Exception {
        JSONObject friend = signInWithAFriend();
        // The model has no location value, so the location row starts hidden.
        IMContactModel model = new Gson().fromJson("{friendId:'" + friend.getInt("uid") + "',username:'Friend',friendDeleted:1}", IMContactModel.class);
        Activity detail = Robolectric.buildActivity(ContactDetailActivity.class, new Intent().putExtra("contactModel", model)).setup().get();
        assertEquals(View.GONE, detail.findViewById(R.id.ll_location).getVisibility());

        detail.findViewById(R.id.ll_permission).performClick();
        Intent page = shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity permission = Robolectric.buildActivity(FriendPermissionActivity.class, page).setup().get();
        permission.findViewById(R.id.sw_location).performClick();
        // The permission screen sets its result only after the switch's request is done, so the
        // test waits for the result intent.
        waitFor("the permission sent", () -> shadowOf(permission).getResultIntent() != null);
        shadowOf(detail).receiveResult(page, shadowOf(permission).getResultCode(), shadowOf(permission).getResultIntent());
        // The returned result shows the location row, and the backend now holds location 1.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_location).getVisibility());
        assertEquals(1, backend("GET", "/user/auth/friends/list", UserDao.getToken(), null).getJSONArray("data").getJSONObject(0).getInt("location"));

        ((ViewGroup) detail.findViewById(R.id.mTopBar)).getChildAt(2).performClick();    // settings
        page = shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity settings = Robolectric.buildActivity(ContactInfoSettingActivity.class, page).setup().get();
        settings.findViewById(R.id.tv_del).performClick();
        // The settings screen finishes once the friend is removed. Its result then hides the
        // message row, and the backend's list is empty.
        waitFor("the friend removed", settings::isFinishing);
        shadowOf(detail).receiveResult(page, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_message1).getVisibility());
        assertEquals(0, backend("GET", "/user/auth/friends/list", UserDao.getToken(), null).getJSONArray("data").length());

        detail.findViewById(R.id.ll_send).performClick();    // now "add as friend"
        // Adding again restores the message row and one entry on the backend.
        waitFor("the friend added again", () -> detail.findViewById(R.id.ll_message1).getVisibility() == View.VISIBLE);
        assertEquals(1, backend("GET", "/user/auth/friends/list", UserDao.getToken(), null).getJSONArray("data").length());
    }

    @Test
    public void aStarTheBackendRefusesIsSentOnceAndTheSwitchGoesBackOff() {
        signIn();
        // Id 999 is not a friend of the signed-in user, so the backend refuses the star.
        IMContactModel stranger = new Gson().fromJson("{friendId:'999',username:'Stranger',friendDeleted:1}", IMContactModel.class);
        Activity detail = Robolectric.buildActivity(ContactDetailActivity.class, new Intent().putExtra("contactModel", stranger)).setup().get();
        Switch star = detail.findViewById(R.id.mSwitch);
        // The toast count before the click is kept as the baseline.
        int toasts = ShadowToast.shownToastCount();
        star.performClick();
        okhttp3.Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // The wait ends only when a new toast has shown and OkHttp's dispatcher has no running or
        // queued calls, so a second request cannot still be in flight unseen.
        waitFor("the refusal", () -> ShadowToast.shownToastCount() > toasts && calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        idle(100);    // an answer still on its way to the screen
        // Exactly one new toast means one refusal, so the star was sent once.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // After the refusal the switch is back off.
        assertFalse(star.isChecked());
    }

    /** Signs in; another account, "Friend", is made on the backend and added as the user's friend. */
    private JSONObject signInWithAFriend() throws Exception {
        signIn();
        // The friend account is made through the platform login path, and its data object carries
        // the uid used by the tests.
        JSONObject friend = backend("POST", "/user/platformlogin", null, "openId=friend&nickname=Friend").getJSONObject("data");
        // The add uses the signed-in user's token, so it must follow signIn.
        backend("POST", "/user/auth/friends/add/" + friend.getInt("uid"), UserDao.getToken(), "");
        return friend;
    }

    private static String text(Activity activity, int id) {
        // Casts the found view to TextView, so the id must name a TextView on that activity.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
