/*
 * Turns a contact picked from the phone's contacts into a ContactModel with two queries. The
 * picked URI gives the contact's id and display name. Then the phone table is searched by that id
 * for a number. When a query finds no row, the name or number keeps its empty-string default.
 */
package com.evdevan.xunoversea.mibrofit.view.app.contact;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.evdevan.xunoversea.mibrofit.model.ContactModel;

/**
 * 读取通讯录选择器返回的联系人: 名字和第一个号码
 */
public class ContactUtils {

    public static ContactModel getContactModel(Context context, Uri contactUri) {
        ContentResolver resolver = context.getContentResolver();
        String id = null;
        String name = "";
        // A null cursor is allowed here: try-with-resources skips close on null, and the check
        // below skips reading.
        try (Cursor cursor = resolver.query(contactUri, new String[]{ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                id = cursor.getString(0);
                name = cursor.getString(1);
            }
        }
        String phone = "";
        // With no id there is nothing to match numbers against, so the phone query is skipped.
        if (id != null) {
            try (Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    // Only the first number found is used. Spaces and hyphens are stripped, so
                    // "138-0013 8000" becomes "13800138000".
                    phone = cursor.getString(0).replace(" ", "").replace("-", "");
                }
            }
        }
        return new ContactModel(name, phone);
    }
}
