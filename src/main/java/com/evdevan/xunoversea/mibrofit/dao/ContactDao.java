/*
 * Replaces and reads the contact list stored under the current database key. Saving first deletes
 * every contact row for that key, then tags and saves each new entry.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.info.JzAppInfo;
import com.evdevan.xunoversea.mibrofit.model.ContactModel;
import com.evdevan.xunoversea.mibrofit.model.ContactModel_;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import java.util.List;

public class ContactDao {

    public static void saveContactModelList(List<ContactModel> contactModelList) {
        // Removal happens first. An empty list therefore clears all contacts, and a null list
        // throws NullPointerException after the rows are already gone.
        removeAllContactModel();
        for (ContactModel contactModel : contactModelList) {
            contactModel.setTAG(JzAppInfo.getDataBaseKey());
            SQLiteUtil.save(contactModel);
        }
    }

    public static void removeAllContactModel() {
        SQLiteUtil.remove(ContactModel.class, ContactModel_.TAG, JzAppInfo.getDataBaseKey());
    }

    public static List<ContactModel> getContactModelList() {
        return SQLiteUtil.checkEqual(ContactModel.class, JzAppInfo.getDataBaseKey(), ContactModel_.TAG);
    }
}
