/*
 * Opens the About screen as a guest from the fourth tab. It checks that the title shows the app
 * name followed by version 1.0, and that the item list filled from the backend has two entries
 * with Contact second.
 */
package com.evdevan.xunoversea.mibrofit.view.app.setting;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.evdevan.xunoversea.mibrofit.HostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutActivityTest extends HostTest {

    @Test
    public void showsTheAppVersionAndTheBackendsAboutItems() {
        loadLanguage();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();    // a guest
        main.findViewById(R.id.ll_tab4).performClick();
        idle(100);
        main.findViewById(R.id.view_about).performClick();
        AboutActivity about = open(AboutActivity.class);
        assertEquals(StringDao.getString("app_name") + " 1.0", ((TextView) about.findViewById(R.id.tv_name)).getText().toString());
        ListView items = about.findViewById(R.id.mListView);
        // Items are read through the adapter, since they arrive later and rows may not be laid
        // out. getView with a null convertView inflates row 1 fresh.
        waitFor("the about items", () -> items.getAdapter().getCount() == 2);
        TextView contact = items.getAdapter().getView(1, null, items).findViewById(R.id.tv_Msg);
        assertEquals("Contact", contact.getText().toString());
    }
}
