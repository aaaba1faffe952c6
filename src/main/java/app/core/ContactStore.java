/*
 * Persists a list of ContactInfo objects as one Gson JSON array in private SharedPreferences.
 * Every change reads the whole list through getContacts, edits that copy in memory, then writes
 * the whole list back through saveContacts.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.ContactInfo;

public class ContactStore {

    public void add(Context context, ContactInfo contact) {
        List<ContactInfo> contactList = getContacts(context);
        // getContacts returns null until a list has been saved once, so the first add starts a new
        // list.
        if(contactList==null){
            contactList = new ArrayList<>();
        }

        contactList.add(contact);
        saveContacts(context, contactList);
    }

    public void update(Context context, ContactInfo contactInfo, String name, String phone, String imagePath, String videoPath) {

        List<ContactInfo> contacts = getContacts(context);
        List<ContactInfo> list = new ArrayList<>();

        if(contacts!=null){
            for (int i = 0; i < contacts.size(); i++) {
                // Matches on id only; every stored entry with that id is updated, and a null or
                // empty argument leaves its field unchanged.
                if (contactInfo.getId() == contacts.get(i).getId()) {
                    if(name!=null && !name.isEmpty())
                        contacts.get(i).setName(name);
                    if(phone!=null && !phone.isEmpty())
                        contacts.get(i).setPhone(phone);
                    if(imagePath!=null && !imagePath.isEmpty())
                        contacts.get(i).setUrlUriImage(imagePath);
                    if(videoPath!=null && !videoPath.isEmpty())
                        contacts.get(i).setUrlUriVideo(videoPath);

                }
            }

            list.addAll(contacts);
        }

        // With no stored list this writes an empty JSON array.
        saveContacts(context, list);
    }


    public List getContacts(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("CONTACT_SA_VERION16", Context.MODE_PRIVATE);
        if (prefs.contains("LIST_CONTACT_SA_VERION16")) {

            String arrayOfItemString = prefs.getString("LIST_CONTACT_SA_VERION16", null);
            ContactInfo[] array = new Gson().fromJson(arrayOfItemString, ContactInfo[].class);
            // Arrays.asList is fixed-size, so it is copied into an ArrayList that callers can add
            // to and remove from.
            List<ContactInfo> list = Arrays.asList(array);
            return new ArrayList<>(list);
        } else {
            return null;
        }
    }

    public void remove(Context context, ContactInfo contactInfo) {
        List<ContactInfo> contacts = getContacts(context);
        if(contacts == null)
            return;
        int position = -1;
        for (int i =0; i< contacts.size(); i++){
            // Both name and id must match, and position is overwritten on each hit, so with
            // duplicates only the last goes; matches at 0 and 2 remove index 2.
            if(contacts.get(i).getName().equals(contactInfo.getName()) && contacts.get(i).getId() == contactInfo.getId()){
                position = i;
            }
        }
        if (position >= 0)
            contacts.remove(position);
        // Writes the list back even when nothing matched.
        saveContacts(context, contacts);
    }

    public void saveContacts(Context context, List contacts) {
        SharedPreferences prefs = context.getSharedPreferences("CONTACT_SA_VERION16", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        Gson gson = new Gson();
        edit.putString("LIST_CONTACT_SA_VERION16", gson.toJson(contacts));
        // commit blocks until the JSON is written and returns whether it succeeded; that result is
        // not used here.
        edit.commit();
    }
}
