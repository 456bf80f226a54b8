/*
 * Drives the contact list screen against a simulated band to check that edits to the saved
 * contacts reach both ContactDao and the band. Two contacts are saved, the first as SOS. The test
 * then marks the second row as SOS, deletes the first row, and checks that the add row opens a
 * pick intent. It backs out and checks what was stored and sent.
 */
package com.evdevan.xunoversea.mibrofit.view.app.contact;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.SimulatedBand;
import com.evdevan.xunoversea.mibrofit.HostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.ContactDao;
import com.evdevan.xunoversea.mibrofit.model.ContactModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class ContactListActivityTest extends HostTest {

    @Test
    public void editsTheSavedContactsAndSendsThemToTheBand() throws Exception {
        signIn();
        SimulatedBand band = new SimulatedBand("Band S1", "D2:4F:61:0A:3C:7E");
        connectBand(band);
        ContactModel ann = new ContactModel("Ann", "5550101");
        ann.setSos(true);
        ContactDao.saveContactModelList(Arrays.asList(ann, new ContactModel("Bob", "5550102")));

        // The screen gets the connected band's MAC in the "mac" extra.
        ContactListActivity list = Robolectric.buildActivity(ContactListActivity.class,
                new Intent().putExtra("mac", band.getMac())).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_contact_list);
        // The list is measured and laid out by hand at 1080 by 2000 so both rows exist before they
        // are read by index.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        View bob = rows.getChildAt(1);
        bob.findViewById(R.id.iv_sos).performClick();
        // The first row is deleted after the second row's SOS click, so at each click the indexes
        // still match the two saved contacts.
        rows.getChildAt(0).findViewById(R.id.iv_del).performClick();
        // READ_CONTACTS is granted before the add row is clicked, so the click goes straight to
        // the pick intent.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        list.findViewById(R.id.ll_add).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(list).getNextStartedActivityForResult().intent.getAction());

        list.onBackPressed();
        idle(3000);
        // Only the second contact is left, and it is now first in the stored list.
        assertEquals("Bob", ContactDao.getContactModelList().get(0).getName());
        assertEquals(1, ContactDao.getContactModelList().size());
        // the SOS contact's index, and the count
        assertArrayEquals(new int[]{0, 1}, band.getSetting("contacts"));
        // Its name and phone go to slot 0 on the band, since it is the only contact sent.
        assertEquals("Bob", band.getText("contactName0"));
        assertEquals("5550102", band.getText("contactPhone0"));
    }
}
